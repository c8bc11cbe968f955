/*
 * Caches message-list pages for the current account in two layers: one page held in memory with
 * its index, and Gson JSON copies in the "msg_cache" key-value store under keys that carry the
 * uid. cachePage keeps and persists only pages whose list is non-empty, and drops the in-memory
 * copy otherwise. The load methods turn an absent entry or a parse failure into null, and the save
 * methods swallow any exception.
 */
package com.didi.sdk.business.core.msg.api.cache;

import com.didi.sdk.business.api.Account;
import com.didi.sdk.business.api.KvStoreFactory;
import com.didi.sdk.business.api.Store;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.tools.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MsgPageCache {

  private static final String LIST_PREFIX = "LIST_V2_";
  private static final String TABS_PREFIX = "TABS_V2_";

  private Store.Cache store;

  private static MsgPageCache instance;
  /**
   * -1 means no page is held in memory.
   */
  private int cachedIndex = -1;
  private PagerInfo cachedPage = null;

  private MsgPageCache() {
    store = KvStoreFactory.getInstance().getStore("msg_cache");
  }

  public static MsgPageCache getInstance() {
    if (instance == null) {
      instance = new MsgPageCache();
    }
    return instance;
  }

  public void clear() {
    cachedIndex = -1;
    cachedPage = null;
  }

  public PagerInfo getCachedPage() {
    return cachedPage;
  }

  public void cachePage(int index, PagerInfo pager) {
    // 如果数据可以正常缓存则缓存数据，缓存内容有误清空缓存
    if (pager == null || pager.data == null || pager.data.mList == null || pager.data.mList.size() <= 0) {
      // Only the in-memory page is dropped, and any JSON saved earlier under listKey stays in the
      // store.
      clear();
    } else {
      cachedIndex = index;
      cachedPage = pager;
      savePage(index, pager);
    }
  }

  public boolean hasPage(int index) {
    // 如果存在有效缓存则返回
    boolean hasPage = false;
    // True only when the requested index matches the held index and the held page still has a
    // non-empty list at the time of the call.
    if (cachedIndex != -1 && index == cachedIndex && cachedPage != null && cachedPage.data != null && cachedPage.data.mList != null && cachedPage.data.mList.size() > 0) {
      hasPage = true;
    }
    return hasPage;
  }

  private String tabsKey() {
    // Uid in the key keeps each account's tabs apart.
    return TABS_PREFIX + Account.getInstance().getUid();
  }

  private String listKey(int index) {
    // Example: uid "42" and index 3 give the key "LIST_V2_42_3".
    return LIST_PREFIX + Account.getInstance().getUid() + "_" + index;
  }

  public List<PagerInfo.Page> loadPages() {
    try {
      final String raw = store.getString(tabsKey(), "");
      if (StringUtils.isEmpty(raw)) {
        return null;
      }
      // An absent entry, an empty string and malformed JSON all come back as null, so callers
      // cannot tell them apart.
      return new Gson().fromJson(raw, new TypeToken<List<PagerInfo.Page>>() {}.getType());
    } catch (Exception e) {
      return null;
    }
  }

  public void savePages(List<PagerInfo.Page> pages) {
    try {
      final String raw = new Gson().toJson(pages);
      // Any serialization or store failure is ignored, so the write may silently not happen.
      store.putString(tabsKey(), raw);
    } catch (Exception ignore) {}
  }

  public void savePage(int index, PagerInfo page) {
    try {
      final String raw = new Gson().toJson(page);
      store.putString(listKey(index), raw);
    } catch (Exception ignore) {}
  }

  public PagerInfo loadPage(int index) {
    try {
      final String raw = store.getString(listKey(index), "");
      if (StringUtils.isEmpty(raw)) {
        return null;
      }
      return new Gson().fromJson(raw, new TypeToken<PagerInfo>() {}.getType());
    } catch (Exception e) {
      return null;
    }
  }
}
