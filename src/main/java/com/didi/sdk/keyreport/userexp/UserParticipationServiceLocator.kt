/*
 * Declares how to obtain an EventVoteRepositoryImpl from a Context, and keeps one shared locator
 * in the companion object.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.EventVoteRepositoryImpl

abstract class UserParticipationServiceLocator {
    abstract fun getUserParticipationServiceLocator(context: Context): EventVoteRepositoryImpl

    companion object {
        /**
         * Private and assigned only in getInstance, so it is never replaced or cleared once set.
         */
        private var instance: UserParticipationServiceLocator? = null

        // Creates the default locator on first access.
        fun getInstance(): UserParticipationServiceLocator {
            // The first call stores a DefaultServiceLocator, and later calls skip this branch, so
            // all callers share that one object.
            if (instance == null) {
                instance = DefaultServiceLocator()
            }
            return instance!!
        }
    }
}
