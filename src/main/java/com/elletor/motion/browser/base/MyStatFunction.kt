/*
 * Declares a StatFunction subclass that adds no members or overrides.
 */
package com.elletor.motion.browser.base

import com.elletor.motion.browser.StatFunction

class MyStatFunction : StatFunction()
