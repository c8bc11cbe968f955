package com.didi.sdk.the_one_executors.job

import com.didi.sdk.the_one_executors.log.PowerLog
import java.util.concurrent.Callable

/**
 * desc: wrapper that holds either a Kotlin function or a Callable and runs it.
 *
 */
internal class Call<T> {
    private val task: Callable<T>?
    private val job: (() -> T)?

    constructor(job: () -> T) {
        this.job = job
        this.task = null
    }

    constructor(job: Callable<T>) {
        this.task = job
        this.job = null
    }

    @Throws(Exception::class)
    internal fun realCall(): T? {
        return if (task == null && job != null) job.invoke() else if (task != null && job == null) task.call() else {
            PowerLog.error("you must set job or task on Call.")
            null
        }
    }
}
