/*
 * Shows a snapshot of each open web page as a card in a vertical carousel. Each page's container
 * is captured, scaled and cropped into a bitmap, and shown by WebPreAda. Tapping an off-centre
 * card scrolls to it, while tapping the card already centred opens ChromeAc with a shared-element
 * transition and leaves this screen. Cards can be closed with their close button or swiped
 * sideways. preSelection is shared by the page listener and the click handler, and listData holds
 * the bitmaps that get recycled on destroy.
 */
package com.elletor.motion.browser

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.dragswipe.listener.OnItemSwipeListener
import com.leochuan.CarouselLayoutManager
import com.leochuan.CenterSnapHelper
import com.leochuan.ViewPagerLayoutManager
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.dp
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scaleAndCropBitmap
import com.elletor.common.ext.toBitmap
import com.elletor.motion.browser.ada.WebPreAda
import com.elletor.motion.browser.databinding.AcAddtagBinding
import com.elletor.motion.browser.vm.ChromeVm
import com.elletor.motion.browser.web.WebPageHelper

class AddTagAc : BaseActivity<ChromeVm, AcAddtagBinding>() {

    private val layoutManger: CarouselLayoutManager by lazy {
        CarouselLayoutManager(
            this@AddTagAc,
            160.dp.toInt(),
            ViewPagerLayoutManager.VERTICAL,
            false
        ).apply {
            minScale = 0.98f
            // onPageSelected keeps preSelection in step with the card the carousel settles on, so
            // a tap can tell the centred card from the others.
            setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageSelected(position: Int) {
                    preSelection = position
                }

            })
        }
    }

    private val centerSnapHelper: CenterSnapHelper by lazy {
        CenterSnapHelper()
    }

    /**
     * Only START and END swipe flags are set here, so cards are dismissed by sideways swipes.
     */
    private val quickDragAndSwipe = QuickDragAndSwipe()
        .setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)

    /**
     * Starts at 0 because the first card is the one centred when the screen opens.
     */
    private var preSelection = 0

    private val webPreAda: WebPreAda by lazy {
        WebPreAda().apply {
            // The first tap on an off-centre card only scrolls to it, and a second tap on that
            // now-centred card opens the browser.
            setOnItemClickListener { _, view, position ->
                if (preSelection != position) {
                    layoutManger.scrollToPosition(position)
                } else {
                    // The transition name is set just before the options are built, because
                    // makeSceneTransitionAnimation pairs the view with this name.
                    view.transitionName = getString(R.string.card_transition_name)
                    val option =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this@AddTagAc, view, view.transitionName)
                    val bundle = option.toBundle()
                    startActivity(Intent(this@AddTagAc, ChromeAc::class.java), bundle)
                    onBackPressed()
                }
                // This is set on every tap, not only by onPageSelected, so a repeat tap on the
                // card just scrolled to counts as centred.
                preSelection = position
            }
            addOnItemChildClickListener(R.id.ivClose) { _, view, position ->
                if (view.id == R.id.ivClose) {
                    // The entry is removed from listData and from the adapter at the same index,
                    // so both lists keep the same order. For example, closing card 2 of 5 drops
                    // index 2 from each.
                    listData.removeAt(position)
                    removeAt(position)
                }
            }
        }
    }


    private val onItemSwipeListener by lazy {
        object : OnItemSwipeListener {
            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, pos: Int) {
                // Only a completed swipe drops the card's entry; its bitmap is left to the garbage
                // collector, since the removed view may still be drawn while it animates out.
                listData.removeAt(pos)
            }

            override fun onItemSwipeMoving(
                canvas: Canvas,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                isCurrentlyActive: Boolean
            ) {

            }

            override fun onItemSwipeEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {

            }
        }
    }

    /**
     * initRv runs first, so the adapter is attached before any list is submitted.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initRv()
        logE("lossss", "ssssssssss")
        val l = WebPageHelper.webpagelist.map {
            val toBitmap = it.innerContainer.toBitmap()
            // Each capture is scaled and cropped to 290 by 240 dp before it is used as a card.
            return@map toBitmap.scaleAndCropBitmap(290.dp.toInt(), 240.dp.toInt())
        }
        listBitmap.addAll(l)
        val l1 = WebPageHelper.webpagelist.map {
            val toBitmap = it.innerContainer.toBitmap()
            return@map toBitmap.scaleAndCropBitmap(290.dp.toInt(), 240.dp.toInt())
        }
        listBitmap.addAll(l1)
        val l2 = WebPageHelper.webpagelist.map {
            val toBitmap = it.innerContainer.toBitmap()
            return@map toBitmap.scaleAndCropBitmap(290.dp.toInt(), 240.dp.toInt())
        }
        listBitmap.addAll(l2)
        logE("lossss", "ssssssssss1")
        listBitmap.forEach(
            ){
            listData.add(it)
        }
        logE("lossss", "ssssssssss222")
        logE(listBitmap.size,"sssss")
        // The adapter gets listBitmap, while listData is a separate list holding the same bitmap
        // objects, so removing an item from one list leaves the other unchanged.
        webPreAda.submitList(listBitmap)
        mBind.addWebPage.onClick { }
    }

    private val listBitmap: MutableList<Bitmap> = mutableListOf()
    val listData : MutableList<Bitmap> = mutableListOf()
    private fun initRv() {
        layoutManger.orientation = RecyclerView.VERTICAL
        mBind.rvList.layoutManager = layoutManger
        mBind.rvList.adapter = webPreAda
        centerSnapHelper.attachToRecyclerView(mBind.rvList)

        // setDataCallback gives the swipe helper the adapter whose data it acts on when a card is
        // swiped.
        quickDragAndSwipe.attachToRecyclerView(mBind.rvList)
            .setDataCallback(webPreAda)
            .setItemSwipeListener(onItemSwipeListener)

    }

    /**
     * Only the bitmaps still in listData are recycled, so cards already closed or swiped are not
     * recycled here.
     */
    override fun onDestroy() {
        super.onDestroy()
        listData.forEach{
            it.recycle()
        }
        listData.clear()
    }



}
