/*
 * Single-method callback that payment code uses to report whether a payment went through.
 */
package com.elletor.motion.browser

interface OnPayListener {
    fun success(payResult: Boolean)
}
