/*
 * Wraps permission prompts for an AppCompatActivity. requestPermission hands the list to
 * requestWithDia with a styled explanation and folds both outcomes into one callback. setDia shows
 * a dialog whose action opens the system permission settings for the given permissions through
 * XXPermissions.
 */
package com.elletor.common.utils

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.XXPermissions
import com.elletor.common.base.BaseApp
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.ext.requestWithDia
import com.elletor.common.widgets.spanner.Spanner

/**
 * @Description: 权限请求处理工具
 */
object PermissionUtils {

    fun requestPermission(
        activity: AppCompatActivity,
        mPermissions: List<String>,
        permissionStr: String,
        onGrantedAction: (all: Boolean) -> Unit
    ) {
        val s = "网页浏览申请$permissionStr" + "权限"
        activity.requestWithDia {
            permissions = mPermissions
            // The explanation is the heading plus a second line, and only that second line's text
            // is styled gray at size 15.
            desc = Spanner.from("$s\n" + "允许后，网页浏览中的网页会提供更优质的服务")
                .all("允许后，网页浏览中的网页会提供更优质的服务")
                .size(15)
                .textColor(Color.GRAY)
            onGranted = { _, all ->
                onGrantedAction(all)
            }
            // Denial reports false, so callers get one boolean either way.
            onDenied = { _, _ ->
                onGrantedAction(false)
            }

        }
    }

    /**
     * 引导至设置页面
     */
    private fun setDia(activity: AppCompatActivity, permissions: List<String>, funStr: String) {
        val dia = SuperCommonDia(activity).apply {
            setTitleStr("为了使用优质服务，请允许${funStr}权限,您可以通过系统“设置”进行权限的管理")
            setCancelable(true)
            setOkClickListener({
                it.dismiss()
            }, {
                XXPermissions.startPermissionActivity(BaseApp.instance, permissions)
            })
        }
        dia.show()
    }


}
