package com.didi.drouter.proxies;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.didi.tools.performance.scheme.PerformanceSchemeHandler;

public class hundredtwentyfivevxisoekq implements IRouterProxy {

    @Override
    public Object hundredtwentyfiveaeuumahzy(Context context) {
        return new PerformanceSchemeHandler();
    }

    @Override
    public Object hundredtwentyfiveaeuumahzy(Object instance, String methodName, Object[] args) {
        return null;
    }

}
