package com.didi.security.diface.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A liveness video is cut at the keyframe nearest the wanted time; each part starts on a keyframe. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoSplitterTest.RecordedVideo.class)
public class VideoSplitterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Plays the demuxer of a recorded H.264 video (the device's codec work): ten frames 200 ms apart,
     * keyframes at 0, 800 and 1600 ms; frame i holds the bytes "f<i>".
     */
    @Implements(MediaExtractor.class)
    public static class RecordedVideo {
        static final long[] TIMES = {0, 200_000, 400_000, 600_000, 800_000, 1_000_000, 1_200_000, 1_400_000,
                1_600_000, 1_800_000};
        static final boolean[] SYNC = {true, false, false, false, true, false, false, false, true, false};
        private int position;

        @Implementation
        protected void setDataSource(String path) {
        }

        @Implementation
        protected int getTrackCount() {
            return 1;
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            return MediaFormat.createVideoFormat("video/avc", 480, 640);
        }

        @Implementation
        protected void selectTrack(int index) {
            position = 0;
        }

        @Implementation
        protected void unselectTrack(int index) {
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            int best = -1;
            for (int i = 0; i < TIMES.length; i++) {
                if (!SYNC[i]) {
                    continue;
                }
                boolean fits = mode == MediaExtractor.SEEK_TO_PREVIOUS_SYNC ? TIMES[i] <= timeUs
                        : mode == MediaExtractor.SEEK_TO_NEXT_SYNC ? TIMES[i] >= timeUs : true;
                if (fits && (best < 0 || (mode == MediaExtractor.SEEK_TO_PREVIOUS_SYNC ? TIMES[i] > TIMES[best]
                        : mode == MediaExtractor.SEEK_TO_NEXT_SYNC ? false
                        : Math.abs(TIMES[i] - timeUs) < Math.abs(TIMES[best] - timeUs)))) {
                    best = i;
                }
            }
            position = best < 0 ? (mode == MediaExtractor.SEEK_TO_PREVIOUS_SYNC ? 0 : TIMES.length) : best;
        }

        @Implementation
        protected long getSampleTime() {
            return position < TIMES.length ? TIMES[position] : -1;
        }

        @Implementation
        protected int getSampleFlags() {
            return position < TIMES.length && SYNC[position] ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            if (position >= TIMES.length) {
                return -1;
            }
            byte[] frame = ("f" + position).getBytes(StandardCharsets.US_ASCII);
            buffer.clear();
            buffer.position(offset);
            buffer.put(frame);
            buffer.position(offset);
            buffer.limit(offset + frame.length);
            return frame.length;
        }

        @Implementation
        protected boolean advance() {
            position++;
            return position < TIMES.length;
        }

        @Implementation
        protected void release() {
        }
    }

    private static String content(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
    }

    @Test
    public void theVideoIsSplitAtTheKeyframeNearestTheWantedTime() throws Exception {
        File part1 = new File(folder.getRoot(), "part1.mp4");
        File part2 = new File(folder.getRoot(), "part2.mp4");

        assertTrue(VideoSplitter.splitVideo("/sdcard/liveness.mp4", part1.getPath(), part2.getPath(), 1100));

        // 1100 ms lies between the keyframes at 800 and 1600 ms: the cut is at 800 ms
        assertEquals("f0f1f2f3", content(part1));
        assertEquals("f4f5f6f7f8f9", content(part2));
        assertEquals(Arrays.asList(0L, 800L, 1600L), VideoSplitter.getKeyFrameTimes("/sdcard/liveness.mp4"));
    }

    @Test
    public void aCutNearerTheLaterKeyframeMovesThere() throws Exception {
        File part1 = new File(folder.getRoot(), "a.mp4");
        File part2 = new File(folder.getRoot(), "b.mp4");

        assertTrue(VideoSplitter.splitVideo("/sdcard/liveness.mp4", part1.getPath(), part2.getPath(), 1300));

        assertEquals("f0f1f2f3f4f5f6f7", content(part1));
        assertFalse(content(part2).contains("f7"));
        assertEquals("f8f9", content(part2));
    }
}
