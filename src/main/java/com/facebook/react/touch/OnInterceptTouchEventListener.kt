package com.facebook.react.touch

import android.view.MotionEvent
import android.view.ViewGroup

/**
 * Listener that may be set on a view to intercept its touch events before they reach its children.
 */
fun interface OnInterceptTouchEventListener {
  public fun onInterceptTouchEvent(view: ViewGroup, event: MotionEvent): Boolean
}
