package com.didichuxing.bigdata.dp.locsdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The location work thread runs delayed tasks after their delay, also when posted from itself, and cancels by token. */
@RunWith(RobolectricTestRunner.class)
public class DLocationThreadDispatcherTest {

    @Test
    public void delayedTasksWaitTheirDelayAndATokenCancelsItsOwn() throws Exception {
        DLocationThreadDispatcher dispatcher = new DLocationThreadDispatcher("loc-work");
        List<String> runs = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch posted = new CountDownLatch(1);
        dispatcher.post(() -> {
            dispatcher.postDelayed(() -> runs.add("again"), 1000);
            dispatcher.postDelayed(7, () -> runs.add("by token"), 1000);
            runs.add("now");
            posted.countDown();
        });
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        dispatcher.postDelayed(300, () -> runs.add("cancelled"), 1000);
        dispatcher.removeCallbacks(300);
        assertEquals(List.of("now"), runs);

        shadowOf(dispatcher.getLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of("now", "again", "by token"), runs);
        dispatcher.stop();
    }
}
