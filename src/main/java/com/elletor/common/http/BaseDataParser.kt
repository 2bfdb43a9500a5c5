package com.elletor.common.http

import com.elletor.common.bean.BaseBean
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

/**
 * Reads a BaseBean reply and gives its data; a non-zero code (or no data) is a ParseException
 * carrying the server's code and msg. Behind BaseRxHttp.wrapBaseDataParse.
 */
@Parser(name = "BaseData")
class BaseDataParser<T>(private val type: Type) : rxhttp.wrapper.parse.Parser<T> {
    override fun onParse(response: Response): T {
        if (!response.isSuccessful) throw HttpStatusCodeException(response)
        val beanType = TypeToken.getParameterized(BaseBean::class.java, type).type
        val bean: BaseBean<T> = RxHttpPlugins.getConverter().convert(response.body?.string() ?: "", beanType)
        if (bean.code != 0) throw ParseException(bean.code.toString(), bean.msg)
        return bean.data ?: throw ParseException(bean.code.toString(), "no data")
    }
}
