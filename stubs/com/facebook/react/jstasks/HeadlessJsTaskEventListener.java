/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): told when a headless JS task starts and finishes. */
package com.facebook.react.jstasks;

public interface HeadlessJsTaskEventListener {
    void onHeadlessJsTaskStart(int taskId);

    void onHeadlessJsTaskFinish(int taskId);
}
