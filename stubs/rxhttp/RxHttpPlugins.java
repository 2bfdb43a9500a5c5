// Stand-in for the rxhttp library (not served): the app-wide settings of its requests, which run on
// OkHttp, and the cache of answers kept by CacheMode.NETWORK_SUCCESS_WRITE_CACHE.
package rxhttp;

import com.elletor.common.http.NetConstants;
import com.google.gson.Gson;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    private static final RxHttpPlugins plugins = new RxHttpPlugins();
    private OkHttpClient okClient = new OkHttpClient();
    private boolean debug;
    private GsonConverter converter = GsonConverter.create(new Gson());
    private Function<Param<?>, Param<?>> onParamAssembly;
    private final Map<String, String> cache = new ConcurrentHashMap<>();

    private RxHttpPlugins() {}

    /** The client that every request is sent with. */
    public static RxHttpPlugins init(OkHttpClient client) {
        plugins.okClient = client;
        return plugins;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Turns response bodies into the types that callers ask for. */
    public RxHttpPlugins setConverter(GsonConverter converter) {
        this.converter = converter;
        return this;
    }

    /** Runs on every request's parameters before it is sent (common headers). */
    public RxHttpPlugins setOnParamAssembly(Function<Param<?>, Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    public static GsonConverter getConverter() {
        return plugins.converter;
    }

    public static Gson getGson() {
        return plugins.converter.getGson();
    }

    /** A relative address after the app's base URL (its @DefaultDomain, NetConstants.baseUrl). */
    public static String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        String base = NetConstants.getBaseUrl();
        return base.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
    }

    /** The call for param, after the app-wide parameter step. */
    public static Call newCall(Param<?> param) {
        Param<?> p = plugins.onParamAssembly == null ? param : plugins.onParamAssembly.apply(param);
        if (plugins.debug) System.out.println("[rxhttp] " + p.getMethod() + " " + p.getUrl());
        return plugins.okClient.newCall(p.buildRequest());
    }

    /** Cancels every queued or running request whose tag equals tag. */
    public static void cancelAll(Object tag) {
        okhttp3.Dispatcher dispatcher = plugins.okClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) if (java.util.Objects.equals(call.request().tag(), tag)) call.cancel();
        for (Call call : dispatcher.runningCalls()) if (java.util.Objects.equals(call.request().tag(), tag)) call.cancel();
    }

    static String readCache(String key) {
        return plugins.cache.get(key);
    }

    static void writeCache(String key, String body) {
        plugins.cache.put(key, body);
    }
}
