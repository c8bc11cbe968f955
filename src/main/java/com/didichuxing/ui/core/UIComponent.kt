/*
 * Lets a component redraw from JSON and report clicks by id.
 */
package com.didichuxing.ui.core

import org.json.JSONObject

interface UIComponent {
    interface UIClickCallback {
        fun onClick(clickId: String?)
    }

    fun update(json: JSONObject?, callback: UIClickCallback?)
}
