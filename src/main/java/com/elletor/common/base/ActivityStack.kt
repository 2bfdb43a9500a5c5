package com.elletor.common.base

import android.app.Activity

/** The activities that are created and not yet destroyed, oldest first. */
private val activities = mutableListOf<Activity>()

fun addActivity(activity: Activity) {
    activities.add(activity)
}

fun removeActivity(activity: Activity) {
    activities.remove(activity)
}
