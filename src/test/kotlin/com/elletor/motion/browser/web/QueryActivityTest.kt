/*
 * Robolectric tests of the search page QueryActivity, opened on its own through open() or from
 * ChromeAc's address bar through openFromChrome(). The page reports a choice by finishing with
 * RESULT_OK and a "searchUri" extra. takeResult hands that result back to ChromeAc and reads the
 * address its WebView loaded; it depends on queryIntent, which openFromChrome sets. The tests
 * cover typed input, the engine picker, suggestions in a popup, the Room-backed search history,
 * last played games, the hot games list and the bookmarks tab. Globals in WebPageHelper and
 * LocalSave are reset before and after each test, and Room tables are emptied before each one.
 */
package com.elletor.motion.browser.web

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletor.common.BackendTestSupport
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.ada.LastPlayAda
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.room.RoomDb
import com.elletor.motion.browser.room.bean.BrowseGameRecord
import com.elletor.motion.browser.room.bean.WebCollectBean
import com.elletor.motion.browser.room.bean.WebHistoryBean
import com.elletor.motion.browser.room.bean.WebSearchHistoryBean
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QueryActivityTest : BackendTestSupport() {

    /**
     * Room calls run on Dispatchers.IO while the test blocks for the result, keeping them off the
     * thread Robolectric treats as main.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Runs main looper tasks due now; paused looper mode runs posted UI work only when asked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Past the 500 ms that onClick ignores a second click in. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Reads one TextView per attached child, so only rows laid out on screen are listed, in screen
     * order.
     */
    private fun RecyclerView.texts(id: Int): List<String> =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    /**
     * Uses the adapter position; the holder must be laid out, or the !! throws.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Every call builds a new page with an empty url extra; a finished page is never reused.
     */
    private fun open(): QueryActivity {
        val q = Robolectric.buildActivity(
            QueryActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), QueryActivity::class.java).putExtra("url", ""),
        ).setup().get()
        idle()
        return q
    }

    /** A press and release of Enter, as a keyboard sends them. */
    private fun EditText.pressEnter() {
        // Both down and up are sent, so a key listener that acts on either one sees the press.
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    /**
     * Null while the page has set no result, as when nothing was searched.
     */
    private fun QueryActivity.searchUri(): String? = shadowOf(this).resultIntent?.getStringExtra("searchUri")

    /**
     * Set by openFromChrome and read by takeResult; reading it before openFromChrome has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var queryIntent: Intent

    /** The search page that ChromeAc's address bar opens, and ChromeAc. */
    private fun openFromChrome(): Pair<ChromeAc, QueryActivity> {
        val chrome = Robolectric.buildActivity(ChromeAc::class.java).setup().get()
        idle()
        chrome.v<View>(R.id.query_button).performClick()
        idle()
        // The address bar button starts the page for a result; Robolectric only records the
        // request, so the page is built here from the recorded intent.
        queryIntent = shadowOf(chrome).nextStartedActivityForResult.intent
        val query = Robolectric.buildActivity(QueryActivity::class.java, queryIntent).setup().get()
        idle()
        return chrome to query
    }

    /** ChromeAc gets the search page's result, as when the page finishes; the address it loads. */
    private fun ChromeAc.takeResult(query: QueryActivity): String? {
        // Passing the recorded request intent lets the shadow find the request code ChromeAc used;
        // onActivityResult then gets the page's result intent.
        shadowOf(this).receiveResult(queryIntent, Activity.RESULT_OK, shadowOf(query).resultIntent)
        idle()
        // Null when the WebView has loaded nothing.
        return shadowOf(currentWebView).lastLoadedUrl
    }

    @Before
    fun clean() {
        LocalSave.isFirstIn = false
        // The engine is a global; AI is set before and after each test so one test's pick does not
        // leak into another.
        WebPageHelper.currentSearchType = WebSearchType.AI
        WebPageHelper.webpagelist.clear()
        // Emptying every table makes each test's search history, game records and bookmarks start
        // from none.
        io { RoomDb.db.clearAllTables() }
    }

    @After
    fun tearDown() {
        WebPageHelper.webpagelist.clear()
        WebPageHelper.currentSearchType = WebSearchType.AI
        LocalSave.isFirstIn = true
    }

    @Test
    fun typedAddressGoesBackToChromeAndIntoSearchHistory() {
        val (chrome, query) = openFromChrome()
        val edit = query.v<EditText>(R.id.edit_text)
        edit.setText("example.com")
        edit.pressEnter()
        idle()
        assertTrue(query.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(query).resultCode)
        assertEquals("http://example.com", query.searchUri())
        // One search per press: one history row.
        waitFor { io { RoomDb.webSearchHistoryDao.listAll() }.isNotEmpty() }
        idle()
        // The history keeps the text as typed, not the address built from it.
        assertEquals(listOf("example.com"), io { RoomDb.webSearchHistoryDao.listAll() }.map { it.content })

        // ChromeAc loads exactly the address the page returned.
        assertEquals("http://example.com", chrome.takeResult(query))
    }

    @Test
    fun textIsSearchedWithTheCurrentEngineAnAddressGetsASchemeEmptyInputDoesNothing() {
        WebPageHelper.currentSearchType = WebSearchType.BAIDU
        val query = open()
        // When the page opens, the engine label shows the current engine.
        assertEquals("百度", query.v<TextView>(R.id.search_type).text.toString())
        val edit = query.v<EditText>(R.id.edit_text)

        // Text of spaces only counts as empty: no result is set and the page stays open.
        edit.setText("   ")
        edit.pressEnter()
        idle()
        assertFalse(query.isFinishing)
        assertNull(shadowOf(query).resultIntent)

        // The wd parameter decodes back to the exact text, so +, & and spaces are encoded in the
        // address rather than splitting or altering it; isSearch=true marks it as a search.
        edit.setText("c++ & more")
        query.v<View>(R.id.query_button).performClick()
        idle()
        val uri = Uri.parse(query.searchUri())
        assertEquals("www.baidu.com", uri.host)
        assertEquals("c++ & more", uri.getQueryParameter("wd"))
        assertEquals("true", uri.getQueryParameter("isSearch"))

        // An address keeps its own scheme; one without gets http://, even when its query holds another address.
        for ((typed, uri) in listOf(
            "https://example.com/a" to "https://example.com/a",
            "example.com/go?to=https://b.test/" to "http://example.com/go?to=https://b.test/",
        )) {
            // A new page for each case, since a search finishes the previous one.
            val again = open()
            again.v<EditText>(R.id.edit_text).setText(typed)
            again.v<View>(R.id.query_button).performClick()
            idle()
            assertEquals(uri, again.searchUri())
        }
    }

    @Test
    fun theEngineLabelOpensThePickerAndThePickedEngineSearchesInChrome() {
        val (chrome, query) = openFromChrome()
        query.v<View>(R.id.search_type).performClick()
        idle()
        // The label opens the engine picker, whose Baidu entry must be on screen before it is
        // clicked.
        val baidu = query.v<View>(R.id.baidu_engine)
        assertTrue(baidu.isShown)
        baidu.performClick()
        // Moves the clock a second so the pick's delayed work runs before the label is read.
        later()
        assertEquals("百度", query.v<TextView>(R.id.search_type).text.toString())

        query.v<EditText>(R.id.edit_text).setText("tank game")
        query.v<View>(R.id.query_button).performClick()
        idle()
        // ChromeAc loads a Baidu search with the typed text in wd.
        val loaded = Uri.parse(chrome.takeResult(query))
        assertEquals("www.baidu.com", loaded.host)
        assertEquals("tank game", loaded.getQueryParameter("wd"))
        // A page opened afterwards still shows Baidu, so the pick outlives the activity.
        assertEquals("百度", open().v<TextView>(R.id.search_type).text.toString())
    }

    @Test
    fun typedTextGetsTheSuggestionsThatHoldItAndAPickedOneIsSearched() {
        val (chrome, query) = openFromChrome()
        val edit = query.v<EditText>(R.id.edit_text)
        // Runs pending UI work, then reads the titles in the popup's list; the popup must exist.
        fun suggestions(): List<String> {
            idle()
            return query.xPopup!!.findViewById<RecyclerView>(R.id.rvList)!!.texts(R.id.tvTitle)
        }
        // The stand-in's suggestions are its games' names that hold the text, ignoring case.
        edit.setText("a")
        // Suggestions come after typing, so the test waits for the popup to be showing.
        waitFor { query.xPopup?.isShow == true }
        // Both titles hold an a, in one case or the other.
        assertEquals(listOf("Breakout", "Tap Match"), suggestions())
        // Nothing holds the text: no popup.
        edit.setText("zz")
        // With no match the popup is dropped entirely: xPopup becomes null rather than hidden.
        waitFor { query.xPopup == null }
        edit.setText("TAP")
        waitFor { query.xPopup?.isShow == true }
        // Upper case TAP still matches Tap Match.
        assertEquals(listOf("Tap Match"), suggestions())

        // Picking a suggestion searches it at once and finishes the page.
        query.xPopup!!.findViewById<RecyclerView>(R.id.rvList)!!.row(0).performClick()
        idle()
        assertTrue(query.isFinishing)
        // The address is baseSearchUrl directly followed by the title, with its space encoded as
        // %20, then &isSearch=true.
        assertEquals(WebPageHelper.baseSearchUrl + "Tap%20Match&isSearch=true", chrome.takeResult(query))
    }

    @Test
    fun searchHistoryShowsTheNewestFirstAndExpandsToAll() {
        // Eight searches at times 1000 to 8000 ms, so q8 is the newest.
        io {
            (1..8).forEach { RoomDb.webSearchHistoryDao.insert(WebSearchHistoryBean(content = "q$it", searchTime = it * 1000L)) }
        }
        val query = open()
        assertEquals(View.VISIBLE, query.v<View>(R.id.ll_history_search).visibility)
        val rv = query.v<RecyclerView>(R.id.rv_history)
        // Collapsed, the list shows only the six newest, newest first.
        assertEquals(listOf("q8", "q7", "q6", "q5", "q4", "q3"), rv.texts(R.id.tvTitle))

        // The open label expands the list to all eight and switches its own text to the close
        // string.
        query.v<View>(R.id.tv_history_open).performClick()
        idle()
        assertEquals(listOf("q8", "q7", "q6", "q5", "q4", "q3", "q2", "q1"), rv.texts(R.id.tvTitle))
        assertEquals(query.getString(R.string.his_close), query.v<TextView>(R.id.tv_history_open).text.toString())

        // A past query runs again and moves first, without a second row.
        rv.row(7).performClick()
        idle()
        // row(7) is q1, the oldest; it is searched the same way as a picked suggestion.
        assertEquals(WebPageHelper.baseSearchUrl + "q1&isSearch=true", query.searchUri())
        // queryHistoryByCount(1) gives the single newest row; waiting here lets the re-run's save
        // land first.
        waitFor { io { RoomDb.webSearchHistoryDao.queryHistoryByCount(1) }.single().content == "q1" }
        assertEquals(8, io { RoomDb.webSearchHistoryDao.listAll() }.size)
    }

    @Test
    fun deleteAllEmptiesTheSearchHistory() {
        // One saved query is enough to make the history section visible.
        io { RoomDb.webSearchHistoryDao.addContent("old query") }
        val query = open()
        assertEquals(View.VISIBLE, query.v<View>(R.id.ll_history_search).visibility)
        query.v<View>(R.id.iv_history_delete).performClick()
        idle()
        // The section hides once the history is gone.
        waitFor { query.v<View>(R.id.ll_history_search).visibility == View.GONE }
        assertTrue(io { RoomDb.webSearchHistoryDao.listAll() }.isEmpty())
    }

    @Test
    fun lastPlayedGamesComeFromTheGameRecordsAndOpenTheGame() {
        // Seven game records with updateTime 1000 to 7000 ms, so g7 is the newest.
        io {
            (1..7).forEach {
                RoomDb.browseGameRecordDao.insert(BrowseGameRecord(gameName = "g$it", gameUrl = "https://games.test/$it/", updateTime = it * 1000L))
            }
        }
        val query = open()
        assertEquals(View.VISIBLE, query.v<View>(R.id.llRecord).visibility)
        // The count label shows all seven records, while the list below holds six.
        assertEquals("7", query.v<TextView>(R.id.tvPlayNum).text.toString())
        val rv = query.v<RecyclerView>(R.id.rvLast)
        // The adapter holds the six most recently updated records, newest first; on screen only
        // the first row's name is checked.
        assertEquals(listOf("g7", "g6", "g5", "g4", "g3", "g2"), (rv.adapter as LastPlayAda).items.map { it.gameName })
        assertEquals("g7", rv.texts(R.id.tvName).first())

        // row(1) is g6; clicking it returns its gameUrl as the address.
        rv.row(1).performClick()
        idle()
        assertEquals("https://games.test/6/", query.searchUri())
        // Opening a game raises the record's playTime; the test waits for it to reach 2.
        waitFor { io { RoomDb.browseGameRecordDao.queryRecordByUrl("https://games.test/6/") }!!.playTime == 2L }
    }

    @Test
    fun hotGamesFollowTheTabsAndOpenWithTheirMode() {
        val query = open()
        // The hot games section shows only once its list has loaded, so the test waits for it.
        waitFor { query.v<View>(R.id.rlList).visibility == View.VISIBLE }
        idle()
        val rv = query.v<RecyclerView>(R.id.rvGame)
        assertEquals(listOf("2048", "跑酷", "点点消除"), rv.texts(R.id.tvTitle))
        // Ranks count from 1 in list order.
        assertEquals(listOf("1", "2", "3"), rv.texts(R.id.tvRank))

        val tabs = query.v<android.view.ViewGroup>(R.id.dslTablayout)
        // The second tab switches the list to that tab's games; later() lets the tab's delayed
        // work run.
        tabs.getChildAt(1).performClick()
        later()
        assertEquals(listOf("跑酷", "打砖块"), rv.texts(R.id.tvTitle))

        rv.row(1).performClick()
        idle()
        // The second game of that tab returns its address ending in pc=1&mode=5.
        assertEquals("https://h5games.example/breakout/?pc=1&mode=5", query.searchUri())
    }

    @Test
    fun bookmarksTabDeletesARowAndOpensOneInTheRunningChrome() {
        io {
            RoomDb.webCollectDao.insert(WebCollectBean(webUrl = "https://a.test/", webTitle = "A"))
            RoomDb.webCollectDao.insert(WebCollectBean(webUrl = "https://b.test/", webTitle = "B"))
        }
        // The controller is kept so the bookmark's intent can be delivered to this instance later.
        val chromeController = Robolectric.buildActivity(ChromeAc::class.java).setup()
        val chrome = chromeController.get()
        idle()
        chrome.v<View>(R.id.query_button).performClick()
        idle()
        val query = Robolectric.buildActivity(QueryActivity::class.java, shadowOf(chrome).nextStartedActivityForResult.intent).setup().get()
        idle()
        // The search page holds its own CollectFm bookmark list, filled from Room.
        val bookmarks = query.supportFragmentManager.fragments.first { it is CollectFm }.requireView().findViewById<RecyclerView>(R.id.rvList)!!
        waitFor { bookmarks.childCount == 2 }
        // Bookmarks are listed in the order they were inserted.
        assertEquals(listOf("A", "B"), bookmarks.texts(R.id.title))

        // Deleting row 0 removes A both from Room and from the list on screen.
        bookmarks.row(0).findViewById<View>(R.id.ivDelete)!!.performClick()
        idle()
        waitFor { io { RoomDb.webCollectDao.listAll() }.map { it.webTitle } == listOf("B") }
        assertEquals(listOf("B"), bookmarks.texts(R.id.title))

        // Clicking the remaining row, B, starts ChromeAc and finishes the page.
        bookmarks.row(0).findViewById<View>(R.id.itemRoot)!!.performClick()
        idle()
        assertTrue(query.isFinishing)
        val opened = shadowOf(query).nextStartedActivity
        assertEquals(ChromeAc::class.java.name, opened.component?.className)
        // The running ChromeAc takes the intent (its launch mode) and loads the bookmark.
        val launchMode = chrome.packageManager.getActivityInfo(opened.component!!, 0).launchMode
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode)
        // Robolectric does not route the intent to the running activity, so it is delivered here,
        // and ChromeAc loads B.
        chromeController.newIntent(opened)
        idle()
        assertEquals("https://b.test/", shadowOf(chrome.currentWebView).lastLoadedUrl)
    }
}
