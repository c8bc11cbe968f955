/*
 * Supplies extra parameters as a map of string keys and values.
 */
package com.kf.universal.base.pay.provider;

import java.util.HashMap;

/**
 * 参数类型必须为 String ！
 * 额外参数可以用此类方法提供
 */
public interface ExtraParamsProvider {
    HashMap<String, String> getExtraParams();
}
