package com.didi.speech.res.store

data class TTSRes(val resType: String, val version: Int, val path: String)
