package com.didi.safety.onesdk.business.guide;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/** The guide's controls as its presenter drives them: colours, the agreement box, the button. */
public interface GuideComponent extends ButtonBar {
    void setThemeColor(GuideResponseResult.ViewColor viewColor);

    /** Whether the agreement box is checked. */
    boolean isChecked();
}
