package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.List;

/**
 * 家和公司地址的请求结果
 */
public class HomeCompanyResponse extends HttpResultBase {
    public List<RpcCommonPoi> commonAddresses;
}
