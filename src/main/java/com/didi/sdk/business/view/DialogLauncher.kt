package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows dialog fragments one at a time: while one is showing, the next waits in a queue, a higher priority first.
 */
class DialogLauncher private constructor() {

    private class Pending(val manager: FragmentManager, val dialog: DialogFragment, val priority: Int)

    private val queue = mutableListOf<Pending>()
    private var showing: DialogFragment? = null

    fun show(manager: FragmentManager?, dialog: DialogFragment, priority: Int) {
        manager ?: return
        if (showing?.isAdded == true || showing?.dialog?.isShowing == true) {
            queue.add(Pending(manager, dialog, priority))
            queue.sortByDescending { it.priority }
            return
        }
        if (manager.isStateSaved) {
            return
        }
        showing = dialog
        dialog.show(manager, dialog.javaClass.simpleName)
        manager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: androidx.fragment.app.Fragment) {
                if (f === dialog) {
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    showing = null
                    queue.removeFirstOrNull()?.let { show(it.manager, it.dialog, it.priority) }
                }
            }
        }, false)
    }

    companion object {
        private val INSTANCE = DialogLauncher()

        @JvmStatic
        fun getInstance(): DialogLauncher = INSTANCE
    }
}
