// Stand-in for Umeng push (com.umeng.message.entity.UMessage): one push message, read from its JSON
// ({"msg_id", "body": {"after_open", "activity", "url", "title", "text"}, "extra": {...}}).
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UMessage {
    public String msg_id;
    /** What a click does: "go_app", "go_activity", "go_url" or "go_custom". */
    public String after_open;
    /** The screen's class name for go_activity. */
    public String activity;
    /** The address for go_url. */
    public String url;
    public String title;
    public String text;
    public Map<String, String> extra = new LinkedHashMap<>();

    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id");
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            after_open = body.optString("after_open");
            activity = body.optString("activity");
            url = body.optString("url");
            title = body.optString("title");
            text = body.optString("text");
        }
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
