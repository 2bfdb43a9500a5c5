/*
 * Shows a guide video full screen inside a transparent root, opened with and closed through enter
 * and exit animations from ActivityTransitionHelper. initView binds an ExoPlayer from
 * ExoPlayerManager to the PlayerView, wires the rotate and close buttons, and lets a tap on the
 * root toggle the controller. Back returns the player's playing state and position to the caller
 * as the activity result. The exit animation's callback calls finish(). The isPause and clickBack
 * flags tie onPause and onResume together, so only playback the activity stopped itself is
 * restarted, and nothing is paused while exiting.
 */
package com.elletor.motion.browser.ui.guide

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView

import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.setFullscreen
import com.elletor.common.ext.show
import com.elletor.common.utils.intent.bundle
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.AcGuideFullVideoBinding
import com.elletor.motion.browser.utils.ActivityTransitionHelper
import com.elletor.motion.browser.utils.ExoPlayerManager

import java.lang.reflect.Field

class GuideFullVideoAc : BaseActivity<BaseVM, AcGuideFullVideoBinding>() {
    /**
     * Nullable, and every use goes through safe calls, so the result extras and the lifecycle
     * hooks still work if binding gave no player.
     */
    var exoPlayer: ExoPlayer? = null


    private var videoUrl: Uri? = null
    val isPlaying: Boolean by bundle(defValue = false)
    val seekTo: Long by bundle(defValue = 0L)

    /**
     * Drives both the rotate icon and the resize mode; starting true means the first layout uses
     * fixed width.
     */
    private var isPortrait:Boolean=true
    private val videoRect: Rect by bundle<Rect>()

    /**
     * Set only when onPause stops running playback, so onResume does not resume a video the user
     * paused on purpose.
     */
    private var isPause = false
    /**
     * Set before the exit path starts, so the onPause that follows finish() does not mark the
     * video as paused by the activity.
     */
    private var clickBack = false
    private var isRealPlaying = false

    override fun initView(savedInstanceState: Bundle?) {
        setFullscreen()
        videoUrl = intent.data
        setResizeMode()
        mBind.playView.findViewById<PlayerControlView>(androidx.media3.ui.R.id.exo_controller)?.setAnimationEnabled(false)
        mBind.playView.useController = true
        exoPlayer = ExoPlayerManager.intentViewBind(this, mBind.playView)
        // Runs once: the listener removes itself first. By pre-draw the view has been laid out, so
        // the animation sees its final bounds. Returning true lets the frame draw.
        mBind.playView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mBind.playView.viewTreeObserver.removeOnPreDrawListener(this)
                ActivityTransitionHelper.startEnterAnimation(mBind.playView, intent) {   // 开始过渡动画
                    // The dimmed backdrop appears only after the view has finished animating into
                    // place.
                    mBind.clRoot.setBackgroundColor(Color.parseColor("#CC000000"))
                }
                return true
            }
        })
        val ivFull=mBind.playView.findViewById<ImageView>(R.id.ivFull)
        val ivClose=mBind.playView.findViewById<ImageView>(R.id.ivClose)
        ivFull?.let { iv->
            iv.setImageResource(if (isPortrait) R.drawable.ic_full_player_full else R.drawable.ic_full_player_small)
            iv.onClick {
                // Flips orientation state, then updates the icon, rotation animation and resize
                // mode from the new value.
                isPortrait=!isPortrait
                iv.setImageResource(if (isPortrait) R.drawable.ic_full_player_full else R.drawable.ic_full_player_small)
                ActivityTransitionHelper.startLandscapeAnimation(mBind.playView)
                setResizeMode()
            }
        }

        ivClose?.let {
            it.show()
            it.onClick { view ->
                clickBack = true
                // The close button reuses the back path, so the result and exit animation are the
                // same as a system back.
                onBackPressed()
            }
        }
        // Tapping outside the controls toggles the controller instead of closing the screen.
        mBind.clRoot.onClick {
            if (mBind.playView.isControllerFullyVisible){
                mBind.playView.hideController()
            }else {
                mBind.playView.showController()
            }
        }
        mBind.playView.findViewById<View>(androidx.media3.ui.R.id.exo_progress)?.show()
        mBind.playView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            ("ui显示隐藏"+visibility).logE()
        })
    }

    /**
     * 通过反射修改DefaultTimeBar中的Paint对象属性
     * @param timeBar DefaultTimeBar实例
     * @param paintFieldName Paint字段的名称（如“progressPlayedPaint”）
     */
    fun modifyPaintStrokeCap(timeBar: DefaultTimeBar, paintFieldName: String) {
        try {
            // 获取DefaultTimeBar类中的Paint字段（私有字段，通过反射访问）
            val paintField: Field = DefaultTimeBar::class.java.getDeclaredField(paintFieldName)
            paintField.isAccessible = true // 允许访问私有字段

            // 获取字段对应的Paint对象
            val paint: Paint = paintField.get(timeBar) as Paint

            // 修改strokeCap属性（此处设为圆形）
            paint.strokeCap = Paint.Cap.ROUND

            // 输出成功日志
            "成功修改 $paintFieldName 的strokeCap为ROUND".logE("")

        } catch (e: Exception) {
            // 捕获异常（如字段不存在、访问权限不足等）

            "修改Paint属性失败: ${e.message}".logE("sss")
        }
    }

    /**
     * In portrait the width is fixed and the height follows the video's aspect ratio. In landscape
     * the height is fixed instead.
     */
    fun setResizeMode() {
        mBind.playView.setResizeMode(
            if (isPortrait) AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            else AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        )
    }

    override fun finish() {
        super.finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Does not call super, so the activity closes only when the exit animation ends. Example:
     * playing at 12,500 ms gives isPlaying=true and seekTo=12500. With no player, the result is
     * false and 0.
     */
    override fun onBackPressed() {
        clickBack = true
        val resultIntent = Intent()
        resultIntent.putExtra("isPlaying", exoPlayer?.isPlaying == true)
        resultIntent.putExtra("seekTo", exoPlayer?.currentPosition ?: 0L)
        setResult(RESULT_OK, resultIntent)
        // Cleared before the exit animation so the caller shows through while the video shrinks
        // back.
        mBind.clRoot.setBackgroundColor(Color.TRANSPARENT)
        ActivityTransitionHelper.startExitAnimation(mBind.playView, getIntent()) {
            finish()
        }
    }

    override fun onPause() {
        // Skipped when exiting, so the state sent back in the result stays as it was.
        if (exoPlayer?.isPlaying == true && !clickBack) {
            isPause = true
            exoPlayer?.pause()
        }

        super.onPause()
    }

    override fun onResume() {
        // Restarts only playback that onPause stopped, then clears the flag so this happens once.
        if (exoPlayer?.isPlaying != true && isPause) {
            isPause = false
            exoPlayer?.play()
        }
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
