/*
 * Holds shared string keys for the home page, its action names and parameter names, plus three
 * integer constants with the values -1, 0 and 1.
 */
package com.didi.sdk.business.core.home.util;

public interface HomeConstants {

    String PAGE_HOME = "home";

    String ACTION_GET_DAY_INFO = "action.get.dayinfo";

    String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";

    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";

    String PARAMS_OID = "params_oid";

    String PARAMS_PAY_STATUS = "params_pay_status";

    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";

    int INVALID_VALUE = -1;

    int NONE = 0;
    int DEFAULT_FLAG = 1;

}
