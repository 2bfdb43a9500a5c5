/*
 * Supplies ViewModel creation extras lazily: a caller-given producer is used when present, and
 * when it is null the activity's default extras are returned.
 */
package com.elletor.motion.browser

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ChromeAcFirstExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
