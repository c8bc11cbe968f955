/*
 * Holds address constants, here the fixed number of edit views.
 */
package com.sdk.address.waypointV6

object WayPointConstantV6 {
    /**
     * Address 只会有两个EditView
     */
    const val ADDRESS_EDIT_VIEW_COUNT = 2
}
