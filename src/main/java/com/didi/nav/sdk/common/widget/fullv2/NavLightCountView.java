/*
 * Shows a traffic light count as an icon next to a number, laid out horizontally from an inflated
 * layout. The constructor binds the icon and text views, and setCount then updates the number.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.widget.skin.SkinLinearLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

public class NavLightCountView extends SkinLinearLayout {

    private static final String TAG = "NavLightCountView";

    private TextView lightsCountText;

    private ImageView lightsImage;

    private SkinResources skin = SkinManager.getCurrentSkin();

    public NavLightCountView(Context context) {
        this(context, null);
    }

    public NavLightCountView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavLightCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.nav_light_count_view, this);
        setOrientation(LinearLayout.HORIZONTAL);

        lightsImage = (ImageView) findViewById(R.id.lightsImgView);
        lightsCountText = (TextView) findViewById(R.id.lightsCountTv);

    }

    /**
     * Writes the count as plain decimal text with no range check, so 0 shows "0" and -2 shows
     * "-2". A layout pass is requested because a count with more digits needs more width.
     */
    public void setCount(int count) {
        lightsCountText.setText(String.valueOf(count));

        requestLayout();
    }
}
