package com.peltelin.driver.order_serving.tripend;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.SurpriseIncomeInfo;
import com.peltelin.driver.order_serving.tripend.view.SurpriseIncomeInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trip-end page's surprise-income bar shows the income text in its colours, and hides without a text. */
@RunWith(RobolectricTestRunner.class)
public class SurpriseIncomeInfoViewTest {

    @Test
    public void incomeBarShowsTheTextInItsColoursOrTheDefaults() {
        SurpriseIncomeInfoView view = new SurpriseIncomeInfoView(RuntimeEnvironment.getApplication());
        TextView text = view.findViewById(R.id.income_text_tv);
        SurpriseIncomeInfo info = new SurpriseIncomeInfo();
        info.setText("+12.00 surprise income");
        info.setTextColor("#123456");
        info.setBackgroundColor("#ABCDEF");
        view.bindData(info);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("+12.00 surprise income", text.getText().toString());
        assertEquals(Color.parseColor("#123456"), text.getCurrentTextColor());
        assertEquals(View.GONE, view.findViewById(R.id.income_left_icon_iv).getVisibility());
        GradientDrawable background = (GradientDrawable) view.findViewById(R.id.trip_end_surprise_income_info_layout).getBackground();
        assertEquals(Color.parseColor("#ABCDEF"), background.getColors()[0]);

        // an unreadable colour falls back to the default
        info.setTextColor("blue-ish");
        view.bindData(info);
        assertEquals(Color.parseColor("#FF5852"), text.getCurrentTextColor());

        info.setText("");
        view.bindData(info);
        assertEquals(View.GONE, view.getVisibility());
    }
}
