package com.didi.tools.ultron.loader

interface LoadCallback {
    fun onSuccess()

    fun onFailure(t: Throwable)
}
