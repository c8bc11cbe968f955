/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): ask the passport server to send a
 * second-factor SMS code (the first token is the flow's, from the messenger).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class MfaCodeMtParam extends BaseParam {
    public final String mfa_token;
    public int code_type;
    public String cell;
    public String cell_encrypted;
    public String cell_raw;

    public MfaCodeMtParam(Context context, String mfaToken) {
        super(context, "mfaCodeMT");
        this.mfa_token = mfaToken;
    }

    public MfaCodeMtParam setCodeType(int codeType) {
        this.code_type = codeType;
        return this;
    }

    public MfaCodeMtParam setToken(String token) {
        this.token = token;
        return this;
    }

    public MfaCodeMtParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public MfaCodeMtParam setEncryptedPhone(String encryptedPhone) {
        this.cell_encrypted = encryptedPhone;
        return this;
    }

    public MfaCodeMtParam setRawPhone(String rawPhone) {
        this.cell_raw = rawPhone;
        return this;
    }
}
