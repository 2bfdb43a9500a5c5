// Stand-in for Tencent MMKV, whose native library can't load on the JVM: the same calls, kept in
// Android's SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;

public class MMKV {
    private static Context context;

    /** Remembers the application context that the stores are opened with; returns the root folder. */
    public static String initialize(Context appContext, MMKVLogLevel logLevel) {
        context = appContext.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }
}
