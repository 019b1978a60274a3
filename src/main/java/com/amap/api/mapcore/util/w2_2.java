package com.amap.api.mapcore.util;

import android.content.Context;

/** What MsgProcessor keeps between registration and a crash. */
public class w2_2 {
    /** The app's context. */
    public Context a;
    /** The registered SDK's info. */
    public S1 b;
    /** Whether a crash that no SDK's packages explain is left unreported. */
    public boolean c;
    public G0 d;
}
