/*
 * Counts request retries against a ceiling read from a remote toggle. The constructor requests the
 * toggle, and until its callback runs the ceiling stays 0, so needRetry returns false. Callers
 * call retry after each attempt, needRetry to decide, and retryFinish to reset the count.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.Toggle

class ReqRetryManager {

    companion object {
        private const val NO_RETRY_MAX_COUNT = 0
        private const val DEFAULT_RETRY_MAX_COUNT = 5
    }

    @Volatile
    private var retryMaxCount: Int = 0

    @Volatile
    private var currentRetryCount: Int = 0

    constructor(apolloName: String, retryTimesApolloKey: String) {
        ToggleManager.getInstance().requestToggle(apolloName) { toggle ->
            loadRetryMaxCount(retryTimesApolloKey, toggle)
        }
    }

    fun retry() {
        currentRetryCount++
    }

    fun needRetry(): Boolean {
        return currentRetryCount < retryMaxCount
    }

    fun retryFinish() {
        currentRetryCount = 0
    }

    private fun loadRetryMaxCount(
        retryTimesApolloKey: String,
        toggle: Toggle
    ) {
        // An enabled toggle reads the key with a default of 5, and a disabled one sets 0, so every
        // retry is refused. For example, with a ceiling of 5, five retry calls make needRetry
        // false.
        retryMaxCount = if (toggle.isEnabled()) {
            toggle.getConfig().getParam(retryTimesApolloKey, DEFAULT_RETRY_MAX_COUNT)
        } else {
            NO_RETRY_MAX_COUNT
        }
    }
}
