/*
 * Adapts a nullable platform ClientCertRequest to IClientCertRequest by forwarding each query and
 * each proceed, ignore or cancel decision to the wrapped request.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import com.didi.onehybrid.api.wrapper.IClientCertRequest
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * ClientCertRequest exists only from API level 21.
 */
@RequiresApi(21)
class ClientCertRequestImpl(private val origin: ClientCertRequest?) : IClientCertRequest {
    override fun getKeyTypes(): Array<String?>? = origin?.keyTypes

    override fun getOriginEntity(): Any? = origin

    override fun getPrincipals(): Array<Principal?>? = origin?.principals
    override fun getHost(): String? = origin?.host
    override fun getPort(): Int = origin?.port ?: -1
    /**
     * With no wrapped request, proceed, ignore and cancel do nothing, and the getters return null,
     * or -1 for the port.
     */
    override fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?) = origin?.proceed(
        key, certificates
    ) ?: Unit
    override fun ignore() = origin?.ignore() ?: Unit
    override fun cancel() = origin?.cancel() ?: Unit
}
