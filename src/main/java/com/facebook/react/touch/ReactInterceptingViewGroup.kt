package com.facebook.react.touch

/**
 * Implemented by views which are able to intercept touch events and delegate
 * them to 'JS' via [OnInterceptTouchEventListener].
 */
interface ReactInterceptingViewGroup {
  /**
   * Accepts only a non-null listener; this interface offers no way to clear it.
   */
  public fun setOnInterceptTouchEventListener(listener: OnInterceptTouchEventListener)
}
