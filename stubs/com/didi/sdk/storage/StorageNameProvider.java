/* Stand-in for the DiDi storage SDK (outside SDK): names the stores the app keeps. */
package com.didi.sdk.storage;

public interface StorageNameProvider {
    String[] getNames();
}
