/*
 * Turns native crash callbacks into crash log entries, each tied either to a registered SDK or to
 * the host app. A static block creates one shared CrashDelegate with an owner SdkInfo.
 * nativeInitInfo stores the application context, the caller's SdkInfo and a filter flag on it,
 * then starts native init. nativeMsgProcessor loads SDK descriptions from settings, finds the
 * crashed thread's stack by name, picks the first SDK whose package appears in it, adds stacks of
 * map-related threads, and appends a JSON report. It reads the context that nativeInitInfo sets
 * only when that call gets a non-null context.
 */
package com.autonavi.amap.mapcore;

import L1.SdkInfoBuilder;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.mapcore.util.CrashDelegate;
import com.amap.api.mapcore.util.CrashLog;
import com.amap.api.mapcore.util.SdkInfo;
import com.amap.api.mapcore.util.SdkInfoException;
import com.amap.api.mapcore.util.SdkRegistry;
import com.amap.api.mapcore.util.SdkSettings;
import com.amap.api.mapcore.util.ThreadStacks;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgProcessor {
    /**
     * Shared by every static method; created once in the static block, then updated in place by
     * nativeInitInfo.
     */
    private static CrashDelegate mDelegate;

    static {
        CrashDelegate delegate = new CrashDelegate();
        mDelegate = delegate;
        // Starts in SDK-only mode, so crashes that match no SDK are dropped until nativeInitInfo
        // changes the flag.
        delegate.sdkCrashesOnly = true;
        delegate.registry = new SdkRegistry(8, false);

        try {
            SdkInfoBuilder builder = new SdkInfoBuilder("YOUR_SDK_KEY", "1.0", "1.0.0", 5);
            builder.setPackages(new String[]{"info"});
            // nativeMsgProcessor uses this owner info for its settings lookup; if build throws,
            // the exception is swallowed and owner is not assigned here.
            delegate.registry.owner = builder.build();
        } catch (SdkInfoException e) {
        }

    }

    public static native int nativeInit(Context context);

    public static void nativeInitInfo(Context context, boolean sdkCrashesOnly, String product, String version, String key, String[] packages) {
        CrashDelegate delegate = mDelegate;
        try {
            // The product string fills both the first and third builder positions, and the key is
            // set on the builder separately.
            SdkInfoBuilder builder = new SdkInfoBuilder(product, version, product, 5);
            builder.setPackages(packages);
            builder.key = key;
            SdkInfo sdkInfo = builder.build();
            // With a null context, no delegate field changes and nothing is registered, but
            // nativeInit below still runs.
            if (context != null) {
                Context appContext = context.getApplicationContext();
                delegate.context = appContext;
                delegate.sdkInfo = sdkInfo;
                delegate.sdkCrashesOnly = sdkCrashesOnly;
                delegate.registry.register(appContext, sdkInfo);
            }
        } catch (SdkInfoException e) {
        }
        nativeInit(context);
    }

    public static void nativeMsgProcessor(String crashInfo, String threadName) {
        String crashThreadName = threadName;
        CrashDelegate delegate = mDelegate;
        // Malformed or non-array text falls into the outer catch below, which leaves an empty SDK
        // list.
        String sdkConfig = SdkSettings.get(delegate.context, delegate.registry.owner, "rbck");
        SdkInfo matchedSdk = null;
        ArrayList<SdkInfo> sdkInfos;
        try {
            JSONArray configArray = new JSONArray(sdkConfig);
            if (configArray.length() == 0) {
                sdkInfos = new ArrayList<>();
            } else {
                sdkInfos = new ArrayList<>();

                for (int i = 0; i < configArray.length(); ++i) {
                    SdkInfo sdkInfo;

                    // A bad entry is skipped on its own, so the remaining entries are still used.
                    try {
                        sdkInfo = SdkRegistry.fromJson(configArray.getJSONObject(i));
                    } catch (JSONException e) {
                        sdkInfo = null;
                    }

                    if (sdkInfo != null) {
                        sdkInfos.add(sdkInfo);
                    }
                }
            }
        } catch (JSONException e) {
            sdkInfos = new ArrayList<>();
        }

        Context context = delegate.context;
        boolean sdkCrashesOnly = delegate.sdkCrashesOnly;
        SdkInfo appSdkInfo = delegate.sdkInfo;

        // Stack trace of the crashed thread: null if no thread with that name is found
        String crashStack;
        // The labeled block gives crashStack one of three values: null when no live thread
        // matches, the formatted stack of the first match, or "" when threadName is null or the
        // match returns a null stack.
        collect: {
            if (threadName != null) {
                Iterator<Thread> iterator = Thread.getAllStackTraces().keySet().iterator();
                Thread thread;
                // Names match loosely: either may contain the other, so a live thread "GLThread"
                // matches a crash name "GLThread 42".
                do {
                    if (!iterator.hasNext()) {
                        crashStack = null;
                        break collect;
                    }
                    thread = iterator.next();
                } while (thread == null || TextUtils.isEmpty(thread.getName())
                        || !threadName.contains(thread.getName()) && !thread.getName().contains(threadName));
                StackTraceElement[] stackTrace = thread.getStackTrace();
                if (stackTrace != null) {
                    StringBuffer buffer = new StringBuffer();
                    for (StackTraceElement element : stackTrace) {
                        // Each frame becomes "at <frame><br />", so two frames give "at A<br />at
                        // B<br />".
                        buffer.append("at ");
                        buffer.append(element);
                        buffer.append("<br />");
                    }
                    crashStack = buffer.toString();
                    break collect;
                }
            }
            crashStack = "";
        }

        // Find the SDK whose packages appear in the crash stack
        if (!TextUtils.isEmpty(crashStack)) {
            // SDKs are tried in config order and the first hit wins; the package check is a plain
            // substring test on the whole stack text, so "com.x" also matches "com.xy".
            search: for (int i = 0; i < sdkInfos.size(); i++) {
                SdkInfo sdkInfo = sdkInfos.get(i);
                if (sdkInfo != null) {
                    String[] packages = sdkInfo.getPackages();
                    for (int j = 0; j < packages.length; j++) {
                        if (!TextUtils.isEmpty(packages[j]) && crashStack.contains(packages[j])) {
                            matchedSdk = sdkInfo;
                            break search;
                        }
                    }
                }
            }
        }

        // In SDK-only mode an unmatched crash ends here with nothing written.
        if (!sdkCrashesOnly || matchedSdk != null) {
            // A null crashStack is appended as the text "null".
            String fullCrashStack = crashInfo + "<br />" + crashStack;
            if (threadName == null) {
                // Keeps crashThreadName non-null for the equals check below.
                crashThreadName = "";
            }
            Iterator<Thread> iterator = Thread.getAllStackTraces().keySet().iterator();
            String[] mapThreadNames = {"AMapPboRenderThread", "GLThread", "AMapGlRenderThread", "AMapThreadUtil", "GNaviMap",
                    "main"};
            JSONArray backStacks = new JSONArray();
            while (iterator.hasNext()) {
                Thread thread = iterator.next();
                // Only an exact name match is excluded, unlike the containment match used to find
                // the crashed thread.
                if (thread != null && !crashThreadName.equals(thread.getName())) {
                    // A thread matching several listed names is put once per matching entry, and
                    // toJson runs separately for the check and the put.
                    for (int i = 0; i < mapThreadNames.length; i++) {
                        String mapThreadName = mapThreadNames[i];
                        String name = thread.getName();
                        if (!TextUtils.isEmpty(mapThreadName) && !TextUtils.isEmpty(name)
                                && (mapThreadName.contains(name) || name.contains(mapThreadName)) && ThreadStacks.toJson(thread) != null) {
                            backStacks.put(ThreadStacks.toJson(thread));
                        }
                    }
                }
            }
            JSONObject report = new JSONObject();
            try {
                // Any failure here is swallowed, so the report may lack one or both keys.
                report.put("crashStack", fullCrashStack);
                report.put("backStacks", backStacks);
            } catch (Throwable e) {
            }
            String reportText = report.toString();
            if (!TextUtils.isEmpty(reportText)) {
                try {
                    // Reaching the else branch means an SDK matched, since SDK-only mode without a
                    // match returned earlier, so matchedSdk is non-null there; unmatched crashes
                    // go under the app's info with type 1.
                    if (!sdkCrashesOnly && matchedSdk == null) {
                        CrashLog.append(context, appSdkInfo, reportText, 1, "NATIVE_APP_CRASH_CLS_NAME");
                    } else {
                        CrashLog.append(context, matchedSdk, reportText, 0, "NATIVE_CRASH_CLS_NAME");
                    }
                } catch (Throwable e) {
                }
            }
        }
    }
}
