/*
 * Makes a shallow copy of a possibly null JSONObject with one extra entry, and turns a possibly
 * null object into text.
 */
package com.didi.sdk.foundation.hybrid.utils

import org.json.JSONObject

class JsonUtil {
    companion object {
        @JvmStatic
        fun copyFrom(src: JSONObject?, extras: Pair<String,Any?>): JSONObject? {
            return try {
                val dst = JSONObject()
                src?.keys()?.let {
                    while (it.hasNext()) {
                        val key = it.next()
                        dst.put(key, src.opt(key))
                    }
                }
                // Put after the copy, so it overwrites an existing key of that name, and a null
                // value removes the key; any thrown error makes the result null.
                dst.put(extras.first, extras.second)
                dst
            } catch (e:Throwable) {
                null
            }
        }

        @JvmStatic
        fun toString(json: JSONObject?) : String? {
            return json?.let {
                json.toString()
            }
        }

    }
}
