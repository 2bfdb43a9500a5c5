/*
 * Tests how AdSplashAc behaves with no ad platform. After the agreement has been accepted, it
 * finishes on its own without showing its progress dialog. Before the agreement, it is already
 * finishing right after setup.
 */
package com.elletor.motion.browser.ui

import com.elletor.common.BackendTestSupport
import com.elletor.motion.browser.base.LocalSave
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSplashAcTest : BackendTestSupport() {

    @Test
    fun withNoAdPlatformTheSplashGoesOnAfterTheSwitch() {
        // The agreement flag is set before the activity is built, since setup runs the splash
        // logic.
        LocalSave.isAgreeAgreement1 = true
        val splash = Robolectric.buildActivity(AdSplashAc::class.java).setup().get()
        waitFor { splash.isFinishing }
        assertFalse(splash.mShowDia.isShowing)

        // before the agreement: closes at once
        LocalSave.isAgreeAgreement1 = false
        // With the flag false, isFinishing is already true as soon as setup returns.
        assertTrue(Robolectric.buildActivity(AdSplashAc::class.java).setup().get().isFinishing)
    }
}
