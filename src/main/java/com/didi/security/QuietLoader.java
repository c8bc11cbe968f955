/*
 * Loads the native library named quiet, and logs any failure to load it instead of passing the
 * failure to the caller.
 */
package com.didi.security;

import android.util.Log;

public class QuietLoader {
  public static void loadNativeLibrary() {
    try {
      System.loadLibrary("quiet");
      return;
    } catch (Throwable t) {
      Log.e("WsgQuiet", "load elf error " + t, t);
    }
  }
}
