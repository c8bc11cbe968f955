/*
 * Unchecked exception whose message names the failed library and the reason.
 */
package com.didi.tools.ultron.loader

class LibraryLoadException(library: String, message: String) : RuntimeException("Could not load '$library', $message")
