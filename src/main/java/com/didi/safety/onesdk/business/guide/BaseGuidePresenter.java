package com.didi.safety.onesdk.business.guide;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.base.BizParams;
import com.didi.safety.onesdk.ui.DialogHelper;

/**
 * A guide page's presenter: the driver's choices are recorded; signing the agreement turns the button from
 * signing to starting.
 */
public abstract class BaseGuidePresenter implements GuidePresenter {
    protected final FragmentActivity activity;
    protected final BizParams bizParams;
    protected GuideComponent component;
    private final RecordPresenter recordPresenter = new RecordPresenter();
    private final DialogHelper.ButtonAction signAction = new DialogHelper.ButtonAction() {
        @Override
        public void onClick() {
            onSignClick();
        }
    };
    private final DialogHelper.ButtonAction startAction = new DialogHelper.ButtonAction() {
        @Override
        public void onClick() {
            onVoiceToggle();
        }
    };

    protected BaseGuidePresenter(FragmentActivity activity, BizParams bizParams) {
        this.activity = activity;
        this.bizParams = bizParams;
    }

    @Override
    public void onAgreementClick() {
    }

    @Override
    public void onSignClick() {
        onStateChange(signAction, startAction);
    }

    protected void onStateChange(DialogHelper.ButtonAction old, DialogHelper.ButtonAction now) {
    }

    @Override
    public void onFlashlightToggle() {
    }

    @Override
    public void onVoiceToggle() {
    }

    protected RecordPresenter getRecordPresenter() {
        return recordPresenter;
    }

    protected ButtonBar getButtonBar() {
        return component;
    }
}
