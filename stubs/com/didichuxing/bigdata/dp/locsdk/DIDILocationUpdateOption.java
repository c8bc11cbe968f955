/* Stand-in for the location SDK's update options (outside SDK): interval mode and the caller's module key. */
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocationUpdateOption {
    public enum IntervalMode {
        HIGH_FREQUENCY(1000L), NORMAL(3000L), LOW_FREQUENCY(9000L);

        private final long millis;

        IntervalMode(long millis) {
            this.millis = millis;
        }

        public long getMillis() {
            return millis;
        }
    }

    private IntervalMode interval = IntervalMode.NORMAL;
    private String moduleKey = "";

    public void setInterval(IntervalMode interval) {
        this.interval = interval;
    }

    public IntervalMode getInterval() {
        return interval;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getModuleKey() {
        return moduleKey;
    }
}
