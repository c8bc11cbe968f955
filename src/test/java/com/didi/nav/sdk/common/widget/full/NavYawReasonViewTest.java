package com.didi.nav.sdk.common.widget.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The off-route reason window asks why the route was left, counts down and closes by itself; a choice stops it. */
@RunWith(RobolectricTestRunner.class)
public class NavYawReasonViewTest {

    @Test
    public void windowCountsDownToItsTimeoutUnlessTheDriverAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        NavYawReasonViewV9 view = new NavYawReasonViewV9(context);
        int[] timeouts = new int[1];
        int[] answers = new int[1];
        YawReasonBase.Callback callback = () -> timeouts[0]++;
        view.setSureClickListener(v -> answers[0]++);

        view.updateTitle(false, null);
        view.show(callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(context.getString(R.string.nav_yaw_reason_title),
                ((TextView) view.findViewById(R.id.yaw_reason_view_title)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.yaw_reason_view_close_timer)).getText().toString().endsWith("s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(1, timeouts[0]);

        view.show(callback);
        view.findViewById(R.id.yaw_reason_view_sure_btn_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, answers[0]);
        assertEquals(1, timeouts[0]);
    }
}
