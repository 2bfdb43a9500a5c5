// Stand-in for the rxhttp library (not served): something that makes an OkHttp call.
package rxhttp.wrapper;

import okhttp3.Call;

public interface CallFactory {
    Call newCall();
}
