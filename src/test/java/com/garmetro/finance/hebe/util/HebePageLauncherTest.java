package com.garmetro.finance.hebe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.FusionWebActivity;
import com.garmetro.finance.hebe.HebeManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Finance web flows: the Hebe page opens in the hybrid container and its closing data reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class HebePageLauncherTest {
    private final List<String> results = new ArrayList<>();

    @Test
    public void eachFlowReadsItsOwnSessionFromTheClosingPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        HebePageLauncher.openWithCreditCallback(activity, "https://hebe.example/credit", new HebePageLauncher.CreditCallback() {
            @Override
            public void onSuccess(String hebeFaceSessionId) {
                results.add("face " + hebeFaceSessionId);
            }

            @Override
            public void onFailure() {
                results.add("face failed");
            }
        });
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(FusionWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://hebe.example/credit", page.getStringExtra("url"));
        HebeManager.getInstance().closePage(new JSONObject().put("hebeFaceSessionId", "f-1"));

        HebePageLauncher.openWithSetPwdCallback(activity, "https://hebe.example/pwd", new HebePageLauncher.SetPwdCallback() {
            @Override
            public void onSuccess(String hebePasswordSessionId) {
                results.add("pwd " + hebePasswordSessionId);
            }

            @Override
            public void onFailure() {
                results.add("pwd failed");
            }
        });
        HebeManager.getInstance().closePage(new JSONObject().put("hebeFaceSessionId", "f-2"));

        HebePageLauncher.FreePwdCallback freePwd = new HebePageLauncher.FreePwdCallback() {
            @Override
            public void onContractCreated() {
                results.add("contract");
            }

            @Override
            public void onContractNotCreated() {
                results.add("no contract");
            }
        };
        HebePageLauncher.openWithFreePwdCallback(activity, "https://hebe.example/free", freePwd);
        HebeManager.getInstance().closePage(new JSONObject().put("hebeCreateContractStatus", "1"));
        HebePageLauncher.openWithFreePwdCallback(activity, "https://hebe.example/free", freePwd);
        HebeManager.getInstance().closePage(new JSONObject().put("hebeCreateContractStatus", "0"));

        assertEquals("[face f-1, pwd failed, contract, no contract]", results.toString());
    }

    @Test
    public void nothingOpensOverAFinishingActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();

        HebePageLauncher.openWithFreePwdCallback(activity, "https://hebe.example/free", null);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
