/*
 * Adapts Android's HTTP auth handler to the library interface. Each call goes to the wrapped
 * handler and does nothing when the handler is null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.HttpAuthHandler
import com.didi.onehybrid.api.wrapper.IHttpAuthHandler

class HttpAuthHandlerImpl(val origin: HttpAuthHandler?) : IHttpAuthHandler {
    override fun useHttpAuthUsernamePassword(): Boolean {
        // A null handler reports false, the same answer as declining stored credentials.
        return (origin?.useHttpAuthUsernamePassword()) ?: false
    }
    override fun cancel() {
        this.origin?.cancel()
    }
    override fun proceed(username: String?, password: String?) {
        this.origin?.proceed(username, password)
    }
    override fun getOriginEntity(): Any? {
        return origin
    }
}
