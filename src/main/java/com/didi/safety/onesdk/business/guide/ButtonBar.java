package com.didi.safety.onesdk.business.guide;

import com.didi.safety.onesdk.ui.DialogHelper;

/** The guide's button: its action changes (e.g. from signing the agreement to starting). */
public interface ButtonBar {
    void setButtons(DialogHelper.ButtonAction old, DialogHelper.ButtonAction now);
}
