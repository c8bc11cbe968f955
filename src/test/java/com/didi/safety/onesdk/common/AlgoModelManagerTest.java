package com.didi.safety.onesdk.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didichuxing.alphaonesdk.AlgoModelFiles;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Model cache refresh: when a model file of a type is missing, that type's cached config and folder are dropped. */
@RunWith(RobolectricTestRunner.class)
public class AlgoModelManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences sp() {
        return app.getSharedPreferences("access_algo_models_sp", Context.MODE_PRIVATE);
    }

    private File modelDir(int type) {
        return new File(app.getFilesDir(), "accessAlgoModels/type" + type + "/model");
    }

    private void cache(int type, String... files) throws Exception {
        sp().edit().putString("config_model_md5_type" + type, "md5-" + type)
                .putString("model_zip_url_type" + type, "https://models.example/type" + type + ".zip").commit();
        modelDir(type).mkdirs();
        for (String file : files) {
            Files.write(new File(modelDir(type), file).toPath(), new byte[] {1, 2});
        }
    }

    @Test
    public void aTypeMissingAModelFileLosesItsCacheAndACompleteTypeKeepsIt() throws Exception {
        cache(0, AlgoModelFiles.MODELS_TYPE_0);
        cache(4, AlgoModelFiles.MODELS_TYPE_2[0]);

        AlgoModelManager.refreshModels(app, BIZ_TYPE.TYPE_FACE);
        AlgoModelManager.refreshModels(app, BIZ_TYPE.TYPE_CAR_FACE);

        assertTrue(new File(modelDir(0), AlgoModelFiles.MODELS_TYPE_0[0]).isFile());
        assertTrue(sp().contains("config_model_md5_type0"));
        // the car type lacks two of its files: its folder and config are gone
        assertFalse(modelDir(4).getParentFile().exists());
        assertNull(sp().getString("config_model_md5_type4", null));
        assertNull(sp().getString("model_zip_url_type4", null));
    }
}
