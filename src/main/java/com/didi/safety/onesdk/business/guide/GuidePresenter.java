package com.didi.safety.onesdk.business.guide;

/** What the guide page's controls do. */
public interface GuidePresenter {
    void bindView(GuideComponent guideComponent);

    void onAgreementClick();

    void onSignClick();

    void onFlashlightToggle();

    void onVoiceToggle();
}
