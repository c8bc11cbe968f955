/*
 * Adds nothing beyond ComponentAction, so execute passes its JSON to the component's update.
 */
package com.didichuxing.ui.core.actions

import org.json.JSONObject

class BottomBarAction(private val mJSON: JSONObject?) : ComponentAction(mJSON) {
}
