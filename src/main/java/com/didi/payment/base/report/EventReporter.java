/*
 * Contract for reporting a map of event data under a tag at different severities, plus an int
 * level set through setLevel.
 */
package com.didi.payment.base.report;

import java.util.Map;

public interface EventReporter {

  void setLevel(int level);

  void track(String tag, Map<String, Object> event);

  void info(String tag, Map<String, Object> event);

  void warn(String tag, Map<String, Object> event);

  void error(String tag, Map<String, Object> event);

  void debug(String tag, Map<String, Object> event);
}
