package com.didi.sdk.the_one_executors.job

import java.util.concurrent.Callable

/**
 * desc:  使用该方式替代Callable.
 */
interface TheOneCallable<T>: Callable<T> {
}
