/*
 * Asks the server for a payment order for the chosen type inside a lifecycle-bound coroutine, then
 * hands the order data to AliPayUtils or WxLoginUtils along with the listener. A failed request
 * shows a toast, and both a failed request and an unsuccessful response report false to the
 * listener. Any other PayType does nothing, and the listener is never called.
 */
package com.elletor.motion.browser

import androidx.activity.ComponentActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.toFastJson
import com.elletor.common.http.RequestRepository
import com.elletor.common.pay.PayType
import com.elletor.common.utils.ToastUtils
import rxhttp.toAwait
import rxhttp.tryAwait

object PayUtils {

    fun pay(componentActivity: ComponentActivity,  payType : PayType, id : String, price : Float, payListener : OnPayListener){
        when(payType){
            PayType.ALIPAY ->{
                componentActivity.scopeLife {
                    // tryAwait runs this block when the request fails and yields null, which sends
                    // control to the else branch.
                    val serviceBean = RequestRepository.aliPay( id, price ).toAwait<BaseBean<ServicePayBean>>().tryAwait {
                        ToastUtils.showDefaultToast(it.message)
                    }
                    if (serviceBean != null && serviceBean.isNotNullSuccess()){
                        // A missing alipayRes is passed on as an empty string, not reported as a
                        // failure here.
                        AliPayUtils.alipay(componentActivity, serviceBean.data?.alipayRes ?: "", payListener)
                    }else{
                        payListener.success(false)
                    }
                }
            }
            PayType.WECHAT -> {
                componentActivity.scopeLife {
                    val serviceBean = RequestRepository.wxPay(id, price).toAwait<BaseBean<ServicePayBean>>().tryAwait {
                        ToastUtils.showDefaultToast(it.message)
                    }
                    // Logs the response as JSON; it logs null after a failed request.
                    logE(serviceBean?.toFastJson(), "serviceBean")
                    // If the response is successful but prepayOrderMap is absent, a default
                    // WeChatPayBean is passed instead.
                    if (serviceBean!= null && serviceBean.isNotNullSuccess()){
                        WxLoginUtils.wechatPay(
                            componentActivity,
                            payBean = serviceBean.data?.prepayOrderMap ?: WeChatPayBean(),
                            payListener = payListener
                        )
                    }else{
                        payListener.success(false)
                    }
                }
            }
            else ->{}
        }
    }
}
