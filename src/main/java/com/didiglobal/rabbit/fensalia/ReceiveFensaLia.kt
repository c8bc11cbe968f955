/*
 * Installs a call factory on the bridge at most once, so that the requests the redirect accepts
 * are served by OkHttp-converted calls. start stores the redirect first, and then the factory does
 * its work for each request: it checks readiness and the redirect's decision, converts the request
 * and client, and marks the call redirected. Any exception is logged, reported to onRedirectFail,
 * and yields null. onResponse and onFail log outcomes keyed by the call hash and a shortened URL.
 */
package com.didiglobal.rabbit.fensalia

import com.didiglobal.rabbit.Rabbit
import com.didiglobal.rabbit.log.Logger
import fensalia.Request
import fensalia.Response
import fensalia.rabbit.RabbitBridge
import java.util.concurrent.atomic.AtomicBoolean

object ReceiveFensaLia {
 private val started = AtomicBoolean(false)
 private const val tag = "ReceiveFensaLia"

 internal var redirect: Redirect? = null

 fun start(redirect: Redirect) {
  // compareAndSet makes any later or concurrent call return without replacing the redirect or
  // factory.
  if (!started.compareAndSet(false, true)) {
   return
  }
  this.redirect = redirect

  // Requests accepted by the redirect are served through an OkHttp-backed call
  RabbitBridge.getInstance().setCallFactory { didiClient, didiRequest ->
   var url = ""
   // url stays empty if the failure happens before buildUrl, so the error log then shows no URL.
   try {
    if (!Rabbit.instance.isReady()) {
     return@setCallFactory null
    }
    url = buildUrl(didiRequest)
    if (!redirect.shouldRedirect(didiRequest)) {
     Logger.i(tag, "shouldRedirect==false url=$url")
     return@setCallFactory null
    }
    val realRequest = RequestConverter.toOkHttpRequest(didiRequest)
    val client = ClientConverter.toOkHttpClient(didiClient)
    val fensaLiaCall = FensaLiaCall(client, didiRequest, realRequest)
    Logger.i(tag, "shouldRedirect==true call-${fensaLiaCall.delegate().hashCode()} url=$url")
    didiRequest.callInfo()?.setRedirected(true)
    fensaLiaCall
   } catch (e: Throwable) {
    Logger.e(tag, "redirect fail:${e.message} url=$url")
    redirect.onRedirectFail(didiRequest, e)
    null
   }
  }
 }

 internal fun Request.onResponse(callHashCode: Int, response: Response) {
  val url = buildUrl(this)
  Logger.i(tag, "onResponse call-$callHashCode code=${response.code()} url=$url")
 }

 internal fun Request.onFail(callHashCode: Int, t: Throwable) {
  val url = buildUrl(this)
  Logger.e(tag, "onFail call-$callHashCode message=${t.message ?: "null"} url=$url")
 }

 private fun buildUrl(request: Request): String {
  val url = request.url().url()
  return "${url.protocol}://${url.host}${url.path}"
 }
}
