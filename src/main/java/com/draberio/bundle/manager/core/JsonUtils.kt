package com.draberio.bundle.manager.core

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    fun toJson(obj: Any?): String = gson.toJson(obj)
}
