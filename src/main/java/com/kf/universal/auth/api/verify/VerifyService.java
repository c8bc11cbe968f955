package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

/**
 * Channel verification requests. Every method is asynchronous and reports its result only through
 * the callback.
 */
public interface VerifyService {

    /**
     * 查询渠道信息
     *
     * @param callback
     */
    void getVerifyInfo(RpcService.Callback<VerifyBean> callback);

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
    void getVerifyInfoByProduct(String appSource, String token, int unifiedProductId, boolean fromCloud, int authType, RpcService.Callback<VerifyBean> callback);

    /**
     * 渠道绑定
     *
     * @param channelId
     * @param token
     * @param callback
     */
    void bindChannel(int channelId, String token, RpcService.Callback<BindUrlBean> callback);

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
    void verifyIdentity(int channelId, String token, int unifiedProductId, int opType, String openId, RpcService.Callback<IdentityBean> callback);

    /**
     * Unlike verifyIdentity, this takes no token or opType. VerifyServiceImpl reads the token from
     * PublicParamUtils and calls the /v2 identity endpoint.
     */
    void queryChannelIdentity(int channelId, int unifiedProductId, RpcService.Callback<IdentityBean> callback);

    /**
     * 微信code转换unionId
     *
     * @param sourceTag
     * @param code
     * @param callback
     */
    void getUnionId(String sourceTag, String code, RpcService.Callback<UnionIdBean> callback);

}
