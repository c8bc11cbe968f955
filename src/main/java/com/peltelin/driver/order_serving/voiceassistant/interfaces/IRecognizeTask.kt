/*
 * Lifecycle contract for recognize tasks, and init returns an IRecognizeTask so calls can chain.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IRecognizeTask {

    fun init(): IRecognizeTask

    fun cancelRecognizeTask(needCallback: Boolean)

    fun release()
}
