package com.didi.safety.onesdk.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import com.didi.safety.onesdk.ResultCode;
import com.didichuxing.apollo.sdk.Apollo;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

/** Biometric check: a strong biometric that is set up passes; a blacklisted model or none set up does not. */
@RunWith(RobolectricTestRunner.class)
public class BiometricCheckHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Apollo.setToggle("OneSDK_biometric_auth", false, null);
    }

    private void deviceHasStrongBiometric(boolean enrolled) {
        BiometricManager manager = app.getSystemService(BiometricManager.class);
        ShadowBiometricManager shadow = Shadow.extract(manager);
        shadow.setCanAuthenticate(enrolled);
        shadow.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    @Test
    public void aStrongBiometricPassesUnlessTheModelIsBlacklisted() {
        deviceHasStrongBiometric(true);
        CheckBiometricInfo ok = BiometricCheckHelper.checkBiometric(app);
        assertEquals(ResultCode.SUCCESS.code, ok.code);
        assertEquals(0, ok.subCode);

        Apollo.setToggle("OneSDK_biometric_auth", true,
                Collections.singletonMap("model_BlackList", "Pixel 1, " + Build.MODEL));
        CheckBiometricInfo blacklisted = BiometricCheckHelper.checkBiometric(app);
        assertEquals(ResultCode.BIOMETRIC_UNAVAILABLE.code, blacklisted.code);
        assertEquals(99, blacklisted.subCode);
        assertTrue(blacklisted.subMessage.endsWith(Build.MODEL));
    }

    @Test
    public void noBiometricSetUpIsNotASuccess() {
        deviceHasStrongBiometric(false);
        CheckBiometricInfo info = BiometricCheckHelper.checkBiometric(app);
        assertTrue(String.valueOf(info.code), info.code == ResultCode.BIOMETRIC_NOT_ENROLLED.code
                || info.code == ResultCode.BIOMETRIC_UNAVAILABLE.code);
        assertTrue(info.subCode != 0);
    }
}
