package com.autonavi.amap.mapcore;

import L1.c_2;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.mapcore.util.D1_2;
import com.amap.api.mapcore.util.G0;
import com.amap.api.mapcore.util.S1;
import com.amap.api.mapcore.util.c3_2;
import com.amap.api.mapcore.util.p2_2;
import com.amap.api.mapcore.util.w2_2;
import com.amap.api.mapcore.util.x2_2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgProcessor {
    private static w2_2 mDelegate;

    static {
        w2_2 delegate = new w2_2();
        mDelegate = delegate;
        delegate.c = true;
        delegate.d = new G0(8, false);

        try {
            c_2 builder = new c_2("YOUR_SDK_KEY", "1.0", "1.0.0", 5);
            builder.e(new String[]{"info"});
            delegate.d.b = builder.a();
        } catch (D1_2 e) {
        }

    }

    public static native int nativeInit(Context context);

    public static void nativeInitInfo(Context context, boolean reportAppCrashes, String product, String version, String key, String[] packages) {
        w2_2 delegate = mDelegate;
        try {
            c_2 builder = new c_2(product, version, product, 5);
            builder.e(packages);
            builder.c = key;
            S1 sdkInfo = builder.a();
            if (context != null) {
                Context appContext = context.getApplicationContext();
                delegate.a = appContext;
                delegate.b = sdkInfo;
                delegate.c = reportAppCrashes;
                delegate.d.h(appContext, sdkInfo);
            }
        } catch (D1_2 e) {
        }
        nativeInit(context);
    }

    public static void nativeMsgProcessor(String crashInfo, String threadName) {
        String crashThreadName = threadName;
        w2_2 delegate = mDelegate;
        String sdkConfig = x2_2.a(delegate.a, delegate.d.b, "rbck");
        S1 matchedSdk = null;
        ArrayList<S1> sdkInfos;
        try {
            JSONArray configArray = new JSONArray(sdkConfig);
            if (configArray.length() == 0) {
                sdkInfos = new ArrayList<>();
            } else {
                sdkInfos = new ArrayList<>();

                for (int i = 0; i < configArray.length(); ++i) {
                    S1 sdkInfo;

                    try {
                        sdkInfo = G0.g(configArray.getJSONObject(i));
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

        Context context = delegate.a;
        boolean reportAppCrashes = delegate.c;
        S1 appSdkInfo = delegate.b;

        // Stack trace of the crashed thread: null if no thread with that name is found
        String crashStack;
        collect: {
            if (threadName != null) {
                Iterator<Thread> iterator = Thread.getAllStackTraces().keySet().iterator();
                Thread thread;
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
            search: for (int i = 0; i < sdkInfos.size(); i++) {
                S1 sdkInfo = sdkInfos.get(i);
                if (sdkInfo != null) {
                    String[] packages = sdkInfo.d();
                    for (int j = 0; j < packages.length; j++) {
                        if (!TextUtils.isEmpty(packages[j]) && crashStack.contains(packages[j])) {
                            matchedSdk = sdkInfo;
                            break search;
                        }
                    }
                }
            }
        }

        if (!reportAppCrashes || matchedSdk != null) {
            String fullCrashStack = crashInfo + "<br />" + crashStack;
            if (threadName == null) {
                crashThreadName = "";
            }
            Iterator<Thread> iterator = Thread.getAllStackTraces().keySet().iterator();
            String[] mapThreadNames = {"AMapPboRenderThread", "GLThread", "AMapGlRenderThread", "AMapThreadUtil", "GNaviMap",
                    "main"};
            JSONArray backStacks = new JSONArray();
            while (iterator.hasNext()) {
                Thread thread = iterator.next();
                if (thread != null && !crashThreadName.equals(thread.getName())) {
                    for (int i = 0; i < mapThreadNames.length; i++) {
                        String mapThreadName = mapThreadNames[i];
                        String name = thread.getName();
                        if (!TextUtils.isEmpty(mapThreadName) && !TextUtils.isEmpty(name)
                                && (mapThreadName.contains(name) || name.contains(mapThreadName)) && c3_2.e(thread) != null) {
                            backStacks.put(c3_2.e(thread));
                        }
                    }
                }
            }
            JSONObject report = new JSONObject();
            try {
                report.put("crashStack", fullCrashStack);
                report.put("backStacks", backStacks);
            } catch (Throwable e) {
            }
            String reportText = report.toString();
            if (!TextUtils.isEmpty(reportText)) {
                try {
                    if (!reportAppCrashes && matchedSdk == null) {
                        p2_2.l(context, appSdkInfo, reportText, 1, "NATIVE_APP_CRASH_CLS_NAME");
                    } else {
                        p2_2.l(context, matchedSdk, reportText, 0, "NATIVE_CRASH_CLS_NAME");
                    }
                } catch (Throwable e) {
                }
            }
        }
    }
}
