/*
 * A settings row widget that inflates its layout into itself and reads its XML attributes once, at
 * construction. Those attributes set the title, value text, hint, text sizes and colors, a tips
 * line, a bottom divider and a right-side mode. In the default mode the value text and an optional
 * arrow are shown; in the check-box mode only the switch is shown. Later setters each change one
 * child view directly, while assigning value or calling setRightText writes to the value view
 * again.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elletor.common.ext.bold
import com.elletor.common.ext.normal
import com.elletor.common.ext.show
import com.elletor.common.widgets.switchButton.SwitchButton
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.ViewSettingItemBinding

class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var rightText: String? = ""

    private var rightTextSize: Int = 0
    private var titleTextSize: Int = 0

    private var rightHint: String? = ""

    /**
     * Stays DEFAULT until initView maps intTheme, and its type 0 is also the fallback when the
     * theme attribute is absent.
     */
    private var theme: Theme = Theme.DEFAULT

    private var intTheme: Int = 0

    private var rightArrow: Boolean = true

    private var titleBold = false

    private val mBind: ViewSettingItemBinding

    private var mRootView: View? = null

    /**
     * Each assignment calls updateView, which copies the stored rightText and rightHint back into
     * the value view.
     */
    var value = ""
        set(value) {
            field = value
            updateView()
        }
    val binding: ViewSettingItemBinding
        get() = mBind

    init {
        // attachToRoot is true, so the layout's children become children of this LinearLayout;
        // this must run before initView, which writes to them.
        mBind = ViewSettingItemBinding.inflate(LayoutInflater.from(context), this, true)
        initView(attrs, defStyleAttr)
    }

    enum class Theme(var type: Int) {
        DEFAULT(0),
        CHECK_BOX(1);

        companion object {
            @JvmStatic
            fun getThemeByType(type: Int): Theme {
                Theme.values().forEach {
                    if (type == it.type) {
                        return it
                    }
                }
                return DEFAULT
            }
        }
    }

    private fun initView(attrs: AttributeSet?, defStyleAttr: Int) {
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, defStyleAttr, 0)
        rightText = array.getString(R.styleable.SettingItemView_setting_item_right_text)
        // Dimensions come back in pixels and are truncated to Int; 0 means unset, and the checks
        // below then keep the layout's own size.
        rightTextSize = array.getDimension(R.styleable.SettingItemView_setting_item_right_text_size, 0f).toInt()
        titleTextSize = array.getDimension(R.styleable.SettingItemView_setting_item_title_size, 0f).toInt()
        rightHint = array.getString(R.styleable.SettingItemView_setting_item_right_hint)
        val title = array.getString(R.styleable.SettingItemView_setting_item_title)
        intTheme = array.getInt(R.styleable.SettingItemView_setting_right_theme, theme.type)
        rightArrow = array.getBoolean(R.styleable.SettingItemView_setting_right_arrow, true)
        titleBold = array.getBoolean(R.styleable.SettingItemView_setting_item_title_bold, false)
        // The fallback colors apply only when the attribute is missing from the XML.
        val rightTextColor = array.getColor(R.styleable.SettingItemView_setting_item_right_text_color, Color.parseColor("#747474"))
        val titleTextColor = array.getColor(R.styleable.SettingItemView_setting_item_title_text_color, context.resources.getColor(R.color.color_222222))
        val tips = array.getString(R.styleable.SettingItemView_setting_item_tips)
        val bottomLine = array.getBoolean(R.styleable.SettingItemView_setting_bottom_line, true)

        // The TypedArray is recycled only after every attribute has been read; reading from it
        // after this point is not allowed.
        array.recycle()

        mBind.lineViewMerchantVertificationItem.show(bottomLine)
        if (tips.isNullOrEmpty()) {
            mBind.tvViewSettingItemTips.visibility = View.GONE
        } else {
            mBind.tvViewSettingItemTips.visibility = View.VISIBLE
            mBind.tvViewSettingItemTips.text = tips
        }

        // Must come before changeTheme, which switches on theme.
        theme = Theme.getThemeByType(intTheme)

        if (rightTextSize > 0) {
            mBind.tvViewSettingItemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize.toFloat())
        }

        if (titleTextSize > 0) {
            mBind.tvViewSettingItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        }
        mBind.tvViewSettingItemValue.setTextColor(rightTextColor)
        mBind.tvViewSettingItemTitle.setTextColor(titleTextColor)
        mBind.tvViewSettingItemTitle.text = title

        if (titleBold) {
            mBind.tvViewSettingItemTitle.typeface = Typeface.DEFAULT_BOLD
        }

        // changeTheme sets which of the value text, arrow and switch are visible, and updateView
        // then fills the value text and hint. In check-box mode the text is still set, just
        // hidden.
        changeTheme()
        updateView()

    }


    /**
     * Overrides the arrow visibility that changeTheme chose; changeTheme runs only during
     * construction, so this override stays in place.
     */
    fun setRightIconVis(vis: Boolean) {
        mBind.imgViewSettingItemArrow.show(vis)
    }

    fun setTitleText(text: String?) {
        mBind.tvViewSettingItemTitle.text = text
    }

    /**
     * A missing XML attribute leaves rightText null, which is reported here as an empty string.
     */
    fun getRightText(): String {
        return rightText ?: ""
    }

    fun setRightText(text: String?) {
        rightText = text
        mBind.tvViewSettingItemValue.text = rightText
    }

    fun setRightHintText(text: String?) {
        rightHint = text
        mBind.tvViewSettingItemValue.hint = rightHint
    }

    fun setRightTextColor(i: Int) {
        mBind.tvViewSettingItemValue.setTextColor(i)
    }

    /**
     * Takes a View visibility constant, such as View.GONE, rather than the Boolean the constructor
     * reads.
     */
    fun setBottomLineVisibility(visibility: Int) {
        mBind.lineViewMerchantVertificationItem.visibility = visibility
    }

    fun setRightTextBold(isBold: Boolean) {
        if (isBold) {
            mBind.tvViewSettingItemValue.bold()
        } else {
            mBind.tvViewSettingItemValue.normal()
        }
    }

    fun setRedDotVisible(visible: Int) {
        mBind.imgViewSettingItemRedDot.visibility = visible
    }

    private fun updateView() {
        mBind.tvViewSettingItemValue.text = rightText
        mBind.tvViewSettingItemValue.hint = rightHint
    }

    /**
     * Gives callers direct access to the switch, which is visible only in the CHECK_BOX theme.
     */
    fun getSwitchButton(): SwitchButton {
        return  mBind.checkViewSettingItem
    }
    private fun changeTheme() {
        when (theme) {
            Theme.CHECK_BOX -> {
                mBind.tvViewSettingItemValue.visibility = View.GONE
                mBind.imgViewSettingItemArrow.visibility = View.GONE
                mBind.checkViewSettingItem.visibility = View.VISIBLE
            }
            else -> {
                mBind.tvViewSettingItemValue.visibility = View.VISIBLE
                mBind.checkViewSettingItem.visibility = View.GONE
                // rightArrow defaults to true, so the arrow is shown unless the XML turns it off.
                mBind.imgViewSettingItemArrow.visibility = if (rightArrow) View.VISIBLE else View.GONE
            }
        }
    }

}
