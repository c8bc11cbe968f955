/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): the native module JS reports its exceptions to. */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.JavascriptException;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.util.ExceptionDataHelper;
import com.facebook.react.util.JSStackTrace;

public class ExceptionsManagerModule {
    private final DevSupportManager devSupportManager;

    public ExceptionsManagerModule(DevSupportManager devSupportManager) {
        this.devSupportManager = devSupportManager;
    }

    public String getName() {
        return "ExceptionsManager";
    }

    public void reportException(ReadableMap data) {
        String message = data != null && data.hasKey("message") ? data.getString("message") : "";
        JavascriptException e = new JavascriptException(JSStackTrace.format(message,
                data != null && data.hasKey("stack") ? data.getArray("stack") : null))
                .setExtraDataAsJson(ExceptionDataHelper.getExtraDataAsJson(data));
        if (devSupportManager != null) {
            devSupportManager.handleException(e);
        } else if (data != null && data.hasKey("isFatal") && data.getBoolean("isFatal")) {
            throw e;
        }
    }

    public boolean canOverrideExistingModule() {
        return false;
    }
}
