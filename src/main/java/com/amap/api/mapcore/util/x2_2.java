package com.amap.api.mapcore.util;

import android.content.Context;
import android.content.SharedPreferences;

/** An SDK's settings, kept in the app's SharedPreferences in a file named after the SDK's product. */
public class x2_2 {
    public static String a(Context context, S1 sdkInfo, String name) {
        if (context == null) {
            return "";
        }
        return settings(context, sdkInfo).getString(name, "");
    }

    /** Commits at once: a native crash ends the process next. */
    static void b(Context context, S1 sdkInfo, String name, String value) {
        settings(context, sdkInfo).edit().putString(name, value).commit();
    }

    private static SharedPreferences settings(Context context, S1 sdkInfo) {
        return context.getSharedPreferences(sdkInfo.product, Context.MODE_PRIVATE);
    }
}
