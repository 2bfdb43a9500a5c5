// Stand-in for the rxhttp library (not served): reads response bodies with Gson.
package rxhttp.wrapper.converter;

import com.google.gson.Gson;

public final class GsonConverter {
    private final Gson gson;

    private GsonConverter(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverter create(Gson gson) {
        return new GsonConverter(gson);
    }
}
