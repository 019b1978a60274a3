package com.amap.api.mapcore.util;

/** Thrown when an SDK's info can't be built. */
public class SdkInfoException extends Exception {
    /**
     * Checked, so every caller of build must handle a missing package list.
     */
    public SdkInfoException(String message) {
        super(message);
    }
}
