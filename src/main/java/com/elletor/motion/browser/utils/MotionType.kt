package com.elletor.motion.browser.utils

/**
 * How SensorManger turns watch samples into input on the page. NONE injects nothing; MOVE is the QQ
 * mini-game's drag mode (QQMiniLifecycleCallbacks).
 */
enum class MotionType {
    NONE,

    /** A jolt taps the screen centre. */
    CLICK,

    /** The wrist moves a pointer; holding still over a spot clicks it. */
    MOUSE,

    /** Tilts press the arrow keys. */
    KEYBOARD,

    /** Tilts press W, A, S and D. */
    WASD,

    /** Like KEYBOARD with up and down swapped; a held tilt presses its key again on every sample. */
    RUN,

    /** Tilts swipe from the screen centre towards that side. */
    SCREEN,

    /** A tilt to one side holds a touch on that half of the screen. */
    LEFT_RIGHT_LONG,

    /** Raising the wrist drags across the screen following the sideways tilt. */
    DRAG,

    /** Mini game: tilting left or right drags from the centre to that side. */
    MOVE
}
