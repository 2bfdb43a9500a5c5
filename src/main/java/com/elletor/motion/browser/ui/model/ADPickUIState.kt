/*
 * Three closed states, so a when over them can be exhaustive.
 */
package com.elletor.motion.browser.ui.model

sealed interface ADPickUIState {
    data object CLOSED : ADPickUIState
    data object PICKING : ADPickUIState
    data object SHOWING : ADPickUIState

}
