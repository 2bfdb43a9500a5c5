/*
 * Tests of guide event tracking. A guide run through GuideTestSupport records page views, video,
 * skip and exit events per PageType, and they are uploaded to the backend once the settings screen
 * comes back. An upload that fails keeps its events for a later one, and restoring a batch after a
 * failed report keeps the events recorded in between. reported() turns the groups the backend
 * received for one page into a map of event type to value.
 */
package com.elletor.common.utils.event

import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.elletor.motion.browser.R
import com.elletor.motion.browser.SettingAc
import com.elletor.motion.browser.ui.guide.GuideTestSupport
import backend.BackendStandIn
import com.elletor.common.base.BaseConstants
import com.elletor.common.http.RequestRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EventManagerTest : GuideTestSupport() {

    /** The event types the backend received for a guide page, with their values. */
    private fun reported(page: PageType): Map<Int, Long> =
        backend.reportedEvents.map { it.asJsonObject }.filter { it["index"].asInt == page.index }
            .flatMap { it["keyEvent"].asJsonArray }.map { it as JsonObject }
            .associate { it["eventType"].asInt to it["value"].asLong }

    @Test
    fun theGuidesViewsSkipsVideoAndExitAreUploadedToTheTrackPathOnReturn() {
        // Clears what earlier tests recorded, since reported() reads every group the backend
        // received.
        backend.reset()
        // The guide is started from the intent the settings row sends, with settings paused before
        // and stopped after, the way Android orders a screen switch.
        val settings = Robolectric.buildActivity(SettingAc::class.java).setup()
        settings.get().requireViewById<View>(R.id.guide).performClick()
        val intent = shadowOf(settings.get()).nextStartedActivity
        settings.pause()
        startGuide(intent)
        settings.stop()

        page(0).requireViewById<View>(R.id.clGuide).performClick()
        idle()
        val video = page(1).requireViewById<PlayerView>(R.id.playView)
        // The play button only works once the player is ready; each check then calls advance(100)
        // until playback reaches ENDED.
        waitFor { video.player?.playbackState == Player.STATE_READY }
        video.requireViewById<View>(androidx.media3.ui.R.id.exo_play_pause).performClick()
        waitFor { advance(100); video.player?.playbackState == Player.STATE_ENDED }
        watch(true)
        page(1).requireViewById<View>(R.id.ivGuideNext).performClick()
        waitFor { current() == 2 }
        skip()
        view<View>(R.id.tvGuideExit).performClick()
        idle()
        // Pressing tvCancel in the exit dialog is what this test expects to record GUIDE_CONFIRM
        // on PAGE_4.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tvCancel).performClick()
        idle()
        waitFor { EventManager.getInstance().getEventValueSync(PageType.PAGE_4, EventType.GUIDE_CONFIRM) == 1L }
        // Same order as a real return: the guide pauses, settings restarts and resumes, then the
        // guide is stopped and destroyed; the upload is awaited after this.
        guide.pause()
        settings.restart().start().resume()
        guide.stop().destroy()
        waitFor { backend.reportedEvents.isNotEmpty() }
        assertEquals(1L, reported(PageType.PAGE_1)[EventType.PAGE_VIEW.value])
        assertEquals(1L, reported(PageType.PAGE_1)[EventType.PAGE_COMPLETE.value])
        assertTrue(reported(PageType.PAGE_1).containsKey(EventType.AVG_PAGE_DURATION.value))
        assertEquals(1L, reported(PageType.PAGE_2)[EventType.VIDEO_PLAY.value])
        assertEquals(1L, reported(PageType.PAGE_2)[EventType.VIDEO_COMPLETE.value])
        assertEquals(1L, reported(PageType.PAGE_2)[EventType.AVG_VIDEO_DURATION.value])
        assertEquals(1L, reported(PageType.PAGE_3)[EventType.SKIP_CLICK.value])
        assertEquals(1L, reported(PageType.PAGE_4)[EventType.PAGE_VIEW.value])
        assertEquals(1L, reported(PageType.PAGE_4)[EventType.GUIDE_CONFIRM.value])
        // After a successful upload the local store is empty.
        assertTrue(EventManager.getInstance().getAllEventsSync().isEmpty())
    }

    @Test
    fun eventsOfAFailedUploadAreSentAgainWithTheNextOne() {
        RequestRepository.backgroundRequestId()
        waitFor { BaseConstants.codeId != null }
        startGuide()
        page(0).requireViewById<View>(R.id.clGuide).performClick()
        idle()
        waitFor { EventManager.getInstance().getEventValueSync(PageType.PAGE_2, EventType.PAGE_VIEW) == 1L }

        // The port is kept so the restarted backend answers at the URL already set in
        // "backend.url"; the upload in between fails.
        val port = backend.port
        backend.stop()
        runBlocking { RequestRepository.backgroundEvent() }
        // Reassigns the companion's backend so reported() reads the new one's records.
        backend = BackendStandIn.start(port)
        EventManager.getInstance().addOrUpdateEventSync(PageType.PAGE_2, EventType.SKIP_CLICK)
        runBlocking { RequestRepository.backgroundEvent() }
        // The first upload after the restart carries the failed batch's PAGE_VIEW but not the
        // SKIP_CLICK recorded after it; the next upload carries that one.
        assertEquals(1L, reported(PageType.PAGE_2)[EventType.PAGE_VIEW.value])
        assertEquals(null, reported(PageType.PAGE_2)[EventType.SKIP_CLICK.value])
        runBlocking { RequestRepository.backgroundEvent() }
        assertEquals(1L, reported(PageType.PAGE_2)[EventType.SKIP_CLICK.value])
    }

    @Test
    fun aRestoredBatchKeepsTheEventsRecordedWhileItWasOut() {
        val events = EventManager.getInstance()
        // Empties both the cache batch and the stored events so every count starts from zero.
        events.clearCacheAfterReportSync()
        events.deleteAllEventsSync()
        events.addOrUpdateEventSync(PageType.PAGE_1, EventType.PAGE_VIEW)
        // The stored PAGE_VIEW is set aside as the report batch, SKIP_CLICK arrives while that
        // batch is out, and the restore puts the batch back, keeping both counts at 1 and leaving
        // the cache empty.
        events.prepareForReportSync()
        events.addOrUpdateEventSync(PageType.PAGE_3, EventType.SKIP_CLICK)
        events.restoreAfterReportFailedSync()
        assertEquals(1L, events.getEventValueSync(PageType.PAGE_1, EventType.PAGE_VIEW))
        assertEquals(1L, events.getEventValueSync(PageType.PAGE_3, EventType.SKIP_CLICK))
        assertTrue(events.getCacheEventsSync().isEmpty())
    }
}
