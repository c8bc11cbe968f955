/*
 * Defines the flag query, which reports through a callback whether greying should apply.
 */
package com.didi.sdk.tools.widgets.graystyle.net

interface GreyStyleFlagRequest {

    interface Callback {

        fun onNeedApplyGreyStyle()

        fun onNoNeedApplyGreyStyle()
    }

    fun request(callback: Callback)
}
