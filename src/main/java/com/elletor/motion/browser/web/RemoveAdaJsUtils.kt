/*
 * Removes elements from a parsed Jsoup Document in place, picked by the page URL. One selector is
 * removed on every page, and extra site-specific element lists apply when the URL contains one of
 * three game-site domains. A null document makes every removal a no-op.
 */
package com.elletor.motion.browser.web

import org.jsoup.nodes.Document

object RemoveAdaJsUtils {

     private fun isPoki(url: String?):Boolean{
        // Only the two exact landing URLs are excluded; any other URL containing the domain, even
        // one with a trailing slash, counts.
        return url?.contains("poki.com")== true && url != "https://poki.com/zh" && url != "https://poki.com/en"
    }

    private fun isSilverGames(url: String?):Boolean{
        return url?.contains("silvergames.com")== true
    }

    private fun isCrazyGames(url: String?):Boolean{
        return url?.contains("crazygames.com")== true
    }

    fun removeJs(document: Document?,selector: String){
        // Matches elements whose id or whole class attribute equals the string exactly, so a
        // multi-class value must be given in the same order and "header" does not match
        // class="header main".
        val element = document?.select("[id='$selector'], [class='$selector']")
        element?.remove()
    }
    /**
     * 该js大部分为广告js和统计js
     * 部分页面主体以外的js
     * 移除后不影响游戏本身
     */
    fun realDisplayWebJs(document: Document?, url: String?){
        removeJs(document,"imaContainer_new_games")
        if(isPoki(url)){
            removeJs(document,"nav")
            removeJs(document,"cjI2e42faicGCm1ksKXp V1p5wIzdoQ_efy5r0jKb eVrsZ3G2gCE_CChlXGYj")
            val elements = document?.select("div[style='display: contents;']")
            // Removes every div with exactly this inline style, not only those inside a given
            // container.
            elements?.remove()
        }
        if(isSilverGames(url)){
            removeJs(document,"header")
            removeJs(document,"color-1")
            removeJs(document,"category-teaser color-1")
            removeJs(document,"category-description")
            val element = document?.select("h2")
            // Removes every h2 on the page.
            element?.remove()
            removeJs(document,"footer")
            removeJs(document,"enigma-watermark")
            removeJs(document,"ima-sdk-frame")
            removeJs(document,"ima-sdk-frame")
        }
        if(isCrazyGames(url)){
            removeJs(document,"czyHeader")
            removeJs(document,"mobileGamePageContent MuiBox-root css-1ezvrp6")
            removeJs(document,"mainActionContainer css-120u1oi")
        }
    }
}
