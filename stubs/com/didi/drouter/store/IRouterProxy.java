/* Stand-in for DRouter (outside router SDK; its build-time route table is not available): the generated proxy that creates a route's target and calls its methods without reflection. */
package com.didi.drouter.store;

import android.content.Context;

public interface IRouterProxy {
    /** Creates the target of the route. */
    Object newInstance(Context context);

    /** Calls a method of the target by name. */
    Object execute(Object instance, String methodName, Object[] args);
}
