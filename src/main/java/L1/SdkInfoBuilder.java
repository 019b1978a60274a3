/*
 * Collects an SDK's product, version, SDK version, kind, packages and a public key, then build
 * turns them into an SdkInfo. setPackages must get a non-null array before build, or build throws
 * SdkInfoException naming the product.
 */
package L1;

import com.amap.api.mapcore.util.SdkInfo;
import com.amap.api.mapcore.util.SdkInfoException;

/** Builds an SDK's info for crash reports. */
public class SdkInfoBuilder {
    private final String product;
    private final String version;
    private final String sdkVersion;
    private final int kind;
    private String[] packages;
    public String key;

    public SdkInfoBuilder(String product, String version, String sdkVersion, int kind) {
        this.product = product;
        this.version = version;
        this.sdkVersion = sdkVersion;
        this.kind = kind;
    }

    public SdkInfoBuilder setPackages(String[] packages) {
        this.packages = packages;
        return this;
    }

    /**
     * Only product, version, key and packages reach the SdkInfo; key is null unless the public
     * field was assigned.
     */
    public SdkInfo build() throws SdkInfoException {
        if (packages == null) {
            throw new SdkInfoException("no packages given for " + product);
        }
        return new SdkInfo(product, version, key, packages);
    }
}
