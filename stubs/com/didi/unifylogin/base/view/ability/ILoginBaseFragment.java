/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): what a login page shows (loading, toasts,
 * errors, its status) and the messenger it carries.
 */
package com.didi.unifylogin.base.view.ability;

import com.didi.unifylogin.base.model.FragmentMessenger;

public interface ILoginBaseFragment {

    FragmentMessenger getMessenger();

    void showLoading(String text);

    void hideLoading();

    void showToast(int textRes);

    void showError(String error);

    void setStatus(int status);
}
