/*
 * Declares how to obtain a CarCircleRepositoryImpl from a Context, and keeps one shared locator in
 * the companion object.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.CarCircleRepositoryImpl

abstract class UserExpCarCircleServiceLocator {
    abstract fun getCarCircleServiceLocator(context: Context): CarCircleRepositoryImpl

    companion object {
        /**
         * Private and assigned only in getInstance, so it is never replaced or cleared once set.
         */
        private var instance: UserExpCarCircleServiceLocator? = null

        // Creates the default locator on first access.
        fun getInstance(): UserExpCarCircleServiceLocator {
            // The first call stores a CarCircleServiceLocator, and later calls skip this branch,
            // so every caller shares that one object.
            if (instance == null) {
                instance = CarCircleServiceLocator()
            }
            return instance!!
        }
    }
}
