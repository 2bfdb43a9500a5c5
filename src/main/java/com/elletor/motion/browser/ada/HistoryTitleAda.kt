/*
 * Shows history grouped under a time label, each group row holding a nested RecyclerView fed by a
 * new HistoryAda. Tapping a group flips its isExpand flag and rebinds it, and the bind reads that
 * flag to show or hide the nested list and turn the arrow. Deleting an entry removes it from the
 * database on the IO side and from the group's list, then refreshes every group. Opening an entry
 * starts ChromeAc with its url and finishes the host activity.
 */
package com.elletor.motion.browser.ada

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.elletor.common.ext.runIo
import com.elletor.common.ext.scope
import com.elletor.common.ext.show
import com.elletor.common.utils.intent.withArguments
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.room.RoomDb

/**
 *  ---> 历史的标题ADA <---
 */
class HistoryTitleAda(val ac: Activity) :
    com.chad.library.adapter4.BaseQuickAdapter<HistoryTitleBean, QuickViewHolder>() {

    init {
        // 自身的点击事件
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position) ?: return@setOnItemClickListener
            // The flag lives in the bean, so the state survives view recycling; notifyItemChanged
            // then rebinds just this group.
            item.isExpand = !item.isExpand

            notifyItemChanged(position)
        }
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder = QuickViewHolder(R.layout.history_item_title, parent)


    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: HistoryTitleBean?
    ) {
        item ?: return
        // 每次绑定新建子适配器，避免复用导致展开关闭无效
        val his_title_ada = HistoryAda()
        holder.setText(R.id.time, item.time)


        val rvList = holder.getView<RecyclerView>(R.id.rvList)

        val axRotation = holder.getView<View>(R.id.ivExpord)
        rvList.show(item.isExpand)
        // The arrow sits at 0 degrees when expanded and at -90 when collapsed.
        if (item.isExpand) {
            axRotation.rotation = 0f
        } else {
            axRotation.rotation = -90f
        }


        // A new layout manager and adapter are set on every bind, replacing whatever the recycled
        // view held.
        rvList.layoutManager = LinearLayoutManager(ac, RecyclerView.VERTICAL, false)
        rvList.adapter = his_title_ada
        // Here position is the child adapter's index, and the same index is used in item.list.
        // runCatching ignores an index that no longer exists there. notifyDataSetChanged then
        // rebinds all groups, which rebuilds each child list from the updated item.list.
        his_title_ada.delAction = { ite,  position ->
            val target = item.list[position]
            scope {
                runIo {
                    RoomDb.webHistoryDao.delete(ite)

                }.await()
            }
            runCatching {
                item.list.removeAt(position)
            }
           notifyDataSetChanged()
        }

        // Reached through the row-root child click.
        his_title_ada.itemAction = { it, _ ->
            val intent = Intent(ac, ChromeAc::class.java)
            intent.withArguments("searchUri" to it.webUrl)
            ac.startActivity(intent)
            ac.finish()
        }

        // Also set as the plain item-click listener, so a tap on the child row opens the same url
        // with the same "searchUri" argument.
        his_title_ada.setOnItemClickListener { adapter, view, position ->
            val item = his_title_ada.getItem(position) ?: return@setOnItemClickListener
            val intent = Intent(ac, ChromeAc::class.java)
            intent.withArguments("searchUri" to item.webUrl)
            ac.startActivity(intent)
            ac.finish()
        }


        // The child adapter is fed a copy of this group's list: its removeAt must not shorten
        // item.list, which delAction above removes the row from.
        his_title_ada.submitList(item.list.toMutableList())


    }


}
