// Stand-in for Huawei HMS tasks (not served): called with a task's error when it fails.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
