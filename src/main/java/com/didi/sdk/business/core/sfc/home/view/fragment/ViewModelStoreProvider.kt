/*
 * Resolves a view model store lazily by calling the owner producer on each invoke and returning
 * that owner's store.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore  = ownerProducer().viewModelStore

}
