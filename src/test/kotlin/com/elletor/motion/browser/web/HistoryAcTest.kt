/*
 * Robolectric tests of the history page (HistoryAc), with four history rows seeded in Room before
 * each test: two at now, one a day old and one 40 days old. The helpers read HistoryFm's nested
 * lists and return group labels and row titles as laid out: an outer RecyclerView of day groups,
 * each holding an inner RecyclerView of rows. One test reaches the page from ChromeAc's menu and
 * follows a row back into ChromeAc. Another deletes a row, and a third opens the bookmarks tab
 * through the defaultIndex extra. Clicks are followed by idle() or waitFor so the work they queue
 * has run before anything is asserted.
 */
package com.elletor.motion.browser.web

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elletor.common.BackendTestSupport
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.room.RoomDb
import com.elletor.motion.browser.room.bean.WebCollectBean
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A tall screen, so every day of the history is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class HistoryAcTest : BackendTestSupport() {

    /**
     * Runs the block on Dispatchers.IO and blocks until it returns, so Room calls run off the test
     * thread, which Robolectric treats as the main thread.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Runs the main looper tasks due now; in Robolectric's paused looper mode, posted UI work runs
     * only when asked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Only attached children are counted, so rows not laid out are missing; the 1000dp tall screen
     * is what lets every day group and row be laid out.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    /**
     * One day is 86,400,000 ms. JUnit builds a new instance per test, so now is read once per
     * test, and each test dates its rows from its own start.
     */
    private val day = 24 * 60 * 60 * 1000L
    private val now = System.currentTimeMillis()

    @Before
    fun clean() {
        // Both globals live outside the activity; tearDown restores them so nothing carries into
        // the next test.
        LocalSave.isFirstIn = false
        WebPageHelper.webpagelist.clear()
        io {
            RoomDb.db.clearAllTables()
            RoomDb.webHistoryDao.save("https://old.test/", saveLong = now - 40 * day, titleStr = "Old")
            RoomDb.webHistoryDao.save("https://y.test/", saveLong = now - day, titleStr = "Y")
            RoomDb.webHistoryDao.save("https://t1.test/", saveLong = now, titleStr = "T1")
            RoomDb.webHistoryDao.save("https://t2.test/", saveLong = now, titleStr = "T2")
        }
    }

    @After
    fun tearDown() {
        WebPageHelper.webpagelist.clear()
        LocalSave.isFirstIn = true
    }

    private fun open(intent: Intent): HistoryAc {
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // what those steps posted.
        val ac = Robolectric.buildActivity(HistoryAc::class.java, intent).setup().get()
        idle()
        return ac
    }

    /** The day groups of the history page, each with the titles of its rows. */
    private fun HistoryAc.days(): List<Pair<String, List<String>>> {
        val list = supportFragmentManager.fragments.first { it is HistoryFm }.requireView().findViewById<RecyclerView>(R.id.rvList)!!
        // The outer list fills after the page opens, so its rows are read only once the waitFor
        // condition holds.
        waitFor { list.childCount > 0 }
        return list.rows().map { g -> g.text(R.id.time) to g.findViewById<RecyclerView>(R.id.rvList)!!.rows().map { it.text(R.id.title) } }
    }

    private fun HistoryAc.historyRow(group: Int, row: Int): View {
        val list = supportFragmentManager.fragments.first { it is HistoryFm }.requireView().findViewById<RecyclerView>(R.id.rvList)!!
        // group and row are positions among laid out children, not adapter positions; getChildAt
        // gives null when out of range.
        return list.getChildAt(group).findViewById<RecyclerView>(R.id.rvList)!!.getChildAt(row)
    }

    @Test
    fun fromChromeMenuHistoryIsGroupedByDayAndARowOpensInChrome() {
        // The controller is kept so the intent ChromeAc starts later can be delivered back to this
        // same instance.
        val chromeController = Robolectric.buildActivity(ChromeAc::class.java).setup()
        val chrome = chromeController.get()
        idle()
        chrome.v<View>(R.id.web_menu).performClick()
        idle()
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_menu)!!
        // The second entry of the menu dialog starts HistoryAc; Robolectric only records the
        // intent, so open() builds the page from it.
        menu.getChildAt(1).performClick()
        idle()
        val started = shadowOf(chrome).nextStartedActivity
        assertEquals(HistoryAc::class.java.name, started.component?.className)

        val history = open(started)
        assertEquals(chrome.getString(R.string.history), history.v<TextView>(R.id.tvTitleViewTitle).text.toString())
        // The 40 day old group is labeled with its date, formatted here with the same yyyy-MM-dd
        // pattern in the default locale and time zone.
        val older = SimpleDateFormat("yyyy-MM-dd").format(Date(now - 40 * day))
        // The rows at now and now minus one day carry the two literal day labels; within the first
        // group the later-saved T2 is expected above T1.
        assertEquals(
            listOf("今天" to listOf("T2", "T1"), "昨天" to listOf("Y"), older to listOf("Old")),
            history.days(),
        )

        // Group 1, row 0 is Y, the row from one day ago.
        history.historyRow(1, 0).findViewById<View>(R.id.itemRoot)!!.performClick()
        idle()
        val opened = shadowOf(history).nextStartedActivity
        assertEquals(ChromeAc::class.java.name, opened.component?.className)
        assertTrue(history.isFinishing)
        // The running ChromeAc takes the intent (its launch mode) and loads the page.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, chrome.packageManager.getActivityInfo(opened.component!!, 0).launchMode)
        // The system would deliver this through onNewIntent to the singleTask ChromeAc already
        // running; Robolectric does not, so the test delivers it here.
        chromeController.newIntent(opened)
        idle()
        assertEquals("https://y.test/", shadowOf(chrome.currentWebView).lastLoadedUrl)
    }

    @Test
    fun deletingAHistoryRowRemovesItFromItsDayAndFromRoom() {
        val history = open(Intent(RuntimeEnvironment.getApplication(), HistoryAc::class.java))
        history.days()
        // Group 0, row 0 is T2, the first of today's rows.
        history.historyRow(0, 0).findViewById<View>(R.id.ivDelete)!!.performClick()
        // The row leaves Room after the click, so the test waits until three of the four rows
        // remain.
        waitFor { io { RoomDb.webHistoryDao.listAll() }.size == 3 }
        idle()
        assertEquals(listOf("T1", "Y", "Old"), io { RoomDb.webHistoryDao.listAll() }.map { it.webTitle }.reversed())
        assertEquals(listOf("T1"), history.days()[0].second)
    }

    @Test
    fun defaultIndexZeroOpensOnTheBookmarks() {
        io { RoomDb.webCollectDao.insert(WebCollectBean(webUrl = "https://a.test/", webTitle = "A")) }
        // defaultIndex 0 selects the pager's first page, the bookmarks, and the title follows the
        // selected page.
        val history = open(Intent(RuntimeEnvironment.getApplication(), HistoryAc::class.java).putExtra("defaultIndex", 0))
        assertEquals(0, history.v<ViewPager2>(R.id.viewPager2).currentItem)
        assertEquals(history.getString(R.string.collection_ac), history.v<TextView>(R.id.tvTitleViewTitle).text.toString())
        val bookmarks = history.supportFragmentManager.fragments.first { it is CollectFm }.requireView().findViewById<RecyclerView>(R.id.rvList)!!
        waitFor { bookmarks.childCount == 1 }
        assertEquals("A", bookmarks.getChildAt(0).text(R.id.title))
    }
}
