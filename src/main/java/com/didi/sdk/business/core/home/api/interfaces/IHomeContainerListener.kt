/*
 * Callback interface that receives the new title bar height as an Int.
 */
package com.didi.sdk.business.core.home.api.interfaces

interface IHomeContainerListener {
    fun onTitleBarHeightChanged(height: Int)
}
