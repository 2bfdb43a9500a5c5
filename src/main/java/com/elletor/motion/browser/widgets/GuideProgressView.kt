/*
 * Shows the current step of a guide as a number and as one drawable from a fixed list, with a skip
 * label whose tap runs onSkipClickAction. The init block reads the maximum and starting step from
 * XML attributes and clamps the start into 0..maxProgress. It picks the three-entry list when the
 * maximum is 2 and the five-entry list otherwise, then renders once. setProgress and nextProgress
 * clamp the new value to 0..maxProgress and re-render through setProgressUi, which calls
 * onProgressSuccess whenever the step equals the maximum.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elletor.common.ext.onClick
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.ViewGuideProgressBinding

class GuideProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val mBind:ViewGuideProgressBinding = ViewGuideProgressBinding.inflate(LayoutInflater.from(context),this,true)

    private val fourImgs:MutableList<Int> by lazy {
        mutableListOf(
            R.drawable.ic_four_progress_0,
            R.drawable.ic_four_progress_1,
            R.drawable.ic_four_progress_2,
            R.drawable.ic_four_progress_3,
            R.drawable.ic_four_progress_4
        )
    }

    private val twoImgs:MutableList<Int> by lazy {
        mutableListOf(
            R.drawable.ic_two_progress_0,
            R.drawable.ic_two_progress_1,
            R.drawable.ic_two_progress_2,
        )
    }

    var onSkipClickAction: () -> Unit = {}

    var onProgressSuccess:()->Unit = {}

    /**
     * Drawables indexed directly by step, so entry n is the image shown at step n.
     */
    private val maxImgs = arrayListOf<Int>()

    private var maxProgress = 0
    private var currentProgress = 0

    init {

        context.obtainStyledAttributes(attrs, R.styleable.GuideProgressView).apply {
            maxProgress = getInt(R.styleable.GuideProgressView_sm_max_progress, 0)
            currentProgress = getInt(R.styleable.GuideProgressView_sm_progress, 0).coerceIn(0, maxProgress)
            recycle()
        }

        if(maxProgress==2) {
            maxImgs.addAll(twoImgs)
        }else {
            maxImgs.addAll(fourImgs)
        }

        mBind.tvSkip.onClick { onSkipClickAction.invoke() }

        setProgressUi()
    }


    /**
     * Once the step equals maxProgress, both setters return early, so onProgressSuccess is not
     * fired again by them.
     */
    private fun setProgressUi(){
        mBind.tvProgress.text = currentProgress.toString()
        mBind.ivProgress.setImageResource(maxImgs[currentProgress])

        if(maxProgress==currentProgress) {
            onProgressSuccess.invoke()
            return
        }
    }

    fun setProgress(progress:Int){
        if(currentProgress==progress) return
        if(currentProgress==maxProgress) return
        // Example: with max 4 and step 2, setProgress(7) clamps to 4, shows drawable index 4 and
        // fires onProgressSuccess.
        this.currentProgress = progress.coerceIn(0, maxProgress)
        setProgressUi()
    }

    fun nextProgress(){
        if(currentProgress==maxProgress) return
        this.currentProgress = (currentProgress.plus(1)).coerceIn(0, maxProgress)
        setProgressUi()
    }

}
