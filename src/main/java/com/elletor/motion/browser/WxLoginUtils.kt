package com.elletor.motion.browser

import android.content.Context
import android.graphics.Bitmap
import com.elletor.common.pay.WxSharePageType
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's use of the WeChat SDK: login, WeChat Pay and sharing. Each hands a request to the
 * WeChat app; a request that cannot be sent (no WeChat) is reported to the caller as failed.
 */
object WxLoginUtils {
    /** The app's id on the WeChat open platform. */
    private const val APP_ID = "wx_app_id"

    private var api: IWXAPI? = null

    /** Registers the app with WeChat; call once before the other members. */
    fun init(context: Context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true).also { it.registerApp(APP_ID) }
    }

    fun isInstallWx(): Boolean = api?.isWXAppInstalled == true

    /** Asks WeChat to log the user in; listener gets the user or an error code. */
    fun wechatLogin(context: Context, listener: OnWeChatLoginListener) {
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = context.packageName
        }
        if (api?.sendReq(req) != true) listener.error(BaseResp.ErrCode.ERR_SENT_FAILED)
    }

    /** Pays the server's prepay order in WeChat; payListener gets false when it cannot. */
    fun wechatPay(context: Context, payBean: WeChatPayBean, payListener: OnPayListener) {
        val req = PayReq().apply {
            appId = payBean.appid
            partnerId = payBean.partnerid
            prepayId = payBean.prepayid
            packageValue = payBean.packageValue
            nonceStr = payBean.noncestr
            timeStamp = payBean.timestamp
            sign = payBean.sign
        }
        if (api?.sendReq(req) != true) payListener.success(false)
    }

    fun shareText(param: String, sharePageType: WxSharePageType, title: String, desc: String, bitmap: Bitmap?) =
        share(WXTextObject(param), sharePageType, title, desc, bitmap)

    fun shareImg(param: String, sharePageType: WxSharePageType, title: String, desc: String, bitmap: Bitmap?) {
        bitmap ?: return
        share(WXImageObject(bitmap), sharePageType, title, desc, bitmap)
    }

    fun shareWeb(param: String, sharePageType: WxSharePageType, title: String, desc: String, bitmap: Bitmap?) =
        share(WXWebpageObject(param), sharePageType, title, desc, bitmap)

    private fun share(
        content: WXMediaMessage.IMediaObject,
        sharePageType: WxSharePageType,
        title: String,
        desc: String,
        bitmap: Bitmap?,
    ) {
        val msg = WXMediaMessage(content).apply {
            this.title = title
            description = desc
            // WeChat takes a thumbnail of at most 32 KB, so a small copy is sent.
            bitmap?.let { setThumbImage(Bitmap.createScaledBitmap(it, 120, 120, true)) }
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "share${System.currentTimeMillis()}"
            message = msg
            scene = if (sharePageType == WxSharePageType.Timeline) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }
        api?.sendReq(req)
    }
}
