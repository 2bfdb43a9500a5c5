/*
 * Wraps the list of Column groups, defaulting to an empty list.
 */
package com.elletor.motion.browser.bean

data class H5GameBean(
    var columns: List<Column> = listOf()
)
