// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure): starts Umeng. The served SDK loads
// native code that can't run here; this only remembers whether Umeng was fully started.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean init;

    private UMConfigure() {
    }

    /** Before the user has agreed to the privacy policy: nothing is collected yet. */
    public static void preInit(Context context, String appKey, String channel) {
    }

    /** After the user has agreed. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        init = true;
    }

    public static boolean getInitStatus() {
        return init;
    }
}
