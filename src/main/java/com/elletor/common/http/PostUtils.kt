package com.elletor.common.http

import com.alibaba.fastjson2.JSONObject
import com.elletor.common.login.LoginManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object PostUtils {
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /**
     * The body of a backend call: its params as a JSON object, with the logged-in user's uid and
     * token added where the call didn't set them.
     */
    fun getRequestBody(params: JSONObject): RequestBody {
        if (LoginManager.isLogin()) {
            if (!params.containsKey("uid")) params["uid"] = LoginManager.uid
            if (!params.containsKey("token")) params["token"] = LoginManager.token
        }
        return params.toJSONString().toRequestBody(JSON)
    }
}
