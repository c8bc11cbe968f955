package com.kf.universal.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.onecar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pay error shows in the safe dialog, replacing one shown under the same tag; its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {

    @Test
    public void anErrorIsShownAndItsButtonClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ErrorDialog first = new ErrorDialog();
        first.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        ErrorDialog dialog = new ErrorDialog();
        ErrorMessage error = new ErrorMessage();
        error.message = "card expired";
        error.confirmBtn = new ErrorMessage.Button();
        error.confirmBtn.text = "Change card";
        int[] clicks = new int[1];
        error.confirmBtn.listener = v -> clicks[0]++;
        dialog.showError(error);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(dialog, activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        View root = dialog.getView();
        assertEquals("card expired", ((TextView) root.findViewById(R.id.universal_common_dialog_detail)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.universal_common_dialog_title).getVisibility());
        TextView button = root.findViewById(R.id.universal_common_dialog_btn);
        assertEquals("Change card", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void anErrorWithoutButtonsIsClosedByTheDialogsOwnConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ErrorDialog dialog = new ErrorDialog();
        ErrorMessage error = new ErrorMessage();
        error.message = "pay failed";
        dialog.showError(error);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();

        TextView button = dialog.getView().findViewById(R.id.universal_common_dialog_btn);
        assertEquals(activity.getString(R.string.universal_confirm), button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
