// Stand-in for the rxhttp library (not served): the server answered with a non-2xx status.
package rxhttp.wrapper.exception;

import java.io.IOException;
import okhttp3.Response;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;

    public HttpStatusCodeException(Response response) {
        super(response.message());
        statusCode = response.code();
    }

    public int getStatusCode() {
        return statusCode;
    }
}
