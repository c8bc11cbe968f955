package com.didi.nav.driving.glidewrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import com.didi.nav.driving.glidewrapper.target.TargetWrapper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GlideWrapper finds its Glide provider through the SPI loader and hands the loaded picture to the target. */
@RunWith(RobolectricTestRunner.class)
public class GlideWrapperTest {
    private static final String PNG_1X1 =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void bitmapIsLoadedFromTheUrlIntoTheTarget() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(Base64.decode(PNG_1X1, Base64.DEFAULT))));
        Bitmap[] loaded = new Bitmap[1];

        GlideWrapper.with(RuntimeEnvironment.getApplication())
                .asBitmap()
                .load(server.url("/pic/avatar.png").toString())
                .diskCacheStrategy(DiskCacheStrategyWrapper.NONE)
                .skipMemoryCache(true)
                .into(new TargetWrapper<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        loaded[0] = resource;
                    }
                });

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/pic/avatar.png", request.getPath());
        long end = System.currentTimeMillis() + 5000;
        while (loaded[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(loaded[0]);
    }
}
