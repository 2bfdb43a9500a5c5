/*
 * Attaches a HotListAda to the fragment's list. No data is submitted in this class, so the rows
 * shown depend on the adapter.
 */
package com.elletor.motion.browser.web

import android.os.Bundle
import com.elletor.common.base.BaseFragment
import com.elletor.motion.browser.ada.HotListAda
import com.elletor.motion.browser.databinding.FmHotListBinding
import com.elletor.motion.browser.vm.ChromeVm

class HotListFm : BaseFragment<ChromeVm, FmHotListBinding>() {

    private val mAda by lazy { HotListAda() }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvList.adapter = mAda
    }
}
