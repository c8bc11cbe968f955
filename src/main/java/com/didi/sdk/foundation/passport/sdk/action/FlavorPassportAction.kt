/*
 * Passes a list of legal-document entries to the unified login config API.
 */
package com.didi.sdk.foundation.passport.sdk.action

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.LoginApiProvider

internal class FlavorPassportAction {

    companion object {
        /**
         * Forwards the given list as it is, without filtering.
         */
        @JvmStatic
        fun refreshLawUrls(laws: List<ILoginConfigApi.Law>) {
            LoginApiProvider.getConfigApi().setLaws(laws)
        }
    }

}
