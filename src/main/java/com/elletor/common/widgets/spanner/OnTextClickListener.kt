package com.elletor.common.widgets.spanner

/** Told of a tap on text that Spanner.onClick made clickable. */
interface OnTextClickListener {
    /** [text] is the tapped text, [range] where it lies and [tag] what onClick was given. */
    fun onClicked(text: CharSequence, range: Range, tag: Any?)
}
