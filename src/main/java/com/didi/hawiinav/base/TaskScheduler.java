/*
 * Tracks running MapTask objects in two static maps shared by every instance: one maps a task's
 * hash code to the task, the other maps a task kind to that hash code. Each instance, made by
 * of(kind), carries a single kind and acts on the entry stored for it, so separate instances
 * created with the same kind reach the same task. Cancelling removes the entries from both maps.
 */
package com.didi.hawiinav.base;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.didi.hawaii.task.MapTask;

public class TaskScheduler {

    public static TaskScheduler of(int kind) {
        return new TaskScheduler(kind);
    }

    public static final int TASK_KIND_1 = 1;
    public static final int TASK_KIND_2 = 2;
    public static final int TASK_KIND_3 = 3;
    public static final int TASK_KIND_4 = 4;
    public static final int TASK_KIND_5 = 5;
    public static final int TASK_KIND_6 = 6;
    public static final int TASK_KIND_7 = 7;
    public static final int TASK_KIND_8 = 8;
    public static final int TASK_KIND_9 = 9;
    public static final int TASK_KIND_10 = 10;
    public static final int TASK_KIND_11 = 11;
    public static final int TASK_KIND_12 = 12;
    public static final int TASK_KIND_13 = 13;
    public static final int TASK_KIND_14 = 14;
    public static final int TASK_KIND_15 = 15;
    public static final int TASK_KIND_16 = 16;
    public static final int TASK_KIND_17 = 17;
    public static final int TASK_KIND_18 = 18;
    public static final int TASK_KIND_19 = 19;
    public static final int TASK_KIND_20 = 20;
    public static final int TASK_KIND_21 = 21;
    public static final int TASK_KIND_22 = 22;
    public static final int TASK_KIND_23 = 23;
    public static final int TASK_KIND_24 = 24;

    private int kind;
    private static int taskCounter = 1;
    private final int KIND_A = 0;
    private final int KIND_B = 1;
    private final int KIND_C = 2;

    private static SparseArray<MapTask> taskMap = new SparseArray<>();
    private static SparseIntArray taskIds = new SparseIntArray();

    private TaskScheduler(int k) {
        this.kind = k;
    }

    public void cancel() {
        // SparseIntArray.get returns 0 for an absent key, so 0 here means no task is recorded for
        // this kind.
        int hashCode = taskIds.get(kind);
        if (hashCode != 0) {
            cancelTask(hashCode);
        }
    }

    public void cancelTask(int hashCode) {
        MapTask task = taskMap.get(hashCode);
        if (task != null) {
            task.cancel(true);
        }
        // Both entries are deleted even when no task was found, and the kind entry is removed by
        // this instance's kind, whatever kind the hash code was stored under.
        taskMap.delete(hashCode);
        taskIds.delete(kind);
    }

    /**
     * Kinds 15, 17 and 18 report false; every other value, including values outside 1 to 24,
     * reports true.
     */
    private boolean isCancellable() {
        switch (kind) {
            case TaskScheduler.TASK_KIND_17:
            case TaskScheduler.TASK_KIND_18:
            case TaskScheduler.TASK_KIND_15:
                return false;
        }
        return true;
    }
}
