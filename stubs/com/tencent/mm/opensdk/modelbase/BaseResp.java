// Stand-in for the WeChat open SDK (not served): WeChat's answer codes.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_SENT_FAILED = -3;
    }
}
