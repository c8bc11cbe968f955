/* Stand-in for the map business-interface SDK's page manager (outside SDK): keeps the page each product is on. */
package com.didi.mapbizinterface.page;

import com.didi.mapbizinterface.protobuf.AppPage;

import java.util.HashMap;
import java.util.Map;

/** Keeps, per product id, the app page it is on, for the map SDK's reports. */
public class AppPageManager {
    private static final AppPageManager INSTANCE = new AppPageManager();
    private final Map<Integer, AppPage> pages = new HashMap<>();

    public static AppPageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPage(int productId, AppPage page) {
        pages.put(productId, page);
    }

    public synchronized AppPage getPage(int productId) {
        AppPage page = pages.get(productId);
        return page == null ? AppPage.OTHERS : page;
    }
}
