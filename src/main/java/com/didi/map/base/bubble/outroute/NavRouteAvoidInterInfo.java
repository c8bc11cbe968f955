/*
 * Holds one route avoidance item: an icon type code, its map position and bubble texts, the point
 * string of the affected stretch, optional style values and how the stretch should be drawn. Two
 * derived flags read explainType and drawingtype, and toString prints every field for logging.
 */
package com.didi.map.base.bubble.outroute;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class NavRouteAvoidInterInfo {
    /**
     * Icon type codes, which serve as keys in AvoidInterIconUtil's tables. The values skip 4, so
     * they cannot be used as a dense array index.
     */
    public final static int ICON_TYPE_NONE = 0;
    public final static int ICON_TYPE_Restrict = 1;
    public final static int ICON_TYPE_Jam = 2;
    public final static int ICON_TYPE_Close = 3;
    public final static int ICON_TYPE_Control = 5;
    public final static int ICON_TYPE_Roadwork = 6;
    public final static int ICON_TYPE_Rule = 7;
    public final static int ICON_TYPE_Accident = 8;
    public final static int ICON_TYPE_NO_Right = 9;
    public final static int ICON_TYPE_NO_Left = 10;
    public final static int ICON_TYPE_NO_Uturn = 11;
    public final static int ICON_TYPE_NO_Straight = 12;
    public final static int ICON_TYPE_Narrow = 13;
    public final static int ICON_TYPE_Jolt = 14;
    public final static int ICON_TYPE_Plash = 15;
    public final static int ICON_TYPE_WillNormal = 16;
    public final static int ICON_TYPE_Ferry = 17;
    public final static int ICON_TYPE_SNOW = 18;
    public long iconId;// 图标ID
    public int iconType;// 图标类型, 见ICON_TYPE_XXX定义
    public LatLng iconPosition;// 图标位置
    public String iconHint;// 图标气泡提示
    public List<LatLng> geos;// 线段点串
    public String imgUrl;// 气泡图片url
    public String labelTitle;// 避让标题
    public List<String> labelDesc;// 避让描述
    public String locDescription;// 位置描述
    public int explainType;
    /**
     * True only when explainType equals 1; the sample items use 2 and 3, so neither counts as AOI.
     */
    public boolean isAOI() {
        return 1 == explainType;
    }
    /**
     * Optional style values; toString prints this through ShowParams.toString, or "null" when
     * unset.
     */
    public ShowParams show;
    public float angle;//气泡角度
    /**
     * True only for OverallDetour; a null drawingtype yields false.
     */
    public boolean newStyle() {//是否是新样式
        return drawingtype != null && drawingtype == DrawingType.OverallDetour;
    }
    public DrawingType drawingtype;
    public long routeId;

    @Override
    public String toString() {
        return "NavRouteAvoidInterInfo{" +
                "iconId=" + iconId +
                ", iconType=" + iconType +
                ", iconPosition=" + iconPosition +
                ", iconHint='" + iconHint + '\'' +
                ", geos=" + geos +
                ", imgUrl='" + imgUrl + '\'' +
                ", labelTitle='" + labelTitle + '\'' +
                ", labelDesc=" + labelDesc +
                ", locDescription='" + locDescription + '\'' +
                ", explainType=" + explainType +
                ", show=" + show +
                ", angle=" + angle +
                ", drawingtype=" + drawingtype +
                ", routeId=" + routeId +
                '}';
    }

    /**
     * 绘制的画法
     */
    public enum DrawingType {
        /**
         * Four drawing modes; only OverallDetour changes the result of newStyle.
         */
        Normal, NoPassing, NotRecommend, OverallDetour//常规绘制,禁行，不推荐，全路段规避
    }

    /**
     * Colors and stroke width are kept as raw strings; nothing here parses or checks them.
     */
    public static class ShowParams {
        public String fillColor, strokeColor, strokeWidth;

        @Override
        public String toString() {
            return "ShowParams{" +
                    "fillColor='" + fillColor + '\'' +
                    ", strokeColor='" + strokeColor + '\'' +
                    ", strokeWidth='" + strokeWidth + '\'' +
                    '}';
        }
    }
}
