/*
 * Tears down web views: the WebView path pauses media, detaches and destroys the view, and the
 * FusionWebView path runs that same teardown before its release; both return false only for null.
 */
package com.didi.sdk.foundation.hybrid.utils

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewUtils {
    companion object {
        @JvmStatic
        fun destroyWebView(view: WebView?): Boolean {
            view?.run {
                // Pauses every audio and video element, each in its own try, so one failing
                // element does not stop the others.
                loadUrl("javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();")
                clearFocus()
                (parent as? ViewGroup)?.removeView(this)
                removeAllViews()
                destroy()
                return true
            }
            return false
        }

        @JvmStatic
        fun destroyFusionWebView(view: FusionWebView?): Boolean {
            view?.run {
                destroyWebView(this)
                this.release()
                return true
            }
            return false
        }
    }
}
