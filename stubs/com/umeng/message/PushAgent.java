// Stand-in for Umeng push (com.umeng.message.PushAgent): the push service can't be reached here, so
// this device's registration, aliases and tags are only kept in memory, as the service would hold them.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one shared instance whose registration, aliases by type and tags live only in memory;
 * register, setAlias and the tag calls answer at once on the calling thread and always report
 * success, register with a fixed token, unlike Umeng, which gets the token from its push service
 * and calls back later.
 */
public class PushAgent {
    private static PushAgent instance;

    private boolean registered;
    /** type -> alias. */
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private final Set<String> tags = new LinkedHashSet<>();
    private final TagManager tagManager = new TagManager();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public synchronized void register(UPushRegisterCallback callback) {
        registered = true;
        if (callback != null) callback.onSuccess("standin-device-token");
    }

    public synchronized boolean isRegistered() {
        return registered;
    }

    public synchronized void setAlias(String alias, String type, UPushAliasCallback callback) {
        aliases.put(type, alias);
        if (callback != null) callback.onMessage(true, "");
    }

    public synchronized void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        boolean had = alias != null && alias.equals(aliases.get(type));
        if (had) aliases.remove(type);
        if (callback != null) callback.onMessage(had, had ? "" : "alias not set");
    }

    /** The aliases set on this device, type -> alias. */
    public synchronized Map<String, String> getAliases() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(aliases));
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public class TagManager {
        public void addTags(UPushTagCallback<Boolean> callback, String... add) {
            synchronized (PushAgent.this) {
                tags.addAll(Arrays.asList(add));
            }
            if (callback != null) callback.onMessage(true, true);
        }

        public void deleteTags(UPushTagCallback<Boolean> callback, String... delete) {
            synchronized (PushAgent.this) {
                tags.removeAll(Arrays.asList(delete));
            }
            if (callback != null) callback.onMessage(true, true);
        }
    }
}
