package com.didi.sdk.business.api;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Plays synthesized voice (audio bytes from the server) by priority: a higher priority interrupts what plays,
 * equal or lower ones wait their turn. Implemented by {@link TTService}.
 */
public interface TTServiceProvider {
    int PRIORITY_LOW = 0;
    int PRIORITY_NORMAL = 1;
    int PRIORITY_HIGH = 2;

    @IntDef({PRIORITY_LOW, PRIORITY_NORMAL, PRIORITY_HIGH})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    @interface Priority {
    }

    /** Returns the task id, for {@link #cancelTask}. */
    int playTts(byte[] voiceData, @Priority int priority, Listener listener, String msgId, String extInfo);

    void cancelTask(int taskId);

    interface Listener {
        void onStart(int taskId);

        void onComplete(int taskId);

        /** Cancelled, or interrupted by a higher priority. */
        void onCancel(int taskId);

        void onError(int taskId);
    }
}
