/*
 * Same as ComponentAction: execute forwards its JSON to the component's update.
 */
package com.didichuxing.ui.core.actions

import org.json.JSONObject

class NavigationBarAction(private val mJSON: JSONObject?) : ComponentAction(mJSON) {
}
