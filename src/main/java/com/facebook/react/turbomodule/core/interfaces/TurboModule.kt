package com.facebook.react.turbomodule.core.interfaces

/**
 * Interface for a turbo module exposed to JS.
 */
interface TurboModule {
  /**
   * Both hooks take and return nothing; any state lives in implementers.
   */
  public fun initialize()

  public fun invalidate()
}
