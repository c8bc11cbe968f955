package com.didi.sdk.the_one_executors.job

/**
 * desc:  使用该方式替代Runnable.
 */
interface TheOneJob: Runnable {
}
