/*
 * Gives one process-wide MsgListService that forwards each call to the implementation
 * ProviderLoader finds. The lookup runs once, when getInstance first creates the instance. When
 * nothing was found, every getter returns null and every setter and callback registration is
 * silently ignored. Callers must therefore null-check each result.
 */
package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.business.core.msg.api.cache.CacheView;
import com.didi.sdk.business.core.msg.api.MsgApi;
import com.didi.sdk.business.core.msg.api.cache.MsgDataSource;
import com.didi.sdk.business.core.msg.api.cache.MsgDependencies;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didichuxing.foundation.spi.ProviderLoader;

import java.util.List;

public final class MsgListDelegate implements MsgListService {

  private final MsgListService delegate;

  /**
   * The JVM initializes Holder on the first getInstance call, which makes creation lazy and
   * limited to one instance.
   */
  private static final class Holder {
    static final MsgListDelegate INSTANCE = new MsgListDelegate();
  }

  public static final MsgListDelegate getInstance() {
    return Holder.INSTANCE;
  }

  private MsgListDelegate() {
    // delegate is final and assigned only here, so the provider lookup is never repeated.
    delegate = ProviderLoader.load(MsgListService.class).get();
  }

  @Override public final void setDependencies(MsgDependencies msgApiDependencies) {
    if (delegate != null) {
      delegate.setDependencies(msgApiDependencies);
    }
  }

  /**
   * Null means either no provider was loaded or the provider itself returned null.
   */
  @Override public final MsgApi getApi() {
    return delegate != null ? delegate.getApi() : null;
  }

  @Override public final MsgDataSource getPageStore() {
    return delegate != null ? delegate.getPageStore() : null;
  }

  @Override public final CacheView getCacheView() {
    return delegate != null ? delegate.getCacheView() : null;
  }

  @Override public final void setPages(List<PagerInfo.Page> pages) {
    if (delegate != null) {
      delegate.setPages(pages);
    }
  }

  @Override public final List<PagerInfo.Page> getPages() {
    return delegate != null ? delegate.getPages() : null;
  }

  /**
   * Without a delegate the listener is not stored anywhere, so a later unregister has nothing to
   * remove.
   */
  @Override public final void registerCallback(DmcDiPushListener<?> callback) {
    if (delegate != null) {
      delegate.registerCallback(callback);
    }
  }

  @Override public final void unregisterCallback(DmcDiPushListener<?> callback) {
    if (delegate != null) {
      delegate.unregisterCallback(callback);
    }
  }
}
