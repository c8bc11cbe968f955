package com.sdk.poibase.model.startpoint;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;
import java.util.List;

/**
 * 某一车型的起点信息
 */
public class CarTypeStartPointInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String carType;
    public List<RpcPoi> recStartPoints;
}
