/*
 * Executes by handing the stored JSON and the click callback to the component's update, and does
 * nothing when the component is null.
 */
package com.didichuxing.ui.core.actions

import com.didichuxing.ui.core.UIComponent
import org.json.JSONObject

open class ComponentAction(private val mJSON: JSONObject?) : UIAction {
 override fun execute(component: UIComponent?,
   callback: UIComponent.UIClickCallback?) {
  component?.update(mJSON, callback)
 }
}
