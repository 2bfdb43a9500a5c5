/*
 * Shows a bottom-sheet menu for a browser page and routes each tapped item, by its menu type, to
 * bookmark toggling, desktop or mobile mode switching, activity launches, reload or process exit.
 * The caller attaches a WebViewFragment through setData before showing; with none attached,
 * bookmark taps return early and processData does nothing. show stretches the sheet to screen
 * width at the bottom, then syncs the bookmark and PC item icons once the list is laid out.
 * processCollect and processPcOrPhone share one pattern: doAction true flips the state and the
 * icon, and false only makes the icon reflect the current state.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.runIo
import com.elletor.common.ext.runMian
import com.elletor.common.ext.scope
import com.elletor.common.utils.intent.startActivity
import com.elletor.motion.browser.R
import com.elletor.motion.browser.SettingAc
import com.elletor.motion.browser.ada.MainMenuListAdapter
import com.elletor.motion.browser.bean.SMMenuEnum
import com.elletor.motion.browser.bean.menuList
import com.elletor.motion.browser.databinding.DialogMenuBottomBinding
import com.elletor.motion.browser.room.RoomDb
import com.elletor.motion.browser.ui.guide.UseGuideAc
import com.elletor.motion.browser.web.HistoryAc
import com.elletor.motion.browser.web.WebPageHelper
import com.elletor.motion.browser.web.WebViewFragment

class MenuBottomDialog(context: Context) : BottomSheetDialog(context) {
    /**
     * Stays null until setData or direct assignment; the bookmark and refresh handlers and
     * processData read it.
     */
    var fragment: WebViewFragment? = null

    /**
     * Inflated without a parent; setContentView in init supplies the container.
     */
    private val mBind =
        DialogMenuBottomBinding.inflate(LayoutInflater.from(context), null, false)

    val adapter: MainMenuListAdapter by lazy {
        MainMenuListAdapter()
    }

    private fun init(context: Context) {
        setContentView(mBind.root)
        // The design bottom sheet container is made transparent, so only the inflated layout's own
        // background is drawn.
        val layout =
            delegate.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        layout?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        mBind.rvMenu.adapter = adapter
        adapter.submitList(menuList)
        // Looks up menuList by the tapped position, so the adapter must hold menuList in the same
        // order it was submitted.
        adapter.setOnItemClickListener { _, view, position ->
            when (menuList[position].type) {
                SMMenuEnum.BOOKMARK -> {
                    // Bookmarking does nothing when no fragment is attached or when WebPageHelper
                    // treats the current URL as home. The dialog stays open after the toggle.
                    var isHome = false
                    fragment?.also {
                        isHome = WebPageHelper.isHome(it.innerWebView.url)
                    } ?: return@setOnItemClickListener
                    if (isHome) {
                        return@setOnItemClickListener
                    }
                    processCollect(view)
                }

                SMMenuEnum.PC_MODE -> {
                    processPcOrPhone(view)
                }

                SMMenuEnum.HISTORY -> {
                    context.startActivity<HistoryAc>()
                    dismiss()
                }

                SMMenuEnum.SETTINGS -> {
                    context.startActivity<SettingAc>()
                    dismiss()
                }

                SMMenuEnum.GUIDE -> {
                    context.startActivity<UseGuideAc>()
                    dismiss()
                }

                SMMenuEnum.REFRESH -> {
                    fragment?.innerWebView?.reload()
                    dismiss()
                }

                // Ends the process directly without dismissing the dialog.
                SMMenuEnum.EXIT -> System.exit(0)
                SMMenuEnum.CLEAR_CACHE -> {
                    dismiss()
                }

                else -> {
                }
            }
        }
    }

    fun setData(fg: WebViewFragment?) {
        this.fragment = fg
    }

    /**
     * Runs after mBind and fragment are initialized because they are declared above it; moving
     * this block above them would call setContentView before the binding exists.
     */
    init {
        init(context)
    }

    override fun show() {
        super.show()
        val attributes = window!!.attributes
        attributes.width = ScreenUtil.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes = attributes
        // Posting defers processData until after the RecyclerView has laid out, so view holders
        // for the bookmark and PC positions can be found.
        mBind.rvMenu.post {
            processData()
        }
    }

    /**
     * The URL, title and favicon are read on the calling context, and the DAO is queried on IO.
     * With doAction true, an uncollected page is added and the icon activated on success, while a
     * collected page is deleted and the icon deactivated on success. With doAction false, the icon
     * only mirrors the stored state, for example activated for an already bookmarked page.
     */
    private fun processCollect(itemView: View?, doAction: Boolean = true) {
        scope {
            val url = fragment?.innerWebView?.url
            val title = fragment?.innerWebView?.title
            val icon = fragment?.innerWebView?.favicon
            val isCollect = runIo {
                RoomDb.webCollectDao.isCollect(url)
            }.await()
            if (!isCollect) {
                runIo {
                    if (doAction) {
                        RoomDb.webCollectDao.addCollect(url, title, icon) {
                            if (it) {
                                runMian {
                                    itemView?.findViewById<ImageView>(R.id.iv_icon)?.isActivated = true
                                }
                            }
                        }
                    } else {
                        runMian {
                            itemView?.findViewById<ImageView>(R.id.iv_icon)?.isActivated = false
                        }
                    }
                }.await()
            } else {
                runIo {
                    if (doAction) {
                        RoomDb.webCollectDao.deleteCollect(url) {
                            runMian {
                                if (it) {
                                    itemView?.findViewById<ImageView>(R.id.iv_icon)?.isActivated = false
                                }
                            }
                        }
                    } else {
                        runMian {
                            itemView?.findViewById<ImageView>(R.id.iv_icon)?.isActivated = true
                        }
                    }
                }.await()
            }
        }
    }

    private fun processPcOrPhone(itemView: View?, doAction: Boolean = true) {
        scope {
            // The current mode decides the branch. A tap switches to the other mode and sets the
            // icon to match; a sync sets activated to the current mode.
            if (fragment?.isPc()!!) {
                if (doAction) {
                    runMian {
                        fragment?.setPc(false)
                        itemView?.findViewById<ImageView>(R.id.iv_icon)?.isActivated = false
                    }
                } else {
                    runMian {
                        itemView?.findViewById<ImageView>(R.id.iv_icon)?.isActivated = true
                    }
                }
            } else {
                if (doAction) {
                    runMian {
                        fragment?.setPc(true)
                        itemView?.findViewById<ImageView>(R.id.iv_icon)?.isActivated = true
                    }
                } else {
                    runMian {
                        itemView?.findViewById<ImageView>(R.id.iv_icon)?.isActivated = false
                    }
                }
            }
            // Only a real tap closes the dialog; the sync call from processData leaves it open.
            if (doAction) {
                dismiss()
            }
        }
    }

    /**
     * Both items are located by their menu type rather than a fixed index, and their holders are
     * read as QuickViewHolder. On the home page, the bookmark item is faded to 0.4 alpha, its icon
     * is disabled and the ic_book_enable drawable is shown. Otherwise the item is drawn at full
     * alpha with web_book_status, whose activated state processCollect then sets.
     */
    fun processData() {
        fragment ?: return
        //收藏
        val collectIdx = adapter.items.indexOfFirst {
            it.type == SMMenuEnum.BOOKMARK
        }
        val collectView = mBind.rvMenu.layoutManager?.findViewByPosition(collectIdx)
        val collectHolder =
            mBind.rvMenu.findViewHolderForLayoutPosition(collectIdx) as QuickViewHolder
        val iconView = collectHolder.getViewOrNull<ImageView>(R.id.iv_icon)
        val itemView = collectHolder.getViewOrNull<View>(R.id.itemRoot)
        itemView?.alpha = if (WebPageHelper.isHome(fragment!!.innerWebView.url)) {
            0.4f
        } else {
            1.0f
        }
        iconView?.isEnabled = !WebPageHelper.isHome(fragment!!.innerWebView.url)
        if (WebPageHelper.isHome(fragment!!.innerWebView.url)) {
            iconView?.setImageResource(R.drawable.ic_book_enable)
        } else {
            iconView?.setImageResource(R.drawable.web_book_status)
        }
        processCollect(collectView, false)

        //PC
        val pcIndex = adapter.items.indexOfFirst { it.type == SMMenuEnum.PC_MODE }
        val pcView = mBind.rvMenu.layoutManager?.findViewByPosition(pcIndex)
        val pcHolder =
            mBind.rvMenu.findViewHolderForLayoutPosition(pcIndex) as QuickViewHolder
        // The state drawable is set first, so processPcOrPhone's activated flag picks the matching
        // image.
        pcHolder.getViewOrNull<ImageView>(R.id.iv_icon)?.setImageResource(R.drawable.web_pc_status)
        processPcOrPhone(pcView, false)
    }
}
