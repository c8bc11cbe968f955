/*
 * A process-wide registry that relays app active/background and container appear/disappear events
 * to the listeners registered through its two add methods. Each dispatch method walks its own list
 * in registration order, and the two lists never interact.
 */
package com.didi.drn.lifecycle

object DRNState {

    private val appStateListeners: MutableList<DRNAppStateListener> = mutableListOf()

    interface DRNAppStateListener {
        fun onActive()
        fun onBackground()
    }

    fun addAppObserver(listener: DRNAppStateListener) {
        // Nothing checks for duplicates or removes entries, so a listener added twice is called
        // twice per event.
        appStateListeners.add(listener)
    }

    private val containerStateListeners: MutableList<DRNContainerStateListener> = mutableListOf()

    interface DRNContainerStateListener {
        fun onAppear()
        fun onDisAppear()
    }

    fun addDRNContainerObserver(listener: DRNContainerStateListener) {
        containerStateListeners.add(listener)
    }
    fun onActive() {
        // The try wraps the whole loop, so an Exception from one listener skips every later
        // listener for this event and never reaches the caller.
        try {
            for (listener in appStateListeners) {
                listener.onActive()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onBackground() {
        try {
            for (listener in appStateListeners) {
                listener.onBackground()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun onAppear() {
        // Container events go only to containerStateListeners, never to app listeners.
        try {
            for (listener in containerStateListeners) {
                listener.onAppear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onDisAppear() {
        try {
            for (listener in containerStateListeners) {
                listener.onDisAppear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
