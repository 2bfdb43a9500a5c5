// Stand-in for the adblockplus Android library's AdblockHelper (not served): the app-wide holder
// of the ad-block engine. Its provider blocks nothing.
package org.adblockplus.libadblockplus.android.settings;

import org.adblockplus.libadblockplus.android.AdblockEngineProvider;

public final class AdblockHelper {
    private static final AdblockHelper INSTANCE = new AdblockHelper();

    private final AdblockEngineProvider provider = new AdblockEngineProvider() {
    };

    private AdblockHelper() {
    }

    public static AdblockHelper get() {
        return INSTANCE;
    }

    public AdblockEngineProvider getProvider() {
        return provider;
    }
}
