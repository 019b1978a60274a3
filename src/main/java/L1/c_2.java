package L1;

import com.amap.api.mapcore.util.D1_2;
import com.amap.api.mapcore.util.S1;

/** Builds an SDK's info for crash reports. */
public class c_2 {
    private final String product;
    private final String version;
    private final String sdkVersion;
    private final int kind;
    private String[] packages;
    /** The SDK's key. */
    public String c;

    public c_2(String product, String version, String sdkVersion, int kind) {
        this.product = product;
        this.version = version;
        this.sdkVersion = sdkVersion;
        this.kind = kind;
    }

    public c_2 e(String[] packages) {
        this.packages = packages;
        return this;
    }

    public S1 a() throws D1_2 {
        if (packages == null) {
            throw new D1_2("no packages given for " + product);
        }
        return new S1(product, version, c, packages);
    }
}
