package com.amap.api.mapcore.util;

/** Thrown when an SDK's info can't be built. */
public class D1_2 extends Exception {
    public D1_2(String message) {
        super(message);
    }
}
