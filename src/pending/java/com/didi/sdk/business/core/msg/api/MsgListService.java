/*
 * Service contract for ProviderLoader lookup behind the message list. It takes dependencies and
 * exposes the API, the page store and the cache view. It also holds the list of tab pages and
 * registers or removes push listeners.
 */
package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.business.core.msg.api.cache.CacheView;
import com.didi.sdk.business.core.msg.api.MsgApi;
import com.didi.sdk.business.core.msg.api.cache.MsgDataSource;
import com.didi.sdk.business.core.msg.api.cache.MsgDependencies;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didichuxing.foundation.spi.annotation.Service;

import java.util.List;

@Service
public interface MsgListService {

  void setDependencies(MsgDependencies msgApiDependencies);

  MsgApi getApi();

  MsgDataSource getPageStore();

  CacheView getCacheView();

  void setPages(List<PagerInfo.Page> pages);

  List<PagerInfo.Page> getPages();

  void registerCallback(DmcDiPushListener<?> callback);

  void unregisterCallback(DmcDiPushListener<?> callback);
}
