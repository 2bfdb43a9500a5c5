/*
 * Shows a message formatted from needGold and gold, with gold's digits coloured blue. The OK
 * button opens SignAc unless isSignAc says the dialog already sits there, and then dismisses,
 * while cancel just dismisses. setData has to run before loadView for the numbers to appear.
 */
package com.elletor.motion.browser.dia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.dp
import com.elletor.common.ext.formatSpecial
import com.elletor.common.ext.onClick
import com.elletor.common.utils.intent.newTask
import com.elletor.common.widgets.spanner.Spanner
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.DiaSignGholdBinding
import com.elletor.motion.browser.ui.home.SignAc

class SignGoldDia(val activity: Context, val isSignAc:Boolean = false) :
    BaseDia<DiaSignGholdBinding>(activity) {

    var okAction: ((it:SignGoldDia)->Unit)? = null
    var gold:Int = 0
    var needGold:Int = 0
    private var contentStr: String = ""

    override fun initView() {
        mBind.tvCancel.onClick {
            dismiss()
        }
        mBind.tvOk.onClick {
            if (!isSignAc){
                val intent = Intent(activity, SignAc::class.java)
                // Starting an activity from a non-Activity context needs a new task, so newTask is
                // applied only in that case.
                if (activity !is Activity) {
                    intent.newTask()
                }
                activity.startActivity(intent)
            }
            dismiss()
        }
    }

    override fun width(): Int {
        return 276.dp.toInt()
    }

    fun setData(gold: Int,needGold: Int) {
        this.gold = gold
        this.needGold = needGold
    }

    override fun loadView() {
        super.loadView()
        contentStr = R.string.sign_gold_not_desc.formatSpecial(needGold, gold)
        val spanStr = Spanner.from(contentStr)
            .last(gold.toString())
            .textColor(Color.parseColor("#FF247AEF"))
        mBind.tvContent.text = spanStr
    }
}
