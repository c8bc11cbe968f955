/*
 * Shows an illegal parking notice as a title and subtitle over a background built from three
 * images. The constructor inflates the layout and binds its views. applySkin then swaps the three
 * images and the subtitle colour for ones looked up by key in the given skin. setTitles fills the
 * text, substituting default string resources for any missing title or subtitle.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.widget.skin.SkinFrameLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

public class NavIllegalParkingViewV2 extends SkinFrameLayout {

    private TextView titleText;
    private TextView subTitleText;

    private SkinResources skin = SkinManager.getCurrentSkin();

    private RelativeLayout parkingBg;
    private ImageView bgUpImage;
    private ImageView bgLeftImage;
    private ImageView bgRightImage;

    public NavIllegalParkingViewV2(Context context) {
        this(context, null, -1);
    }

    public NavIllegalParkingViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavIllegalParkingViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.nav_illegal_parking_view_v2, this);

        titleText = (TextView) findViewById(R.id.illegalParkingText);
        subTitleText = (TextView) findViewById(R.id.illegalParkingTextSub);

        parkingBg = (RelativeLayout) findViewById(R.id.ful_nav_parking_bg);
        bgUpImage = (ImageView) findViewById(R.id.ful_nav_illegal_parking_bg_up_img);
        bgLeftImage = (ImageView) findViewById(R.id.ful_nav_illegal_parking_bg_left_img);
        bgRightImage = (ImageView) findViewById(R.id.ful_nav_illegal_parking_bg_right_img);
    }

    /**
     * Runs the superclass handling first, then keeps the new skin and resolves each key through it
     * to a resource id. Only the three images and the subtitle colour are changed here; the title
     * text and parkingBg are left as they are.
     */
    @Override
    public void applySkin(SkinResources skinResources) {
        super.applySkin(skinResources);
        this.skin = skinResources;

        bgUpImage.setImageResource(skin.getResourceId("FUL_NAV_BIG_BG_UP_IMG"));
        bgLeftImage.setImageResource(skin.getResourceId("FUL_NAV_ILLEGAL_PARKING_LEFT_IMG"));
        bgRightImage.setImageResource(skin.getResourceId("FUL_NAV_ILLEGAL_PARKING_RIGHT_IMG"));

        subTitleText.setTextColor(getResources().getColor(skin.getResourceId("nav_illegal_parking_text_sub_color")));
    }

    /**
     * A null or empty title and subtitle each fall back to their own default resource. So
     * setTitles("Stop", null) shows "Stop" over the default subtitle, and both text views always
     * receive text.
     */
    public void setTitles(String title, String subTitle) {
        if (TextUtils.isEmpty(title)) {
            title = getContext().getResources().getString(R.string.nav_illegal_parking_title);
        }

        if (TextUtils.isEmpty(subTitle)) {
            subTitle = getContext().getResources().getString(R.string.nav_illegal_parking_sub_title);
        }

        titleText.setText(title);
        subTitleText.setText(subTitle);
    }
}
