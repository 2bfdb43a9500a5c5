// Stand-in for Tencent MMKV's log level (see MMKV.java).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelError
}
