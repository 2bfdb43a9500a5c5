/*
 * Callback notified with a preference store and the key that changed.
 */
package com.elletor.motion.browser

import android.preference.PreferenceDataStore

interface OnChangeListener {
    fun onChange(preferenceStore: PreferenceDataStore?, key: String?)
}
