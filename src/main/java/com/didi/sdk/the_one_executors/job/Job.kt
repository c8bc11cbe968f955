package com.didi.sdk.the_one_executors.job

import com.didi.sdk.the_one_executors.log.PowerLog

/**
 * desc: wrapper that holds either a Kotlin function or a Runnable and runs it.
 *
 */
class Job {
    private val task: Runnable?
    private val job: (() -> Unit)?

    constructor(job: () -> Unit) {
        this.job = job
        this.task = null
    }

    constructor(job: Runnable) {
        this.task = job
        this.job = null
    }

    /**
     * Runs whichever of job or task was set. Each constructor sets exactly one and leaves the
     * other null; exceptions thrown reach the caller.
     */
    internal fun realRun() {
        if (task == null
            && job != null
        ) {
            job.invoke()
        } else if (task != null
            && job == null
        ) {
            task.run()
        } else {
            PowerLog.error("you must set job or task.")
        }
    }
}
