// Stand-in for the rxhttp library (not served): a request whose body is a JSON object of its params.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxhttp.RxHttpPlugins;

public class JsonParam extends Param<JsonParam> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final Map<String, Object> bodyParam = new LinkedHashMap<>();

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    public Map<String, Object> getBodyParam() {
        return bodyParam;
    }

    public JsonParam add(String key, Object value) {
        bodyParam.put(key, value);
        return this;
    }

    /** Adds each member of a JSON object. */
    public JsonParam addAll(String jsonObject) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet())
            bodyParam.put(e.getKey(), e.getValue());
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(RxHttpPlugins.getGson().toJson(bodyParam), JSON);
    }
}
