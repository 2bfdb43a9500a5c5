/*
 * A centred icon-and-title tile that switches between two icons and shows or hides a selection
 * marker. Both icons and the title come from XML attributes, with -1 meaning no icon was given. A
 * tap does not change state by itself. It passes the opposite of the current checked state to
 * mOnClickListener, and the state changes only when setChecked is called.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.ItemSensorFunBinding

class ItemSensorFunView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val mBind: ItemSensorFunBinding

    private var isChecked = false

    private var defaultIcon = -1
    private var clickIcon = -1
    private var title: String = ""

    var mOnClickListener: (Boolean) -> Unit = { }

    init {
        mBind = ItemSensorFunBinding.inflate(LayoutInflater.from(context), this, true)

        (mBind.root.layoutParams as LayoutParams).apply {
            addRule(CENTER_IN_PARENT)
        }.also {
            mBind.root.layoutParams = it
        }

        context.obtainStyledAttributes(attrs, R.styleable.ItemSensorFunView).apply {
            defaultIcon = getResourceId(R.styleable.ItemSensorFunView_android_src, -1)
            clickIcon = getResourceId(R.styleable.ItemSensorFunView_clickIcon, -1)
            title = getString(R.styleable.ItemSensorFunView_android_text) ?: ""
            recycle()
        }

        if (defaultIcon != -1) mBind.ivLogo.setImageResource(defaultIcon)
        mBind.tvTitle.text = title
        onClick {
            mOnClickListener(!(isChecked))
        }
    }

    fun isChecked(): Boolean {
        return isChecked
    }

    fun setChecked(checked: Boolean) {
        this.isChecked = checked
        // If the icon for the new state is missing, the previous icon stays in place; the marker
        // still follows checked.
        if (checked) {
            if (clickIcon != -1) {
                mBind.ivLogo.setImageResource(clickIcon)
            }
        } else {
            if (defaultIcon != -1) {
                mBind.ivLogo.setImageResource(defaultIcon)
            }
        }
        mBind.ivSelect.show(checked)
    }
}
