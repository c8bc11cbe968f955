/*
 * DRNException subtype that only passes its message to the parent class.
 */
package com.didi.drn.exception

class DRNSoftException(msg: String) : DRNException(msg)
