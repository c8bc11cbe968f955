package com.didi.sdk.business.api;

import android.media.MediaPlayer;

import com.peltelin.driver.app.DriverAppHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.PriorityQueue;

/**
 * Plays voice audio one task at a time with {@link MediaPlayer}, highest priority first (then in order of
 * arrival); a task of higher priority than the playing one interrupts it.
 */
public final class TTService implements TTServiceProvider {
    private static final TTService sInstance = new TTService();

    private final PriorityQueue<Task> queue = new PriorityQueue<>((a, b) ->
            a.priority != b.priority ? b.priority - a.priority : a.id - b.id);
    private int nextId = 1;
    private Task playing;
    private MediaPlayer player;

    private TTService() {
    }

    public static TTService getInstance() {
        return sInstance;
    }

    @Override
    public synchronized int playTts(byte[] voiceData, int priority, Listener listener, String msgId, String extInfo) {
        Task task = new Task(nextId++, voiceData, priority, listener);
        queue.add(task);
        if (playing != null && priority > playing.priority) {
            Task interrupted = stopPlaying();
            interrupted.listener.onCancel(interrupted.id);
        }
        if (playing == null) {
            playNext();
        }
        return task.id;
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        if (playing != null && playing.id == taskId) {
            Task task = stopPlaying();
            task.listener.onCancel(taskId);
            playNext();
            return;
        }
        for (Task task : queue) {
            if (task.id == taskId) {
                queue.remove(task);
                task.listener.onCancel(taskId);
                return;
            }
        }
    }

    private Task stopPlaying() {
        Task task = playing;
        player.release();
        player = null;
        playing = null;
        task.file.delete();
        return task;
    }

    private void playNext() {
        Task task = queue.poll();
        if (task == null) {
            return;
        }
        playing = task;
        try {
            task.file = File.createTempFile("tts", ".audio", DriverAppHolder.getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(task.file)) {
                out.write(task.data);
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            player = mediaPlayer;
            mediaPlayer.setDataSource(task.file.getPath());
            mediaPlayer.setOnCompletionListener(mp -> finish(task, true));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                finish(task, false);
                return true;
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            task.listener.onStart(task.id);
        } catch (IOException | RuntimeException e) {
            finish(task, false);
        }
    }

    private synchronized void finish(Task task, boolean completed) {
        if (playing != task) {
            return;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        playing = null;
        if (task.file != null) {
            task.file.delete();
        }
        if (completed) {
            task.listener.onComplete(task.id);
        } else {
            task.listener.onError(task.id);
        }
        playNext();
    }

    private static final class Task {
        final int id;
        final byte[] data;
        final int priority;
        final Listener listener;
        File file;

        Task(int id, byte[] data, int priority, Listener listener) {
            this.id = id;
            this.data = data;
            this.priority = priority;
            this.listener = listener;
        }
    }
}
