package com.didi.nav.driving.glidewrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException;
import com.didi.nav.driving.glidewrapper.target.TargetWrapper;
import com.didi.nav.driving.glidewrapper.transformation.CenterCropTransformation;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GlideWrapper finds its Glide provider through the SPI loader and loads pictures with the request's options. */
@RunWith(RobolectricTestRunner.class)
public class GlideWrapperTest {
    private final MockWebServer server = new MockWebServer();
    private final Bitmap[] loaded = new Bitmap[1];
    private final Object[] failure = new Object[1];

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPictureIsLoadedCroppedToTheRequestedSize() throws Exception {
        enqueuePicture();

        load("/img/car.png");

        assertEquals("/img/car.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertNotNull(loaded[0]);
        assertEquals(60, loaded[0].getWidth());
        assertEquals(40, loaded[0].getHeight());
        assertNull(failure[0]);
    }

    @Test
    public void aTargetOfAGivenSizeGetsThePictureAtThatSize() throws Exception {
        enqueuePicture();

        GlideWrapper.with(RuntimeEnvironment.getApplication()).asBitmap().load(server.url("/img/car.png").toString())
                .transform(new CenterCropTransformation())
                .diskCacheStrategy(DiskCacheStrategyWrapper.NONE).skipMemoryCache(true)
                .into(new TargetWrapper<Bitmap>(30, 20) {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        loaded[0] = resource;
                    }
                });
        await();

        assertEquals(30, loaded[0].getWidth());
        assertEquals(20, loaded[0].getHeight());
    }

    @Test
    public void aMissingPictureReachesTheListenerAsAWrapperException() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));

        load("/img/none.png");

        assertNull(loaded[0]);
        assertEquals(GlideWrapperException.class, failure[0].getClass());
    }

    private void load(String path) throws InterruptedException {
        GlideWrapper.with(RuntimeEnvironment.getApplication()).asBitmap().load(server.url(path).toString())
                .override(60, 40).transform(new CenterCropTransformation())
                .diskCacheStrategy(DiskCacheStrategyWrapper.NONE).skipMemoryCache(true)
                .listener(new RequestWrapperListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideWrapperException e, Object model, boolean isFirstResource) {
                        failure[0] = e;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new TargetWrapper<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        loaded[0] = resource;
                    }
                });
        await();
    }

    private void enqueuePicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", png);
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(png.toByteArray())));
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 100 && loaded[0] == null && failure[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
