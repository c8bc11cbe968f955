/*
 * Builds a new PerformanceSchemeHandler whenever newInstance is called, ignoring the context,
 * while execute ignores its instance, method name and arguments and returns null.
 */
package com.didi.drouter.proxies;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.didi.tools.performance.scheme.PerformanceSchemeHandler;

public class PerformanceSchemeHandlerProxy implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new PerformanceSchemeHandler();
    }

    @Override
    public Object execute(Object instance, String methodName, Object[] args) {
        return null;
    }

}
