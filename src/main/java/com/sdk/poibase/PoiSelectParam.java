/*
 * Carries the settings a POI selection page needs: start and end points, waypoints,
 * recommendations, display flags, a city list, query fields, and callbacks for user info and
 * common addresses. It builds request parameters by adding the user's token, user id and search
 * flag to the common parameters, and it can be copied through clone. Integer constants name page
 * types, and string constants name page entrances.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * C is the element type of the private cities list; A is not used by the members shown here.
 */
public class PoiSelectParam<A, C> extends CommonParam implements Cloneable {
    /**
     * Fixed so that serialized instances stay readable after fields are added; changing it makes
     * older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1743290509223551494L;

    public String currentTraceId = "";

    public String textSearchSessionID = "";
    public UserInfoCallback getUserInfoCallback;   // 用户登录信息获取接口

    public ManagerCallback managerCallback;   // callback接口

    public SearchTextCallback searchTextCallback;

    /**
     * Read by hasValidStartPoi and by PoiParamUtils.toAddressParam, which copies its base_info
     * into targetAddress.
     */
    public PoiSelectPointPair startPoiAddressPair; // 起点


    public PoiSelectPointPair endPoiAddressPair;  // 终点

    public ArrayList<RpcPoi> recommends; // 推荐地点

    public boolean isShowCommonAddress = false; // 是否展示家和公司地址

    public boolean isShowLocation = false;

    public int headerShowType;  // 头部展示类型

    public StationInfo stationInfo; // 站点详情信息

    public FenceInfo recFenceInfo;

    public boolean isShowStationInfo;

    public String mansearch;

    public String departure_time; // 出发时间

    public int selectTime;

    public String searchHint;

    public String requestScene;

    public String flightNo;

    public boolean isCrossCity; // 是否支持跨城市
    public boolean showAllCity; //是否显示所有城市
    /**
     * Starts at 1, the start-page value; PoiParamUtils.getAddressType turns 3 into 1, 4 into 2 and
     * this default into -1.
     */
    public int addressType = 0x01;

    public boolean isUseStationCardInConfirmPage = true;//是否开启确认页的站点卡片，默认开启卡片的显示;
    public boolean isUseStyleWithV5ForConfirmPage = false; // 用于开启航站楼/园区的v5标签的样式设置
    @Deprecated
    public boolean isDispalyDestinationMapEntrance = false;  // 用于专车终点是否显示地图入口
    public boolean isDispalyDestinationMapEntranceV6 = false; // 用于专车终点(目的地页)是否显示地图入口

    /**
     * Only positive values are sent, as is_search, by getRequestParams.
     */
    public int isSearch = 0;//标识当前是否需要调用search接口，0不用调用|1需要调搜索接口，默认0

    /**
     * 文案字体放大等级
     */
    public float fontScale = 0f;

    public boolean hideHomeCompany = false;

    /**
     * Created empty rather than null, so callers can add waypoints without a null check.
     */
    public ArrayList<WayPointDataPair> wayPointDataPairList = new ArrayList<>();

    public boolean isShowWayPointNewGuidebubble = false;

    public boolean isShowWayPointCompleteButton = false;

    public boolean isNeedEnableClickCityTopTab = false;

    public boolean isShowTipsInDepartureConfirmPage = false;

    public boolean showAddressSwitch = true;

    public boolean isSupportRespectOldMode = false;

    public int toastTextRes = 0;

    // wifi信息
    public String wifiInfor;


    /**
     * Stored and returned by reference through setCities and getCities, with no copy made.
     */
    private ArrayList<C> cities;

    public boolean showSelectCity = true;

    public boolean canSelectCity = true;

    public boolean isSearchCityMode = false;

    public boolean showCommonAddress = true;
    public int city_id;
    public String city_name;
    public String query;
    /**
     * Defaults to the string "0", not null.
     */
    public String order_type = "0";
    public String assist;
    public String is_no_cache;
    public String is_test;
    public String businessType = "";
    public int isHomeAndCompanySet = 0;
    public CommonAddressControlType commonAddressControlType;
    public CommonAddressCallback commonAddressCallback;
    public String primaryId;  // 城际车的主单id,需要传递过来

    public int entranceDepartureConfirmPageType;
    public String confirmEntrancePage; // 从哪进入的,用于展示不同样式

    public int isNeedCommon = 0; // 是否需要展示常用地址标签


    public int requestPageNum;

    public boolean isDisplayTrafficReport = true;


    public void setCities(ArrayList<C> cities) {
        this.cities = cities;
    }

    public ArrayList<C> getCities() {
        return this.cities;
    }

    public boolean isShowCityIndexControlView = true;

    public boolean isConfirmed = false;

    public String entrancePageId;


    /**
     * 地址页的页面类型标记
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageSourceType {
    }

    /**
     * Many page constants share values: START, CITY, ADDRESS_LIST, TRIP_LIST, FLAG_ONE and SUB_ONE
     * are all 1, so an int comparison cannot tell them apart.
     */
    public static final int PAGE_TYPE_UNKNOWN = 0;

    public static final int PAGE_TYPE_START = 1;

    public static final int PAGE_TYPE_CITY = 1;

    public static final int PAGE_TYPE_ADDRESS_LIST = 1;

    public static final int PAGE_TYPE_TRIP_LIST = 1;

    public static final int PAGE_TYPE_FLAG_ONE = 1;

    public static final int PAGE_TYPE_SUB_ONE = 1;

    /**
     * MAP, SECOND, CONFIRM, FLAG_TWO and SUB_TWO all equal 2.
     */
    public static final int PAGE_TYPE_MAP = 2;

    public static final int PAGE_TYPE_SECOND = 2;

    public static final int PAGE_TYPE_CONFIRM = 2;

    public static final int PAGE_TYPE_FLAG_TWO = 2;

    public static final int PAGE_TYPE_SUB_TWO = 2;

    /**
     * DESTINATION, CALL and SELECT_MAP all equal 3, and getAddressType turns any of them into 1.
     */
    public static final int PAGE_TYPE_DESTINATION = 3;

    public static final int PAGE_TYPE_CALL = 3;

    public static final int PAGE_TYPE_SELECT_MAP = 3;

    /**
     * WAYPOINT, CAR and EXTRA all equal 4, and getAddressType turns any of them into 2.
     */
    public static final int PAGE_TYPE_WAYPOINT = 4;

    public static final int PAGE_TYPE_CAR = 4;

    public static final int PAGE_TYPE_EXTRA = 4;

    public static final int PAGE_TYPE_COMMON_ADDRESS = 5;

    /**
     * 地址页入口的类型标记
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageEntrance {
    }

    public static final String INDV_PICKUP_PAGE = "indvpickup"; // 个性化出发页
    public static final String INDV_DESTINATION_PAGE = "indvdestination"; // 个性化目的地
    public static final String SMALL_MAP_HOMEPAGE = "smallmaphomepage"; // 小地图
    public static final String SFC_HOMEPAGE = "sfchomepage"; //顺风车首页
    public static final String HOMEPAGE = "homepage"; // 首页
    public static final String ADDRESS_PAGE = "address"; // 地址页
    public static final String SELECT_DROPOFF_MAP = "select_dropoff_map";
    public static final String HOME_PAGE = "home";
    public static final String HOMEPAGE_NO_MAP = "homepage_nomap"; // 无地图首页
    public static final String TRIP_ASSISTANT = "trip_assistant";
    public static final String PICK_AIRPORT = "pick_airport"; // 接机
    public static final String COMPANY_PAGE = "company"; // 首页添加公司
    public static final String BOOK_PAGE = "book"; // 首页预约
    public static final String CHANGE_PAGE = "change"; // 常用地址变更页面
    public static final String SFC_CONFIRM_PAGE = "sfcconfirmpage"; // 顺风车确认页面
    public static final String PICKUP_CONFIRM = "pickupconfirm"; // 选择站点确认-出发点
    public static final String DROPOFF_CONFIRM = "dropoff_confirm";//选择站点确认-目的地
    public static final String YUEGANG_PAGE = "yuegang";
    public static final String WAYPOINT_PAGE = "waypoint"; // 途经点

    public static final String AIRPORT_DESTINATION = "airport_destination"; //专车的接机模式, 选择终点页
    public static final String DROP_AIRPORT = "drop_ariport"; //专车送机, 选择终点页
    public static final String INTERCITY_CARPOOL = "intercity_carpool";
    public static final String PINCHE_CHE_PAGE = "pincheche"; // 拼车出发选择页

    public static final String DISABLE_CAR_PAGE = "disable_car";
    public static final String BABY_CAR_PAGE = "baby_car"; //宝贝车
    public static final String BUSINESS_CAR_PAGE = "business_car"; // 商务车
    public static final String CALL_CAR_PAGE = "call_car"; //招手车

    public static final String PICKUP_CONFIRM_LIST = "pickupconfirm_list";
    public static final String DROPOFF_CONFIRM_LIST = "dropoff_confirm_list";
    public static final String CONFIRM_PAGE = "confirmpage";

    /**
     * placeType below starts at the same value, 0x08.
     */
    public static final int DEFAULT_PLACE_TYPE = 8;

    public int placeType = 0x08;


    public @interface PoiSelectMode {
    }

    public static final String EXTRA_ADDRESS_PARAM = "ExtraAddressParam";

    /**
     * Never throws despite its signature, because copy catches the exception and returns null
     * instead.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public boolean hasValidStartPoi() {
        // Null-safe: false when the pair is missing or its POI fails isValid.
        return startPoiAddressPair != null && startPoiAddressPair.hasValidPoi();
    }

    public boolean hasValidEndPoi() {
        return endPoiAddressPair != null && endPoiAddressPair.hasValidPoi();
    }

    /**
     * Delegates to the superclass clone and casts the result; if cloning is refused, the stack
     * trace is printed and null is returned, so callers must check for null.
     */
    public PoiSelectParam copy() {
        PoiSelectParam question = null;
        try {
            question = (PoiSelectParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return question;
    }

    public Map<String, Object> getRequestParams(Context context) {
        // Starts from the common parameters and adds user fields on top, so these keys replace any
        // same-named common ones.
        Map<String, Object> params = getCommonParams(context);
        if (getUserInfoCallback != null) {
            // Token and user id are added only when non-empty, and the token value put in the map
            // comes from a second getToken call.
            if (!TextUtils.isEmpty(getUserInfoCallback.getToken())) {
                params.put("token", getUserInfoCallback.getToken());
            }
            if (!TextUtils.isEmpty(getUserInfoCallback.getUserId())) {
                params.put("user_id", getUserInfoCallback.getUserId());
            }
        }
        // Zero or negative values leave is_search out entirely.
        if (isSearch > 0) {
            params.put("is_search", isSearch);
        }
        return params;
    }

    public String getUserIdOrEmpty() {
        // Returns an empty string only when no callback is set; a callback that returns null makes
        // this return null.
        return getUserInfoCallback != null ? getUserInfoCallback.getUserId() : "";
    }

    /**
     * Returns a fresh empty map on every call, so callers may fill it without affecting this
     * object.
     */
    public HashMap<String, Object> getExtraParams() {
        return new HashMap<>();
    }

}
