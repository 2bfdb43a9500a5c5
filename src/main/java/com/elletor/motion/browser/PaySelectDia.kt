/*
 * A non-cancellable bottom sheet that shows an item name and price and lets the user pick Alipay
 * or WeChat, defaulting to WeChat. Pressing pay passes the chosen type, together with the id and
 * price stored by setData, to payAction. The close icon opens a confirmation dialog instead of
 * closing at once. setData should run before the view loads, so the name and price appear.
 */
package com.elletor.motion.browser

import android.content.Context
import com.elletor.common.dia.BaseBottomSheetDia
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.ext.onClick
import com.elletor.common.pay.PayType
import com.elletor.lib_comon_pay.databinding.DiaPayModeBinding
import java.text.DecimalFormat

class PaySelectDia(val activity: Context) :
    BaseBottomSheetDia<DiaPayModeBinding>(activity){


    /**
     * Each row tap changes this and calls initSelectUi, so the indicators always match what the
     * pay button sends.
     */
    private var defaultPayType = PayType.WECHAT

    private var idStr : String = ""
    private var price : Float = 0f
    private var name : String = ""

    /**
     * The default does nothing, so the pay button has no effect until a caller assigns this.
     */
    var payAction : (payType: PayType, id: String, price: Float) -> Unit = { _, _, _->

    }


    public fun setData(id: String, price: Float, name : String){
        this.price = price
        this.idStr = id
        this.name = name
    }


    override fun initView() {
        // Back press and outside taps are disabled, so leaving goes through the close icon's
        // confirmation.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        initSelectUi()

        mBind.rlAli.onClick {
            defaultPayType = PayType.ALIPAY
            initSelectUi()
        }
        mBind.rlWechat.onClick {
            defaultPayType = PayType.WECHAT
            initSelectUi()
        }
        mBind.tvPay.onClick {
            payAction(defaultPayType, idStr, price )
        }


        mBind.ivClose.onClick {
            val cancelDia = SuperCommonDia(activity)
            cancelDia.setOkStr("继续支付")
            cancelDia.setCancelStr("暂时放弃")
            cancelDia.setContentStr("确认要放弃支付吗？")
            cancelDia.setTitleShow(false)
            // The first lambda closes the confirmation and the trailing one also dismisses this
            // sheet.
            cancelDia.setCancelClickListener({
                it.dismiss()

            }) {
                dismiss()
            }

            // The trailing lambda is empty, so this button only closes the prompt and leaves the
            // sheet open.
            cancelDia.setOkClickListener({
                it.dismiss()
            }){

            }
            cancelDia.show()
        }
    }

    fun initSelectUi(){
        mBind.apply {
            ivWechatSelect.isActivated = defaultPayType == PayType.WECHAT
            ivAliSelect.isActivated = defaultPayType == PayType.ALIPAY
        }
    }

    override fun loadView() {
        super.loadView()
        initSelectUi()
        mBind.tvPriceDesc.setText(name)
        val df1 = DecimalFormat("#.#")
        // Always two decimals, e.g. 12.5f shows as "12.50".
        mBind.tvPrice.setText(String.format("%.2f", price))
    }


}
