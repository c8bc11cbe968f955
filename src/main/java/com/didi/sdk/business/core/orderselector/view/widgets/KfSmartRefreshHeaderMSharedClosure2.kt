/*
 * A singleton function that, when invoked, asks the KV storage provider for the storage under one
 * fixed key and returns it, which may be null.
 */
package com.didi.sdk.business.core.orderselector.view.widgets

import com.didi.sdk.business.api.KVStorageServiceLoader
import com.didi.sdk.business.api.KVStorageServiceProvider

internal object KfSmartRefreshHeaderMSharedClosure2 : () -> KVStorageServiceProvider.Storage? {

    override fun invoke(): KVStorageServiceProvider.Storage? =
            KVStorageServiceLoader.getProvider().getStorage("hh_orderselector_orderSelectorConfig")
}
