// Stand-in for the rxhttp library (not served): reads response bodies with Gson.
package rxhttp.wrapper.converter;

import com.google.gson.Gson;
import java.lang.reflect.Type;
import rxhttp.wrapper.exception.ParseException;

public final class GsonConverter {
    private final Gson gson;

    private GsonConverter(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverter create(Gson gson) {
        return new GsonConverter(gson);
    }

    public Gson getGson() {
        return gson;
    }

    /** text as type; an empty body is a ParseException, malformed JSON Gson's own exception. */
    public <T> T convert(String text, Type type) throws ParseException {
        T value = gson.fromJson(text, type);
        if (value == null) throw new ParseException("-1", "empty response body");
        return value;
    }
}
