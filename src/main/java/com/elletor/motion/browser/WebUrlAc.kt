/*
 * Shows a URL entry screen with the keyboard raised over the query field, which is pre-filled with
 * the incoming address unless that address is the home page. A row of tappable spans above the
 * keyboard inserts common URL pieces, moves the cursor or clears the field. Pressing Enter turns
 * the text into either a URL or a search URL, returns it as the activity result under "intentUri",
 * stores the raw text in search history on an IO task, and closes. A keyboard watcher closes the
 * screen whenever the keyboard goes down before a search is accepted, and isSusses is the flag
 * that suppresses that rule.
 */
package com.elletor.motion.browser

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.TextView
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.logE
import com.elletor.common.ext.runIo
import com.elletor.common.ext.scope
import com.elletor.common.utils.KeyboardWatcher
import com.elletor.common.utils.intent.bundle
import com.elletor.common.widgets.spanner.OnTextClickListener
import com.elletor.common.widgets.spanner.Range
import com.elletor.common.widgets.spanner.Spanner
import com.elletor.motion.browser.databinding.AcWebUrlBinding
import com.elletor.motion.browser.room.RoomDb
import com.elletor.motion.browser.web.WebPageHelper

class WebUrlAc : BaseActivity<BaseVM, AcWebUrlBinding>() {

    /**
     * Read from the launching intent's extras and empty when absent; executeSearch compares
     * submitted text against it, so resubmitting the same address just closes the screen.
     */
    private val urlStr: String by bundle(defValue = "")
    private var isURL: Boolean = false
    /**
     * Set true in executeSearch before the keyboard is hidden there, so the watcher's
     * close-on-hide rule does not also fire during a submission.
     */
    private var isSusses: Boolean = false
    private val mInputMethodManager by lazy { getSystemService(InputMethodManager::class.java) }


    override fun initView(savedInstanceState: Bundle?) {

        // 键盘收起时关闭页面
        initKeyboardWatcher()
        // The field must hold focus first, because showSoftInput only opens the keyboard for the
        // focused view.
        mBind.toolbar.queryButton.requestFocus()
        mInputMethodManager.showSoftInput(mBind.toolbar.queryButton, InputMethodManager.SHOW_IMPLICIT)

        initExpandText()

        // A home page address is shown only as a hint over an empty field, while any other address
        // becomes editable text. An empty urlStr leaves the field untouched.
        if (urlStr.isNotEmpty()) {
            if (WebPageHelper.isHome(urlStr)) {
                mBind.toolbar.queryButton.hint = getString(R.string.home_page)
                mBind.toolbar.queryButton.setText("")
            } else {
                mBind.toolbar.queryButton.hint = getString(R.string.please_enter_url)
                mBind.toolbar.queryButton.setText(urlStr)
            }
        }
        mBind.toolbar.queryButton.setSelection(0)
        // Selecting the whole text means the first keystroke replaces the old address instead of
        // appending to it.
        mBind.toolbar.queryButton.setSelection(0, mBind.toolbar.queryButton.length())
        // Enter is consumed on both key down and key up so the field never receives it, but the
        // search runs only once, on ACTION_UP.
        mBind.toolbar.queryButton.setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        executeSearch(mBind.toolbar.queryButton.text.toString().trim())
                    }
                    true
                }
                else -> false
            }
        }

    }

    /**
     * Each all(...) call finds its label inside the source string and attaches a click handler and
     * colours to it. The finished text is then set as SPANNABLE so the spans stay clickable.
     */
    fun initExpandText() {
        // Clickable spans receive touches only when this movement method is set on the view.
        mBind.expandBtn.movementMethod = LinkMovementMethod.getInstance()
        Spanner.from("http://  https://  www  .com   <-    ->   x").all("http://").onClick(mBind.expandBtn, object : OnTextClickListener {
            override fun onClicked(text: CharSequence, range: Range, tag: Any?) {
                // The scheme is always inserted at position 0, whatever the cursor position. By
                // contrast, "www" and ".com" are appended at the end and the cursor is moved after
                // them.
                mBind.toolbar.queryButton.editableText?.insert(0, "http://")
            }
        }) {}.pressedBackgroundColor(Color.GREEN).textColor(Color.BLACK, Color.WHITE)
            .all("https://").onClick(mBind.expandBtn, object : OnTextClickListener {
                override fun onClicked(text: CharSequence, range: Range, tag: Any?) {
                    mBind.toolbar.queryButton.editableText?.insert(0, "https://")
                }
            }) {}.pressedBackgroundColor(Color.GREEN).textColor(Color.BLACK, Color.WHITE)
            .all("www").onClick(mBind.expandBtn, object : OnTextClickListener {
                override fun onClicked(text: CharSequence, range: Range, tag: Any?) {
                    mBind.toolbar.queryButton.editableText?.let {
                        it.insert(mBind.toolbar.queryButton.length(), "www")
                        mBind.toolbar.queryButton.setSelection(mBind.toolbar.queryButton.length())
                    }
                }
            }) {}.pressedBackgroundColor(Color.GREEN).textColor(Color.BLACK, Color.WHITE)
            .all(".com").onClick(mBind.expandBtn, object : OnTextClickListener {
                override fun onClicked(text: CharSequence, range: Range, tag: Any?) {
                    mBind.toolbar.queryButton.editableText?.let {
                        it.insert(mBind.toolbar.queryButton.length(), ".com")
                        mBind.toolbar.queryButton.setSelection(mBind.toolbar.queryButton.length())
                    }
                }
            }) {}.pressedBackgroundColor(Color.GREEN).textColor(Color.BLACK, Color.WHITE)
            .all("<-").onClick(mBind.expandBtn, object : OnTextClickListener {
                override fun onClicked(text: CharSequence, range: Range, tag: Any?) {
                    mBind.toolbar.queryButton.setSelection(0)
                }
            }) {}.pressedBackgroundColor(Color.GREEN).textColor(Color.BLACK, Color.WHITE)
            .all("->").onClick(mBind.expandBtn, object : OnTextClickListener {
                override fun onClicked(text: CharSequence, range: Range, tag: Any?) {
                    mBind.toolbar.queryButton.setSelection(mBind.toolbar.queryButton.length())
                }
            }) {}.pressedBackgroundColor(Color.GREEN).textColor(Color.BLACK, Color.WHITE)
            .all("x").onClick(mBind.expandBtn, object : OnTextClickListener {
                override fun onClicked(text: CharSequence, range: Range, tag: Any?) {
                    mBind.toolbar.queryButton.editableText.clear()
                }
            }) {}.pressedBackgroundColor(Color.GREEN).textColor(Color.BLACK, Color.WHITE)
            .all("\u22c0").onClick(mBind.expandBtn, object : OnTextClickListener {
                override fun onClicked(text: CharSequence, range: Range, tag: Any?) {
                    if (mInputMethodManager.isActive) {
                        mInputMethodManager.hideSoftInputFromWindow(mBind.toolbar.queryButton.windowToken, 0)
                    }
                }
            }) {}.pressedBackgroundColor(Color.GREEN).textColor(Color.BLACK, Color.WHITE).also {
                mBind.expandBtn.setText(it, TextView.BufferType.SPANNABLE)
            }
    }

    /**
     * The callback receives the open state and the keyboard height. It keeps expandBtn sitting
     * just above the keyboard; for example, an 800 px keyboard gives a translationY of -800.
     */
    private fun initKeyboardWatcher() {
        KeyboardWatcher(this) { isOpen, keyboardHeight ->
            logE("监听键盘高度: $isOpen, $keyboardHeight")
            // Dismissing the keyboard, for example with Back, therefore leaves the whole screen
            // unless a search was already accepted.
            if (!isOpen && !isSusses) {
                finish()
            }
            if (isOpen) {
                mBind.expandBtn.translationY = -keyboardHeight.toFloat()
            } else {
                mBind.expandBtn.translationY = 0f
            }
        }
    }


    /**
     * Empty text, or text equal to the incoming address, finishes the screen without setting any
     * result.
     */
    private fun executeSearch(content: String) {
        if (content.isNotEmpty() && content != urlStr) {
            isURL = Patterns.WEB_URL.matcher(content).matches() || URLUtil.isValidUrl(content)
            var finalUrl = if (isURL) {
                // The scheme check looks anywhere in the text, not only at its start.
                if (content.contains("http://") || content.contains("https://")) {
                    content
                } else {
                    "http://" + content
                }
            } else {
                WebPageHelper.baiduSearch + content
            }
            isSusses = true
            if (mInputMethodManager.isActive) {
                mInputMethodManager.hideSoftInputFromWindow(mBind.toolbar.queryButton.windowToken, 0)
            }
            var intent = Intent()
            intent.putExtra("intentUri", finalUrl)
            // The result is set before finish so that the caller receives finalUrl.
            setResult(Activity.RESULT_OK, intent)
            if (content.isNotEmpty()) {
                // The history write is launched on a coroutine scope and the IO dispatcher, and
                // the finish call below does not wait for it to complete.
                scope {
                    runIo {
                        RoomDb.webSearchHistoryDao.addContent(content)
                    }.await()
                }
            }
            finish()
        } else {
            finish()
        }
    }


    /**
     * Passing zero for both animations makes the screen close without a transition. onPause
     * repeats this for the case where the screen is left by other means.
     */
    override fun finish() {
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
    }


}
