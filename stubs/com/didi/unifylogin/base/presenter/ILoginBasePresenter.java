/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): the base of the login pages' presenters.
 */
package com.didi.unifylogin.base.presenter;

public interface ILoginBasePresenter {
}
