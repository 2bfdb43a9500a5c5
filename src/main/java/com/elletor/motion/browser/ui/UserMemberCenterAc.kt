/*
 * Membership purchase screen: it loads a price list, shows the plans in a selectable list with a
 * description panel, and starts payment for the chosen plan. getData fills userMemberAda. Each
 * selection goes through setSelectUI, which fills userMemberDescAda and decides whether tvOpen is
 * enabled. Tapping tvOpen passes several checks before openPayAc hands the product id to
 * PayCommander; a successful payment reloads the list and account and shows userOpenVipDia. Two
 * observeForever observers on LoginManager keep the header in sync and are removed on ON_DESTROY.
 */
package com.elletor.motion.browser.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elletor.common.R as CommonR
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserAccountBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.getColor2
import com.elletor.common.ext.getString
import com.elletor.common.ext.formatSpecial
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.ext.runMian
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.ext.toFastJson
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.showErrorMsg
import com.elletor.common.login.LoginManager
import com.elletor.common.login.userAccount
import com.elletor.common.login.isVip
import com.elletor.common.pay.PayCommander
import com.elletor.common.pay.PayType
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.toDataString
import com.elletor.motion.browser.CommonWebAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.ada.UserMemberAda
import com.elletor.motion.browser.ada.UserMemberDescAda
import com.elletor.motion.browser.bean.BrowserListBean
import com.elletor.motion.browser.bean.UserMemberBean
import com.elletor.motion.browser.content.WebUrl
import com.elletor.motion.browser.databinding.AcUserMenberCenterBinding
import com.elletor.motion.browser.dia.UserOpenVipDia
import com.elletor.motion.browser.utils.TextUtils
import com.template.image.glide.GlideLoader
import com.template.image.loadCircleImage
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.parse.SmartParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class UserMemberCenterAc : BaseActivity<BaseVM, AcUserMenberCenterBinding>() {
    /**
     * Plan list adapter; it also holds the current selection (selectData) and receives the frame
     * value (selectFg) from the response.
     */
    private val userMemberAda by lazy {
        UserMemberAda()
    }
    private val userMemberDescAda by lazy {
        UserMemberDescAda()
    }

    /**
     * Created on first use, which is only after a successful payment in openPayAc.
     */
    private val userOpenVipDia by lazy {
        UserOpenVipDia(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvList.adapter = userMemberAda
        mBind.rvDesc.adapter = userMemberDescAda
        titleView?.setTitleText(getString(R.string.user_center_mine))
        // The callback refreshes the user account in the background; this screen's header picks up
        // the result through the userAccountLive observer.
        PayCommander.getInstance()
            .checkHisOrder(this) {
                RequestRepository.getUserAccountBackground()
            }

        // Every selection change re-renders the description list and the enabled state of tvOpen.
        userMemberAda.setSelectAction { index, item ->
            setSelectUI(item)
        }
        mBind.tvSub.show(false)
        mBind.tvSub.onClick {
            PayCommander.getInstance().openSubActivity(this, null)
        }
        // The right-hand text is hidden but still has a click handler, so it only acts if
        // something else shows it.
        titleView?.showRightText(false)
        titleView?.setRightTextStr("测试专用，订阅管理")
        titleView?.setOnRightTextClick {
            PayCommander.getInstance().openSubActivity(this, null)
        }
        // The replacement strings are the same ones passed to setTextArrColor below, so the
        // replacement must run first or there is nothing to colour and link.
        val firstStr = mBind.tvLoginPhoneInputTips.text.toString().replace("#1$#", getString(R.string.membership_service_agreement))
        val secondStr = firstStr.replace("#2$#", getString(R.string.auto_renewal))
        mBind.tvLoginPhoneInputTips.text = secondStr
        TextUtils.setTextArrColor(
            mBind.tvLoginPhoneInputTips,
            getString(R.string.membership_service_agreement),
            ContextCompat.getColor(this, R.color.login_yinsi)
        ) {
            CommonWebAc.open(this, WebUrl.CONVENTION_USER)
        }
        TextUtils.setTextArrColor(
            mBind.tvLoginPhoneInputTips,
            getString(R.string.auto_renewal),
            ContextCompat.getColor(this, R.color.login_yinsi)
        ) {
            CommonWebAc.open(this, WebUrl.RENEWAL_INSTRUCTIONS)
        }
        // With isSamsung() the agreement box starts checked; setUiShow also hides its row, so the
        // check in tvOpen's handler always passes.
        if (com.elletor.common.ext.isSamsung()) {
            mBind.yinsiChecked.isChecked = true
        }
        getData()
    }

    /**
     * typeOf().javaType is experimental, which is why this opt-in is needed.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getData() {
        scopeLife {
            showLoad()
            val bean: UserMemberBean? = try {
                // The parser is built from the full generic type so the BaseBean<UserMemberBean>
                // envelope is parsed with its inner type intact.
                val parser = SmartParser.wrap<BaseBean<UserMemberBean>>(typeOf<BaseBean<UserMemberBean>>().javaType)
                // On a failed request tryAwait runs the block, which shows the error, and yields
                // null.
                val data = RequestRepository.getPriceDict().toAwait(parser).tryAwait {
                    it.showErrorMsg()
                }
                // A non-zero code shows the server message, but data?.data is still returned and
                // used below.
                if (data != null && data.code != 0) {
                    Exception(data.msg).showErrorMsg()
                }
                data?.data
            } catch (e: Throwable) {
                e.showErrorMsg()
                null
            }
            // Loading and pull-to-refresh end on every path, including errors, before the UI is
            // chosen.
            hideLoad()
            mBind.smartRefreshLayout.finishRefresh()
            // A null response or an empty plan list hides the purchase area, the plan list and the
            // descriptions.
            if (bean == null) {
                setUiShow(false)
            } else {
                if (bean.browserList.isEmpty()) {
                    setUiShow(false)
                } else {
                    bean.browserList.toFastJson().logE("解析到的数据")
                    // selectFg is set before setList, and the adapter's selectData is then read
                    // back to fill the description panel.
                    userMemberAda.selectFg = bean.frame
                    userMemberAda.setList(bean.browserList)
                    setSelectUI(userMemberAda.selectData)
                    setUiShow(true)
                }
            }
            // Preloads every plan image into the disk cache, so the image later set on
            // userOpenVipDia is likely cached already.
            bean?.browserList?.forEach {
                GlideLoader.glideRequests(this@UserMemberCenterAc)
                    .load(it.obtainImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload()
            }
        }
    }

    private fun setUiShow(show: Boolean) {
        mBind.tvOpen.show(show)
        mBind.llList.show(show)
        mBind.llDest.show(show)
        // With isSamsung() the agreement row stays hidden even when show is true, and the box is
        // forced checked again.
        if (com.elletor.common.ext.isSamsung()) {
            mBind.llYinsi.show(false)
            mBind.yinsiChecked.isChecked = true
        } else {
            mBind.llYinsi.show(show)
        }
    }

    private fun setSelectUI(userMemberItemBean: BrowserListBean?) {
        if (userMemberItemBean != null) {
            // Blank lines are dropped: "a\n\nb" gives ["a", "b"]. A null item leaves the previous
            // description list in place.
            val data = userMemberItemBean.des.split("\n").filter { it.isNotEmpty() }
            userMemberDescAda.submitList(data)
        }
        // vipType 2 disables the button whatever plan is selected; the account observer shows this
        // type as permanent.
        if (userAccount.vipType == 2) {
            mBind.tvOpen.isEnabled = false
            mBind.tvOpen.delegate.setBackgroundColor(Color.GRAY)
        } else {
            // A plan is purchasable if it is available or is a subscription (subscribe == 1); a
            // null item gives false.
            val canEnable = if (userMemberItemBean?.available == true || userMemberItemBean?.subscribe == 1) {
                true
            } else {
                false
            }
            mBind.tvOpen.isEnabled = canEnable
            if (canEnable) {
                mBind.tvOpen.delegate.setBackgroundColor(getColor2(CommonR.color.app_base_color))
            } else {
                mBind.tvOpen.delegate.setBackgroundColor(Color.GRAY)
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.llUser.onClick {
            // Pairs the avatar and nickname views with transition names for the shared-element
            // animation into EditUserInfo.
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                Pair<View, String>(mBind.ivAvator, "user_icon"),
                Pair<View, String>(mBind.tvNikeName, "user_name")
            )
            val intent = Intent(this, EditUserInfo::class.java)
            startActivity(intent, compat.toBundle())
        }
        mBind.tvOpen.onClick {
            // The checks run in order: agreement box, a selected plan (a missing one returns
            // silently), vipType 2, then purchasability.
            if (!mBind.yinsiChecked.isChecked) {
                ToastUtils.showDefaultToast(R.string.agree_policy.getString())
                return@onClick
            }
            val selectItem = userMemberAda.selectData ?: return@onClick
            if (userAccount.vipType == 2) {
                ToastUtils.showDefaultToast(getString(R.string.already_vip))
                return@onClick
            }
            // Subscriptions are first checked with subIsAble, using the same product id choice as
            // openPayAc; a false result shows the already-subscribed message with the plan name.
            if (selectItem.available || selectItem.subscribe == 1) {
                if (selectItem.subscribe == 1) {
                    PayCommander.getInstance()
                        .subIsAble(this, if (com.elletor.common.ext.isSamsung()) selectItem.googleProductId else selectItem.hwProductId) { canPay ->
                            if (canPay) {
                                openPayAc(selectItem)
                            } else {
                                ToastUtils.showDefaultToast(R.string.already_vip_format.formatSpecial(selectItem.name))
                            }
                        }
                } else {
                    openPayAc(selectItem)
                }
            } else {
                ToastUtils.showDefaultToast(R.string.already_vip_format.formatSpecial(selectItem.name))
            }
        }
    }

    /**
     * Starts payment for one plan, using googleProductId when isSamsung() is true and hwProductId
     * otherwise.
     */
    private fun openPayAc(item: BrowserListBean) {
        val id = if (com.elletor.common.ext.isSamsung()) item.googleProductId else item.hwProductId
        // An empty id stops here with a payment-failed toast, and PayCommander is never called.
        if (id.isEmpty()) {
            ToastUtils.showDefaultToast(R.string.payment_failed.getString())
            "id 为空".logE()
            return
        }
        // The price must parse as an Int; "9.9" or "" fail and 0 is sent. subscribe == 1 selects
        // SUBSCRIPTION, anything else CONSUME.
        PayCommander.getInstance().openPay(
            this,
            id,
            runCatching { item.price.toInt() }.getOrDefault(0),
            if (item.subscribe == 1) PayType.SUBSCRIPTION else PayType.CONSUME
        ) {
            // On success the plan list and account are both reloaded, so setSelectUI and the
            // header reflect the new VIP state before the dialog appears.
            if (it) {
                getData()
                RequestRepository.getUserAccountBackground()
                userOpenVipDia.setImg(item.obtainImage)
                userOpenVipDia.show()
            } else {
                ToastUtils.showDefaultToast(R.string.payment_failed.getString())
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Pull-to-refresh reloads both the price list and the account; getData ends the refresh.
        mBind.smartRefreshLayout.refresh {
            getData()
            RequestRepository.getUserAccountBackground()
        }
        LoginManager.userInfoLive.let { userInfoLive ->
            val observer = Observer<UserInfo?> {
                // Any exception while updating the header is swallowed; a null user clears the
                // nickname to "".
                runCatching {
                    mBind.ivAvator.loadCircleImage(it?.imageurl, placeHolder = R.drawable.ic_user_default_avaot)
                    mBind.tvNikeName.text = it?.nickname ?: ""
                }
            }
            // observeForever ignores this activity's lifecycle, so without the ON_DESTROY removal
            // below the observer would keep receiving updates after the screen is gone.
            userInfoLive.observeForever(observer)
            // Drop the forever observer once the activity is destroyed
            runMian {
                lifecycle.addObserver(
                    LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            userInfoLive.removeObserver(observer)
                        }
                    }
                )
            }
        }
        LoginManager.userAccountLive.let { userAccountLive ->
            val observer = Observer<UserAccountBean> {
                runCatching {
                    // Visibility comes from isVip(), while the time text comes from the emitted
                    // bean: vipType 2 shows the permanent label, anything else formats vipDeadline
                    // as "yyyy-MM-dd HH:mm".
                    mBind.tvVipTime.show(isVip())
                    mBind.tvVipDesc.show(isVip())
                    mBind.tvNotVip.show(!isVip())
                    if (isVip()) {
                        if (it.vipType == 2) {
                            mBind.tvVipTime.text = R.string.permanent.getString()
                        } else {
                            mBind.tvVipTime.text = it.vipDeadline.toDataString("yyyy-MM-dd HH:mm")
                        }
                    }
                }
            }
            userAccountLive.observeForever(observer)
            // Drop the forever observer once the activity is destroyed
            runMian {
                lifecycle.addObserver(
                    LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            userAccountLive.removeObserver(observer)
                        }
                    }
                )
            }
        }
    }

    /**
     * initView relies on the title bar being shown to set its title and right-hand text through
     * titleView.
     */
    override fun showTitleView(): Boolean {
        return true
    }
}
