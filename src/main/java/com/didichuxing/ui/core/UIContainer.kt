/*
 * Exposes a container's UIHandler, which may be null.
 */
package com.didichuxing.ui.core

interface UIContainer {
    fun getUIHandler(): UIHandler?
}
