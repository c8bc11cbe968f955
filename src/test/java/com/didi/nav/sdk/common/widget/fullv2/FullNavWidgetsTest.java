package com.didi.nav.sdk.common.widget.fullv2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.widget.skin.NightSkin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen navigation card shows the guidance: distance to the turn, road, time and distance left. */
@RunWith(RobolectricTestRunner.class)
public class FullNavWidgetsTest {

    @Test
    public void guidanceCardShowsTurnDistanceRoadAndTimeAndDistanceLeft() {
        Context context = RuntimeEnvironment.getApplication();
        NavNormalViewV2 normal = new NavNormalViewV2(context);
        NavEdaEtaViewV2 edaEta = new NavEdaEtaViewV2(context);

        normal.updateDistance(false, "300", "米后");
        normal.setRoadName("建国路");
        edaEta.updateTimes(90, 3500);

        assertEquals("300", text(normal, R.id.navDistanceTextView));
        assertEquals("米", text(normal, R.id.navDistanceUnitTextView));
        assertEquals(View.GONE, normal.findViewById(R.id.navDistanceNowTextView).getVisibility());
        assertEquals("建国路", text(normal, R.id.navNormalRoadNameTextView));
        assertEquals("3.5公里", edaEta.getEDAText());
        assertEquals("1小时30分钟", edaEta.getETAText());

        normal.updateDistance(true, "", "");
        assertEquals(View.VISIBLE, normal.findViewById(R.id.navDistanceNowTextView).getVisibility());

        normal.setSkin(NightSkin.getInstance());
        edaEta.applySkin(NightSkin.getInstance());
        assertEquals("3.5公里", edaEta.getEDAText());
    }

    @Test
    public void theRouteCardTakesAVoiceCancelOnEachShowing() {
        NavDynamicViewV2 card = new NavDynamicViewV2(RuntimeEnvironment.getApplication());
        int[] cancels = new int[1];
        card.setCancelClickListener(v -> cancels[0]++);

        card.cancelByVoice();
        assertEquals(1, cancels[0]);

        // shown again after the voice cancel dismissed it
        card.cancelByVoice();
        assertEquals(2, cancels[0]);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
