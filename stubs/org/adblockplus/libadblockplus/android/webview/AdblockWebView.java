// Stand-in for the adblockplus Android library's AdblockWebView (not served): a WebView that takes
// an engine provider; with the provider stand-in it blocks nothing.
package org.adblockplus.libadblockplus.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.adblockplus.libadblockplus.android.AdblockEngineProvider;

public class AdblockWebView extends WebView {
    private AdblockEngineProvider provider;

    public AdblockWebView(Context context) {
        super(context);
    }

    public AdblockWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdblockWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProvider(AdblockEngineProvider provider) {
        this.provider = provider;
    }

    public AdblockEngineProvider getProvider() {
        return provider;
    }
}
