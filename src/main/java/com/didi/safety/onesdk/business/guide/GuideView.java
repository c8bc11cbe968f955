package com.didi.safety.onesdk.business.guide;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** The guide page of a check: built for its presenter, with the instruction text. */
public interface GuideView {
    View createView(FragmentActivity activity, GuidePresenter presenter);

    void setInstructionText(String text);
}
