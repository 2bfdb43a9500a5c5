/*
 * Renders one sign-in task row per TaskParaObj, with a title, a plus-award text, an icon and an
 * action button. RequestRepository.getSignTask maps the raw taskType to a TASKSIGN value, which
 * picks both the icon and the button label used when the task is idle. taskStatus then overrides
 * the button. Status 1 shows sign_video_not_played on blue, 2 shows sign_video_played on gray, and
 * any other value shows the task-specific label on blue.
 */
package com.elletor.motion.browser.ada

import android.graphics.Color

import com.elletor.common.base.BaseBindAdapter
import com.elletor.common.bean.TaskParaObj
import com.elletor.common.ext.getString
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.TASKSIGN
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.ItemSignTaskBinding

class SignTaskAda : BaseBindAdapter<TaskParaObj, ItemSignTaskBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemSignTaskBinding>,
        position: Int,
        item: TaskParaObj
    ) {
        holder.binding.tvTitle.text = item.getRealName()
        // The award is shown with a leading plus sign, so an award of 50 becomes +50.
        holder.binding.tvGold.text = "+${item.award}"
        // Resolved once and reused by both when blocks below, so the icon and the button stay
        // consistent.
        val signTask = RequestRepository.getSignTask(item.taskType)

        holder.binding.ivLogo.setImageResource(
            when (signTask) {
                TASKSIGN.SHARE -> {
                    R.drawable.ic_sign_share
                }

                TASKSIGN.BROWSER -> {
                    R.drawable.ic_sign_web_scan
                }

                TASKSIGN.LOOK_VIDEO -> {
                    R.drawable.ic_sign_look_video
                }

                TASKSIGN.PLAY_GAME -> {
                    R.drawable.ic_sign_usercenter
                }

                else -> {
                    // Task kinds that are not recognized fall back to the share icon.
                    R.drawable.ic_sign_share
                }
            }
        )
        val colorNormal = "#FF1775EF"
        val colorGray = "#FFD3D3D3"
        // For task kinds outside the four cases, the button text and color are left untouched, so
        // a recycled row keeps whatever the previous item set.
        when (signTask) {
            TASKSIGN.SHARE -> {
                // Example: a share task with taskStatus 2 shows sign_video_played on #FFD3D3D3,
                // and with status 0 it shows sign_task_share on #FF1775EF.
                holder.binding.tvDo.text = getString(if (item.taskStatus == 1) R.string.sign_video_not_played else if (item.taskStatus == 2) R.string.sign_video_played else R.string.sign_task_share)
                holder.binding.tvDo.delegate.backgroundColor =
                    if (item.taskStatus == 1) Color.parseColor(colorNormal) else if (item.taskStatus == 2) Color.parseColor(
                        colorGray
                    ) else Color.parseColor(colorNormal)
            }

            TASKSIGN.BROWSER -> {
                holder.binding.tvDo.text = getString(if (item.taskStatus == 1) R.string.sign_video_not_played else if (item.taskStatus == 2) R.string.sign_video_played else R.string.sign_task_browser)
                holder.binding.tvDo.delegate.backgroundColor =
                    if (item.taskStatus == 1) Color.parseColor(colorNormal) else if (item.taskStatus == 2) Color.parseColor(
                        colorGray
                    ) else Color.parseColor(colorNormal)
            }

            TASKSIGN.LOOK_VIDEO -> {
                holder.binding.tvDo.text = getString(if (item.taskStatus == 1) R.string.sign_video_not_played else if (item.taskStatus == 2) R.string.sign_video_played else R.string.sign_task_video)
                holder.binding.tvDo.delegate.backgroundColor =
                    if (item.taskStatus == 1) Color.parseColor(colorNormal) else if (item.taskStatus == 2) Color.parseColor(
                        colorGray
                    ) else Color.parseColor(colorNormal)
            }

            // Play-game tasks differ from the others only in the idle label sign_task_play_game,
            // and their icon is ic_sign_usercenter.
            TASKSIGN.PLAY_GAME -> {
                holder.binding.tvDo.text = getString(if (item.taskStatus == 1) R.string.sign_video_not_played else if (item.taskStatus == 2) R.string.sign_video_played else R.string.sign_task_play_game)
                holder.binding.tvDo.delegate.backgroundColor =
                    if (item.taskStatus == 1) Color.parseColor(colorNormal) else if (item.taskStatus == 2) Color.parseColor(
                        colorGray
                    ) else Color.parseColor(colorNormal)
            }

            else -> {}
        }

    }
}
