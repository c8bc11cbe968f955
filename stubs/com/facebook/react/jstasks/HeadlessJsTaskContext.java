/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): the running headless JS tasks of a React context; a task stays active until finishTask (JS would end it). */
package com.facebook.react.jstasks;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class HeadlessJsTaskContext {
    private static final Map<ReactContext, HeadlessJsTaskContext> INSTANCES = new WeakHashMap<>();

    private final List<HeadlessJsTaskEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, HeadlessJsTaskConfig> activeTasks = new ConcurrentHashMap<>();
    private final AtomicInteger lastTaskId = new AtomicInteger();

    public static synchronized HeadlessJsTaskContext getInstance(ReactContext context) {
        HeadlessJsTaskContext instance = INSTANCES.get(context);
        if (instance == null) {
            instance = new HeadlessJsTaskContext();
            INSTANCES.put(context, instance);
        }
        return instance;
    }

    public void addTaskEventListener(HeadlessJsTaskEventListener listener) {
        listeners.add(listener);
    }

    public void removeTaskEventListener(HeadlessJsTaskEventListener listener) {
        listeners.remove(listener);
    }

    public int startTask(HeadlessJsTaskConfig config) {
        UiThreadUtil.assertOnUiThread();
        int taskId = lastTaskId.incrementAndGet();
        activeTasks.put(taskId, config);
        for (HeadlessJsTaskEventListener listener : listeners) {
            listener.onHeadlessJsTaskStart(taskId);
        }
        return taskId;
    }

    public void finishTask(int taskId) {
        if (activeTasks.remove(taskId) != null) {
            for (HeadlessJsTaskEventListener listener : listeners) {
                listener.onHeadlessJsTaskFinish(taskId);
            }
        }
    }

    public boolean hasActiveTasks() {
        return !activeTasks.isEmpty();
    }

    public Map<Integer, HeadlessJsTaskConfig> getActiveTasks() {
        return activeTasks;
    }
}
