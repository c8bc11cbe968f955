/* Stand-in for the POI SDK's models (outside SDK): the commute-reminder request (work/home times, push switch). */
package com.sdk.poibase.model.commute;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.UserInfoCallback;

import java.io.Serializable;

public class CommuteParam implements Serializable, Cloneable {
    public int productId;
    public String accKey;
    public String token;
    public String userId;
    public String toWorkTime;
    public String toHomeTime;
    public int commute_push_switch = -1;

    public static CommuteParam getCommuteParam(AddressParam<?, ?> param) {
        CommuteParam commuteParam = new CommuteParam();
        commuteParam.productId = param.productid;
        commuteParam.accKey = param.accKey;
        UserInfoCallback user = param.getUserInfoCallback;
        if (user != null) {
            commuteParam.token = user.getToken();
            commuteParam.userId = user.getUserId();
        }
        return commuteParam;
    }

    public CommuteParam copy() {
        try {
            return (CommuteParam) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
