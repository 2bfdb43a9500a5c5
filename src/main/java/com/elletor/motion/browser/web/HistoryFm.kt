/*
 * Loads every web history row on an IO coroutine and reverses the list. It then groups the rows
 * into day sections labelled today, yesterday or a yyyy-MM-dd date, and submits those sections to
 * the adapter on the lifecycle scope.
 */
package com.elletor.motion.browser.web

import android.os.Bundle
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.runIo
import com.elletor.common.ext.scopeLife
import com.elletor.common.utils.cleanDay
import com.elletor.common.utils.toDataString
import com.elletor.motion.browser.R
import com.elletor.motion.browser.ada.HistoryTitleAda
import com.elletor.motion.browser.ada.HistoryTitleBean
import com.elletor.motion.browser.databinding.FmHistoryBinding
import com.elletor.motion.browser.room.RoomDb
import com.elletor.motion.browser.vm.ChromeVm

class HistoryFm : BaseFragment<ChromeVm, FmHistoryBinding>() {

    private val mAda by lazy {
        HistoryTitleAda(requireActivity())
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvList.adapter = mAda

        scopeLife {
            val list = runIo {
                // Reversing flips the DAO's order, so both the sections and the rows within them
                // come out in reverse.
                val listAll = RoomDb.webHistoryDao.listAll().reversed()

                // groupBy keeps each key in the order it is first met and keeps rows in list order
                // inside each group.
                listAll.groupBy { bean ->
                    getHistStr(bean.collectTime)
                }.map {
                    HistoryTitleBean(it.key, it.value.toMutableList())
                }
            }.await()
            mAda.submitList(list)
        }

    }

    /**
     * Uses the day values from cleanDay. If time's day equals today's minus 86,400,000 ms, it is
     * labelled yesterday. Anything else is formatted as its date.
     */
    fun getHistStr(time: Long): String {
        return if (time.cleanDay() == System.currentTimeMillis().cleanDay()) {
            getString(R.string.today)
        } else if (time.cleanDay() == System.currentTimeMillis()
                .cleanDay() - 24 * 60 * 60 * 1000L
        ) {
            getString(R.string.yesterday)
        } else {
            time.toDataString("yyyy-MM-dd")
        }
    }
}
