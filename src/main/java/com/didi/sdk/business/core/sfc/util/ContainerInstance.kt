package com.didi.sdk.business.core.sfc.util

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.core.sfc.home.interfaces.IContainerObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The observers of a container (page); they hear its activity results until the owner is destroyed.
 */
class ContainerInstance(owner: LifecycleOwner) : DefaultLifecycleObserver {

    private val observers = CopyOnWriteArrayList<IContainerObserver>()

    init {
        owner.lifecycle.addObserver(this)
    }

    fun addObserver(observer: IContainerObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: IContainerObserver) {
        observers.remove(observer)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        observers.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        observers.clear()
    }
}
