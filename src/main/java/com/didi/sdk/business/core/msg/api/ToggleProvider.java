/*
 * Service contract for ProviderLoader lookup that hands out a Toggle, whose check passes the
 * current boolean state to evaluate and returns its answer.
 */
package com.didi.sdk.business.core.msg.api;

import com.didichuxing.foundation.spi.annotation.Service;

@Service
public interface ToggleProvider {

  abstract class Toggle {

    public boolean check(final boolean currentState) {
      return evaluate(currentState);
    }

    public abstract boolean evaluate(final boolean currentState);
  }

  ToggleProvider.Toggle getToggle();

}
