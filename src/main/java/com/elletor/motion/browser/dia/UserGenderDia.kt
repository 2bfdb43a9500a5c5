/*
 * A gender picker dialog that maps three rows to the stored codes 1, 2 and 5 and passes a changed
 * choice to genderAction. loadView preselects the row from LoginManager.userInfo before the base
 * loads; tapping a row only updates the icons and the pending code until OK is pressed.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import android.widget.RelativeLayout
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.MineGenderDiaBinding

class UserGenderDia(context: Context) : BaseDia<MineGenderDiaBinding>(context) {

    private val listIv by lazy {
        mutableListOf(mBind.ivMan, mBind.ivWoMan, mBind.ivNo)
    }

    var genderAction: (Int) -> Unit = { }

    /**
     * 5 is the code for the third row and the fallback when no known gender is set.
     */
    private var gender = 5

    private val itemView by lazy {
        mutableListOf<RelativeLayout>(mBind.rlMan, mBind.rlWoMan, mBind.rlNo)
    }

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        itemView.forEachIndexed { index, relativeLayout ->
            relativeLayout.onClick {
                setGender(index)
            }
        }
        mBind.tvOk.onClick {
            val userInfo = LoginManager.userInfo
            // An unchanged choice just closes; a changed one goes to genderAction and the dialog
            // stays open, so closing is left to that action.
            if (userInfo != null && gender == userInfo.gender) {
                dismiss()
            } else {
                genderAction(gender)
            }
        }
    }

    private fun setGender(index: Int) {
        listIv.forEachIndexed { i, imageView ->
            imageView.setImageResource(if (i == index) R.drawable.ic_gender_select else R.drawable.ic_gender_unselelct)
        }
        // Maps row index to stored code: 0 gives 1, 1 gives 2 and any other index gives 5.
        gender = if (index == 0) 1 else if (index == 1) 2 else 5
    }

    override fun loadView() {
        LoginManager.userInfo?.gender.apply {
            // The inverse mapping: null or any code other than 1 or 2 selects the third row, so
            // the pending code becomes 5.
            setGender(if (this == 1) 0 else if (this == 2) 1 else 2)
        }
        super.loadView()
    }

    override fun width() = (ScreenUtil.getScreenWidth() * 0.92).toInt()

}
