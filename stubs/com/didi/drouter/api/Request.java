/* Stand-in for DRouter (outside router SDK; its build-time route table is not available): a request to open a route. */
package com.didi.drouter.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.didi.drouter.store.IRouterProxy;
import com.didi.drouter.store.RouterStore;

public final class Request {
    private final Uri uri;
    private final Bundle extras = new Bundle();

    Request(String uri) {
        this.uri = Uri.parse(uri);
    }

    public Request putExtras(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }

    /** Opens the route: starts its activity, or creates its target through the route's proxy. */
    public Result start(Context context) {
        String activity = RouterStore.getActivity(uri);
        if (activity != null) {
            Intent intent = new Intent().setClassName(context, activity).setData(uri).putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return new Result(uri, null, true);
        }
        String proxy = RouterStore.getProxy(uri);
        if (proxy == null) {
            return new Result(uri, null, false);
        }
        try {
            IRouterProxy routerProxy = (IRouterProxy) Class.forName(proxy).getDeclaredConstructor().newInstance();
            return new Result(uri, routerProxy.newInstance(context), false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route proxy " + proxy, e);
        }
    }
}
