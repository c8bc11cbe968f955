/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): what the login pages hand on to each other
 * (phone, country code, token, the code entered, the send prompt).
 */
package com.didi.unifylogin.base.model;

public class FragmentMessenger {
    private String token;
    private String phone;
    private String rawPhone;
    private int countryCode = 86;
    private String verifyCode;
    private String prompt;
    private boolean voiceSupport;

    public String getToken() {
        return token;
    }

    public FragmentMessenger setToken(String token) {
        this.token = token;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public FragmentMessenger setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getRawPhone() {
        return rawPhone;
    }

    public FragmentMessenger setRawPhone(String rawPhone) {
        this.rawPhone = rawPhone;
        return this;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public boolean isVoiceSupport() {
        return voiceSupport;
    }

    public void setVoiceSupport(boolean voiceSupport) {
        this.voiceSupport = voiceSupport;
    }
}
