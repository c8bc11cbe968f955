/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): answer to a code send: the code type sent,
 * the prompt to show, whether a voice code can be asked for.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class CodeMtResponse extends BaseResponse {
    public int code_type;
    public String prompt;
    public boolean voiceSupport;
}
