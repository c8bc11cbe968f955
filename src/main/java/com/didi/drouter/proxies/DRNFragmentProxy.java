/*
 * Supplies new DRNFragment instances through IRouterProxy and ignores the context; it offers no
 * method calls, so execute always returns null.
 */
package com.didi.drouter.proxies;

import android.content.Context;

import com.didi.drn.container.DRNFragment;
import com.didi.drouter.store.IRouterProxy;

public class DRNFragmentProxy implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new DRNFragment();
    }

    @Override
    public Object execute(Object instance, String methodName, Object[] args) {
        return null;
    }
}
