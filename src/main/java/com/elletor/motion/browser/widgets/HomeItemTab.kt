/*
 * Shows a tab as a text label over an image, whose color and image switch between selected and
 * unselected values. Those values come from one of two palettes, chosen by isBlack. Layout
 * attributes fill both palettes, the label text and the starting flags, and initSelectUI applies
 * whichever pair matches the current flags. Changing isSelect redraws at once, while changing
 * isBlack only shows at the next redraw, which is why setBlackAndSelect sets isBlack first.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.ViewHomeTabBinding

class HomeItemTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These defaults stay when the matching attribute is absent; the image ids remain -1 unless an
     * attribute supplies a resource.
     */
    private var selectColor: Int = Color.parseColor("#FF363636")
    private var unselectColor: Int = Color.parseColor("#FF727272")
    private var selectImg: Int = -1
    private var unselectImg: Int = -1
    private var selectGrayColor: Int = Color.parseColor("#FFD1D1D1")
    private var unselectGrayColor: Int = Color.parseColor("#FF9A9A9A")
    private var selectGrayImg: Int = -1
    private var unselectGrayImg: Int = -1
    private var selectText: String = ""

    var isSelect = false
        set(value) {
            // The new value is passed in because field still holds the old one here, so the redraw
            // paints the state being set.
            initSelectUI(value)
            field = value
        }

    var isBlack: Boolean = true

    /**
     * Sets the palette before the selection so the redraw triggered by isSelect already uses it;
     * for example setBlackAndSelect(true, false) shows selectGrayColor and selectGrayImg.
     */
    fun setBlackAndSelect(isSelect: Boolean, isBlack: Boolean = true) {
        this.isBlack = isBlack
        this.isSelect = isSelect
    }

    /**
     * Inflated on first access and attached to this view; the first access happens in init,
     * through the isSelect setter's redraw.
     */
    val mBind: ViewHomeTabBinding by lazy {
        ViewHomeTabBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HomeItemTab)
        selectText = array.getString(R.styleable.HomeItemTab_sm_home_tab_text) ?: selectText
        selectColor = array.getColor(R.styleable.HomeItemTab_sm_home_tab_select_color, selectColor)
        unselectColor =
            array.getColor(R.styleable.HomeItemTab_sm_home_tab_unselect_color, unselectColor)

        selectImg = array.getResourceId(R.styleable.HomeItemTab_sm_home_tab_select_image, selectImg)
        unselectImg =
            array.getResourceId(R.styleable.HomeItemTab_sm_home_tab_unselect_image, unselectImg)
        selectGrayColor = array.getColor(
            R.styleable.HomeItemTab_sm_home_tab_gray_select_color,
            selectGrayColor
        )
        unselectGrayColor =
            array.getColor(
                R.styleable.HomeItemTab_sm_home_tab_gray_unselect_color,
                unselectGrayColor
            )
        selectGrayImg =
            array.getResourceId(R.styleable.HomeItemTab_sm_home_tab_gray_select_image, selectGrayImg)
        unselectGrayImg =
            array.getResourceId(
                R.styleable.HomeItemTab_sm_home_tab_gray_unselect_image,
                unselectGrayImg
            )
        // The setter redraws here, but isBlack has not been read yet, so this redraw uses the
        // default palette.
        isSelect = array.getBoolean(
            R.styleable.HomeItemTab_sm_home_tab_is_select,
            isSelect
        )
        isBlack = array.getBoolean(
            R.styleable.HomeItemTab_sm_home_tab_is_black, isBlack
        )
        array.recycle()
        mBind.textView.text = selectText
        // Redraws with both flags read from the attributes, replacing the palette used by the
        // earlier redraw.
        initSelectUI()
    }

    fun initSelectUI(isSelect: Boolean = this.isSelect) {
        if (isBlack) {
            mBind.textView.setTextColor(if (isSelect) selectColor else unselectColor)
            mBind.imageView.setImageResource(
                if (isSelect) selectImg else unselectImg
            )
        } else {
            mBind.textView.setTextColor(if (isSelect) selectGrayColor else unselectGrayColor)
            mBind.imageView.setImageResource(
                if (isSelect) selectGrayImg else unselectGrayImg
            )
        }
    }

}
