/*
 * Holds a section index and a bookmark list as observable LiveData.
 */
package com.elletor.motion.browser.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.elletor.motion.browser.ui.model.BookMark
import java.util.ArrayList

class BookmarkViewModel : ViewModel() {

    private val _index = MutableLiveData<Int>()
    private val _data = MutableLiveData<ArrayList<BookMark>>()
    /**
     * Recomputed on each setIndex, so index 2 gives "Hello world from section: 2".
     */
    val text: LiveData<String> = _index.map {
        "Hello world from section: $it"
    }
    val data:LiveData<ArrayList<BookMark>> = _data

    fun setIndex(index: Int) {
        _index.value = index
    }
    /**
     * Replaces the whole list; assigning value must happen on the main thread.
     */
    fun setData(d:ArrayList<BookMark>){
        _data.value = d
    }
}
