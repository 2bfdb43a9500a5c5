package com.elletor.motion.browser.ui.model

/**
 * 是否可隐藏接口
 */
interface ICanHide {


    /**
     * 是否可隐藏
     */
    fun canHide():Boolean
}
