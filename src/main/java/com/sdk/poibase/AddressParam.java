package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 地址页(常用地址、通勤)请求的参数
 */
public class AddressParam<A, C> implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public int city_id;
    public String departure_time;
    public String query;
    public String order_type;
    public String assist;
    public String mansearch;
    public String is_no_cache;
    public String is_test;
    public int productid;
    public String accKey;
    public String mapType;
    public String coordinate_type;
    public String requester_type;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo targetAddress;
    public int addressType;
    public boolean showSelectCity = true;
    public boolean canSelectCity = true;
    public boolean isCrossCity;
    public boolean showAllCity;
    public float fontScale;
    public boolean hideHomeCompany;
    public boolean isGlobalRequest;
    public String searchHint;
    public int passengerType;
    public ManagerCallback managerCallback;
    public UserInfoCallback getUserInfoCallback;
    public boolean isDisplayTrafficReport = true;
    private ArrayList<C> cities;

    public void setCities(ArrayList<C> cities) {
        this.cities = cities;
    }

    public ArrayList<C> getCities() {
        return cities;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AddressParam<A, C> clone() {
        try {
            return (AddressParam<A, C>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
