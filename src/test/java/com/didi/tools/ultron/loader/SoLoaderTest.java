package com.didi.tools.ultron.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.didi.tools.ultron.loader.record.InstallRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A library loaded on demand is downloaded, checked against its MD5 and installed once, for this device's ABI. */
@RunWith(RobolectricTestRunner.class)
public class SoLoaderTest {
    private final MockWebServer server = new MockWebServer();
    private final byte[] so = "\u007fELF alphaonesdk v2".getBytes(StandardCharsets.UTF_8);
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("lib/some-other-abi/libalphaonesdk.so"));
            out.write(new byte[] {1});
            out.putNextEntry(new ZipEntry("lib/" + Build.SUPPORTED_ABIS[0] + "/libalphaonesdk.so"));
            out.write(so);
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    private Throwable load(String lib) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> error = new AtomicReference<>();
        SoLoader.loadLibraryRemoteAsync(lib, new LoadCallback() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                error.set(t);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return error.get();
    }

    private void init(InstallRecord... records) {
        UltronInitializer.init(app, new UltronInitializer.Configuration(Arrays.asList(records),
                server.url("/generate_204").toString(), null));
    }

    @Test
    public void theNewestRecordIsDownloadedVerifiedAndInstalledOnce() throws Exception {
        byte[] zip = zip();
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip)));
        init(new InstallRecord("alphaonesdk", 1, server.url("/so/alphaonesdk-1.zip").toString(), "00"),
                new InstallRecord("alphaonesdk", 2, server.url("/so/alphaonesdk-2.zip").toString(), md5(zip)));

        // the .so is installed, then System.load is tried on it (the JVM cannot load an Android library)
        Throwable first = load("alphaonesdk");
        assertEquals("/so/alphaonesdk-2.zip", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        File installed = new File(app.getFilesDir(), "ultron/lib/alphaonesdk/2/libalphaonesdk.so");
        assertArrayEquals(so, Files.readAllBytes(installed.toPath()));
        assertTrue(first.getMessage(), first.getMessage().contains(installed.getPath()));

        load("alphaonesdk");
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aZipWithAnotherMd5OrAnUnknownLibraryIsNotInstalled() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip())));
        init(new InstallRecord("facedetect", 1, server.url("/so/facedetect.zip").toString(), md5(new byte[] {9})));

        Throwable error = load("facedetect");
        assertTrue(error.getMessage(), error.getMessage().contains("download failed"));
        assertFalse(new File(app.getFilesDir(), "ultron/lib/facedetect/1/libfacedetect.so").exists());

        assertTrue(load("nosuchlib").getMessage().contains("no install record"));
    }
}
