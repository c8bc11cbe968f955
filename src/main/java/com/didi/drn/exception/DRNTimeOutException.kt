/*
 * Extends DRNFatalException, so type checks for that class also match this one.
 */
package com.didi.drn.exception

class DRNTimeOutException(msg: String) : DRNFatalException(msg)
