package com.amap.api.mapcore.util;

/** An SDK's info: product, version, key and the package names of its code. */
public class S1 {
    final String product;
    final String version;
    final String key;
    final String[] packages;

    public S1(String product, String version, String key, String[] packages) {
        this.product = product;
        this.version = version;
        this.key = key;
        this.packages = packages;
    }

    public String[] d() {
        return packages;
    }
}
