/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): a passport answer handed to
 * handleResponse; an answer it does not handle, or no answer, shows its error on the page.
 */
package com.didi.unifylogin.utils.simplifycode;

import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;

import java.io.IOException;

public abstract class LoginServiceCallback<T extends BaseResponse> {
    private final ILoginBaseFragment page;

    public LoginServiceCallback(ILoginBaseFragment view) {
        this.page = view;
    }

    /** @return true when the answer was handled */
    public abstract boolean handleResponse(T response);

    public void onSuccess(T response) {
        page.hideLoading();
        if (!handleResponse(response)) {
            page.showError(response.error);
        }
    }

    public void onFailure(IOException e) {
        page.hideLoading();
        page.showError(e.getMessage());
    }
}
