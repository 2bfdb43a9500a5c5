/*
 * Declares the callbacks that a picking interface raises for element navigation, picking, testing,
 * rule adding and closing; implementers provide all behaviour.
 */
package com.elletor.motion.browser.ui.model

interface ADPickEvent {
    fun onAddRuleClick()

    fun getUpElem()
    fun getDownElem()
    fun getCur()

    fun onTestBtnClick(isActivate: Boolean)

    fun doPick()

    fun onTestReset(t: String)

    fun onTest(t: String)

    fun onAddRule(t: String)

    fun onCloseBtnClick()

    fun onPickBtnClick()

    fun onPickModelClick()

    fun onUpdatePickText(t: String)
}
