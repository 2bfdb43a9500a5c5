// Stand-in for the com.hjq GsonFactory library (not served): one shared Gson for the whole app.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {
    private static Gson gson;

    private GsonFactory() {}

    public static synchronized Gson getSingletonGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }
}
