package com.didi.drn.exception

/**
 * DRN 内部异常
 */
open class DRNException(msg: String) : Exception(msg)
