/*
 * Appends one JSON line per crash, holding the SDK's product and version, the class name and the
 * report, to crash<type>.log in the app's files dir.
 */
package com.amap.api.mapcore.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes crash logs to the app's files dir. */
public class CrashLog {
    /** Appends one JSON line to crash&lt;type&gt;.log. */
    public static void append(Context context, SdkInfo sdkInfo, String report, int type, String className)
            throws IOException, JSONException {
        JSONObject line = new JSONObject();
        line.put("product", sdkInfo.product);
        line.put("version", sdkInfo.version);
        line.put("class", className);
        line.put("content", report);
        // The true flag appends rather than overwrites, and try-with-resources closes the writer
        // even when write throws.
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "crash" + type + ".log"), true)) {
            writer.write(line + "\n");
        }
    }
}
