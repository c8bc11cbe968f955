/*
 * Reads feature toggles and their experiment parameters from the Apollo SDK, looking the toggle up
 * again by key on every call.
 */
package com.didi.speech.res.utils

import com.didichuxing.apollo.sdk.Apollo

import org.json.JSONObject

object SpeechConfigUtil {
    /**
     * 获取Apollo开关是否允许
     *
     * @param switchKey 开关key
     */
    fun allow(switchKey: String): Boolean {
        return Apollo.getToggle(switchKey).allow()
    }

    /**
     * 获取Apollo参数
     *
     * @param switchKey    开关key
     * @param key          参数key
     * @param defaultValue 默认值
     */
    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val toggle = Apollo.getToggle(switchKey)
        val experiment = toggle.experiment
        var value = defaultValue
        // With no experiment on the toggle, the caller's default is returned unchanged.
        if (experiment != null) {
            value = experiment.getParam(key, defaultValue)
        }
        return value
    }

    /**
     * 获取Apollo参数
     *
     * @param apolloKey    开关key
     */
    fun getParams(apolloKey: String?): JSONObject? {
        val toggle = Apollo.getToggle(apolloKey)
        val experiment = toggle.experiment
        // With no experiment, this returns an empty object rather than null. Otherwise it returns
        // the nested "params" object, which optJSONObject gives as null when that key is absent or
        // not an object.
        return if (experiment == null) JSONObject() else experiment.param.optJSONObject("params")
    }
}
