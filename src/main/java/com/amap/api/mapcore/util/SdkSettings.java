package com.amap.api.mapcore.util;

import android.content.Context;
import android.content.SharedPreferences;

/** An SDK's settings, kept in the app's SharedPreferences in a file named after the SDK's product. */
public class SdkSettings {
    /**
     * A null context or an unset name gives an empty string, never null.
     */
    public static String get(Context context, SdkInfo sdkInfo, String name) {
        if (context == null) {
            return "";
        }
        return settings(context, sdkInfo).getString(name, "");
    }

    /** Commits at once: a native crash ends the process next. */
    static void put(Context context, SdkInfo sdkInfo, String name, String value) {
        settings(context, sdkInfo).edit().putString(name, value).commit();
    }

    /**
     * SDKs with different products get different files, so their settings don't mix.
     */
    private static SharedPreferences settings(Context context, SdkInfo sdkInfo) {
        return context.getSharedPreferences(sdkInfo.product, Context.MODE_PRIVATE);
    }
}
