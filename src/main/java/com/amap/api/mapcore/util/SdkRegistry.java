/*
 * Keeps the registered SDKs as one JSON array string under the setting "rbck" in owner's settings.
 * register swaps out any entry with the same product and appends the new one. fromJson turns one
 * such entry back into an SdkInfo.
 */
package com.amap.api.mapcore.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the list of registered SDKs in the settings of the info {@link #owner}. */
public class SdkRegistry {
    private final int a;
    private final boolean c;
    /** The info under whose settings the list is kept. */
    public SdkInfo owner;

    public SdkRegistry(int a, boolean c) {
        this.a = a;
        this.c = c;
    }

    public void register(Context context, SdkInfo sdkInfo) {
        // If the stored list is malformed, parsing throws and the catch below drops this
        // registration, leaving the stored value unchanged.
        try {
            JSONObject entry = new JSONObject();
            entry.put("product", sdkInfo.product);
            entry.put("version", sdkInfo.version);
            entry.put("key", sdkInfo.key);
            entry.put("packages", new JSONArray(sdkInfo.packages));
            String stored = SdkSettings.get(context, owner, "rbck");
            // An empty value, either no setting yet or a null context, starts an empty list.
            JSONArray list = new JSONArray(stored.isEmpty() ? "[]" : stored);
            // Walking backwards means a removal never shifts an index not yet visited; with
            // matches at 0 and 2, index 2 goes first, then 0.
            for (int i = list.length() - 1; i >= 0; i--) {
                if (sdkInfo.product.equals(list.getJSONObject(i).optString("product"))) {
                    list.remove(i);
                }
            }
            // The new entry goes last, so re-registering a product moves it to the end.
            SdkSettings.put(context, owner, "rbck", list.put(entry).toString());
        } catch (JSONException e) {
        }
    }

    public static SdkInfo fromJson(JSONObject entry) throws JSONException {
        JSONArray packageArray = entry.getJSONArray("packages");
        String[] packages = new String[packageArray.length()];
        for (int i = 0; i < packages.length; i++) {
            packages[i] = packageArray.getString(i);
        }
        // key is optional and becomes null when absent, while a missing product, version or
        // packages throws JSONException.
        return new SdkInfo(entry.getString("product"), entry.getString("version"), entry.optString("key", null), packages);
    }
}
