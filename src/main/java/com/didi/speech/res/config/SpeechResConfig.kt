/*
 * Reads the remote switch named by SPEECH_RES_CONFIG to decide whether download detection is
 * allowed, whether tracking is on, and which resources to download. Each property calls
 * SpeechConfigUtil on every access and caches nothing. Resource-list JSON that is empty or fails
 * to parse yields an empty mutable list, not an exception.
 */
package com.didi.speech.res.config

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.didi.speech.res.utils.JsonUtil
import com.didi.speech.res.utils.LogUtils
import com.didi.speech.res.utils.SpeechConfigUtil
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object SpeechResConfig {
    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"
    private const val KEY_RES_LIST = "resList"
    private const val KEY_ENABLE_TRACK = "resEnableTrack"

    val isDownloadDetectEnabled: Boolean
        get() = SpeechConfigUtil.allow(SPEECH_RES_CONFIG)


    /**
     * The default of 1 means tracking counts as on when the parameter is not supplied.
     */
    val isTrackEnabled: Boolean
        get() = SpeechConfigUtil.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1) == 1


    val downloadResList: MutableList<DownloadModel>
        get() {
            // The fallback is read from SpeechResDefaultConfig on each access, so reassigning it
            // there takes effect at once.
            val json = SpeechConfigUtil.getParam(SPEECH_RES_CONFIG, KEY_RES_LIST, SpeechResDefaultConfig.defaultResListConfig)
            // The anonymous subclass keeps the generic List<DownloadModel> type so Gson can
            // rebuild the elements.
            val type = object : TypeToken<List<DownloadModel>>() {

            }.getType()
            val list = convertJSON<DownloadModel>(json, type)
            LogUtils.d("download res list:" + list);
            return list;
        }

   /**
    * Every Throwable from parsing is logged and swallowed, and a null result also becomes an empty
    * list.
    */
   private fun <T> convertJSON(json: String, type: Type?): MutableList<T> {
        if (TextUtils.isEmpty(json)) {
            return mutableListOf();
        } else {
            var list: MutableList<T>?  = null
            try {
                list = JsonUtil.fromJson(json, type)
            } catch (e: Throwable) {
                LogUtils.e("config json error:" + Log.getStackTraceString(e))
            }
            return list?: mutableListOf()
        }
    }
}
