/*
 * Decides whether Ultron initializes asynchronously from a boolean cached in SharedPreferences,
 * which defaults to true when nothing is stored. isEnableAsync must run before anything else,
 * because it assigns the lateinit sp and editor that the cache update uses and registers the
 * Apollo listeners. When the Apollo toggle changes or its cache finishes loading, both listeners
 * copy the toggle's allow() value into the cache, so a later isEnableAsync call returns the new
 * value. ultronIsAsyncInit does not use this cache and asks UltronApollo directly.
 */
package com.didi.tools.ultron.integration

import android.content.Context
import android.content.SharedPreferences

import com.didi.sdk.logging.LoggerFactory
import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener

object UltronUtils {

  private val logger =
    LoggerFactory.getLogger("Ultron", "ultron")

  private const val ULTRON_SP_NAME = "ultron_sp"
  private const val ENABLE_INIT_TYPE = "enable_init_type"
  private const val TOGGLE_KEY = "ultron_lazy_init"

  /**
   * Reading these before isEnableAsync has assigned them throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var sp: SharedPreferences
  private lateinit var editor: SharedPreferences.Editor

  /**
   * 由于这里需要依赖 Context 加载 SP, 因此不需要做成懒加载, 必须要进行主动初始化
   */
  internal fun isEnableAsync(context: Context): Boolean {
    val sharedPreferences = context.getSharedPreferences(ULTRON_SP_NAME, Context.MODE_PRIVATE)
    sp = sharedPreferences
    editor = sharedPreferences.edit()

    val isEnabled = sp.getBoolean(ENABLE_INIT_TYPE, true)
    logger.info("use sp cache is $isEnabled")
    addApolloListener()
    // The result is the cached value read above, not the live Apollo toggle.
    return isEnabled
  }

  @JvmStatic
  fun ultronIsAsyncInit(): Boolean {
    return UltronApollo.ultronIsEnable() && UltronApollo.ultronLazyInit()
  }

  private fun addApolloListener() {
    ApolloSdk.addToggleStateChangeListener(ToggleStateListener)
    ApolloSdk.addCacheLoadedListener(CacheLoadedListener)
  }

  /**
   * 将 Apollo 开关值同步到 SP 缓存
   */
  private fun updateCacheFromApollo() {
    val isCacheEnable = sp.getBoolean(ENABLE_INIT_TYPE, true)
    val isApolloEnable = ApolloSdk.getToggle(TOGGLE_KEY).allow()
    logger.info("apollo isEnableAsync cache is $isApolloEnable")
    logger.info("sp isEnableAsync cache is $isCacheEnable")
    // Writes only when the two values differ; for example, a cached true and an Apollo false store
    // false. commit() writes synchronously on the calling thread.
    if (isCacheEnable != isApolloEnable) {
      logger.info("after update sp cache:$isApolloEnable")
      editor.putBoolean(ENABLE_INIT_TYPE, isApolloEnable)
      editor.commit()
    }
  }

  private object ToggleStateListener : OnToggleStateChangeListener {
    override fun onStateChanged() {
      logger.info("apollo addToggleStateChangeListener execute...")
      updateCacheFromApollo()
    }
  }

  private object CacheLoadedListener : OnCacheLoadedListener {
    override fun onCacheAlreadyLoaded() {
      logger.info("apollo addCacheLoadedListener execute...")
      updateCacheFromApollo()
    }
  }
}
