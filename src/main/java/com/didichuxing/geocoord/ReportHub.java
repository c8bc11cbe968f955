/*
 * Forwards info and error messages to one replaceable ReportSink held by a lazily created
 * singleton; messages are dropped while no sink is set.
 */
package com.didichuxing.geocoord;

public class ReportHub {

    private ReportSink sink;

    private ReportHub() {
    }

    public static ReportHub getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setSink(ReportSink s) {
        this.sink = s;
    }

    public void info(String msg) {
        if (sink != null) {
            sink.info(msg);
        }
    }

    public void error(String msg) {
        if (sink != null) {
            sink.error(msg);
        }
    }

    private static class InstanceHolder {
        private static ReportHub INSTANCE = new ReportHub();
    }
}
