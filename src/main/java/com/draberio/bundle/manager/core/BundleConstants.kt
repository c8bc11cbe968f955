/*
 * Declares one compile-time string constant shared across this package.
 */
package com.draberio.bundle.manager.core

/**
 * Being const, its value is inlined wherever it is used.
 */
const val TAG = "DRN-Bundle"
