package com.elletor.motion.browser.ad

import com.elletor.common.ad.AdFuncListenerImpl

/**
 * This build has no ad platform: splash, reward and interstitial requests answer "plat not ad"
 * and the rest does nothing, as AdFuncListenerImpl does.
 */
class MyAdFunction : AdFuncListenerImpl()
