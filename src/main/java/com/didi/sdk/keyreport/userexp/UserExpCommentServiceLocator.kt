/*
 * Declares how to obtain a CommentRepositoryImpl from a Context, and keeps one shared locator in
 * the companion object.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.CommentRepositoryImpl

abstract class UserExpCommentServiceLocator {
    abstract fun getCommentServiceLocator(context: Context): CommentRepositoryImpl

    companion object {
        /**
         * Private and assigned only in getInstance, so it is never replaced or cleared once set.
         */
        private var instance: UserExpCommentServiceLocator? = null

        // Creates the default locator on first access.
        fun getInstance(): UserExpCommentServiceLocator {
            // The first call stores a CommentServiceLocator, and later calls skip this branch, so
            // all callers share that one object.
            if (instance == null) {
                instance = CommentServiceLocator()
            }
            return instance!!
        }
    }
}
