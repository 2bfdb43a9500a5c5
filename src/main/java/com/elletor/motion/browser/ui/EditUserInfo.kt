/*
 * Shows the signed-in user's profile and lets the user change the avatar and gender, go to
 * nickname and phone screens, or log out. The rows are filled by an observer on LoginManager's
 * live user info, so the screen redraws whenever that shared user record changes. An avatar edit
 * runs in two steps: first the picked image is uploaded through OssUploadManager, then the
 * returned URL is sent with RequestRepository.updateDetail. The gender dialog sends its own
 * updateDetail request. Each successful request writes the server's value back into LoginManager.
 */
package com.elletor.motion.browser.ui

import android.app.SharedElementCallback
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.ext.getString
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runMian
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.showErrorMsg
import com.elletor.common.login.LoginManager
import com.elletor.common.pay.PayCommander
import com.elletor.common.utils.PhotoSelectUtils
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.intent.launcherActivity
import com.elletor.common.utils.oss.OssUploadManager
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.AcEditUserBinding
import com.elletor.motion.browser.dia.UserGenderDia
import com.template.image.loadCircleImage
import rxhttp.toAwait
import rxhttp.tryAwait

/**
 * 个人信息
 */
class EditUserInfo:BaseActivity<BaseVM,AcEditUserBinding>() {
    /**
     * 退出登录弹窗
     */
    private val tuichuDia: SuperCommonDia by lazy {
        // The first listener only closes the dialog. The second clears the stored login and the
        // pay session, opens ChromeAc, and finishes this screen so it stays off the back stack.
        SuperCommonDia(this).setTitleStr(getString(R.string.sure_logout)).setOkClickListener({
            it.dismiss()
        }, {
            LoginManager.setLogin(null)
            PayCommander.getInstance().loginOut(this)
            launcherActivity<ChromeAc>()
            finish()
        })
    }

    /**
     * 注销账号弹窗
     */
    private val zhuxiaoDia: SuperCommonDia by lazy {
        SuperCommonDia(this).setTitleStr(getString(R.string.are_you_sure_delete_account)).setOkClickListener({
            //取消
            it.dismiss()
        }, {
            showLoad(getString(R.string.is_cancelling))

        })
    }
    /**
     * 更改性别弹窗
     */
    private val genderDia: UserGenderDia by lazy {
        // genderAction receives the chosen gender value. The request runs in scopeLife, so it is
        // tied to this screen's lifecycle.
        val dia = UserGenderDia(this)
        dia.genderAction = {
            scopeLife {
                showLoad()
                var data: UserInfo? = null
                val request = RequestRepository.updateDetail(gender = it)
                runCatching {
                    // If the request throws, tryAwait passes the exception to this callback to
                    // show an error and returns null, so awaitString and data stay null.
                    val awaitString = request.toAwait<BaseBean<UserInfo>>().tryAwait {
                        it.showErrorMsg()
                    }
                    awaitString?.run {
                        if (this.code!=0){
                            Exception(this.msg).showErrorMsg()
                        }
                    }
                    data = awaitString?.data
                }.onFailure {
                    it.showErrorMsg()
                }
                // The loading indicator is always hidden, because runCatching catches every
                // failure before this point.
                hideLoad()
                // Only a response with data copies the chosen gender into the local user info and
                // closes the dialog. On failure the dialog stays open, so the user can pick again.
                if (data != null) {
                    //拿到修改的参数了
                    LoginManager.changUserInfo {userInfo->
                        userInfo.gender = it
                    }
                    dia.dismiss()
                }
            }
        }
        dia
    }
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Maps the "user_name" shared element to the nickname value text, so the enter transition
        // animates that view.
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?
            ) {
                sharedElements?.put("user_name", mBind.nickName.binding.tvViewSettingItemValue)
                super.onMapSharedElements(names, sharedElements)
            }
        })
    }

    override fun initObserver() {
        super.initObserver()
        // If userInfoLive is null, no observer is added and the rows keep their layout defaults.
        LoginManager.userInfoLive?.run {
            // A null user is skipped, and any exception while filling the rows is swallowed by
            // runCatching.
            val observer = Observer<UserInfo?> {
                runCatching {
                    it ?: return@runCatching
                    mBind.ivHead.loadCircleImage(it.imageurl, placeHolder = R.drawable.ic_user_default_avaot)
                    mBind.nickName.setRightText(it.nickname?.takeIf { it.isNotBlank() } ?: getString(R.string.not_set_setting))
                    //三星渠道显示邮箱, 其他显示手机号
                    mBind.phone.setRightText((if (isSamsung()) it.email else it.mobile)?.takeIf { it.isNotBlank() } ?: getString(R.string.not_linked))
                    mBind.uid.setRightText(it.uid.toString())
                    // Gender codes map like this: 1 shows male, 2 shows female, and 0 or any other
                    // value shows private.
                    mBind.gender.setRightText(when (it.gender) {
                        1 -> R.string.male.getString()
                        2 -> R.string.female.getString()
                        else -> R.string.gender_private.getString()
                    })
                }
            }
            // observeForever is not bound to a lifecycle. Without the ON_DESTROY removal below,
            // the observer would keep this activity referenced after it closes.
            observeForever(observer)
            // Lifecycle observers must be added on the main thread, so the registration goes
            // through runMian.
            runMian {
                this@EditUserInfo.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeObserver(observer)
                    }
                })
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.nickName.onClick {
            launcherActivity<UpdateNameAc>()
        }
        mBind.gender.onClick {
            genderDia.show()
        }
        mBind.rlHead.onClick {
            PhotoSelectUtils.selectImg(this, R.string.image_permission_change_avatar.getString(),
                    {
                        it.logE("头像")
                        setHead(it)
                    })
        }
        mBind.phone.onClick {
            // Samsung builds check the email and other builds check the mobile, which matches the
            // text shown in the row. BindPhoneAc opens only when that value is null or empty; a
            // bound value makes the tap do nothing.
            val value =
                if (isSamsung()) {
                    LoginManager.userInfo?.email
                } else {
                    LoginManager.userInfo?.mobile
                }
            if (value.isNullOrEmpty()) {
                launcherActivity<BindPhoneAc>()
            }

        }
        mBind.tvLogout.onClick {
            tuichuDia.show()
        }
    }


    /**
     * 设置头像
     */
    fun setHead(result: String?) {
        // A null or empty path means nothing was picked, so no upload starts.
        if (result.isNullOrEmpty()) return
        OssUploadManager.getInstance().setDatas(mutableListOf(android.util.Pair(result, "image"))) { map, strings ->
            "getInstance".logE("success")
            // 有失败项或没有返回结果时提示上传失败
            if (!strings.isNullOrEmpty() || map!!.isEmpty()) {
                runOnUiThread {
                    hideLoad()
                    ToastUtils.showDefaultToast(R.string.upload_fail.getString())
                }
                return@setDatas
            }
            // The result map is keyed by the local path passed to setDatas. Looking up result
            // therefore gives the uploaded image's URL.
            val imageUrl = map[result]
            if (imageUrl != null) {
                imageUrl.logE("上传之后的头像")
                this.updataHead(imageUrl)
            } else {
                runOnUiThread {
                    hideLoad()
                    ToastUtils.showDefaultToast(R.string.upload_fail.getString())
                }
            }
        }
    }

    /**
     * 修改头像参数
     */
    private fun updataHead(url: String) {
        // This follows the same flow as the gender update. Only imageurl from the server's reply
        // is copied into the local user info; nothing changes if the request fails.
        scopeLife {
            this@EditUserInfo.showLoad()
            var userInfo: UserInfo? = null
            val request = RequestRepository.updateDetail(imageUrl = url)
            runCatching {
                val await = request.toAwait<BaseBean<UserInfo>>().tryAwait { it.showErrorMsg() }
                await?.run {
                    if (this.code!=0){
                        Exception(this.msg).showErrorMsg()
                    }
                }
                userInfo = await?.data
            }.onFailure {
                it.showErrorMsg()
            }
            this@EditUserInfo.hideLoad()
            userInfo?.let { info ->
                LoginManager.changUserInfo {
                    it.imageurl = info.imageurl
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the screen closes, cancleTasks is called on the upload manager that setHead uses.
        OssUploadManager.getInstance().cancleTasks()
    }
}
