/*
 * Receiver for the messages ReportHub forwards.
 */
package com.didichuxing.geocoord;

public interface ReportSink {
    void info(String msg);
    void error(String msg);
}
