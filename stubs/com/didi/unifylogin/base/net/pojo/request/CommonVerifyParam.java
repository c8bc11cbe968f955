/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): check an SMS code with the passport server.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class CommonVerifyParam extends BaseParam {
    public final String mfa_token;
    public int country_code;
    public String cell;
    public String code;

    public CommonVerifyParam(Context context, String mfaToken) {
        super(context, "verifyCode");
        this.mfa_token = mfaToken;
    }

    public CommonVerifyParam setToken(String token) {
        this.token = token;
        return this;
    }

    public CommonVerifyParam setCountryCode(int countryCode) {
        this.country_code = countryCode;
        return this;
    }

    public CommonVerifyParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public CommonVerifyParam setVerifyCode(String code) {
        this.code = code;
        return this;
    }
}
