package com.didiglobal.teemo.network

import com.google.gson.Gson

object Json {
    val gson = Gson()
}
