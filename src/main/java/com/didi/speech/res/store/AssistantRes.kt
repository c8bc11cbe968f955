package com.didi.speech.res.store

data class AssistantRes(val resType: String, val version: Int, val path: String)
