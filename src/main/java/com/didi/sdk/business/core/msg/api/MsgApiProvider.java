/*
 * Gives one process-wide ToggleProvider that forwards getToggle to the implementation
 * ProviderLoader finds.
 */
package com.didi.sdk.business.core.msg.api;

import com.didichuxing.foundation.spi.ProviderLoader;

public final class MsgApiProvider implements ToggleProvider {

  private final ToggleProvider delegate;

  /**
   * The JVM initializes Holder only on the first getInstance call, so the instance is created
   * lazily and only once.
   */
  private static final class Holder {
    static final MsgApiProvider INSTANCE = new MsgApiProvider();
  }

  public static final MsgApiProvider getInstance() {
    return Holder.INSTANCE;
  }

  private MsgApiProvider() {
    // No implementation may be found, so getToggle returns null rather than calling a null
    // delegate.
    delegate = ProviderLoader.load(ToggleProvider.class).get();
  }

  @Override
  public final Toggle getToggle() {
    return delegate != null ? delegate.getToggle() : null;
  }

}
