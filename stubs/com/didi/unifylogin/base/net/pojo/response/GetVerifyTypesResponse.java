/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): the verification types offered to the user.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class GetVerifyTypesResponse extends BaseResponse {
    public List<Data> data;

    public static class Data {
        public int type;
        public String title;
    }
}
