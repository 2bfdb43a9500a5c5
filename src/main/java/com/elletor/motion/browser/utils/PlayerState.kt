package com.elletor.motion.browser.utils

/** The states SimplePlayer tracks from its player's callbacks. */
enum class PlayerState {
    IDLE, PREPARING, BUFFERING, READY, PLAYING, PAUSED, ENDED, ERROR
}
