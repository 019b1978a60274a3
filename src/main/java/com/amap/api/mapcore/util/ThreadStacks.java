package com.amap.api.mapcore.util;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

/** Back stacks of threads for crash reports. */
public class ThreadStacks {
    /** The thread's name and its frames joined by "&lt;br /&gt;"; null when it has no frames. */
    public static JSONObject toJson(Thread thread) {
        // A thread that isn't alive gives an empty array here, so it yields null.
        StackTraceElement[] frames = thread.getStackTrace();
        if (frames.length == 0) {
            return null;
        }
        return new JSONObject(Map.of("threadName", thread.getName(), "stack", TextUtils.join("<br />", frames)));
    }
}
