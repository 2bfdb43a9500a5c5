/*
 * Checks that Robolectric builds the App named in the manifest and that its onCreate sets both
 * App.instance and BaseApp.instance to that application.
 */
package com.elletor.motion.browser

import org.robolectric.RuntimeEnvironment
import com.elletor.common.base.BaseApp
import com.elletor.motion.browser.base.App
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appFromTheManifestCompletesOnCreate() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, App.instance)
        assertSame(app, BaseApp.instance)
    }
}
