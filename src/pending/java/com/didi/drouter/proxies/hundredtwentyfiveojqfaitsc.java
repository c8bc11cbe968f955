package com.didi.drouter.proxies;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.didi.sdk.onehotpatch.SendMCloudHandler;

public class hundredtwentyfiveojqfaitsc implements IRouterProxy {

    @Override
    public Object hundredtwentyfiveaeuumahzy(Context context) {
        return new SendMCloudHandler();
    }

    @Override
    public Object hundredtwentyfiveaeuumahzy(Object instance, String methodName, Object[] args) {
        return null;
    }

}
