/*
 * Contract for actions run against an optional component and callback, both defaulting to null.
 */
package com.didichuxing.ui.core.actions

import com.didichuxing.ui.core.UIComponent

interface UIAction {
 fun execute(component: UIComponent? = null,
   callback: UIComponent.UIClickCallback? = null)
}
