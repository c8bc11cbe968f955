package com.didi.sdk.audiorecorder;

import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.PcmPipeline;
import com.didi.sdk.audiorecorder.helper.recorder.Supporter;
import com.didi.sdk.audiorecorder.helper.recorder.modules.DefaultPcmRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;
import com.didi.sdk.audiorecorder.model.RecordResult;
import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.audiorecorder.net.AudioUploader;
import com.didi.sdk.audiorecorder.utils.RecordLogger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录音管理：采集麦克风 PCM 写入分片文件（WAV），切片时把上一个分片交给业务的上传器，上传成功后删除；
 * 失败且可重传的分片留在缓存目录，resumeUpload 时重传。采集的数据同时分发给 16k PCM 的旁路消费者。
 */
public final class AudioRecordManager implements AudioRecorder, PcmPipeline.PcmFrameConsumer, Supporter.Pcm16kProvider {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();
    private static final String SUFFIX = ".wav";
    private static final int BYTES_PER_SECOND = AudioRecordContext.SAMPLE_RATE * 2;

    private final Set<Supporter.Pcm16kConsumer> pcm16kConsumers = new CopyOnWriteArraySet<>();
    private final Set<String> uploading = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();

    private AudioRecordContext recordContext;
    private PcmRecorder recorder;
    private SliceWriter writer;
    private long sessionBytes;

    private LevelCallback levelCallback;
    private BooleanCallback booleanCallback;
    private LifecycleListener lifecycleListener;
    private ErrorListener errorListener;
    private ResultListener resultListener;

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(AudioRecordBizService bizService) {
        recordContext = new AudioRecordContext(bizService);
        RecordLogger.setLogger(bizService.getLogger());
        RecordLogger.log("AudioRecordManager -> init: " + bizService.getClass().getSimpleName());
    }

    public synchronized void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public synchronized void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public synchronized void setLevelCallback(LevelCallback cb) {
        this.levelCallback = cb;
    }

    @Override
    public synchronized void setBooleanCallback(BooleanCallback cb) {
        this.booleanCallback = cb;
    }

    @Override
    public synchronized void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    /** 麦克风数据是否在流动 */
    public boolean isAvailable() {
        return isRecording();
    }

    @Override
    public synchronized boolean isRecording() {
        return recorder != null && recorder.isStarted();
    }

    /** 本次录音累计时长（毫秒） */
    public synchronized long getRecordedDuration() {
        return sessionBytes * 1000 / BYTES_PER_SECOND;
    }

    @Override
    public void start() {
        LifecycleListener listener;
        BooleanCallback flagCallback;
        synchronized (this) {
            if (recordContext == null || !recordContext.getBizService().isAudioRecordEnabled()) {
                notifyError("录音服务未开启");
                return;
            }
            if (isRecording()) {
                return;
            }
            writer = openSlice();
            if (writer == null) {
                notifyError("录音文件创建失败");
                return;
            }
            sessionBytes = 0;
            PcmRecorder pcmRecorder = new DefaultPcmRecorder();
            pcmRecorder.bind(this);
            pcmRecorder.setLevelCallback(levelCallback);
            pcmRecorder.start();
            if (!pcmRecorder.isStarted()) {
                writer.abandon();
                writer = null;
                notifyError("麦克风不可用");
                return;
            }
            recorder = pcmRecorder;
            listener = lifecycleListener;
            flagCallback = booleanCallback;
        }
        RecordLogger.log("AudioRecordManager -> start");
        if (flagCallback != null) {
            flagCallback.onFlag(true);
        }
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onFrame(byte[] buffer, int size) {
        synchronized (this) {
            if (writer != null && !writer.write(buffer, size)) {
                notifyError("录音文件写入失败");
            }
            sessionBytes += size;
        }
        if (!pcm16kConsumers.isEmpty()) {
            byte[] frame = Arrays.copyOf(buffer, size);
            for (Supporter.Pcm16kConsumer consumer : pcm16kConsumers) {
                consumer.onPcm16kFeed(frame, size);
            }
        }
    }

    /** 结束当前分片交给上传，接着录下一个分片 */
    public void slice() {
        SliceWriter finished;
        synchronized (this) {
            if (writer == null) {
                return;
            }
            finished = writer;
            writer = openSlice();
        }
        RecordLogger.log("AudioRecordManager -> slice " + finished.file.getName());
        finish(finished);
    }

    @Override
    public void stop() {
        PcmRecorder pcmRecorder = stopRecorder();
        if (pcmRecorder == null) {
            return;
        }
        SliceWriter finished;
        LifecycleListener listener;
        BooleanCallback flagCallback;
        synchronized (this) {
            finished = writer;
            writer = null;
            listener = lifecycleListener;
            flagCallback = booleanCallback;
        }
        RecordLogger.log("AudioRecordManager -> stop");
        if (finished != null) {
            finish(finished);
        }
        if (flagCallback != null) {
            flagCallback.onFlag(false);
        }
        if (listener != null) {
            listener.onStop();
            listener.onFinish();
        }
    }

    @Override
    public void cancel() {
        PcmRecorder pcmRecorder = stopRecorder();
        if (pcmRecorder == null) {
            return;
        }
        LifecycleListener listener;
        synchronized (this) {
            if (writer != null) {
                writer.abandon();
                writer = null;
            }
            listener = lifecycleListener;
        }
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void release() {
        cancel();
        pcm16kConsumers.clear();
    }

    /** 重传缓存目录中未上传成功的分片 */
    public void resumeUpload() {
        File dir;
        String current;
        synchronized (this) {
            if (recordContext == null) {
                return;
            }
            dir = new File(recordContext.getBizService().getCacheDirPath());
            current = writer != null ? writer.file.getAbsolutePath() : null;
        }
        File[] files = dir.listFiles((d, name) -> name.endsWith(SUFFIX));
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getAbsolutePath().equals(current)) {
                upload(file, (file.length() - SliceWriter.HEADER_SIZE) * 1000 / BYTES_PER_SECOND);
            }
        }
    }

    public void registerPcm16kConsumer(Supporter.Pcm16kConsumer consumer) {
        bind(consumer);
    }

    public void unregisterPcm16kConsumer(Supporter.Pcm16kConsumer consumer) {
        unbind(consumer);
    }

    @Override
    public void bind(Supporter.Pcm16kConsumer consumer) {
        if (pcm16kConsumers.add(consumer)) {
            consumer.setPcm16kProvider(this);
        }
    }

    @Override
    public void unbind(Supporter.Pcm16kConsumer consumer) {
        pcm16kConsumers.remove(consumer);
    }

    private PcmRecorder stopRecorder() {
        PcmRecorder pcmRecorder;
        synchronized (this) {
            pcmRecorder = recorder;
            recorder = null;
        }
        if (pcmRecorder != null) {
            // 采集线程在 onFrame 中需要本对象的锁，停止时不能持锁
            pcmRecorder.stop();
            pcmRecorder.unbind(this);
        }
        return pcmRecorder;
    }

    private SliceWriter openSlice() {
        File dir = new File(recordContext.getBizService().getCacheDirPath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "record_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + SUFFIX);
        try {
            return new SliceWriter(file);
        } catch (IOException e) {
            RecordLogger.error("AudioRecordManager -> open slice failed", e);
            return null;
        }
    }

    private void finish(SliceWriter slice) {
        long duration = slice.close() * 1000 / BYTES_PER_SECOND;
        ResultListener listener;
        synchronized (this) {
            listener = resultListener;
        }
        if (listener != null) {
            listener.onResultFile(slice.file.getAbsolutePath());
        }
        upload(slice.file, duration);
    }

    private void upload(File file, long duration) {
        final String path = file.getAbsolutePath();
        if (!uploading.add(path)) {
            return;
        }
        final AudioRecordBizService bizService = recordContext.getBizService();
        final Map<String, Object> params = new HashMap<>();
        params.put("audio_file", file);
        params.put("duration", duration);
        params.put("scene_type", bizService.getSceneType());
        params.put("scene_name", bizService.getSceneName());
        params.put("source_id", bizService.getSourceId());
        params.put("timestamp", bizService.getTimestamp());
        params.put("device_id", bizService.getDeviceId());
        params.put("timezone", bizService.getTimezoneOffset());
        params.put("record_scene", bizService.getRecordScene());
        params.put("business_tag", bizService.getBusinessTag());
        params.put("record_purpose", bizService.getRecordPurpose());
        params.put("optional_tag", bizService.getOptionalTag());
        params.put("test_mode", bizService.isTestMode() ? 1 : 0);
        params.put("extra_info", bizService.getExtraInfo());
        params.put("priority", bizService.getPriority());
        params.put("key_name", bizService.getKeyName());
        params.put("env_name", bizService.getEnvName());
        uploadExecutor.execute(() -> bizService.getUploader().upload(bizService.getUploadUrl(), params,
                new AudioUploader.UploadCallback() {
                    @Override
                    public void onResult(UploadResponse response) {
                        boolean success = response != null && response.errno == 0;
                        if (success || (response != null && response.retry == 0)) {
                            file.delete();
                        }
                        uploading.remove(path);
                        RecordLogger.log("AudioRecordManager -> upload " + file.getName() + " success=" + success);
                        notifyResult(new RecordResult(path, duration, success));
                    }

                    @Override
                    public void onError() {
                        uploading.remove(path);
                        RecordLogger.log("AudioRecordManager -> upload " + file.getName() + " error");
                        notifyResult(new RecordResult(path, duration, false));
                    }
                }));
    }

    private void notifyResult(RecordResult result) {
        ResultListener listener;
        synchronized (this) {
            listener = resultListener;
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }

    private void notifyError(String message) {
        RecordLogger.log("AudioRecordManager -> error: " + message);
        ErrorListener listener = errorListener;
        if (listener != null) {
            listener.onError(message);
        }
    }

    /** 一个 WAV 分片：先写 44 字节头，关闭时补上长度 */
    private static final class SliceWriter {
        static final int HEADER_SIZE = 44;
        final File file;
        private final RandomAccessFile out;
        private long dataSize;

        SliceWriter(File file) throws IOException {
            this.file = file;
            this.out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
        }

        boolean write(byte[] buffer, int size) {
            try {
                out.write(buffer, 0, size);
                dataSize += size;
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        /** 关闭并返回 PCM 数据长度 */
        long close() {
            try {
                out.seek(0);
                out.write(header(dataSize));
                out.close();
            } catch (IOException e) {
                RecordLogger.error("AudioRecordManager -> close slice failed", e);
            }
            return dataSize;
        }

        void abandon() {
            try {
                out.close();
            } catch (IOException ignored) {
                // nothing to keep
            }
            file.delete();
        }

        private static byte[] header(long dataSize) {
            int sampleRate = AudioRecordContext.SAMPLE_RATE;
            byte[] h = new byte[HEADER_SIZE];
            putAscii(h, 0, "RIFF");
            putInt(h, 4, (int) (dataSize + 36));
            putAscii(h, 8, "WAVEfmt ");
            putInt(h, 16, 16);
            h[20] = 1;
            h[22] = 1;
            putInt(h, 24, sampleRate);
            putInt(h, 28, sampleRate * 2);
            h[32] = 2;
            h[34] = 16;
            putAscii(h, 36, "data");
            putInt(h, 40, (int) dataSize);
            return h;
        }

        private static void putAscii(byte[] h, int offset, String s) {
            for (int i = 0; i < s.length(); i++) {
                h[offset + i] = (byte) s.charAt(i);
            }
        }

        private static void putInt(byte[] h, int offset, int v) {
            h[offset] = (byte) v;
            h[offset + 1] = (byte) (v >> 8);
            h[offset + 2] = (byte) (v >> 16);
            h[offset + 3] = (byte) (v >> 24);
        }
    }
}
