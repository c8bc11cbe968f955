/* Stand-in for DRouter (outside router SDK; its build-time route table is not available): the route table: each route's path and the proxy or activity that serves it. */
package com.didi.drouter.store;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class RouterStore {
    private static final Map<String, String> PROXIES = new HashMap<>();
    private static final Map<String, String> ACTIVITIES = new HashMap<>();

    static {
        // routes of the DRN container (com.didi.drn.util.DrnConstants: drn://router + PAGE_PATH / FRAGMENT_PATH)
        PROXIES.put("drn://router/page/fragment", "com.didi.drouter.proxies.DRNFragmentProxy");
        ACTIVITIES.put("drn://router/page", "com.didi.drn.container.DRNActivity");
    }

    private RouterStore() {
    }

    static String key(Uri uri) {
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
    }

    public static String getProxy(Uri uri) {
        return PROXIES.get(key(uri));
    }

    public static String getActivity(Uri uri) {
        return ACTIVITIES.get(key(uri));
    }
}
