/*
 * Declares the key string for a file name argument.
 */
package com.elletor.motion.browser.ui.main

private const val ARG_FILENAME = "filename"
