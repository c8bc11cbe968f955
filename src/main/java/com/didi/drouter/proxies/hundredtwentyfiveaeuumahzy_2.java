package com.didi.drouter.proxies;

import android.content.Context;

import com.didi.drn.container.DRNFragment;
import com.didi.drouter.store.IRouterProxy;

public class hundredtwentyfiveaeuumahzy_2 implements IRouterProxy {

    @Override
    public Object hundredtwentyfiveaeuumahzy(Context context) {
        return new DRNFragment();
    }

    @Override
    public Object hundredtwentyfiveaeuumahzy(Object instance, String methodName, Object[] args) {
        return null;
    }
}
