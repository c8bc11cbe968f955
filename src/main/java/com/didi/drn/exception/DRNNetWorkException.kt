/*
 * DRNException subtype that only passes its message to the parent class.
 */
package com.didi.drn.exception

class DRNNetWorkException(msg:String) : DRNException(msg) {
}
