/*
 * Applies a UIAction with untyped arguments to the UI and routes clicks by id to a listener.
 */
package com.didichuxing.ui.core

import com.didichuxing.ui.core.actions.UIAction

interface UIHandler {
    fun updateUI(action: UIAction, vararg args: Any?)

    interface UIClickListener {
        fun onClick(clickId: String?)
    }

    fun setUIClickListener(listener: UIClickListener?)
}
