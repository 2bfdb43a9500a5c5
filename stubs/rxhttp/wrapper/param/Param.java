// Stand-in for the rxhttp library (not served): one request's address, headers, query and body.
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;

/**
 * Holds one request's method, address, headers, query, cache mode and tag, set through chained
 * calls, and turns them into an OkHttp Request in buildRequest; getCacheKey builds that request
 * again and keys it by method, resolved URL with query, and body text.
 */
public abstract class Param<P extends Param<P>> {
    private final String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();
    private final Map<String, Object> queryParam = new LinkedHashMap<>();
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private Object tag;

    protected Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    @SuppressWarnings("unchecked")
    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    @SuppressWarnings("unchecked")
    public P addQuery(String key, Object value) {
        queryParam.put(key, value);
        return (P) this;
    }

    @SuppressWarnings("unchecked")
    public P setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return (P) this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    @SuppressWarnings("unchecked")
    public P tag(Object tag) {
        this.tag = tag;
        return (P) this;
    }

    /** The body sent, or null for a request without one. */
    public abstract RequestBody getRequestBody();

    /** The OkHttp request: a relative address goes after the base URL (RxHttpPlugins.resolve). */
    public Request buildRequest() {
        HttpUrl.Builder address = HttpUrl.get(RxHttpPlugins.resolve(url)).newBuilder();
        for (Map.Entry<String, Object> q : queryParam.entrySet())
            address.addQueryParameter(q.getKey(), q.getValue() == null ? "" : String.valueOf(q.getValue()));
        return new Request.Builder().url(address.build()).headers(headers.build())
            .method(method.name(), getRequestBody()).tag(tag).build();
    }

    /** What identifies this request in the cache: its address, query and body. */
    public String getCacheKey() {
        Request request = buildRequest();
        Buffer body = new Buffer();
        try {
            if (request.body() != null) request.body().writeTo(body);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return request.method() + " " + request.url() + " " + body.readUtf8();
    }
}
