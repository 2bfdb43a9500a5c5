/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels are scoped to that activity.
 */
package com.elletor.motion.browser

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChromeAcSecondStore (
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
