// Stand-in for the rxhttp library (not served): turns an HTTP response into a value.
package rxhttp.wrapper.parse;

import java.io.IOException;
import okhttp3.Response;

public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
