/*
 * Open DRNException subtype that can be extended, as the timeout exception does.
 */
package com.didi.drn.exception

open class DRNFatalException(msg:String): DRNException(msg) {
}
