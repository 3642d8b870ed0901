/*
 * Holds the SDK version string as a constant and returns it.
 */
package cn.com.lanvara.sdk;

public class Version {
    private static final String VERSION = "1.0.2";

    public static String getSdkVersion() {
        return VERSION;
    }
}
