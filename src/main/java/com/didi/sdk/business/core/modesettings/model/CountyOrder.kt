/*
 * Models the county-order service setting as a Gson-mapped, Serializable tree: settingItems, then
 * countyRegion, then countyInfo, then chooseCountyInfo, which holds CountyModel entries. Display
 * helpers fill text templates with county descriptions and fall back to string resources when the
 * server text is empty. The chosen-county part is exchanged with an H5 page as JSON. Incoming JSON
 * replaces the selection, the current selection can be wrapped for sending back, and it is
 * submitted only while the region's isOpen switch state is true.
 */
package com.didi.sdk.business.core.modesettings.model

import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.getString
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

//县内单
class CountyOrder(
        /**
         * 司机服务模式设置
         */
        @SerializedName("setting_items")
        val settingItems: SettingItems?
) : Serializable {

    class SettingItems(
            @SerializedName("county_region")
            val countyRegion: CountyRegion?
    ) : Serializable

    /**
     * 县内单region
     */
    class CountyRegion(
            /**
             * 开关按钮副标题text
             */
            @SerializedName("open_button_desc")
            val openButtonDesc: String?,
            /**
             * 开关按钮右下角图标，用于推荐开通时图标
             */
            @SerializedName("open_recommend_icon")
            val openRecommendIcon: String?,
            /**
             * 用于展示用户已选择的县的信息、及其关联链接
             */
            @SerializedName("county_info")
            val countyInfo: CountyInfo?
    ) : Switch(), Serializable {

        /**
         * Uses the server text or the default resource as a template and fills its one slot with
         * the market county description, or "" if any step of that path is null; for example "Open
         * in %s" with countyDesc "A" gives "Open in A".
         */
        fun getOpenButtonDescResult(): String? {
            val desc = if (StringUtils.isEmpty(openButtonDesc)) {
                getString(R.string.hh_modesettings_open_button_desc)
            } else {
                openButtonDesc
            }
            val param = countyInfo?.chooseCountyInfo?.marketCountyInfo?.countyDesc ?: ""
            return if (null != desc) String.format(desc, param) else null
        }
    }

    class CountyInfo(
            /**
             * 列表条目右上角超链
             */
            @SerializedName("link")
            val link: String?,
            /**
             * 展示整个条目左边文案。
             * 如果为空，则显示默认文案
             */
            @SerializedName("choose_county_desc")
            var chooseCountyDesc: String?,
            /**
             * 县内单条目右侧灰色文字，例如：
             * 已选择：北京市前门地区
             */
            @SerializedName("choose_county_info")
            var chooseCountyInfo: ChooseCountyInfo?
    ) : Serializable {

        /**
         * Returns "" when no county description is selected, so the grey text is hidden instead of
         * showing an unfilled template.
         */
        fun getChooseCountyDescResult(): String {
            val desc: String? = if (!StringUtils.isEmpty(chooseCountyDesc)) {
                chooseCountyDesc
            } else {
                getString(R.string.hh_modesettings_selected_county_desc)
            }
            val param = chooseCountyInfo?.getSelectValues()
            // The non-null assertion relies on either a non-empty chooseCountyDesc or a non-null
            // resource string.
            return if (!StringUtils.isEmpty(param)) String.format(desc!!, param) else ""
        }
    }

    class ChooseCountyInfo(
            @SerializedName("market_county_info")
            val marketCountyInfo: CountyModel?,
            @SerializedName("county_region_list")
            val countyRegionList: ArrayList<CountyModel>?
    ) : Serializable {

        /**
         * 服务区域，例如：北京市前门地区、通州区东坝地区
         */
        fun getSelectValues(): String? {
            // Entries with empty descriptions are dropped before joining, so ["A", "", "B"] gives
            // "A、B". A null list gives null, and an empty list gives "".
            return countyRegionList?.filter { !StringUtils.isEmpty(it.countyDesc) }?.joinToString("、") { it.countyDesc ?: "" }
        }
    }

    class CountyModel(
            /**
             * 县区id
             */
            @SerializedName("county_id")
            val countyId: String?,
            /**
             * 县区描述，例如 北京市XXX
             */
            @SerializedName("county_desc")
            val countyDesc: String?
    ) : Serializable

    /**
     * A null or empty string does nothing, and parsed data without chooseCountyInfo leaves the
     * current selection unchanged. Only the selection is replaced, so link and chooseCountyDesc
     * are kept.
     */
    fun updateCountyInfoByH5(countyInfoJson: String?) {
        val h5Json = if (!StringUtils.isEmpty(countyInfoJson)) countyInfoJson else null
        val h5BridgeInfo = h5Json?.let { Gson().fromJson(it, CountyH5BridgeInfo::class.java) }
        h5BridgeInfo?.chooseCountyInfo?.let { chooseCountyInfo ->
            val countyInfo = settingItems?.countyRegion?.countyInfo
            countyInfo?.chooseCountyInfo = chooseCountyInfo
        }
    }

    /**
     * A null selection is still wrapped and sent, and any serialization exception becomes "".
     */
    fun getH5CallbackCountyInfoJson(): String {
        return try {
            val chooseCountyInfo = settingItems?.countyRegion?.countyInfo?.chooseCountyInfo
            val countyInfoJson = Gson().toJson(CountyH5BridgeInfo(chooseCountyInfo))
            countyInfoJson
        } catch (e: Exception) {
            ""
        }
    }

    fun getSubmitSelectCountyValues(): String {
        // Gives "" when the switch is closed or any step is null, so a closed switch submits no
        // counties even if a selection remains.
        return (settingItems?.countyRegion?.takeIf { it.isOpen }?.countyInfo?.chooseCountyInfo)?.let {
            try {
                Gson().toJson(it)
            } catch (e: Exception) {
                ""
            }
        } ?: ""
    }
}
