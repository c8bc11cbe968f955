/*
 * Returns a new SendMCloudHandler from newInstance and leaves the context unused; execute makes no
 * method call and always gives back null.
 */
package com.didi.drouter.proxies;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.didi.sdk.onehotpatch.SendMCloudHandler;

public class SendMCloudHandlerProxy implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new SendMCloudHandler();
    }

    @Override
    public Object execute(Object instance, String methodName, Object[] args) {
        return null;
    }

}
