package com.didi.sdk.foundation.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.WeChatApi;
import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shares build the payload handed to WeChat: a mini-program card, or the platform chosen in the share menu. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final ICallback.IPlatformShareCallback callback = new ICallback.IPlatformShareCallback() {
        @Override
        public void onComplete(SharePlatform platform) {
            results.add("complete " + platform);
        }

        @Override
        public void onError(SharePlatform platform) {
            results.add("error " + platform);
        }

        @Override
        public void onCancel(SharePlatform platform) {
            results.add("cancel " + platform);
        }
    };

    @Test
    public void aMiniProgramShareCarriesItsAppAndPath() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JSONObject miniapp = new JSONObject("{\"appId\":\"wx123\",\"path\":\"pages/invite?d=7\",\"miniprogramType\":\"0\"}");

        new ShareProvider().shareToWeChat(activity, "Join us", "Drive with us", "https://h5.example/invite",
                "https://img.example/card.png", miniapp, false, callback);

        WeChatApi.Request sent = last();
        assertEquals(SharePlatform.WXCHAT_PLATFORM, sent.platform);
        assertEquals("Join us", sent.info.title);
        assertEquals("https://h5.example/invite", sent.info.url);
        assertEquals("miniApp", sent.info.type);
        assertEquals("wx123", sent.info.extra.get("appId"));
        assertEquals("pages/invite?d=7", sent.info.extra.get("path"));
        assertEquals("0", sent.info.extra.get("miniprogramType"));
        assertEquals(Arrays.asList("error WXCHAT_PLATFORM"), results);
    }

    @Test
    public void thePopupMenuSharesThePlatformChosenWithThePageOfTheShare() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareInfo info = new ShareInfo();
        info.title = "My week";
        info.platforms = Arrays.asList(SharePlatform.WXCHAT_PLATFORM, SharePlatform.WXMOMENTS_PLATFORM);

        ShareManager.showSharePopupMenu(activity, info);

        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(menu);
        int before = WeChatApi.outbox().size();
        shadowOf(menu).clickOnItem(1);
        assertEquals(before + 1, WeChatApi.outbox().size());
        WeChatApi.Request sent = last();
        assertEquals(SharePlatform.WXMOMENTS_PLATFORM, sent.platform);
        assertEquals("My week", sent.info.title);
        assertNotNull(sent.info.extra);
        assertEquals(true, sent.info.extra.containsKey("page"));
        assertNull(sent.info.type);
    }

    private static WeChatApi.Request last() {
        List<WeChatApi.Request> outbox = WeChatApi.outbox();
        return outbox.get(outbox.size() - 1);
    }
}
