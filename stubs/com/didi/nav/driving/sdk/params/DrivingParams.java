/* Stand-in for the driving SDK's parameters (outside SDK): the config its host hands in (urbo). */
package com.didi.nav.driving.sdk.params;

public class DrivingParams {

    private static final DrivingParams INSTANCE = new DrivingParams();

    private Config config = new Config();

    public static DrivingParams getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config == null ? new Config() : config;
    }

    public static class Config {
        private String urbo = "";

        public String getUrbo() {
            return urbo;
        }

        public void setUrbo(String urbo) {
            this.urbo = urbo;
        }
    }
}
