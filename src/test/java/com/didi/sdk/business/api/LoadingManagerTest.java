package com.didi.sdk.business.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's loading indicator: shown over the activity, gone again when hidden. */
@RunWith(RobolectricTestRunner.class)
public class LoadingManagerTest {

    @Test
    public void hiddenLoadingDismissesTheSpinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingManager.getInstance().attachActivity(activity).showLoading();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertNotNull(spinner);
        assertTrue(spinner.isShowing());

        LoadingManager.getInstance().hideLoading();
        assertFalse(spinner.isShowing());
        assertFalse(LoadingManager.getInstance().isShowing());
    }
}
