package com.elletor.motion.browser.ui.model

/**
 * 排斥显示接口
 */
interface IExclusiveShow {


    /**
     * 显示
     */
    fun show()

    /**
     * 隐藏
     */
    fun hide()


    /**
     * 当被其他 IExclusiveShow 显示会走次方法
     */
    fun hasShow()
}
