/*
 * Splits an MP4 into two files at a key frame, and reads key-frame times and basic track details,
 * using MediaExtractor and MediaMuxer. splitVideoAtKeyFrame first snaps the requested time to the
 * nearest listed key frame in milliseconds. splitVideo then snaps again in microseconds with
 * findNearestSyncTime and makes two copySamples passes over one extractor: samples before the
 * split go to the first muxer, the rest to the second. Only the first video track is copied into
 * the outputs. splitVideo, getKeyFrameTimes and getVideoInfo each open and release their own
 * extractor, and the class keeps no mutable state.
 */
package com.didi.security.diface.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * MP4视频分段工具类，确保使用关键帧作为分割点
 * 
 * 使用说明：
 * 1. 获取视频关键帧时间点：
 *    List<Long> keyFrames = VideoSplitter.getKeyFrameTimes("/path/to/video.mp4");
 *
 * 2. 在关键帧处分割视频：
 *    VideoSplitter.splitVideoAtKeyFrame(
 *        "/path/to/source.mp4",
 *        "/path/to/part1.mp4",
 *        "/path/to/part2.mp4",
 *        5000  // 期望在第5秒附近分割
 *    );
 *
 * 注意事项：
 * - 确保目录存在
 * - 确保有读写权限
 * - 建议在后台线程中执行分割操作
 */
public class VideoSplitter {
    private static final String TAG = "real-time";
    /**
     * Every sample is read into one direct buffer of this size, reused across the copy loop.
     */
    private static final int BUFFER_SIZE = 1024 * 1024; // 1MB buffer
    /**
     * Caps each backward or forward key-frame search in findNearestSyncTime at 20 seeks or
     * advances.
     */
    private static final int MAX_SEARCH_STEPS = 20; // 最大搜索步数，避免无限搜索

    /**
     * 将MP4视频分割为两部分，确保使用关键帧作为分割点
     * 
     * @param sourceFile 源文件路径
     * @param outputFile1 第一部分输出文件路径
     * @param outputFile2 第二部分输出文件路径
     * @param splitTimeMs 分割时间点(毫秒)
     * @return 是否分割成功
     */
    public static boolean splitVideo(String sourceFile, String outputFile1, String outputFile2, long splitTimeMs) {
        MediaExtractor extractor = null;
        MediaMuxer muxer1 = null;
        MediaMuxer muxer2 = null;
        
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(sourceFile);
            
            // 找到视频轨道
            int videoTrackIndex = -1;
            MediaFormat videoFormat = null;
            
            // The first track whose MIME type starts with video/ is used; later video tracks and
            // all other tracks are ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    videoTrackIndex = i;
                    videoFormat = format;
                    break;
                }
            }
            
            // With no video track, no muxer has been created yet, so the finally block only
            // releases the extractor.
            if (videoTrackIndex == -1) {
                Log.e(TAG, "No video track found in the file");
                return false;
            }
            
            // 设置视频轨道
            extractor.selectTrack(videoTrackIndex);
            
            // 创建第一部分的MediaMuxer
            muxer1 = new MediaMuxer(outputFile1, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Each muxer has its track added before start, as MediaMuxer requires, and both are
            // started before any sample is written.
            int videoTrackIndex1 = muxer1.addTrack(videoFormat);
            muxer1.start();
            
            // 创建第二部分的MediaMuxer
            muxer2 = new MediaMuxer(outputFile2, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int videoTrackIndex2 = muxer2.addTrack(videoFormat);
            muxer2.start();
            
            // 查找最近的关键帧
            long actualSplitTimeUs = findNearestSyncTime(extractor, videoTrackIndex, splitTimeMs * 1000);
            // Milliseconds become microseconds before snapping; for example, 5000 ms is 5,000,000
            // µs. The log shows both the requested and the snapped time.
            Log.i(TAG, "Original split time: " + (splitTimeMs * 1000) + " us, Actual split time: " + actualSplitTimeUs + " us");
            
            // 写入第一部分
            copySamples(extractor, muxer1, videoTrackIndex1, 0, actualSplitTimeUs, true);
            
            // 重置视频轨道
            extractor.unselectTrack(videoTrackIndex);
            // The track is deselected and reselected between passes. The second pass then seeks
            // from actualSplitTimeUs itself.
            extractor.selectTrack(videoTrackIndex);
            
            // 写入第二部分
            copySamples(extractor, muxer2, videoTrackIndex2, actualSplitTimeUs, Long.MAX_VALUE, false);
            
            // Each muxer is stopped through stopAndRelease and its reference nulled, so the
            // finally block does not stop it again. Success requires both stops to pass.
            boolean stopped1 = stopAndRelease(muxer1, "muxer1");
            muxer1 = null;
            boolean stopped2 = stopAndRelease(muxer2, "muxer2");
            muxer2 = null;
            return stopped1 && stopped2;
        } catch (IOException e) {
            // Only IOException becomes false; other exceptions propagate once the finally block
            // has run.
            Log.e(TAG, "Error splitting MP4 file", e);
            return false;
        } finally {
            // 释放资源
            if (extractor != null) {
                extractor.release();
            }
            // Muxers are still non-null here only when an exception skipped the normal stop.
            // Errors from stop and release are logged and dropped.
            if (muxer1 != null) {
                try {
                    muxer1.stop();
                    muxer1.release();
                } catch (Exception e) {
                    Log.e(TAG, "Error releasing muxer1", e);
                }
            }
            if (muxer2 != null) {
                try {
                    muxer2.stop();
                    muxer2.release();
                } catch (Exception e) {
                    Log.e(TAG, "Error releasing muxer2", e);
                }
            }
        }
    }
    
    /**
     * 停止并释放MediaMuxer，返回是否成功停止
     */
    private static boolean stopAndRelease(MediaMuxer muxer, String name) {
        boolean stopped = false;
        try {
            muxer.stop();
            // stopped turns true only after stop returns. A release failure after a good stop
            // still reports success, while a failed stop skips release.
            stopped = true;
            muxer.release();
        } catch (Exception e) {
            Log.e(TAG, "Error releasing " + name, e);
        }
        return stopped;
    }
    
    /**
     * 查找最近的关键帧时间
     * 
     * @param extractor MediaExtractor实例
     * @param trackIndex 视频轨道索引
     * @param targetTimeUs 目标时间(微秒)
     * @return 最近关键帧的时间(微秒)
     */
    private static long findNearestSyncTime(MediaExtractor extractor, int trackIndex, long targetTimeUs) {
        // 首先定位到离目标时间最近的关键帧
        extractor.seekTo(targetTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        // After a closest-sync seek the current sample is normally a key frame and is returned at
        // once; the searches below run only if its sync flag is clear.
        long closestSyncTimeUs = extractor.getSampleTime();
        boolean isClosestSync = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
        
        // 如果当前位置已经是关键帧，直接返回
        if (isClosestSync) {
            return closestSyncTimeUs;
        }
        
        // 记录原位置
        long currentTimeUs = extractor.getSampleTime();
        int currentFlags = extractor.getSampleFlags();
        
        // 向前查找之前的关键帧
        int step = 0;
        long previousSyncTimeUs = -1;
        // Backward search: each round seeks 1000 µs before the current sample in previous-sync
        // mode, for up to 20 rounds, stopping once the sample time drops below 0.
        while (step < MAX_SEARCH_STEPS && extractor.getSampleTime() >= 0) {
            extractor.seekTo(extractor.getSampleTime() - 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            long sampleTimeUs = extractor.getSampleTime();
            
            if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                previousSyncTimeUs = sampleTimeUs;
                break;
            }
            step++;
        }
        
        // 回到原位置
        extractor.seekTo(currentTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        // Returns to the recorded sample by seeking to its closest key frame, then advancing until
        // the time matches or the stream ends.
        while (extractor.getSampleTime() != currentTimeUs && extractor.advance()) {
        }
        
        if (previousSyncTimeUs != -1) {
            // Example: a target of 5,000,000 µs with key frames at 4,000,000 and 6,000,000 gives
            // equal distances, and the >= below hands the tie to the later frame. Without a next
            // frame, the previous one is returned.
            long previousDiff = Math.abs(targetTimeUs - previousSyncTimeUs);
            
            // 向后查找之后的关键帧
            extractor.seekTo(targetTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            step = 0;
            long nextSyncTimeUs = -1;
            while (step < MAX_SEARCH_STEPS && extractor.getSampleTime() >= 0) {
                // advance runs before each read, so the sample at the seek position itself is
                // never checked by this loop.
                extractor.advance();
                long sampleTimeUs = extractor.getSampleTime();
                
                if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                    nextSyncTimeUs = sampleTimeUs;
                    break;
                }
                step++;
            }
            
            // 回到目标时间
            extractor.seekTo(targetTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            
            // 比较哪个关键帧离目标时间更近
            return (nextSyncTimeUs != -1 && previousDiff >= Math.abs(nextSyncTimeUs - targetTimeUs))
                    ? nextSyncTimeUs : previousSyncTimeUs;
        }
        
        // 没找到之前的关键帧，向后查找
        extractor.seekTo(targetTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        // With no earlier key frame, only a forward search is made. If it also finds nothing, the
        // time from the very first seek is returned.
        for (step = 0; step < MAX_SEARCH_STEPS && extractor.getSampleTime() >= 0; step++) {
            extractor.advance();
            long sampleTimeUs = extractor.getSampleTime();
            
            if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                closestSyncTimeUs = sampleTimeUs;
                break;
            }
        }
        // As on the other exits, the extractor is left positioned by a closest-sync seek to the
        // target.
        extractor.seekTo(targetTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        
        // 都没找到时使用最初定位到的时间
        return closestSyncTimeUs;
    }
    
    /**
     * 复制样本数据到新的MediaMuxer
     * 
     * @param extractor MediaExtractor实例
     * @param muxer MediaMuxer实例
     * @param trackIndex 输出轨道索引
     * @param startTimeUs 开始时间(微秒)
     * @param endTimeUs 结束时间(微秒)
     * @param isFirstPart 是否是第一部分
     */
    private static void copySamples(MediaExtractor extractor, MediaMuxer muxer, int trackIndex, 
                                   long startTimeUs, long endTimeUs, boolean isFirstPart) {
        // The buffer and BufferInfo are reused for every sample, and each write covers offset 0 to
        // sampleSize.
        ByteBuffer inputBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int frameCount = 0;
        long firstSampleTime = -1;
        
        // 移动到起始位置
        extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        
        // Ends when readSampleData reports a negative size (no sample left) or a sample reaches
        // endTimeUs.
        while (true) {
            int sampleSize = extractor.readSampleData(inputBuffer, 0);
            if (sampleSize < 0) {
                break;
            }
            
            long sampleTime = extractor.getSampleTime();
            
            // 记录第一个样本的时间
            if (firstSampleTime == -1) {
                firstSampleTime = sampleTime;
                Log.i(TAG, "First sample time: " + sampleTime + " us");
            }
            
            // 如果超过结束时间，退出循环
            if (sampleTime >= endTimeUs) {
                // The end bound is exclusive, so a sample at exactly endTimeUs goes to the second
                // part, not the first.
                break;
            }
            
            // 确定帧标志
            int flags = extractor.getSampleFlags();
            
            // 对于第一部分，确保第一帧是关键帧
            if (isFirstPart && firstSampleTime == sampleTime && (flags & MediaExtractor.SAMPLE_FLAG_SYNC) == 0) {
                // Only samples sharing the first sample's timestamp are dropped when not key
                // frames; every later frame is written whatever its flags.
                Log.i(TAG, "Skipping non-key frame at start: " + sampleTime + " us");
                extractor.advance();
                continue;
            }
            
            // 设置缓冲区信息
            bufferInfo.set(0, sampleSize, sampleTime, flags);
            
            // 写入样本数据
            muxer.writeSampleData(trackIndex, inputBuffer, bufferInfo);
            // Presentation times reach the muxer unchanged from the source, so second-part times
            // start at the split point, not at zero.
            frameCount++;
            
            // 移动到下一帧
            extractor.advance();
        }
        
        Log.i(TAG, "Processed " + frameCount + " frames for " + (isFirstPart ? "first" : "second") + " part");
    }
    
    /**
     * 获取视频中的关键帧时间点列表
     * 
     * @param sourceFile 源文件路径
     * @return 关键帧时间点列表(毫秒)
     */
    public static List<Long> getKeyFrameTimes(String sourceFile) {
        List<Long> keyFrameTimes = new ArrayList<>();
        // Returns an empty list when there is no video track or the file cannot be read; the
        // extractor is released in every case.
        MediaExtractor extractor = new MediaExtractor();
        
        try {
            extractor.setDataSource(sourceFile);
            
            // 找到视频轨道
            int videoTrackIndex = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    videoTrackIndex = i;
                    break;
                }
            }
            
            if (videoTrackIndex == -1) {
                Log.e(TAG, "No video track found");
                return keyFrameTimes;
            }
            
            // 选择视频轨道
            extractor.selectTrack(videoTrackIndex);
            
            // 遍历所有样本，收集关键帧
            do {
                // The do-while checks the current sample before each advance, so the first sample
                // is included; a negative time means the stream is exhausted.
                int flags = extractor.getSampleFlags();
                long timeUs = extractor.getSampleTime();
                
                if (timeUs < 0) {
                    break;
                }
                
                if ((flags & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                    // Truncated to milliseconds; for example, 33,366 µs is stored as 33.
                    keyFrameTimes.add(timeUs / 1000); // 转换为毫秒
                }
                
            } while (extractor.advance());
            
        } catch (IOException e) {
            Log.e(TAG, "Error getting key frame times", e);
        } finally {
            extractor.release();
        }
        
        Log.i(TAG, "Found " + keyFrameTimes.size() + " key frames");
        return keyFrameTimes;
    }
    
    /**
     * 视频信息类
     */
    public static class VideoInfo {
        /**
         * Fields keep 0 or null when no video track is found or reading fails. durationUs,
         * frameRate and bitrate are also 0 when the format lacks that key.
         */
        public long durationUs;
        public int width;
        public int height;
        public int frameRate;
        public int bitrate;
        public String mimeType;
        
        public long getDurationMs() {
            // Integer division truncates; for example, 10,499,999 µs gives 10,499 ms.
            return durationUs / 1000;
        }
        
        @Override
        public String toString() {
            return "VideoInfo{" +
                    "durationMs=" + getDurationMs() +
                    ", width=" + width +
                    ", height=" + height +
                    ", frameRate=" + frameRate +
                    ", bitrate=" + bitrate +
                    ", mimeType='" + mimeType + '\'' +
                    '}';
        }
    }
    
    /**
     * 获取视频的详细信息
     * 
     * @param sourceFile 源文件路径
     * @return 视频信息对象
     */
    public static VideoInfo getVideoInfo(String sourceFile) {
        MediaExtractor extractor = new MediaExtractor();
        VideoInfo info = new VideoInfo();
        
        try {
            extractor.setDataSource(sourceFile);
            
            // 找到视频轨道
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                
                if (mime.startsWith("video/")) {
                    info.durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? 
                            format.getLong(MediaFormat.KEY_DURATION) : 0;
                    info.width = format.getInteger(MediaFormat.KEY_WIDTH);
                    info.height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    info.frameRate = format.containsKey(MediaFormat.KEY_FRAME_RATE) ? 
                            format.getInteger(MediaFormat.KEY_FRAME_RATE) : 0;
                    info.bitrate = format.containsKey(MediaFormat.KEY_BIT_RATE) ? 
                            format.getInteger(MediaFormat.KEY_BIT_RATE) : 0;
                    info.mimeType = mime;
                    break;
                }
            }
            
        } catch (IOException e) {
            Log.e(TAG, "Error getting video info", e);
        } finally {
            extractor.release();
        }
        
        return info;
    }
    
    /**
     * 在关键帧处分割视频的便捷方法
     */
    public static void splitVideoAtKeyFrame(String sourceFile, String outputFile1, 
                                           String outputFile2, long roughSplitTimeMs) {
        // 获取视频信息
        VideoInfo info = getVideoInfo(sourceFile);
        Log.d(TAG, "Video info: " + info);
        
        List<Long> keyFrames = getKeyFrameTimes(sourceFile);
        // Snapping happens twice: here in whole milliseconds over the listed key frames, then in
        // microseconds inside splitVideo. The source is opened three times, once each by
        // getVideoInfo, getKeyFrameTimes and splitVideo.
        long splitTimeMs = findClosestKeyFrame(keyFrames, roughSplitTimeMs, info.getDurationMs());
        splitVideo(sourceFile, outputFile1, outputFile2, splitTimeMs);
    }
    
    /**
     * 查找最接近目标时间的关键帧
     * 
     * @param keyFrames 所有关键帧列表
     * @param targetTimeMs 目标时间点
     * @param durationMs 视频总时长
     * @return 最接近的关键帧时间
     */
    public static long findClosestKeyFrame(List<Long> keyFrames, long targetTimeMs, long durationMs) {
        // The target is also returned unchanged when every entry falls outside 0 to durationMs,
        // since closestKeyFrame starts as the target.
        if (keyFrames.isEmpty()) {
            return targetTimeMs;
        }
        
        long closestKeyFrame = targetTimeMs;
        long minDistance = Long.MAX_VALUE;
        
        for (long keyFrameTime : keyFrames) {
            // 确保关键帧时间在有效范围内
            if (keyFrameTime >= 0 && keyFrameTime <= durationMs) {
                // A durationMs of 0, which getVideoInfo reports when the duration key is absent,
                // lets only a key frame at 0 qualify.
                long distance = Math.abs(keyFrameTime - targetTimeMs);
                // Strict < keeps the earlier entry on ties. For example, key frames 0, 2000, 4000
                // and 6000 with target 5000 and duration 10,000 give distances 5000, 3000, 1000
                // and 1000, so 4000 wins.
                if (distance < minDistance) {
                    minDistance = distance;
                    closestKeyFrame = keyFrameTime;
                }
            }
        }
        
        return closestKeyFrame;
    }
}
