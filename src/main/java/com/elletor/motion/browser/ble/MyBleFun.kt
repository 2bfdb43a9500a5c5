/*
 * Subclasses BleFunction unchanged, adding and overriding nothing of its own.
 */
package com.elletor.motion.browser.ble

import com.elletor.ble.BleFunction

class MyBleFun : BleFunction()
