package com.amap.api.mapcore.util;

/** An SDK's info: product, version, key and the package names of its code. */
public class SdkInfo {
    final String product;
    final String version;
    final String key;
    final String[] packages;

    public SdkInfo(String product, String version, String key, String[] packages) {
        this.product = product;
        this.version = version;
        this.key = key;
        this.packages = packages;
    }

    /**
     * Returns the array itself, so changes made through it show in this info.
     */
    public String[] getPackages() {
        return packages;
    }
}
