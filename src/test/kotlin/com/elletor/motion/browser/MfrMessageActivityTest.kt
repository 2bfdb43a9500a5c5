/*
 * Checks the Umeng start that follows agreement and how MfrMessageActivity routes a tapped push.
 * click wraps a body in a message with msg_id, body and an extra from=push, then launches the
 * activity with that message as the "body" string extra. It returns the intent the activity
 * started before finishing. The test covers the after_open values go_app, go_activity and go_url.
 */
package com.elletor.motion.browser

import android.content.Intent
import com.elletor.motion.browser.base.App
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MfrMessageActivityTest {

    /** Clicks a push whose body is body (with the extra from=push); the screen it opens. */
    private fun click(body: JSONObject): Intent {
        // The extra from=push must reach the opened screen as a string extra, and click asserts
        // this on every call.
        val message = JSONObject().put("msg_id", "m1").put("body", body).put("extra", JSONObject().put("from", "push"))
        val intent = Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity::class.java)
            .putExtra("body", message.toString())
        val activity = Robolectric.buildActivity(MfrMessageActivity::class.java, intent).setup().get()
        // The activity is already finishing after setup, so it only forwards the push and never
        // stays on screen.
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity.also { assertEquals("push", it.getStringExtra("from")) }
    }

    @Test
    fun umengStartsOnAgreementAndAPushClickOpensWhatItNames() {
        // Passing true is the agreed case, and afterwards Umeng reports itself initialised and
        // push registered.
        App.instance.initUm(true)
        assertTrue(UMConfigure.getInitStatus())
        assertTrue(PushAgent.getInstance(App.instance).isRegistered)

        assertEquals(ChromeAc::class.java.name, click(JSONObject().put("after_open", "go_app")).component?.className)
        // go_activity opens the class named in the activity field.
        val screen = click(JSONObject().put("after_open", "go_activity").put("activity", SettingAc::class.java.name))
        assertEquals(SettingAc::class.java.name, screen.component?.className)
        // go_url also opens ChromeAc and passes the url on as searchUri.
        val page = click(JSONObject().put("after_open", "go_url").put("url", "https://h5games.example/2048/"))
        assertEquals(ChromeAc::class.java.name, page.component?.className)
        assertEquals("https://h5games.example/2048/", page.getStringExtra("searchUri"))
    }
}
