/*
 * Declares an empty marker interface for the guide screens.
 */
package com.elletor.motion.browser.ui.guide

interface GuideInterface
