package com.elletor.common.widgets.spanner

/** A stretch of a Spanner's text, from start (inclusive) to end (exclusive). */
data class Range(val start: Int, val end: Int)
