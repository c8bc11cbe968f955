/*
 * Creates a new DefaultPushConfig on each newInstance call, ignoring the context, and refuses
 * every method call by throwing RemoteMethodMatchException from execute.
 */
package com.didi.drouter.proxies;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.didi.sdk.foundation.push.pushconfig.DefaultPushConfig;

public class DefaultPushConfigProxy implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new DefaultPushConfig();
    }

    @Override
    public Object execute(Object instance, String methodName, Object[] args) {
        // Every call fails whatever the name or arguments are; the outer throw only satisfies the
        // compiler, since sneakyThrow throws before it could return.
        throw sneakyThrow(new RemoteMethodMatchException());
    }

    // Rethrows the exception without it having to be declared by the overridden method.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
