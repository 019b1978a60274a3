package com.amap.api.mapcore.util;

import android.content.Context;

/** What MsgProcessor keeps between registration and a crash. */
public class CrashDelegate {
    public Context context;
    public SdkInfo sdkInfo;
    /** Whether a crash that no SDK's packages explain is left unreported. */
    public boolean sdkCrashesOnly;
    /**
     * Its owner's settings hold the list of registered SDKs.
     */
    public SdkRegistry registry;
}
