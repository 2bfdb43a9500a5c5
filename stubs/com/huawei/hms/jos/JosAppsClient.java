// Stand-in for Huawei JOS (com.huawei.hms.jos.JosAppsClient): starting JOS always succeeds and does nothing.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public class JosAppsClient {
    public Task<Void> init(AppParams appParams) {
        return Tasks.fromResult(null);
    }
}
