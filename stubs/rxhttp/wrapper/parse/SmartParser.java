// Stand-in for the rxhttp library (not served): reads a response body as the given type (a String as
// it is, anything else through the app's converter).
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public class SmartParser<T> implements Parser<T> {
    private final Type type;

    private SmartParser(Type type) {
        this.type = type;
    }

    public static <T> Parser<T> wrap(Type type) {
        return new SmartParser<>(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T onParse(Response response) throws IOException {
        if (!response.isSuccessful()) throw new HttpStatusCodeException(response);
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (type == String.class) return (T) text;
        return RxHttpPlugins.getConverter().convert(text, type);
    }
}
