/*
 * Makes sure the storage names registered with StorageManager include "didimap_address", then
 * returns the shared PoiCacheStore. It copies the current provider's names, adds the key if
 * missing, and installs a replacement provider that returns the merged list.
 */
package com.sdk.poibase.homecompany;

import android.content.Context;

import com.didi.sdk.storage.StorageManager;
import com.didi.sdk.storage.StorageNameProvider;
import com.sdk.poibase.cache.PoiCacheStore;

import java.util.ArrayList;
import java.util.Collections;

public class AddressStoreHelper {
    private static final String addressKey = "didimap_address";

    public static PoiCacheStore getAddressStore(Context context) {

        StorageNameProvider sdkConfig = StorageManager.getInstance().getNameProvider();
        final ArrayList<String> addresses = new ArrayList<String>();
        // With no provider registered, the list stays empty, so the new provider exposes only this
        // key.
        if (sdkConfig != null) {
            Collections.addAll(addresses, StorageManager.getInstance().getNameProvider().getNames());
        }

        // 自己增加一个
        if (!addresses.contains(addressKey)) {
            addresses.add(addressKey);
            // The provider captures the list, so a later call finds the key already present and
            // keeps this provider.
            StorageManager.getInstance().setNameProvider(new StorageNameProvider() {
                @Override
                public String[] getNames() {
                    return addresses.toArray(new String[addresses.size()]);
                }
            });
        }

        return PoiCacheStore.getInstance(context);
    }

}
