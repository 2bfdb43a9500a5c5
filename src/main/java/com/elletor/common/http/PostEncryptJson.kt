/*
 * A POST JSON param whose body is converted to a fastjson2 JSONObject and passed to
 * PostUtils.getRequestBody instead of the default JSON body.
 */
package com.elletor.common.http

import com.alibaba.fastjson2.JSONObject
import com.elletor.common.ext.toFastJson
import okhttp3.RequestBody
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method

class PostEncryptJson(url: String) : JsonParam(url,Method.POST){
    override fun getRequestBody(): RequestBody {
        return PostUtils.getRequestBody(JSONObject.parseObject(bodyParam.toFastJson()))
    }
}
