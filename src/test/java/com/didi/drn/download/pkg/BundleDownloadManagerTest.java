package com.didi.drn.download.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.didi.drn.download.pkg.model.AssetBundleModel;
import com.didi.drn.download.pkg.model.BundleDownloadResult;
import com.draberio.bundle.manager.DRNBundleManagerTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An encrypted bundle shipped in assets/DRNBundles/ is decrypted and unzipped into the bundle directory. */
@RunWith(RobolectricTestRunner.class)
public class BundleDownloadManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anAssetBundleIsDecryptedAndInstalled() throws Exception {
        byte[] encrypted = DRNBundleManagerTest.encrypt(zip("meta.json", "{\"name\":\"home\",\"version\":\"2.0.0\"}"));
        Context context = withAssets("DRNBundles/home.zip", encrypted);

        BundleDownloadResult result = install(context, "home.zip");

        assertEquals(BundleDownloadState.Success.getState(), result.getState());
        File meta = new File(context.getFilesDir(), "DRNBundles/home/2.0.0/meta.json");
        assertEquals("{\"name\":\"home\",\"version\":\"2.0.0\"}",
                new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anAssetBundleThatDoesNotDecryptIsNotInstalled() throws Exception {
        Context context = withAssets("DRNBundles/home.zip", "not encrypted".getBytes(StandardCharsets.UTF_8));

        BundleDownloadResult result = install(context, "home.zip");

        assertEquals(BundleDownloadState.DecryptFailed.getState(), result.getState());
        assertFalse(new File(context.getFilesDir(), "DRNBundles/home/2.0.0").exists());
    }

    private static BundleDownloadResult install(Context context, String file) throws Exception {
        AssetBundleModel model = new AssetBundleModel();
        model.setBundleName("home");
        model.setVersion("2.0.0");
        model.setUrl(file);
        Deferred<BundleDownloadResult> deferred = BundleDownloadManager.INSTANCE.handleAssetBundle(context, model);
        return (BundleDownloadResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> deferred.await(continuation));
    }

    /** The app's context, reading its assets from a package that holds the one asset. */
    private Context withAssets(String path, byte[] bytes) throws Exception {
        File apk = tmp.newFile("assets.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(zip("assets/" + path, bytes));
        }
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    private static byte[] zip(String name, String content) throws Exception {
        return zip(name, content.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] zip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
        }
        return out.toByteArray();
    }
}
