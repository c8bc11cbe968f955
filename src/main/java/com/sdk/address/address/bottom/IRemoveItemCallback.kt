/*
 * Declares a callback that asks its implementer to remove one POI item, which may be null.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi

interface IRemoveItemCallback {
    fun removeItem(address: RpcPoi?)
}
