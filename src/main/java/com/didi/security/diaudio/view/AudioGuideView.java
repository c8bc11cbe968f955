package com.didi.security.diaudio.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.guide.GuideComponent;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didi.safety.onesdk.util.ColorUtils;
import com.didi.security.diaudio.R;
import com.didi.security.diaudio.model.DiAudioGuideResult;

/**
 * The voiceprint check's guide page: the guide's titles, the instruction, the agreement (checked: signed) and the
 * start button, which starts the recording once the agreement is signed (or when there is none).
 */
public class AudioGuideView implements GuideView, GuideComponent {
    private GuidePresenter presenter;
    private TextView title;
    private TextView instruction;
    private CheckBox agreementBox;
    private TextView agreementText;
    private Button startButton;
    private DialogHelper.ButtonAction startAction;

    @Override
    public View createView(FragmentActivity activity, GuidePresenter presenter) {
        this.presenter = presenter;
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setBackgroundColor(Color.WHITE);
        page.setClickable(true);
        title = new TextView(activity);
        title.setTextSize(20);
        page.addView(title);
        instruction = new TextView(activity);
        page.addView(instruction);
        LinearLayout agreement = new LinearLayout(activity);
        agreementBox = new CheckBox(activity);
        agreementText = new TextView(activity);
        agreement.addView(agreementBox);
        agreement.addView(agreementText);
        page.addView(agreement);
        startButton = new Button(activity);
        startButton.setText(OneSdkManager.getLocalizedString(R.string.onesdk_audio_guide_start));
        page.addView(startButton);

        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioGuideView.this.presenter.onAgreementClick();
            }
        });
        agreementBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                startButton.setEnabled(isChecked);
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startAction == null && agreementBox.getVisibility() == View.VISIBLE && agreementBox.isChecked()) {
                    // starting with the agreement checked signs it
                    AudioGuideView.this.presenter.onSignClick();
                }
                if (startAction != null) {
                    startAction.onClick();
                } else {
                    AudioGuideView.this.presenter.onVoiceToggle();
                }
            }
        });
        return page;
    }

    public void setGuideResult(DiAudioGuideResult result) {
        if (result.guideCopyWriting != null) {
            title.setText(result.guideCopyWriting.title1);
        }
        DiAudioGuideResult.Agreement agreement = result.guideAgreement;
        if (agreement == null) {
            agreementBox.setVisibility(View.GONE);
            agreementText.setVisibility(View.GONE);
            startButton.setEnabled(true);
        } else {
            agreementText.setText(TextUtils.isEmpty(agreement.agreementExplanation)
                    ? agreement.agreementTitle : agreement.agreementExplanation);
            startButton.setEnabled(agreement.defaultChecked);
            agreementBox.setChecked(agreement.defaultChecked);
        }
    }

    @Override
    public void setInstructionText(String text) {
        instruction.setText(text);
    }

    @Override
    public void setThemeColor(GuideResponseResult.ViewColor viewColor) {
        if (viewColor != null) {
            int color = ColorUtils.parseColor(viewColor.themeColor, 0xffff7e33);
            startButton.setBackgroundColor(color);
            instruction.setTextColor(color);
        }
    }

    @Override
    public boolean isChecked() {
        return agreementBox.isChecked();
    }

    /** The start button runs the new action. */
    @Override
    public void setButtons(DialogHelper.ButtonAction old, DialogHelper.ButtonAction now) {
        startAction = now;
        startButton.setEnabled(true);
    }
}
