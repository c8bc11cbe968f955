package com.didi.sdk.business.core.orderselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType;
import com.didi.sdk.business.core.orderselector.view.widgets.orderloading.OrderSortTypeDialog;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The sort-type picker hands the chosen type to its listener on confirm, and nothing on cancel. */
@RunWith(RobolectricTestRunner.class)
public class OrderSortTypeDialogTest {
    @Test
    public void confirmedChoiceIsAppliedAndCancelKeepsTheOldOne() {
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<OrderSelectorSortType> types = Arrays.asList(
                new OrderSelectorSortType(1, "Nearest first"), new OrderSelectorSortType(2, "Highest fare first"));
        Object[] chosen = new Object[2];
        OrderSortTypeDialog dialog = OrderSortTypeDialog.Companion.show(page.getSupportFragmentManager(), types,
                (item, index) -> {
                    chosen[0] = item;
                    chosen[1] = index;
                    return null;
                });
        shadowOf(Looper.getMainLooper()).idle();

        dialog.setSelection(1);
        dialog.getView().findViewById(com.didi.sdk.business.core.orderselector.R.id.confirmBtn).performClick();
        assertEquals(types.get(1), chosen[0]);
        assertEquals(1, chosen[1]);

        chosen[0] = null;
        dialog = OrderSortTypeDialog.Companion.show(page.getSupportFragmentManager(), types, (item, index) -> chosen[0] = item);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(com.didi.sdk.business.core.orderselector.R.id.cancelBtn).performClick();
        assertNull(chosen[0]);
    }
}
