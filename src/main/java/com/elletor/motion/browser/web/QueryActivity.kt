/*
 * Lets the user type a search text or web address, pick a search engine, and hand the chosen
 * target back to the caller through setResult before the screen finishes. Each keystroke goes to
 * showQueryPopup, which fetches suggestions in a cancellable coroutine and shows them in a popup
 * under the input. Pressing Enter, tapping the query button, or picking a suggestion, history
 * entry, recent game or hot game all end in executeSearch. On start the screen loads search
 * history and recently played games from the Room database, and two hot-game lists from the
 * network; the tab pager switches between the two hot-game lists. The chosen engine is kept in the
 * shared WebPageHelper.currentSearchType.
 */
package com.elletor.motion.browser.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.dp
import com.elletor.common.ext.getString
import com.elletor.common.ext.gone
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runIo
import com.elletor.common.ext.scope
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.ext.visible
import com.elletor.common.http.RequestRepository
import com.elletor.common.scope.AndroidScope
import com.elletor.common.utils.intent.bundle
import com.elletor.motion.browser.R
import com.elletor.motion.browser.ada.HotListAda
import com.elletor.motion.browser.ada.LastPlayAda
import com.elletor.motion.browser.ada.SearchHistoryAda
import com.elletor.motion.browser.bean.BaiduQueryBean
import com.elletor.motion.browser.bean.HotGameBean
import com.elletor.motion.browser.bean.HotGameListBean
import com.elletor.motion.browser.databinding.ActivityQueryBinding
import com.elletor.motion.browser.dia.PopupAgent
import com.elletor.motion.browser.dia.QueryBaiduDia
import com.elletor.motion.browser.room.RoomDb
import com.elletor.motion.browser.room.bean.WebSearchHistoryBean
import com.elletor.motion.browser.vm.ChromeVm

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.BaseRxHttp
import rxhttp.RxHttpPlugins
import rxhttp.async
import rxhttp.toAwait
import rxhttp.toAwaitString
import rxhttp.tryAwait

class QueryActivity : BaseActivity<ChromeVm, ActivityQueryBinding>() {
    /**
     * Set both while typing and in executeSearch; only the value computed inside executeSearch
     * decides how the result address is built.
     */
    private var isURL = false
    /**
     * Suggestion popup now on screen, or null; hidePopup clears it so the next response builds a
     * fresh popup.
     */
    var xPopup: QueryBaiduDia? = null
    private val lastPlayAda: LastPlayAda by lazy { LastPlayAda() }
    /**
     * Address of the page the caller was on, read from the launch extras; when none was passed it
     * is empty, and setSearchName then clears the input.
     */
    private val url: String by bundle("")
    private val mInputMethodManager: InputMethodManager by lazy { getSystemService(InputMethodManager::class.java)!! }
    private val mAda: SearchHistoryAda by lazy { SearchHistoryAda() }
    private val mGameAda: HotListAda by lazy { HotListAda() }

    /**
     * Tab pages, created once; QueryPageAdapter hands out these same instances by index, so their
     * order here is the tab order.
     */
    val fragments: List<Fragment> by lazy {
        arrayListOf<Fragment>(CollectFm(), HistoryFm())
    }

    private val pageAda: QueryPageAdapter by lazy {
        QueryPageAdapter(this)
    }

    /**
     * Engine picker, built on first use. Each option sets the shared
     * WebPageHelper.currentSearchType and the label beside the input, then closes the picker, so
     * later searches and later openings of this screen see the choice.
     */
    private val popupEngine: PopupAgent by lazy {
        val view = LayoutInflater.from(this).inflate(R.layout.popup_query, null)
        val build = PopupAgent.Builder(this)
            .setPopupWindow(view)
            .setPopupContent(view.findViewById(R.id.popup_content))
            .setPopupDark(view.findViewById(R.id.popup_dark))
            .setInAnimation(AnimationUtils.loadAnimation(this, R.anim.query_engine_window_enter))//入场动画
            .setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.query_engine_window_exit))//出场动画
            .setMargins(0, 75.dp.toInt(), 0, 0)//全局边距
            .build()

        view.findViewById<TextView>(R.id.app_engine)!!.setOnClickListener {
            mBind.searchType.text = "站内搜索"
            WebPageHelper.currentSearchType = WebSearchType.AI
            build.dismiss()
        }


        view.findViewById<TextView>(R.id.baidu_engine)!!.setOnClickListener {
            mBind.searchType.text = "百度"
            WebPageHelper.currentSearchType = WebSearchType.BAIDU
            build.dismiss()
        }
        view.findViewById<TextView>(R.id.s360_engine)!!.setOnClickListener {
            mBind.searchType.text = "360"
            WebPageHelper.currentSearchType = WebSearchType.S360
            build.dismiss()
        }
        view.findViewById<TextView>(R.id.biying_engine)!!.setOnClickListener {
            mBind.searchType.text = "必应"
            WebPageHelper.currentSearchType = WebSearchType.BIYING
            build.dismiss()
        }
        build
    }
    /**
     * Tag put on every suggestion request, so hidePopup can cancel any request still in flight
     * through RxHttpPlugins.
     */
    val QUERY_TAG = "QUERY"

    @OptIn(ExperimentalStdlibApi::class)
    override fun initView(savedInstanceState: Bundle?) {
        initLastPlay()
        mBind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text closes the popup. Non-empty text shows the clear button, requests
            // suggestions and recomputes isURL. Text made only of spaces still shows the button,
            // but showQueryPopup only cancels the previous request and sends no new one.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    hidePopup()
                }
                s?.let {
                    if (!TextUtils.isEmpty(it)) {
                        mBind.clearText.visibility = View.VISIBLE
                        showQueryPopup(it)
                        isURL = Patterns.WEB_URL.matcher(s)
                            .matches() || URLUtil.isValidUrl(s.toString())
                    } else {
                        mBind.clearText.visibility = View.INVISIBLE
                    }
                }
            }
        })
        // Runs after the TextWatcher is attached, so pre-filled text already triggers a suggestion
        // request.
        setSearchName()

        mBind.clearText.onClick {
            mBind.editText.setText("")
        }
        // Restores the engine label from the shared type; AI and any other value both fall back to
        // the ai_search string.
        when (WebPageHelper.currentSearchType) {
            WebSearchType.BAIDU -> {
                mBind.searchType.text = "百度"
            }

            WebSearchType.S360 -> {
                mBind.searchType.text = "360"
            }

            WebSearchType.BIYING -> {
                mBind.searchType.text = "必应"
            }

            WebSearchType.AI -> {
                mBind.searchType.text = R.string.ai_search.getString()
            }

            else -> {
                mBind.searchType.text = R.string.ai_search.getString()
            }
        }
        ViewPager2Delegate.install(mBind.viewPager2, mBind.dslTablayout)
        // Tabs change only through the tab layout, not by swiping; the offscreen limit keeps both
        // pages alive.
        mBind.viewPager2.isUserInputEnabled = false
        mBind.viewPager2.setOffscreenPageLimit(2)
        mBind.viewPager2.adapter = pageAda
        // Page 0 shows the hot-search list and page 1 the hot-game list, both in the shared rvGame
        // adapter. Both lists stay empty until the network load below finishes.
        mBind.viewPager2.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        mGameAda.submitList(hotSearchGame)
                    }

                    1 -> {
                        mGameAda.submitList(hotGame)
                    }
                }
            }
        })

        // Returning false lets the EditText still process the key after the search runs. Only the
        // press runs it: an Enter (or the keyboard's search key) sends a press and a release.
        mBind.editText.setOnKeyListener { v, keyCode, event ->
            if (KeyEvent.KEYCODE_ENTER == keyCode && event.action == KeyEvent.ACTION_DOWN) {
                executeSearch(mBind.editText.text.toString().trim())
            }
            false
        }
        mBind.editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showQueryPopup(mBind.editText.editableText)
            }
        }
        mBind.rvHistory.adapter = mAda
        // Loads stored history on the IO thread and keeps all of it in list. When there are more
        // than 6 entries, only the first 6 are shown and the expand controls appear. For example,
        // 9 entries show 6 until changeOpenStatus expands the list to all 9.
        scopeLife {
            list = runIo { RoomDb.webSearchHistoryDao.queryHistoryByCount(12) }.await()
            if (list.isNotEmpty()) {
                mBind.ivHistoryDelete.visible()
                mBind.llHistorySearch.visible()
                if (list.size > 6) {
                    mBind.ivHistoryShu.visible()
                    mBind.ivHistoryOpenArrow.visible()
                    mBind.tvHistoryOpen.visible()
                    mAda.submitList(list.subList(0, 6))
                } else {
                    mAda.submitList(list)
                }
            }
        }

        mAda.setOnItemClickListener { adapter, view, position ->
            val bean = mAda.getItem(position) as WebSearchHistoryBean
            executeSearch(bean.content)
        }

        mBind.tvHistoryOpen.setOnClickListener {
            changeOpenStatus()
        }
        mBind.ivHistoryOpenArrow.setOnClickListener {
            changeOpenStatus()
        }

        // Deletes all history in the database, then hides the section; list itself keeps its old
        // entries.
        mBind.ivHistoryDelete.setOnClickListener {
            scopeLife {
                runIo { RoomDb.webSearchHistoryDao.deleteAll() }.await()
                mBind.llHistorySearch.gone()
            }
        }



        mBind.rvGame.adapter = mGameAda

        // Both hot-game requests start in parallel through async and are awaited in order. The
        // list area is hidden only when both come back empty, and the hot-search list is shown
        // first to match page 0.
        scopeLife {
            val defer1 = RequestRepository.gameSearch(1)
                .toAwait(BaseRxHttp.wrapBaseDataParse<HotGameBean>(typeOf<HotGameBean>().javaType))
                .async(this)
            val defer2 = RequestRepository.gameSearch(2)
                .toAwait(BaseRxHttp.wrapBaseDataParse<HotGameBean>(typeOf<HotGameBean>().javaType))
                .async(this)
            hotSearchGame = defer1.await().lists
            hotGame = defer2.await().lists

            mBind.rlList.show(!(hotSearchGame.isEmpty() && hotGame.isEmpty()))
            mGameAda.submitList(hotSearchGame)
        }

        // A hot game opens as its resource URL with pc and mode added as query parameters; for
        // example, resourceUrl x with pc 1 and mode 2 gives x?pc=1&mode=2.
        mGameAda.setOnItemClickListener { adapter, view, position ->
            val item = mGameAda.getItem(position) ?: return@setOnItemClickListener
            executeSearch("${item.resourceUrl}?pc=${item.pc}&mode=${item.mode}")
        }
    }

    /**
     * Full history loaded at start; changeOpenStatus switches the adapter between this list and
     * its first 6 entries.
     */
    var list: List<WebSearchHistoryBean> = arrayListOf()
    /**
     * Filled by the parallel requests in initView and resubmitted to the adapter whenever the tab
     * changes.
     */
    var hotSearchGame: List<HotGameListBean> = arrayListOf()
    var hotGame: List<HotGameListBean> = arrayListOf()

    private fun initLastPlay() {
        mBind.rvLast.adapter = lastPlayAda

        // Clicking a recent game records the play again in the background, then runs executeSearch
        // on its URL, which finishes the screen.
        lastPlayAda.setOnDebouncedItemClick { adapter, view, position ->
            val item = lastPlayAda.getItem(position) ?: return@setOnDebouncedItemClick
            scope {
                runIo { RoomDb.browseGameRecordDao.addRecord(item.gameUrl, item.gameIconUrl, item.gameName) }.await()
            }
            executeSearch(item.gameUrl)
        }


        // The count label shows the total number of records, while the list shows at most the
        // first 6 in the order listAllByDesc returns them.
        scopeLife {
            val listAll = runIo { RoomDb.browseGameRecordDao.listAllByDesc() }.await()
            mBind.tvPlayNum.text = listAll.size.toString()
            val list = listAll.take(6)
            mBind.llRecord.show(listAll.isNotEmpty())
            lastPlayAda.submitList(list)
        }

    }

    /**
     * Pre-fills the input from the caller's url, with the cursor at the end. An empty url or a
     * home page clears the input. A url marked isSearch=true shows its search parameter. Any other
     * url is shown in full, unless it has a mode parameter or its host contains gamezone; then the
     * input is left as it is.
     */
    private fun setSearchName() {
        if (url.isNotEmpty() && !WebPageHelper.isHome(url)) {
            try {
                val uri = Uri.parse(url)
                if (uri.getBooleanQueryParameter("isSearch", false)) {
                    val queryParameter = uri.getQueryParameter("search")
                    mBind.editText.requestFocus()
                    mBind.editText.setText(queryParameter)
                    mBind.editText.selectAll()
                    mBind.editText.setSelection(queryParameter?.length ?: 0)
                } else {
                    val queryParameter = uri.getQueryParameter("mode") ?: ""
                    val result = uri.host?.contains("gamezone") == true
                    if (queryParameter.isEmpty() && !result) {
                        mBind.editText.requestFocus()
                        mBind.editText.setText(url)
                        mBind.editText.selectAll()
                        mBind.editText.setSelection(url.length)
                    }
                }

            } catch (e: Throwable) {
                // A url that cannot be handled leaves the input untouched
            }

        } else {
            mBind.editText.setText("")
        }
    }

    /**
     * Closes any suggestion popup and cancels every request tagged QUERY_TAG. Called on empty
     * input, on failed or empty responses, and before a new popup is built.
     */
    fun hidePopup() {
        xPopup?.dismiss()
        xPopup = null
        RxHttpPlugins.cancelAll(QUERY_TAG)
    }

    override fun onBindViewClick() {
        super.onBindViewClick()


        mBind.queryButton.onClick {
            executeSearch(mBind.editText.text.toString().trim())
        }


        mBind.searchDownButton.onClick {
            popupEngine.show()
        }
        mBind.searchType.onClick {
            popupEngine.show()
        }

        mBind.backButton.onClick {
            finishAfterTransition()
        }


    }

    /**
     * Toggles by comparing the label with the his_open string. When the label reads open, all
     * entries are shown and the arrow is turned over; otherwise the list is cut back to 6. The
     * toggle is visible only when more than 6 entries were loaded.
     */
    fun changeOpenStatus() {
        val open = R.string.his_open.getString()
        val close = R.string.his_close.getString()
        if (mBind.tvHistoryOpen.text.toString() == open) {
            mBind.tvHistoryOpen.text = close
            mBind.ivHistoryOpenArrow.rotation = 180f
            mAda.submitList(list)
        } else {
            mBind.tvHistoryOpen.text = open
            mAda.submitList(list.subList(0, 6))
            mBind.ivHistoryOpenArrow.rotation = 0f
        }
    }


    fun executeSearch(content: String) {
        if (content.isEmpty()) {
            return
        }
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(
                mBind.editText.windowToken,
                0
            )
        }
        isURL = Patterns.WEB_URL.matcher(content)
            .matches() || URLUtil.isValidUrl(content)
        val searchUri = if (isURL) {
            if (content.startsWith("http://", true) || content.startsWith("https://", true)) {
                content
            } else {
                "http://$content"
            }
        } else {
            var hasHot = !hotSearchGame.isEmpty() || !hotGame.isEmpty()
            WebPageHelper.baseSearchUrl + Uri.encode(content) + "&isSearch=true"
        }
        val intent = Intent()
        intent.putExtra("searchUri", searchUri)
        setResult(RESULT_OK, intent)
        // History stores the raw text, not the built address; it is written on the IO thread while
        // the screen finishes.
        if (content.length > 0) {
            scope {
                runIo {
                    RoomDb.webSearchHistoryDao
                        .addContent(content) { }
                }.await()
            }
        }
        finishAfterTransition()
    }

    /**
     * Removes the transition animation whenever the screen pauses or closes.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }


    /**
     * Coroutine of the latest suggestion request; it is replaced on each text change.
     */
    private var queryScope: AndroidScope? = null

    /**
     * Asks for suggestions to the typed text. A newer text cancels the request still running with
     * its coroutine, so the cancelled request's failure does not hide the newer popup.
     */
    private fun showQueryPopup(editable: Editable) {
        queryScope?.cancel()
        if (editable.isBlank()) return
        val text = editable.toString()
        queryScope = scopeLife { loadQueryPopup(text) }
    }

    /**
     * Fetches suggestions as plain text; tryAwait gives null on failure, and a null or empty
     * result closes the popup.
     */
    private suspend fun loadQueryPopup(queryString: String) {
        val call = RequestRepository.baiduQuery(queryString).tag(QUERY_TAG).toAwaitString()
        val str = call.tryAwait()
        if (str.isNullOrEmpty()) {
            hidePopup()
            return

        }
        // Cuts off the first character and the last two, then parses the rest as BaiduQueryBean
        // JSON. A parse error is only printed, which leaves the bean null and closes the popup.
        val baiduQueryString = str?.substring(1, str.length - 2) ?: ""

        var queryBean: BaiduQueryBean? = null
        try {
            if (baiduQueryString.isNotBlank()) {
                queryBean = GsonFactory.getSingletonGson().fromJson(
                    baiduQueryString,
                    object : TypeToken<BaiduQueryBean>() {}.type
                )
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (queryBean == null) {
            hidePopup()
        }
        if (queryBean != null && queryBean.s != null) {
            val list = queryBean.s!!
            if (list.isEmpty()) {
                hidePopup()
                return
            }
            // A popup already on screen only gets the new list. Otherwise a new popup is built
            // under the input, and picking one of its entries runs executeSearch with that entry.
            if (xPopup != null && xPopup?.isShow == true) {
                xPopup?.setData(list)
                return
            }
            hidePopup()
            xPopup = XPopup.Builder(this@QueryActivity)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .isViewMode(true)
                .popupPosition(PopupPosition.Bottom)  //手动指定弹窗的位置
                .isCenterHorizontal(true)
                .atView(mBind.editText)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(QueryBaiduDia(this@QueryActivity))
                .show() as QueryBaiduDia
            xPopup?.setOnSelectListener { position, text ->
                if (text != null) {
                    executeSearch(text)
                }
            }
            xPopup?.setData(list)
        }


    }


}
