// Stand-in for the WeChat open SDK (not served): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands req to WeChat; false when it could not be sent (no WeChat). */
    boolean sendReq(BaseReq req);
}
