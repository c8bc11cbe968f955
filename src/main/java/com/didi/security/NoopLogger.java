/*
 * Accepts log messages and discards them, because the internal logging method has an empty body.
 */
package com.didi.security;

public class NoopLogger {
  private static final int maxLogLength = 2000;

  public static void log(String paramString) {
    logInternal(paramString);
  }

  private static void logInternal(String paramString) {
  }
}
