package com.facebook.react.touch

import android.graphics.Rect

/**
 * A view that can have custom hit-rect bounds.
 */
interface ReactHitSlopView {
  /**
   * A null return is permitted, so callers must handle it.
   */
  public fun getHitSlopRect(): Rect?
}
