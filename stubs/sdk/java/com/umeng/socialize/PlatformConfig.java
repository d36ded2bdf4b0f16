// Stand-in for the Umeng share SDK's PlatformConfig: platform keys are accepted and unused.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
