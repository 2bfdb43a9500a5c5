// Stand-in for Umeng push (com.umeng.message.api.UPushTagCallback): the answer of adding or deleting tags.
package com.umeng.message.api;

public interface UPushTagCallback<T> {
    void onMessage(boolean success, T result);
}
