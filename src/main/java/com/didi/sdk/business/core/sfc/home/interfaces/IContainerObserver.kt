package com.didi.sdk.business.core.sfc.home.interfaces

import android.content.Intent

/** Told the page results of the container (a fragment) it watches. */
interface IContainerObserver {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
