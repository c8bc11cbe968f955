package com.didi.sdk.foundation.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.KVStorageServiceProvider;
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderBizStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start sets up the KV storage (MMKV); values written are read back from a storage opened anew. */
@RunWith(RobolectricTestRunner.class)
public class KVStorageTest {

    @Test
    public void theRecorderTagStoredAtStartIsReadBack() {
        KVStorageServiceProvider.KVStorage storage = new KVStorageFactory().create(AudioRecorderBizStore.STORAGE_NAME);

        assertEquals("kf_hh_mixing", storage.getString("audio_record_business_tag", null));
    }

    @Test
    public void valuesOfEachTypeAreKeptAndRemoved() {
        KVStorageServiceProvider.KVStorage writer = new KVStorageFactory().create("services_test");
        writer.putString("s", "v");
        writer.putBoolean("b", true);
        writer.putInt("i", 7);
        writer.putLong("l", 1L << 40);
        writer.putFloat("f", 1.5f);

        KVStorageServiceProvider.KVStorage reader = new KVStorageFactory().create("services_test", true);
        assertEquals("v", reader.getString("s", null));
        assertTrue(reader.getBoolean("b", false));
        assertEquals(7, reader.getInt("i", 0));
        assertEquals(1L << 40, reader.getLong("l", 0));
        assertEquals(1.5f, reader.getFloat("f", 0f), 0f);
        assertEquals("a value of another type reads as the default", 3, reader.getInt("s", 3));

        reader.remove("s");
        assertFalse(writer.contains("s"));
        writer.clear();
        assertEquals(0, reader.getInt("i", 0));
    }
}
