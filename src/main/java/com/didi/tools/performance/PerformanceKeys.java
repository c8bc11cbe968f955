/*
 * Shared string keys and int codes that name fields of launch and page timing data, plus a helper
 * that turns a launch mode code into its display name. The MODE_* values 1, 2 and 3 are distinct,
 * and launchModeName switches on them.
 */
package com.didi.tools.performance;

/**
 * 启动相关 keys
 */
public class PerformanceKeys {

    public static final String TECH_DAGGER_PAGE = "tech_dagger_page";

    /**
     * <p>耗时总和</p>
     */
    public static final String STAGES_TOTAL_DURATION = "stages_total_duration";

    public static final String TECH_DAGGER_LAUNCH = "tech_dagger_launch";

    /**
     * 完整加载耗时
     */
    public static final String ENTIRE_LOAD_COST = "entire_load_cost";

    /**
     * 首次加载耗时
     */
    public static final String FIRST_LOAD_COST = "first_load_cost";

    /**
     * 页面总耗时
     */
    public static final String PAGE_TOTAL_COST = "page_total_cost";

    /**
     * 总耗时
     */
    public static final String TOTAL_COST = "total_cost";

    /**
     * api 耗时列表
     */
    public static final String APIS = "apis";

    /**
     * api 总耗时
     */
    public static final String API_TOTAL_COST = "api_total_cost";

    /**
     * 记录页面列表
     */
    public static final String PAGES = "pages";

    public static final String PROCESS1 = "process1";

    public static final String PROCESS2 = "process2";

    /**
     * 重要程度
     */
    public static final String IMPORTANCE = "importance";

    /**
     * 平台
     */
    public static final String PLATFORM = "android";

    /**
     * 业务扩展key
     */
    public static final String EXTRAS = "extras";

    /**
     * 主页面名称
     */
    public static final String MAIN_PAGE_NAME = "main_page_name";

    /**
     * 启动类型key
     */
    public static final String LAUNCH_MODE ="launchMode";

    /**
     * 拉端启动
     */
    public static final int MODE_PULL_START = 2;

    /**
     * launch启动
     */
    public static final int MODE_LAUNCH = 1;

    /**
     * 自启动
     */
    public static final int MODE_SELF_START = 3;

    /**
     * 启动模式名称
     */
    public static final String LAUNCH_MODE_NAME ="launchModeName";


    /**
     * 自定义耗时拆分
     */
    public static final String CUSTOMS = "customs";

    /**
     * 自定义耗时拆分 名称
     */
    public static final String NAME = "name";

    /**
     * 基础数据
     */
    public static final String BASICS = "basics";

    /**
     * 阶段 key名称
     */
    public static final String STAGES = "stages";

    /**
     * 排除时间 key名称
     */
    public static final String EXCLUDE_TIMES = "excludeTimes";

    /**
     * 页面设置 key名称
     * 类型 （type）
     */
    public static final String TYPE = "type";


    /**
     * Maps the MODE_* codes to display names. For example, launchModeName(2) returns 拉端启动 and
     * launchModeName(3) returns 自启动. Any code other than 1, 2 or 3, such as 0, falls through the
     * switch and returns the empty string rather than null.
     */
    public static String launchModeName(int mode){
        String modeName = "";
        // The cases use the MODE_* constants, so changing one of their values changes which code
        // maps to which name.
        switch (mode) {
            case MODE_LAUNCH:
                modeName = "launch启动";
                break;
            case MODE_PULL_START:
                modeName = "拉端启动";
                break;
            case MODE_SELF_START:
                modeName = "自启动";
                break;
        }
        // Callers get a non-null string in every case, so the result can be concatenated or
        // compared without a null check.
        return modeName;
    }
}
