/*
 * Declares a concrete subclass of PayFunction that adds nothing of its own.
 */
package com.elletor.motion.browser.pay

import com.elletor.motion.browser.PayFunction

class MyPayFunction : PayFunction()
