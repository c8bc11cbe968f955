package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.hundredtwentyfiveriwokz;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

public interface VerifyService {

    /**
     * 查询渠道信息
     *
     * @param callback
     */
    void getVerifyInfo(hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<VerifyBean> callback);

    /**
     * 根据产品过滤渠道信息
     *
     * @param appSource
     * @param token
     * @param unifiedProductId
     * @param fromCloud
     * @param authType
     * @param callback
     */
    void getVerifyInfoByProduct(String appSource, String token, int unifiedProductId, boolean fromCloud, int authType, hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<VerifyBean> callback);

    /**
     * 渠道绑定
     *
     * @param channelId
     * @param token
     * @param callback
     */
    void bindChannel(int channelId, String token, hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<BindUrlBean> callback);

    /**
     * 渠道识别
     *
     * @param channelId
     * @param token
     * @param unifiedProductId
     * @param opType
     * @param openId
     * @param callback
     */
    void verifyIdentity(int channelId, String token, int unifiedProductId, int opType, String openId, hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<IdentityBean> callback);

    void queryChannelIdentity(int channelId, int unifiedProductId, hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<IdentityBean> callback);

    /**
     * 微信code转换unionId
     *
     * @param sourceTag
     * @param code
     * @param callback
     */
    void getUnionId(String sourceTag, String code, hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<UnionIdBean> callback);

}
