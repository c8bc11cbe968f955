/*
 * Receives each fully formatted line that FusionLog builds, to print or store it.
 */
package com.didi.onehybrid.util.fusion

interface FusionLogger {

    fun fusionLog(logger: String)
}
