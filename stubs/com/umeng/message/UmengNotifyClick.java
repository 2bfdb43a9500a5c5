// Stand-in for Umeng push (com.umeng.message.UmengNotifyClick): reads the clicked push message out of
// the intent that a phone maker's push channel opens the app with (the message JSON in the "body" extra)
// and hands it to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public static final String EXTRA_BODY = "body";

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra(EXTRA_BODY);
        if (body == null || body.isEmpty()) return;
        UMessage message;
        try {
            message = new UMessage(new JSONObject(body));
        } catch (Exception e) {
            Log.e("UmengNotifyClick", "not a push message: " + body, e);
            return;
        }
        onMessage(message);
    }

    protected abstract void onMessage(UMessage msg);
}
