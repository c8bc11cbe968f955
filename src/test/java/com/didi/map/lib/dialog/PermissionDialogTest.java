package com.didi.map.lib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.lib.R;
import com.didi.map.lib.permission.MapPermissionDescUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The location-permission dialog shows its texts and reports the driver's choice; the permission toast shows and hides. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {
    @Test
    public void theDialogShowsItsTextsAndReportsTheChoice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> choices = new ArrayList<>();
        PermissionDialog.Params params = new PermissionDialog.Params();
        params.title = "Location";
        params.content = "Allow location to navigate";
        params.desc = "Used for routes only";
        params.cancelText = "Not now";
        params.confirmText = "Allow";
        params.confirmListener = (dialog, view) -> choices.add("confirm");
        params.cancelListener = (dialog, view) -> {
            choices.add("cancel");
            dialog.dismiss();
        };
        params.dismissListener = d -> choices.add("dismissed");

        PermissionDialog dialog = PermissionDialog.newInstance(params);
        dialog.show(activity.getSupportFragmentManager(), "permission");
        activity.getSupportFragmentManager().executePendingTransactions();

        assertTrue(dialog.getDialog().isShowing());
        View root = dialog.getView();
        assertEquals("Location", text(root, R.id.title));
        assertEquals("Allow location to navigate", text(root, R.id.content));
        assertEquals("Used for routes only", text(root, R.id.desc));
        assertEquals("Allow", text(root, R.id.confirm));

        root.findViewById(R.id.confirm).performClick();
        root.findViewById(R.id.cancel).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals(List.of("confirm", "cancel", "dismissed"), choices);
    }

    @Test
    public void aDialogTheSystemRecreatesWithoutItsParamsCloses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PermissionDialog.newInstance(new PermissionDialog.Params()).show(controller.get().getSupportFragmentManager(), "permission");
        controller.get().getSupportFragmentManager().executePendingTransactions();

        controller.recreate();
        controller.get().getSupportFragmentManager().executePendingTransactions();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("permission"));
    }

    @Test
    public void thePermissionToastShowsOnTheScreenUntilHidden() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();

        MapPermissionDescUtil.INSTANCE.showPermissionDesc(activity, "Location", "To find your position");

        assertEquals(before + 1, decor.getChildCount());
        assertEquals("Location", text(decor, R.id.permission_name));
        assertEquals("To find your position", text(decor, R.id.permission_desc));

        MapPermissionDescUtil.INSTANCE.hidePermissionDesc();
        assertEquals(before, decor.getChildCount());
        assertNull(decor.findViewById(R.id.permission_name));
    }

    @Test
    public void thePermissionToastShownTwiceIsGoneWhenHidden() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();

        MapPermissionDescUtil.INSTANCE.showPermissionDesc(activity, "Location", "To find your position");
        MapPermissionDescUtil.INSTANCE.showPermissionDesc(activity, "Camera", "To scan the code");
        assertEquals(before + 1, decor.getChildCount());
        assertEquals("Camera", text(decor, R.id.permission_name));

        MapPermissionDescUtil.INSTANCE.hidePermissionDesc();
        assertEquals(before, decor.getChildCount());
        assertNull(decor.findViewById(R.id.permission_name));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
