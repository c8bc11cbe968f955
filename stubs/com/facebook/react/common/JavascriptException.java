/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): an exception thrown in JS. */
package com.facebook.react.common;

public class JavascriptException extends RuntimeException {
    private String extraDataAsJson;

    public JavascriptException(String jsStackTrace) {
        super(jsStackTrace);
    }

    public String getExtraDataAsJson() {
        return extraDataAsJson;
    }

    public JavascriptException setExtraDataAsJson(String extraDataAsJson) {
        this.extraDataAsJson = extraDataAsJson;
        return this;
    }
}
