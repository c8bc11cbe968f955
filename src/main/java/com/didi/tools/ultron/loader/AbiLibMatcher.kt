package com.didi.tools.ultron.loader

// Returns the first supported ABI whose lib folder holds the named .so entry, or null.
internal class AbiLibMatcher(private val supportedAbis: Array<String>) : (String) -> String? {
    override fun invoke(name: String) : String? {
        // Order of supportedAbis sets priority; the first ABI that matches wins.
        supportedAbis.forEach {
            // Matches anywhere in the name, not only at its start.
            if (Regex("lib/$it/.*\\.so").containsMatchIn(name)) {
                return it
            }
        }
        return null
    }
}
