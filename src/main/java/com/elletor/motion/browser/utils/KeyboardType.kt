package com.elletor.motion.browser.utils

/**
 * The direction SensorAlgorithm reads from one sample: Left/Right/LRNone on the sideways axis and
 * Up/Down/UDNone on the forward axis.
 */
enum class KeyboardType {
    Left,
    Right,
    LRNone,
    Up,
    Down,
    UDNone
}
