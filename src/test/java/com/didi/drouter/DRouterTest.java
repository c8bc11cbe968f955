package com.didi.drouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.didi.drn.business.delegate.DRNBusinessDelegate;
import com.didi.drn.container.DRNActivity;
import com.didi.drn.container.DRNFragment;
import com.didi.drn.core.DRNInstanceConfig;
import com.didi.drn.router.adapter.Const;
import com.didi.drn.router.constant.DRNRouter;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.api.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DRN routes open their targets: the fragment route through its proxy, the page route as the DRN container. */
@RunWith(RobolectricTestRunner.class)
public class DRouterTest {
    private static final String PAGE = "drn://router/page?drnBundle=demo&drnPage=Home";

    @Test
    public void theFragmentRouteGivesADrnFragment() {
        Result result = DRouter.build("drn://router/page/fragment").start(RuntimeEnvironment.getApplication());

        assertTrue(result.getFragment() instanceof DRNFragment);
    }

    @Test
    public void thePageRouteOpensTheDrnContainerWithThePageConfig() {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        Bundle bundle = DRNRouter.createBundle(PAGE, new DRNBusinessDelegate());

        assertTrue(DRouter.build(PAGE).putExtras(bundle).start(from).isActivityStarted());

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(DRNActivity.class.getName(), started.getComponent().getClassName());
        DRNInstanceConfig config = (DRNInstanceConfig) started.getSerializableExtra(Const.DRN_INSTANCE_CONFIG);
        assertEquals("demo", config.getBundleId());
        assertEquals("Home", config.getModuleName());
        assertTrue(started.hasExtra(Const.DRN_CONTAINER_DELEGATE));
    }

    @Test
    public void unknownRoutesAndNonDrnAddressesOpenNothing() {
        Application app = RuntimeEnvironment.getApplication();

        assertFalse(DRouter.build("drn://router/unknown").start(app).isSuccess());
        assertNull(DRNRouter.createBundle("https://h5.example/page?drnBundle=demo", null));
        assertNull(DRNRouter.createBundle("drn://router/page?drnPage=Home", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
