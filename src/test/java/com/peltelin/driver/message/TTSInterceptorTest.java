package com.peltelin.driver.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message center's broadcast is muted in silent mode, and offline when the speaker may not be used. */
@RunWith(RobolectricTestRunner.class)
public class TTSInterceptorTest {

    private static void ringer(int mode) {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
    }

    @Test
    public void mutedBySilentModeAndByVibrateWhileOffline() {
        TTSInterceptor interceptor = new TTSInterceptor();
        ringer(AudioManager.RINGER_MODE_NORMAL);
        assertFalse(interceptor.isIntercepted(false));
        assertFalse(interceptor.isIntercepted(true));

        ringer(AudioManager.RINGER_MODE_SILENT);
        assertTrue(interceptor.isIntercepted(true));

        // offline and the ringer only vibrates: the speaker may not be used
        ringer(AudioManager.RINGER_MODE_VIBRATE);
        assertTrue(interceptor.isIntercepted(false));
    }
}
