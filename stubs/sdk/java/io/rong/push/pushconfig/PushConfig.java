/* Stand-in for the IM SDK (io.rong.push.pushconfig): which vendor push channels are on. */
package io.rong.push.pushconfig;

/**
 * Stores the flags only, with no getters to read them back, unlike the SDK's PushConfig.
 */
public class PushConfig {
    private boolean hwPush;
    private String miAppId;
    private String miAppKey;

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableHWPush(boolean enable) {
            config.hwPush = enable;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            config.miAppId = appId;
            config.miAppKey = appKey;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
