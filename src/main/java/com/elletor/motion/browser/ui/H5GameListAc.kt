/*
 * Lists H5 games from the shared `LocalSave.h5GameList` and opens a tapped game's resource URL in
 * `ChromeAc` under the `searchUri` argument. The adapter is built lazily when `initView` first
 * touches it, and is then filled from the shared list. Taps on an item's `enter` view are
 * debounced, so rapid repeats do not launch several browsers. Because `onDestroy` clears the list
 * when the screen finishes, it must be stored again before the next open.
 */
package com.elletor.motion.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter4.util.addOnDebouncedChildClick
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.ada.H5GameList2Ada
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.databinding.AcH5gameListBinding

class H5GameListAc : BaseActivity<BaseVM, AcH5gameListBinding>() {
    private val h5GameList2Ada by lazy {
        H5GameList2Ada().apply {
            addOnDebouncedChildClick(R.id.enter) { adapter, view, position ->
                val item = getItem(position) ?: return@addOnDebouncedChildClick
                val context: Context = this@H5GameListAc
                val intent = Intent(context, ChromeAc::class.java)
                intent.withArguments("searchUri" to item.resourceUrl)
                if (context !is Activity) {
                    intent.newTask()
                }
                context.startActivity(intent)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvH5Game.adapter = h5GameList2Ada
        h5GameList2Ada.setList(LocalSave.h5GameList)
    }

    override fun onDestroy() {
        // Cleared when the screen finishes so the shared list is not kept after it closes.
        if (isFinishing) {
            LocalSave.h5GameList = null
        }
        super.onDestroy()
    }


}
