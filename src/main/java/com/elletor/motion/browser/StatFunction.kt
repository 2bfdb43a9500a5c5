package com.elletor.motion.browser

import android.content.Context
import com.elletor.common.ext.logE
import com.elletor.common.statistics.StatFunctionListener
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback

/**
 * Statistics and push through Umeng: init starts it (only pre-initialised until the user has
 * agreed to the privacy policy), and the alias and tags mark this device's user for pushes.
 * Alias and tag calls made before init are dropped.
 */
abstract class StatFunction : StatFunctionListener {

    private var context: Context? = null

    /**
     * type is Umeng's device type and slot the push secret.
     */
    override fun init(
        context: Context,
        isPreInit: Boolean,
        appId: String,
        appChannel: String,
        type: Int,
        slot: String,
    ) {
        this.context = context.applicationContext
        if (isPreInit) {
            UMConfigure.preInit(context, appId, appChannel)
            return
        }
        UMConfigure.init(context, appId, appChannel, type, slot)
        PushAgent.getInstance(context).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                logE(deviceToken, "友盟推送注册成功")
            }

            override fun onFailure(errCode: String, errDesc: String) {
                logE("$errCode $errDesc", "友盟推送注册失败")
            }
        })
    }

    override fun setAlias(alias: String, type: String) {
        val context = context ?: return
        PushAgent.getInstance(context).setAlias(alias, type) { success, message ->
            logE("$success $message", "设置别名")
        }
    }

    override fun deleteAlias(alias: String, type: String) {
        val context = context ?: return
        PushAgent.getInstance(context).deleteAlias(alias, type) { success, message ->
            logE("$success $message", "删除别名")
        }
    }

    override fun addTag(vararg tag: String) {
        val context = context ?: return
        PushAgent.getInstance(context).tagManager.addTags({ success, _ -> logE(success, "添加标签") }, *tag)
    }

    override fun delTag(vararg tag: String) {
        val context = context ?: return
        PushAgent.getInstance(context).tagManager.deleteTags({ success, _ -> logE(success, "删除标签") }, *tag)
    }
}
