/*
 * Process-wide settings PoseClient reads: the client id sent on connect, and the current and
 * maximum retry waits in milliseconds.
 */
package com.elletor.motion.browser.clientaidl

object PoseConfig {
    var clientId: String = ""
    var retryDelay: Long = 1000
    var maxRetryDelay: Long = 30000

    fun init(clientId: String, retryDelay: Long = 1000, maxRetryDelay: Long = 30000) {
        this.clientId = clientId
        this.retryDelay = retryDelay
        this.maxRetryDelay = maxRetryDelay
    }
}
