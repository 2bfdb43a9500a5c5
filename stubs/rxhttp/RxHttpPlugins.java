// Stand-in for the rxhttp library (not served): the app-wide settings of its requests, which run on OkHttp.
package rxhttp;

import java.util.function.Function;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    private static final RxHttpPlugins plugins = new RxHttpPlugins();
    private OkHttpClient okClient = new OkHttpClient();
    private boolean debug;
    private GsonConverter converter;
    private Function<Param<?>, Param<?>> onParamAssembly;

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
}
