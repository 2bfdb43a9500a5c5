// Stand-in for the rxhttp library (not served): the parser wrappers that rxhttp's compiler would
// generate from the app's @Parser classes.
package rxhttp

import com.elletor.common.http.BaseDataParser
import java.lang.reflect.Type
import rxhttp.wrapper.parse.Parser

abstract class BaseRxHttp {
    companion object {
        /** The app's @Parser(name = "BaseData"): the data of a BaseBean reply, as type. */
        @JvmStatic
        fun <T> wrapBaseDataParse(type: Type): Parser<T> = BaseDataParser(type)
    }
}
