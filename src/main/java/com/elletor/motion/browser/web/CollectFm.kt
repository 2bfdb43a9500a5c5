/*
 * Lists saved web entries from Room's webCollectDao. The list is read once when the view is set up
 * and handed to CollectAda. The adapter's callbacks do the rest: delete removes the row from the
 * database, and tapping an item opens ChromeAc with the entry's URL and finishes the current
 * activity.
 */
package com.elletor.motion.browser.web

import android.content.Intent
import android.os.Bundle
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.runIo
import com.elletor.common.ext.scope
import com.elletor.common.ext.scopeLife
import com.elletor.common.utils.intent.withArguments
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.ada.CollectAda
import com.elletor.motion.browser.databinding.FmCollectBinding
import com.elletor.motion.browser.room.RoomDb
import com.elletor.motion.browser.vm.ChromeVm

class CollectFm : BaseFragment<ChromeVm, FmCollectBinding>() {
    private val mAda by lazy { CollectAda() }
    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvList.adapter = mAda
        mAda.delAction = { bean, p ->
            scope {
                runIo {
                    RoomDb.webCollectDao.delete(bean)
                }.await()
            }
        }
        mAda.itemAction = { bean, p ->
            val ctx = context
            val intent = if (ctx != null) {
                Intent(ctx, ChromeAc::class.java).apply {
                    // ChromeAc receives the saved URL under the "searchUri" argument key.
                    withArguments("searchUri" to bean.webUrl)
                }
            } else {
                Intent()
            }
            startActivity(intent)
            requireActivity().finish()
        }


        // scopeLife ties this load to the fragment's lifecycle; the DAO read is awaited and then
        // submitted to the adapter.
        scopeLife {
            val list = runIo {
                RoomDb.webCollectDao.listAll()
            }.await()
            mAda.submitList(list)
        }
    }
}
