/*
 * Gives Gson the BookMarks type so bookmark JSON can be parsed into BookMarks objects.
 */
package com.elletor.motion.browser.web

import com.google.gson.reflect.TypeToken
import com.elletor.motion.browser.bean.BookMarks

class BookMarksTypeToken : TypeToken<BookMarks>() {
}
