/*
 * Enum with two constants, BOOKMARK and USER_SCRIPT, naming a changed kind.
 */
package com.elletor.motion.browser.settings

enum class ChangedType {
    BOOKMARK,
    USER_SCRIPT;
}
