// Stand-in for Huawei HMF tasks (com.huawei.hmf.tasks): the result of an HMS call, already finished.
package com.huawei.hmf.tasks;

/**
 * A finished HMS call: either a result or an exception. Listeners added to it run at once, on the
 * caller's thread.
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
