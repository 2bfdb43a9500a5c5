/*
 * Walks UseGuideAc through its steps as a user with a watch would, using GuideTestSupport's
 * helpers for the watch connection, watch motion samples, host accelerometer readings and looper
 * time. Each step moves on once its progress count is full, and the tests check the title, the
 * step's video resource, the progress text and whether a sound is playing. Two clocks are
 * involved. advance moves the main looper's clock for animations and hold timers. Thread.sleep
 * passes real time, which the tap check measures, as onlyHardTapsCountAndAtMostOneEachHalfSecond
 * shows with its 200 ms and 520 ms gaps.
 */
package com.elletor.motion.browser.ui.guide

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.elletor.common.login.isVip
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.utils.BackgroundUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UseGuideAcTest : GuideTestSupport() {

    /**
     * Returns the last path segment of the step's current media URI, which is compared with a raw
     * resource id written as a string. It is null if the view has no player or no media item.
     */
    private fun videoOf(step: Int) =
        page(step).requireViewById<PlayerView>(R.id.playView).player?.currentMediaItem?.localConfiguration?.uri?.lastPathSegment

    @Test
    fun introAndWatchStepsOpenTheSensorSoTapsOfTheWatchFinishTheTapStep() {
        startGuide()
        // The intro page starts with the guide title and with a sound playing.
        assertEquals("新手引导", title())
        assertTrue(soundPlaying())
        page(0).requireViewById<View>(R.id.clGuide).performClick()
        idle()
        assertEquals("第一步：连接手表", title())
        assertEquals(R.raw.video_connect.toString(), videoOf(1))
        assertTrue(soundPlaying())
        val next = page(1).requireViewById<View>(R.id.ivGuideNext)
        // The next button stays hidden until the watch connects.
        assertEquals(View.GONE, next.visibility)
        watch(true)
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()
        waitFor { current() == 2 }
        assertEquals("第二步：点击", title())
        assertEquals(R.raw.video_click.toString(), videoOf(2))

        // The watch at rest, then four sharp taps (2 g) half a second apart, read from the sensor.
        accelerate(0f, 0f, 1f)
        // Each 520 ms sleep keeps the taps more than half a second apart. After four taps the
        // progress reads 4, and 1.5 s of looper time brings up step three.
        repeat(4) {
            Thread.sleep(520)
            accelerate(2f, 0f, 0f)
        }
        assertEquals("4", progress(2))
        advance(1500)
        assertEquals("第三步：上下左右", title())
    }

    @Test
    fun holdingEachTiltFillsItsStepAndReleasingDrainsIt() {
        startGuide()
        toTapStep()
        skip()
        assertEquals("第三步：上下左右", title())
        assertEquals(R.raw.video_direction.toString(), videoOf(3))
        val hint = page(3).requireViewById<TextView>(R.id.tvWasdDesc)

        sample(0, -60)          // right, held for half the fill
        advance(1500)
        sample(0, 0)            // released: the bar drains back
        advance(1500)
        sample(0, 60)           // the wrong way fills nothing
        advance(3100)
        sample(0, -60)          // right again: half a fill is not enough
        advance(1500)
        // One direction fills only after about 3 s of unbroken hold. A release drains it, so the
        // second 1.5 s hold still leaves 0, and 1.6 s more (3.1 s in all) makes 1.
        assertEquals("0", progress(3))
        advance(1600)
        assertEquals("1", progress(3))
        // After the right tilt counts, the hint changes to the next direction.
        assertEquals("请向左倾斜并保持", hint.text.toString())

        // The three remaining directions, each held for 3.1 s, bring the count to 4.
        for ((x, y) in listOf(0 to 60, 60 to 0, -60 to 0)) {
            sample(x, y)
            advance(3100)
        }
        assertEquals("4", progress(3))
        advance(1500)
        assertEquals("第四步：左右长按", title())

        // Step four counts two held directions; two holds of 3.1 s each give 2.
        sample(0, -60)
        advance(3100)
        sample(0, 60)
        advance(3100)
        assertEquals("2", progress(4))
        advance(1500)
        assertEquals("第五步：坦克射击", title())
    }

    @Test
    fun tankAndBallStepsLeadToTheDonePageWhichGrantsTheVipAndEndsTheGuide() {
        logIn("13900000001")
        startGuide()
        toTapStep()
        // Three skips pass steps two, three and four and land on step five.
        repeat(3) { skip() }
        assertEquals("第五步：坦克射击", title())

        // Tilted up the tank fires; swinging it across puts it under each block in turn.
        for (y in listOf(67, 22, -22, -67)) {
            // x = 60 tilts up to fire, and y runs from 67 to -67 across the blocks; each sample is
            // held for 1.5 s, and four samples give 4.
            sample(60, y)
            advance(1500)
        }
        assertEquals("4", progress(5))
        advance(1500)
        assertEquals("第六步：滚动小球", title())

        advance(2700)           // the ball step listens 2 s after it opens
        for ((x, y) in listOf(60 to 0, -60 to 0, 0 to 60, 0 to -60)) {
            // Real time passes between the rolls, and each roll gets 700 ms of looper time; the
            // four directions give 4.
            Thread.sleep(520)
            sample(x, y)
            advance(700)
        }
        assertEquals("4", progress(6))
        advance(1500)
        assertEquals("引导完成", title())
        // The done page hides the exit button. Because a user is logged in, the VIP is granted
        // here.
        assertEquals(View.GONE, view<View>(R.id.tvGuideExit).visibility)
        waitFor { isVip() }

        // The start button on page 7 ends the guide and stores isFirstIn false and isFinishGuide
        // true.
        page(7).requireViewById<View>(R.id.tvStart).performClick()
        idle()
        assertTrue(ac.isFinishing)
        assertFalse(LocalSave.isFirstIn)
        assertTrue(LocalSave.isFinishGuide)
    }

    @Test
    fun theExitDialogAsksBeforeLeavingAndTheDonePageLeavesAtOnce() {
        startGuide()
        view<View>(R.id.tvGuideExit).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // tvDiss closes the dialog and keeps the guide open. Back shows the dialog again, and
        // tvCancel then leaves.
        dialog.requireViewById<View>(R.id.tvDiss).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(ac.isFinishing)

        ac.onBackPressed()
        idle()
        assertTrue(dialog.isShowing)
        dialog.requireViewById<View>(R.id.tvCancel).performClick()
        idle()
        assertTrue(ac.isFinishing)

        // The first guide is ended before a second one starts, so only one is live; leave then
        // ends the second.
        guide.pause().stop().destroy()
        startGuide()
        toTapStep()
        repeat(5) { skip() }
        assertEquals("引导完成", title())
        // On the done page, back finishes at once without a dialog.
        ac.onBackPressed()
        idle()
        assertTrue(ac.isFinishing)
    }

    @Test
    fun theFullScreenButtonShowsTheStepsVideoAndClosingGivesItBack() {
        startGuide()
        page(0).requireViewById<View>(R.id.clGuide).performClick()
        idle()
        val inline = page(1).requireViewById<PlayerView>(R.id.playView)
        inline.requireViewById<View>(R.id.ivFull).performClick()
        idle()
        val intent = shadowOf(ac).nextStartedActivity
        assertEquals(GuideFullVideoAc::class.java.name, intent.component?.className)
        // The full-screen intent carries the video as its data and a videoRect extra, and the
        // inline view is hidden while the video is away.
        assertEquals(R.raw.video_connect.toString(), intent.data?.lastPathSegment)
        assertNotNull(intent.getParcelableExtra("videoRect", Rect::class.java))
        assertEquals(View.INVISIBLE, inline.visibility)

        val full = Robolectric.buildActivity(GuideFullVideoAc::class.java, intent).setup().get()
        idle()
        val fullView = full.requireViewById<PlayerView>(R.id.playView)
        assertEquals(R.raw.video_connect.toString(), fullView.player?.currentMediaItem?.localConfiguration?.uri?.lastPathSegment)

        val turn = fullView.requireViewById<View>(R.id.ivFull)
        turn.performClick()
        // 400 ms of looper time lets the turn finish at 90 degrees with a fixed height; a second
        // tap turns it back to 0 with a fixed width.
        advance(400)
        assertEquals(90f, fullView.rotation)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, fullView.resizeMode)
        // Real time passes between the two taps on the turn button.
        Thread.sleep(520)
        turn.performClick()
        advance(400)
        assertEquals(0f, fullView.rotation)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, fullView.resizeMode)

        // assertSame below checks by identity that the same player object returns to the inline
        // view.
        val shared = fullView.player
        fullView.requireViewById<View>(R.id.ivClose).performClick()
        advance(1000)
        assertTrue(full.isFinishing)
        // resultIntent is null if the full-screen activity set no data, so an empty Intent is
        // passed in its place.
        shadowOf(ac).receiveResult(intent, shadowOf(full).resultCode, shadowOf(full).resultIntent ?: Intent())
        idle()
        assertEquals(View.VISIBLE, inline.visibility)
        assertSame(shared, inline.player)
    }

    @Test
    fun onlyHardTapsCountAndAtMostOneEachHalfSecond() {
        startGuide()
        toTapStep()
        // The watch at rest gives a baseline. A 2 g tap counts; one only 200 ms later does not; a
        // 1.2 g shake does not; a 2 g tap on another axis 520 ms later does.
        accelerate(0f, 0f, 1f)
        Thread.sleep(520)
        accelerate(2f, 0f, 1f)
        assertEquals("1", progress(2))
        Thread.sleep(200)
        accelerate(2f, 0f, 1f)      // too soon after the last
        Thread.sleep(520)
        accelerate(1.2f, 0f, 1f)    // a shake, not a tap
        assertEquals("1", progress(2))
        Thread.sleep(520)
        accelerate(0f, -2f, 1f)
        assertEquals("2", progress(2))
    }

    @Test
    fun theWatchStateShowsOnTheStepsOnly() {
        startGuide()
        // The disconnect warning stays hidden on the intro page and appears on the steps whenever
        // the watch is not connected.
        val warning = view<View>(R.id.tvDisConnect)
        assertEquals(View.GONE, warning.visibility)
        page(0).requireViewById<View>(R.id.clGuide).performClick()
        idle()
        val next = page(1).requireViewById<View>(R.id.ivGuideNext)
        assertEquals(View.VISIBLE, warning.visibility)
        watch(true)
        assertEquals(View.GONE, warning.visibility)
        watch(false)
        assertEquals(View.VISIBLE, warning.visibility)
        assertEquals(View.GONE, next.visibility)

        watch(true)
        next.performClick()
        waitFor { current() == 2 }
        repeat(5) { skip() }
        // On the done page a disconnect shows neither the warning nor the connection icon.
        watch(false)
        assertEquals("引导完成", title())
        assertEquals(View.GONE, warning.visibility)
        assertEquals(View.GONE, view<View>(R.id.ivConnectStatus).visibility)
    }

    @Test
    fun leavingTheAppPausesTheVideoAndNarrationAndComingBackResumesThem() {
        startGuide()
        page(0).requireViewById<View>(R.id.clGuide).performClick()
        idle()
        assertTrue(soundPlaying())
        // Pausing and stopping the screen stops the narration; restart, start and resume play it
        // again.
        guide.pause().stop()
        assertFalse(soundPlaying())
        guide.restart().start().resume()
        idle()
        assertTrue(soundPlaying())

        val video = page(1).requireViewById<PlayerView>(R.id.playView)
        // The play control is tapped only once the player is ready.
        waitFor { video.player?.playbackState == Player.STATE_READY }
        video.requireViewById<View>(androidx.media3.ui.R.id.exo_play_pause).performClick()
        idle()
        assertTrue(video.player!!.isPlaying)
        assertFalse(soundPlaying())     // the narration gives way to the video
        guide.pause().stop()
        assertFalse(video.player!!.isPlaying)
        guide.restart().start().resume()
        idle()
        assertTrue(video.player!!.isPlaying)
    }

    @Test
    fun aGuideDoneLoggedOutGrantsTheVipAtTheNextLogin() {
        startGuide()
        toTapStep()
        repeat(5) { skip() }
        assertEquals("引导完成", title())
        // A guide finished while logged out sets isFinishGuide but not isGetFinishGuideVip, so the
        // reward is still to be claimed.
        assertTrue(LocalSave.isFinishGuide)
        assertFalse(LocalSave.isGetFinishGuideVip)

        logIn("13900000002")
        BackgroundUtils.backgroundVipReward()   // what the login screen does once logged in
        // The claim is kept once the reward's answer is in; the VIP may show first, through an account
        // refresh that another screen's login observer started.
        waitFor { LocalSave.isGetFinishGuideVip }
        waitFor { isVip() }
    }
}
