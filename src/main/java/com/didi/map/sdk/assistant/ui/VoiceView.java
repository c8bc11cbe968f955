package com.didi.map.sdk.assistant.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The voice assistant's view on a page (its listening wave and bubble text); its state is the assistant's stage.
 */
public class VoiceView extends FrameLayout {

    private int state;

    public VoiceView(Context context) {
        super(context);
    }

    public void setState(int state) {
        this.state = state;
    }
}
