/*
 * Runs the main tabbed screen: a ViewPager2 without swiping, whose pages are built at runtime from
 * whichever tabs are visible. Two lists are kept in step, so a tab's index in tabViewList is also
 * its page index in fmList. initView sets up insets and pages, asks for notification permission,
 * starts the pay and BLE lifecycle hooks, and opens the guide when LocalSave.isFirstIn is set;
 * onResume checks orders again. Tab clicks switch pages and give the bar a dark look for the video
 * page. A login observer falls back to home when the user info becomes null on the mine tab.
 */
package com.elletor.motion.browser.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.elletor.common.ad.AdCommander
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseConstants
import com.elletor.common.bean.UserInfo
import com.elletor.common.ble.BleCommander
import com.elletor.common.ext.translucent
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.runMian
import com.elletor.common.ext.show
import com.elletor.common.ext.onClick
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.pay.PayCommander
import com.elletor.common.statistics.StatCommander
import com.elletor.common.utils.event.EventManager
import com.elletor.common.utils.event.EventType
import com.elletor.common.utils.event.PageType
import com.elletor.common.utils.intent.withArguments
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.HttpPost
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.databinding.AcHomeBinding
import com.elletor.motion.browser.ui.guide.UseGuideAc
import com.elletor.motion.browser.ui.home.HomeWebFm
import com.elletor.motion.browser.ui.home.MineFm
import com.elletor.motion.browser.ui.model.HomeVm
import com.elletor.motion.browser.web.WebPageHelper
import com.elletor.motion.browser.widgets.HomeItemTab
import kotlin.system.exitProcess

class HomeAc : BaseActivity<HomeVm, AcHomeBinding>() {

    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private var exitLongTime = 0L


    /**
     * Kept in index order with fmList; initTabClick relies on tabViewList[i] matching fmList[i].
     */
    private val tabViewList = mutableListOf<HomeItemTab>()
    val fmList = mutableListOf<Fragment>()
    private var videoFm: Fragment? = null
    /**
     * The adapter reads fmList directly, so fmList must be complete before the adapter is attached
     * in initVpData.
     */
    private val vpAda by lazy {
        object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fmList[position]
            }

            override fun getItemCount(): Int {
                return fmList.size
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        ViewCompat.setOnApplyWindowInsetsListener(mBind.rootCl) { v: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom system-bar inset becomes padding, and top stays at zero.
            v.setPadding(0, 0, 0, insets.bottom)
            windowInsets
        }
        // The limit of 5 is more than the three pages that can exist, so every page stays attached
        // once created.
        mBind.viewPager.setOffscreenPageLimit(5)
        // Swiping is off, so pages change only through tab clicks or the select methods.
        mBind.viewPager.isUserInputEnabled = false

        initVpData()

        mBind.viewPager.postDelayed({
            translucent(isBlack = true)
        }, 200)

         if (LoginManager.isLogin()){
             StatCommander.getInstance().setAlias(LoginManager.uid.toString(),"uid")
         }
        questPer()

    // A guide page type left over from before is logged once with APP_CLOSE and then cleared, so
    // it is not reported again.
    val currentGuidePageType = BaseConstants.currentGuidePageType
    if (currentGuidePageType!=null){
        PageType.fromIndex(currentGuidePageType)?.let {
            EventManager.getInstance().addOrUpdateEventSync(it,EventType.APP_CLOSE)
            BaseConstants.currentGuidePageType = null
        }

    }
        PayCommander.getInstance().initPay(this)

       initBle()
        if (LocalSave.isFirstIn){
            startActivity(Intent(this, UseGuideAc::class.java))
        }
        initPay()
    }

    override fun onResume() {
        super.onResume()
        PayCommander.getInstance().checkHisOrder(this){
            RequestRepository.getUserAccountBackground()
        }
        PayCommander.getInstance().samsungUpdate(this,125)
    }

    private fun initBle() {
        BleCommander.getInstance().registerLife(this)
    }

    private fun questPer(){
        XXPermissions.with(this)
            .permission(Manifest.permission.POST_NOTIFICATIONS)

            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {


                }
            })
    }
    private fun initPay(){
        PayCommander.getInstance().registerLife(this)
        PayCommander.getInstance().checkUpData(this)

    }

    fun initVpData() {
        scopeLife()
        {
            if (mBind.tabHome.isVisible){
                fmList.add(HomeWebFm())
                tabViewList.add(mBind.tabHome)
            }

            // The result may be null, either from getVideoHomeFm or from the safe call on
            // getInstance.
            videoFm = AdCommander.getInstance()?.getVideoHomeFm()

            // If no video fragment is supplied, the video tab is hidden and gets no page, and the
            // later indices shift down by one.
            mBind.tabVideo.show(videoFm != null)
            if (mBind.tabVideo.isVisible && videoFm!=null){
                fmList.add(videoFm!!)
                tabViewList.add(mBind.tabVideo)
            }

            // The game tab opens ChromeAc instead of a page, so it is never added to either list
            // and does not shift indices.
            mBind.tabGame.show(HttpPost.isGameOpenAwait())
            if (mBind.tabMine.isVisible){
                fmList.add(MineFm())
                tabViewList.add(mBind.tabMine)
            }
            initTabClick()
            // The adapter is set only after all pages and click handlers are in place.
            mBind.viewPager.adapter = vpAda
        }

    }

    private fun initTabClick() {
        tabViewList.forEachIndexed { i, viewP ->
            viewP.onClick {

                // i is both the tab index and the page index. For example, with the video tab
                // hidden, mine is i=1.
                mBind.viewPager.setCurrentItem(i,false)

                // Status bar icons stay dark on every page except the video fragment.
                translucent(isBlack = fmList[i] != videoFm)

                   val isBlack = viewP != mBind.tabVideo
            mBind.view.show(isBlack)
            mBind.tabLayout.setBackgroundColor(if (isBlack) Color.WHITE else Color.parseColor("#FF1B1B1B"))
                   // The game tab is outside tabViewList, so it is restyled here on its own and is
                   // always shown unselected.
                   mBind.tabGame.setBlackAndSelect(false,isBlack)
                    tabViewList.forEachIndexed { index, v ->
                        v.setBlackAndSelect(index==i,isBlack)
                    }

            }
        }

        mBind.tabGame.onClick {
            val intent = Intent(this, ChromeAc::class.java)
            intent.withArguments("searchUri" to WebPageHelper.gameUrl)
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        exitApp()
    }



     fun exitApp() {
        // Two presses within 2000 ms exit the process. For example, a press at t=0 shows the
        // toast, one at t=1500 exits, but one at t=2500 only shows the toast again.
        if ((System.currentTimeMillis() - exitLongTime) <= 2000) {
            exitProcess(0)
        } else {
            val toastStr = getString(R.string.exit_app)
            showToast(toastStr)
            exitLongTime = System.currentTimeMillis()
        }
    }

    /**
     * Uses performClick so that the page switch and the restyling stay in the single click
     * handler.
     */
    fun selectMine() {
        mBind.tabMine.performClick()
    }

    fun selectHome() {
        mBind.tabHome.performClick()
    }

    /**
     * If no video fragment was supplied, initTabClick never added the video tab to its list.
     */
    fun selectVideo() {
        mBind.tabVideo.performClick()
    }

    override fun initObserver() {
        super.initObserver()
        val userInfoLive = LoginManager.userInfoLive
        val lifeEvent = Lifecycle.Event.ON_DESTROY
        if (userInfoLive != null) {
            // Errors here, such as touching the binding at a bad moment, are swallowed by
            // runCatching.
            val observer = Observer<UserInfo?> {
                runCatching {
                    if (it == null && mBind.tabMine.isSelect) {
                        selectHome()
                    }
                }
            }
            // observeForever is not tied to this lifecycle, so the observer has to be removed by
            // hand below.
            userInfoLive.observeForever(observer)
            // Drop the forever observer once the activity reaches ON_DESTROY
            runMian {
                lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (lifeEvent == event) {
                        userInfoLive.removeObserver(observer)
                    }
                })
            }
        }
       }

    override val isBlack: Boolean = true
}
