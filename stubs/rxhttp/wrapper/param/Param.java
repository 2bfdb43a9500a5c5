// Stand-in for the rxhttp library (not served): one request's address, headers and parameters.
package rxhttp.wrapper.param;

import okhttp3.Headers;

public abstract class Param<P extends Param<P>> {
    private final Headers.Builder headers = new Headers.Builder();

    @SuppressWarnings("unchecked")
    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }
}
