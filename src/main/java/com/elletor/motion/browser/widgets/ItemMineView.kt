/*
 * Shows one row with a logo, a title, an optional description, a red dot and a trailing icon,
 * configured from layout attributes or at runtime. Each property setter pushes its value straight
 * into the bound views, so assignments in init and later calls from code go through the same path.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elletor.common.ext.show
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.ViewItemMineBinding

class ItemMineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var showRedDot = false
        set(value) {
            mBind.redDot.show(value)
            field = value
        }
    var showMore: Boolean = true
        set(value) {
            mBind.ivMore.show(value)
            field = value
        }

    var descStr: String? = null
        set(value) {
            // Null and empty both hide the description, and the text is still reset, to "" for
            // null, so stale text does not stay behind.
            mBind.tvDesc.show(!value.isNullOrEmpty())
            mBind.tvDesc.text = value ?: ""
            field = value
        }

    var titleStr: String? = null
        set(value) {
            mBind.tvTitle.text = value ?: ""
            field = value
        }

    val mBind: ViewItemMineBinding by lazy {
        ViewItemMineBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemMineView)

        showRedDot = array.getBoolean(R.styleable.ItemMineView_sm_mine_item_show_red, showRedDot)
        showMore = array.getBoolean(R.styleable.ItemMineView_sm_mine_item_show_more, showMore)
        // getString gives null when the attribute is missing, so an unset description hides its
        // view and an unset title shows empty text.
        descStr = array.getString(R.styleable.ItemMineView_sm_mine_item_desc)
        titleStr = array.getString(R.styleable.ItemMineView_sm_mine_item_title)
        val imgRes = array.getResourceId(R.styleable.ItemMineView_sm_mine_item_img, 0)
        mBind.ivLogo.setImageResource(imgRes)
        array.recycle()
    }

}
