/*
 * Returns the activity's default ViewModel factory, read each time it is invoked rather than once
 * at construction.
 */
package com.elletor.motion.browser

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ChromeAcSecondFactory (
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
