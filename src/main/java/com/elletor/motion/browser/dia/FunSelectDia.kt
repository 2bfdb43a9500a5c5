/*
 * A popup that lets the user pick one sensor motion mode from a row of toggle views and writes it
 * into the shared SensorManger.motionType. preShowView copies the checked states from motionType,
 * both at construction and on every show. Each toggle's click either clears the mode or, for a
 * logged-in VIP, calls BleCommander.openGame and sets the mode and checks the view only inside its
 * openGame callback. show registers a BLE connection listener that changes the title and an
 * account observer that fills the VIP expiry text, and dismiss unregisters both, so show and
 * dismiss must be paired.
 */
package com.elletor.motion.browser.dia

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import com.elletor.common.bean.UserAccountBean
import com.elletor.common.ble.BleCommander
import com.elletor.common.ble.OnBleConnectListener
import com.elletor.common.ble.OnOpenGameListener
import com.elletor.common.ext.getString
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.DiaFunSelectBinding
import com.elletor.motion.browser.ui.LoginAc
import com.elletor.motion.browser.ui.UserMemberCenterAc
import com.elletor.motion.browser.utils.MotionType
import com.elletor.motion.browser.utils.SensorManger
import com.elletor.motion.browser.widgets.ItemSensorFunView

class FunSelectDia(val context: Activity, val sensorManger: SensorManger) : PopupWindow(context) {


    private val mBind = DiaFunSelectBinding.inflate(LayoutInflater.from(context))

    /**
     * Every toggle in the popup, used both to clear them all at once and to attach the same click
     * handler to each one.
     */
    private val allFunListView by lazy {
        mutableListOf(
            mBind.ivMimeFun,
            mBind.ivClickFun,
            mBind.ivMouseFun,
            mBind.ivJianFun,
            mBind.ivScreenFun,
            mBind.ivWasdFun,
            mBind.ivRunFun,
            //左右摇
            mBind.ivLeftRightSwrap,
            //拖拽
            mBind.ivDrag,
        )
    }

    /**
     * Unchecks every toggle so that the selection stays exclusive before one view is checked
     * again.
     */
    fun disAllAllFun() {
        allFunListView.forEach {
            it.setChecked(false)
        }
    }


    /**
     * Lazy single instance, so the same object reaches addConnectListener in show and
     * removeConnectListener in dismiss. When connected the title asks the user to pick a mode;
     * otherwise it shows the no-device text.
     */
    private val connectListener by lazy {
        object : OnBleConnectListener {
            override fun connectState(connected: Boolean) {
                mBind.tvTitle.text =
                    context.getString(if (connected) R.string.please_select_mode else R.string.no_device_select)
            }

        }
    }

    /**
     * Kept as one instance because observeForever in show and removeObserver in dismiss must
     * receive the same Observer; each emitted account refreshes the VIP time line.
     */
    private val observerUserVip by lazy {
        Observer<UserAccountBean> {
            setVipTime(it)
        }
    }

    init {
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        this.contentView = mBind.root;
        // A transparent background drawable, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")));
        // Initial checked states come from the current motionType before any click handler is
        // attached.
        preShowView()
        // `select` is the Boolean the toggle passes to its callback. Without login or VIP the mode
        // resets to NONE and the user is sent to LoginAc when not logged in, or to
        // UserMemberCenterAc when logged in but not VIP.
        allFunListView.forEach { v ->
            v.mOnClickListener = { select ->
                if (!select) {
                    // A deselect unchecks this view at once; a select does not check it here and
                    // waits for openGame instead.
                    v.setChecked(select)
                }
                if (LoginManager.isLogin() && isVip()) {
                    // Clears all toggles first; on a select the tapped view is checked again only
                    // when openGame calls back, so until then every toggle shows unchecked.
                    disAllAllFun()
                    if (select) {
                        BleCommander.getInstance()
                            .openGame(context, object : OnOpenGameListener {
                                override fun openGame() {
                                    // Checks the tapped view and maps it to its MotionType by
                                    // comparing it against each bound view.
                                    v.setChecked(select)
                                    if (v == mBind.ivClickFun) {
                                        sensorManger.motionType = MotionType.CLICK
                                    } else if (v == mBind.ivMouseFun) {
                                        sensorManger.motionType = MotionType.MOUSE
                                    } else if (v == mBind.ivJianFun) {
                                        sensorManger.motionType = MotionType.KEYBOARD
                                    } else if (v == mBind.ivScreenFun) {
                                        sensorManger.motionType = MotionType.SCREEN
                                    } else if (v == mBind.ivWasdFun) {
                                        sensorManger.motionType = MotionType.WASD
                                    } else if (v == mBind.ivRunFun) {
                                        sensorManger.motionType = MotionType.RUN
                                    } else if (v == mBind.ivLeftRightSwrap) {
                                        sensorManger.motionType = MotionType.LEFT_RIGHT_LONG
                                    } else if (v == mBind.ivDrag) {
                                        sensorManger.motionType = MotionType.DRAG
                                    }
                                }
                            })
                    } else {
                        // A VIP deselecting a toggle turns motion mapping off.
                        sensorManger.motionType = MotionType.NONE
                    }
                } else {
                    sensorManger.motionType = MotionType.NONE
                    if (!LoginManager.isLogin()) {
                        context.startActivity(Intent(context, LoginAc::class.java))
                    } else if (!isVip()) {
                        context.startActivity(Intent(context, UserMemberCenterAc::class.java))
                    }
                }
            }
        }
    }

    private fun preShowView() {
        mBind.ivClickFun.setChecked(sensorManger.motionType == MotionType.CLICK)
        mBind.ivMouseFun.setChecked(sensorManger.motionType == MotionType.MOUSE)
        mBind.ivJianFun.setChecked(sensorManger.motionType == MotionType.KEYBOARD)
        mBind.ivScreenFun.setChecked(sensorManger.motionType == MotionType.SCREEN)
        mBind.ivWasdFun.setChecked(sensorManger.motionType == MotionType.WASD)
        mBind.ivRunFun.setChecked(sensorManger.motionType == MotionType.RUN)
        mBind.ivLeftRightSwrap.setChecked(sensorManger.motionType == MotionType.LEFT_RIGHT_LONG)
        mBind.ivDrag.setChecked(sensorManger.motionType == MotionType.DRAG)
    }

    /**
     * Places the popup beside the anchor view, syncs the checks again, registers both listeners
     * and then shows.
     */
    fun show(view: View, isLeft: Boolean) {
        val values = IntArray(2)
        view.getLocationOnScreen(values)
        animationStyle = R.style.PopupAnimation
        preShowView()
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size before
        // any layout pass.
        contentView.measure(0, 0);
        val height = contentView.measuredHeight;
        val width = contentView.measuredWidth;

        var x = 0;
        // Left puts the popup's right edge at the anchor's left edge; otherwise the popup's left
        // edge starts at the anchor's right edge.
        x = if (isLeft) {
            values[0] - width
        } else {
            values[0] + view.measuredWidth
        }

        // Centres the popup vertically on the anchor: an anchor top of 500, an anchor height of
        // 100 and a popup height of 300 give 500 - 150 + 50 = 400.
        val y = values[1] - height / 2 + view.measuredHeight / 2;
        BleCommander.getInstance().addConnectListener(connectListener)
        LoginManager.userAccountLive.observeForever(observerUserVip)
        // Gravity 0 with the screen coordinates from getLocationOnScreen puts the popup at
        // absolute x, y.
        showAtLocation(view, 0, x, y)
    }

    /**
     * A VIP gets a trial or formal label plus either the permanent text (vipType 2) or the
     * remaining time; a non-VIP gets the expired text when logged in and an empty line when logged
     * out.
     */
    fun setVipTime(userAccountBean: UserAccountBean) {
        if (userAccountBean.isVip) {
            mBind.tvVipTime.text =
                context.getString(if (userAccountBean.isTemporaryVip) R.string.experience_membership_validity else R.string.formal_membership_validity) + ":" + if (userAccountBean.vipType == 2) context.getString(
                    R.string.permanent
                ) else getVipDay(userAccountBean)
        } else {
            mBind.tvVipTime.text =
                if (LoginManager.isLogin()) context.getString(R.string.expired) else ""
        }
    }

    /**
     * Gives the time left until vipDeadline: whole days, else hours and minutes, else seconds
     * alone; returns an empty string once the deadline has passed.
     */
    private fun getVipDay(userAccountBean: UserAccountBean): String {
        val difference = userAccountBean.vipDeadline - System.currentTimeMillis()
        if (difference > 0) {
            // The comparison is strict, so exactly 86,400,000 ms left goes to the else branch and
            // shows 24 hours 0 minutes; 129,600,000 ms truncates to 1 day.
            return if (difference > 86400000L) {
                val days = difference / 86400000L
                "$days${getString(R.string.fun_days)}"
            } else {
                // Example: 3,725,000 ms gives 3725 s, which is 1 hour, then 2 minutes, then 5
                // seconds, and the shown text is 1 hour 2 minutes with the seconds dropped.
                var remainder = difference / 1000
                val secondsInMinute = 60
                val secondsInHour = secondsInMinute * 60

                val hours = remainder / secondsInHour
                remainder %= secondsInHour
                val minutes = remainder / secondsInMinute
                remainder %= secondsInMinute
                val seconds = remainder

                // Seconds appear alone only when hours and minutes are both zero, so 45,000 ms
                // shows 45 seconds. Under one second (500 ms) gives 0 seconds and falls through to
                // 0 hours 0 minutes.
                if (hours == 0L && minutes == 0L && seconds != 0L) {
                    "${seconds}${getString(R.string.fun_second)}"
                } else "${hours}${getString(R.string.fun_hours)}${minutes}${getString(R.string.fun_min)}"
            }
        }
        return ""
    }

    /**
     * Unregisters what show registered before closing; show registers them again on each call.
     */
    override fun dismiss() {
        BleCommander.getInstance().removeConnectListener(connectListener)
        LoginManager.userAccountLive.removeObserver(observerUserVip)
        super.dismiss()
    }


    //设置PopupWindow以外的背景
    fun darkBg(alpha: Float) {
        /**
         * alpha 取值范围为0.0f到1.0f，0.0f为全透明，1.0f为全不透明 即从完全透明到完全不透明
         */
        val lp = context.window.attributes
        // The alpha applies to the host activity's own window, not to the popup, and takes effect
        // only when the attributes are assigned back below.
        lp.alpha = alpha

        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

}
