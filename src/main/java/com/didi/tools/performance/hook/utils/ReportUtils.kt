/*
 * Sends diagnostic events about hook failures through OmegaSDK.trackEvent, each with a fixed
 * sdk_ver string and the device model from APIProxy. reportHookError and reportInitError send at
 * most once while their own boolean flag in SpUtils stays set. reportTIHookMsg and
 * reportThreadSuspendAbortHook send on every call, passing the caller's type and message through
 * unchanged.
 */
package com.didi.tools.performance.hook.utils

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.didichuxing.security.safecollector.APIProxy

import java.util.HashMap

class ReportUtils {

  companion object {

    /**
     * The two code groups reuse the same digit strings, so a type value only identifies a case
     * when read together with the event name it was sent under.
     */
    const val TYPE_ABORT_HOOK_ERROR = "0"
    const val TYPE_ABORT_HOOK_INIT = "1"
    const val TYPE_ABORT_HOOK_TIME_OUT = "2"

    const val TYPE_TI_HOOK_GET_INFO_CHECK = "0"
    const val TYPE_TI_HOOK_GET_INFO_ERROR = "1"
    const val TYPE_TI_HOOK_INIT_CHECK = "2"
    const val TYPE_TI_HOOK_NO_START_ERROR = "3"
    const val TYPE_TI_HOOK_START_ERROR = "4"

    private const val hook_io_thread_error = "tech_hook_io_thread_error"
    private const val tech_hook_io_thread_init_error = "tech_hook_io_thread_init_error"
    private const val hook_io_thread_msg = "tech_hook_io_thread_msg"
    private const val tech_thread_suspend_abort_hook = "tech_thread_suspend_abort_hook"

    /**
     * Sends nothing once "is_reported" is true; the flag is written only after trackEvent returns,
     * so if tracking throws, the flag stays false and a later call tries again. The boolean
     * argument goes out under the key "allow".
     */
    @JvmStatic fun reportHookError(type: Boolean) {
      val hasFailReported = SpUtils.instance
        .getBoolean("is_reported", false)
      if (hasFailReported) {
        return
      }
      val trackParams = HashMap<String, Any?>()
      trackParams["allow"] = type
      trackParams["sdk_ver"] = "0.1.9"
      trackParams["model"] = APIProxy.getModel().toString()
      OmegaSDK.trackEvent(hook_io_thread_error, trackParams)
      SpUtils.instance
        .putBoolean("is_reported", true)
    }

    /**
     * Same once-only pattern but with its own "is_init_reported" flag, so an earlier hook error
     * report does not suppress an init error report, nor the reverse.
     */
    @JvmStatic fun reportInitError() {
      val hasFailReported = SpUtils.instance
        .getBoolean("is_init_reported", false)
      if (hasFailReported) {
        return
      }
      val trackParams = HashMap<String, Any?>()
      trackParams["sdk_ver"] = "0.1.9"
      trackParams["model"] = APIProxy.getModel().toString()
      OmegaSDK.trackEvent(tech_hook_io_thread_init_error, trackParams)
      SpUtils.instance
        .putBoolean("is_init_reported", true)
    }

    /**
     * No flag check here: each call sends an event, so repeated calls with the same type and
     * message each produce one.
     */
    @JvmStatic fun reportTIHookMsg(type: String, msg: String) {
      val trackParams = HashMap<String, Any?>()
      trackParams["type"] = type
      trackParams["msg"] = msg
      trackParams["sdk_ver"] = "0.1.9"
      trackParams["model"] = APIProxy.getModel().toString()
      OmegaSDK.trackEvent(hook_io_thread_msg, trackParams)
    }

    @JvmStatic fun reportThreadSuspendAbortHook(type: String, msg: String) {
      val trackParams = HashMap<String, Any?>()
      trackParams["type"] = type
      trackParams["msg"] = msg
      trackParams["sdk_ver"] = "0.1.9"
      trackParams["model"] = APIProxy.getModel().toString()
      OmegaSDK.trackEvent(tech_thread_suspend_abort_hook, trackParams)
    }
  }
}
