/*
 * Declares an empty interface with no members to implement.
 */
package com.facebook.react.turbomodule.core.interfaces

interface NativeMethodCallInvokerHolder
