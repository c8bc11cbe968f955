package com.didi.sdk.business.core.carstatus.api;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.core.carstatus.api.model.InterceptDialogParams;
import com.didi.sdk.business.core.carstatus.api.model.InterceptFaceRequest;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;

/** The car's state for the serving pages: online or not, and the intercepts the server asks for. */
public final class CarStatusManager {
    private static final CarStatusManager INSTANCE = new CarStatusManager();

    public static CarStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return OnlineStateManager.getInstance().isOnline();
    }

    /** Shows the intercept's dialog; its buttons go to the params' action listener. */
    public boolean showInterceptDialog(InterceptDialogParams params) {
        DialogServiceProvider.DialogListener listener = (dialog, index, button) -> {
            dialog.dismiss();
            if (params.getActionListener() != null) {
                params.getActionListener().invoke(index, button.extraParams.eventType, button.callbackUrl);
            }
        };
        return CommonInterceptProcessor.handleIntercept(new InterceptParam(params.getModel(), listener, null));
    }

    public boolean startIntercept(InterceptFaceRequest request) {
        return CommonInterceptProcessor.handleIntercept(new InterceptParam(request.getModel(), null, request.getCallback()));
    }
}
