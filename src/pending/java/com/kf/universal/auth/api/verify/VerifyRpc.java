package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.gson.hundredtwentyfivefwmfwlvky;
import com.didichuxing.foundation.net.rpc.http.hundredtwentyfiveaeuumahzy.hundredtwentyfiveojqfaitsc;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.hundredtwentyfiveonbdp;
import com.didichuxing.foundation.rpc.annotation.hundredtwentyfiveslmcafjf;
import com.didichuxing.foundation.rpc.annotation.hundredtwentyfivevxisoekq;
import com.didichuxing.foundation.rpc.annotation.hundredtwentyfivewrsdrrywh;
import com.didichuxing.foundation.rpc.annotation.hundredtwentyfiveyeokfaj;
import com.didichuxing.foundation.rpc.hundredtwentyfiveriwokz;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.Map;

@hundredtwentyfiveslmcafjf(hundredtwentyfiveaeuumahzy = 30 * 1000)
public interface VerifyRpc extends hundredtwentyfiveriwokz {

    //查询渠道信息
    @hundredtwentyfiveyeokfaj(hundredtwentyfiveaeuumahzy = hundredtwentyfivefwmfwlvky.class)
    @com.didichuxing.foundation.rpc.annotation.hundredtwentyfivezwrtbqr(hundredtwentyfiveaeuumahzy = com.didichuxing.foundation.gson.hundredtwentyfiveaeuumahzy_2.class)
    @hundredtwentyfiveojqfaitsc
    @hundredtwentyfivevxisoekq(hundredtwentyfiveaeuumahzy = "/v2/channel/list")
    Object queryChannelList(@com.didichuxing.foundation.rpc.annotation.hundredtwentyfiveaeuumahzy_2(hundredtwentyfiveaeuumahzy = "")
                            @hundredtwentyfiveonbdp(hundredtwentyfiveaeuumahzy = "") Map<String, Object> params,
                            @hundredtwentyfivewrsdrrywh(hundredtwentyfiveaeuumahzy = ThreadType.MAIN) hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<VerifyBean> callback);


    //渠道识别
    @hundredtwentyfiveyeokfaj(hundredtwentyfiveaeuumahzy = com.didichuxing.foundation.net.rpc.http.hundredtwentyfivezqjnlp.class)
    @com.didichuxing.foundation.rpc.annotation.hundredtwentyfivezwrtbqr(hundredtwentyfiveaeuumahzy = com.didichuxing.foundation.gson.hundredtwentyfiveaeuumahzy_2.class)
    @hundredtwentyfiveojqfaitsc
    @hundredtwentyfivevxisoekq(hundredtwentyfiveaeuumahzy = "/v2/channel/identity/verify")
    Object verifyChannelIdentity(@com.didichuxing.foundation.rpc.annotation.hundredtwentyfiveaeuumahzy_2(hundredtwentyfiveaeuumahzy = "")
                                 Map<String, Object> params,
                                 @hundredtwentyfivewrsdrrywh(hundredtwentyfiveaeuumahzy = ThreadType.MAIN)
                                 hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<IdentityBean> callback);

    //微信code转换unionId
    @hundredtwentyfiveyeokfaj(hundredtwentyfiveaeuumahzy = com.didichuxing.foundation.net.rpc.http.hundredtwentyfivezqjnlp.class)
    @com.didichuxing.foundation.rpc.annotation.hundredtwentyfivezwrtbqr(hundredtwentyfiveaeuumahzy = com.didichuxing.foundation.gson.hundredtwentyfiveaeuumahzy_2.class)
    @hundredtwentyfiveojqfaitsc
    @hundredtwentyfivevxisoekq(hundredtwentyfiveaeuumahzy = "/webapp/platform/oauth2/code2UnionId")
    Object codeToUnionId(@com.didichuxing.foundation.rpc.annotation.hundredtwentyfiveaeuumahzy_2(hundredtwentyfiveaeuumahzy = "") Map<String, Object> params,
                         @hundredtwentyfivewrsdrrywh(hundredtwentyfiveaeuumahzy = ThreadType.MAIN)
                         hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<UnionIdBean> callback);

    //渠道识别
    @hundredtwentyfiveyeokfaj(hundredtwentyfiveaeuumahzy = com.didichuxing.foundation.net.rpc.http.hundredtwentyfivezqjnlp.class)
    @com.didichuxing.foundation.rpc.annotation.hundredtwentyfivezwrtbqr(hundredtwentyfiveaeuumahzy = com.didichuxing.foundation.gson.hundredtwentyfiveaeuumahzy_2.class)
    @hundredtwentyfiveojqfaitsc
    @hundredtwentyfivevxisoekq(hundredtwentyfiveaeuumahzy = "/channel/identity/verify")
    Object verifyIdentity(@com.didichuxing.foundation.rpc.annotation.hundredtwentyfiveaeuumahzy_2(hundredtwentyfiveaeuumahzy = "")
                          Map<String, Object> params,
                          @hundredtwentyfivewrsdrrywh(hundredtwentyfiveaeuumahzy = ThreadType.MAIN)
                          hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<IdentityBean> callback);

    //用户渠道绑定
    @hundredtwentyfiveyeokfaj(hundredtwentyfiveaeuumahzy = com.didichuxing.foundation.net.rpc.http.hundredtwentyfivezqjnlp.class)
    @com.didichuxing.foundation.rpc.annotation.hundredtwentyfivezwrtbqr(hundredtwentyfiveaeuumahzy = com.didichuxing.foundation.gson.hundredtwentyfiveaeuumahzy_2.class)
    @hundredtwentyfiveojqfaitsc
    @hundredtwentyfivevxisoekq(hundredtwentyfiveaeuumahzy = "/channel/bind")
    Object bindChannelUrl(@com.didichuxing.foundation.rpc.annotation.hundredtwentyfiveaeuumahzy_2(hundredtwentyfiveaeuumahzy = "")
                          Map<String, Object> params,
                          @hundredtwentyfivewrsdrrywh(hundredtwentyfiveaeuumahzy = ThreadType.MAIN)
                          hundredtwentyfiveriwokz.hundredtwentyfiveaeuumahzy_2<BindUrlBean> callback);
}
