package com.didi.sdk.foundation.net.apollo

import com.didi.sdk.business.api.KvStoreFactory
import com.didi.sdk.business.api.ToggleManager

/**
 * Parser error control flag. The value is read once from storage;
 * toggle changes are stored and take effect on the next start.
 */
object ParserErrorControlApollo {
    private const val PARSER_ERROR_CONTROL_KEY = "PARSER_ERROR_CONTROL"
    private val parserErrorStorage = KvStoreFactory.getInstance().getStore("parser_error_control")
    /**
     * Read once when this object is initialized, so later toggle writes change only what the next
     * start reads.
     */
    private val parserErrorControl = parserErrorStorage.getBoolean(PARSER_ERROR_CONTROL_KEY, false)

    init {
        // A null or disallowed toggle stores false, so switching off also waits for the next
        // start.
        ToggleManager.getInstance().getToggle("hhdriver_parser_error_control") {
            if (null != it && it.allow()) {
                parserErrorStorage.putBoolean(PARSER_ERROR_CONTROL_KEY, true)
            } else {
                parserErrorStorage.putBoolean(PARSER_ERROR_CONTROL_KEY, false)
            }
        }
    }

    fun getParserErrorControlControl(): Boolean {
        return parserErrorControl
    }
}
