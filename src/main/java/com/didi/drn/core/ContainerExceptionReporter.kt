/*
 * Acts as an exception callback for a container: each exception is wrapped in a DRNException with
 * the container, or null once it has been collected, and passed to ExceptionDistributionCenter.
 */
package com.didi.drn.core

import com.didi.drn.container.DrnContainer
import com.didi.drn.exception.ExceptionDistributionCenter
import com.didi.drn.exception.model.DRNException
import java.lang.ref.WeakReference

/**
 * 异常上报
 */
internal class ContainerExceptionReporter(
    private val weakDRNContainer: WeakReference<DrnContainer>
) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        reportException(p1)
    }

    fun reportException(exception: Exception) {
        val drnException = DRNException(
            exception,
            weakDRNContainer.get(),
            null
        )
        ExceptionDistributionCenter.handleException(drnException)
    }
}
