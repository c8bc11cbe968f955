/*
 * Waits for the first SugSearchActivity to be created, then uses reflection to wrap its list click
 * listener so that a distance checker is installed before each click runs. It only works once
 * registered as application lifecycle callbacks, and it applies to one activity instance.
 */
package com.didi.sdk.foundation.map

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.didi.map.sug.business.distance.CheckDistanceModel
import com.didi.map.sug.business.view.SugSearchActivity
import com.didi.sdk.business.api.AbstractActivityLifecycleCallbacks
import com.didi.sdk.tools.utils.ReflectionUtils

class SugSearchInjector(private val application: Application,
                        private val distanceChecker: SugPoiSearchManager.DistanceChecker)
    : AbstractActivityLifecycleCallbacks() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is SugSearchActivity) {
            // Unregistering before injecting means later SugSearchActivity instances are never
            // patched, even when this one has no listener.
            application.unregisterActivityLifecycleCallbacks(this)
            doInject(activity, distanceChecker)
        }
    }

    // Wraps the activity's list click listener so the distance checker is in place before each click is handled
    private fun doInject(activity: Activity, checker: SugPoiSearchManager.DistanceChecker) {
        // When the field reads as null, nothing is wrapped and clicks run unchanged.
        val listener = ReflectionUtils.getField(activity, "mSearchListItemClickListener") as AdapterView.OnItemClickListener?
        if (listener != null) {
            ReflectionUtils.setField(activity, "mSearchListItemClickListener", object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    ensureDistanceCheckerNoNull(checker)
                    listener.onItemClick(parent, view, position, id)
                }

            })
        }

    }

    private fun ensureDistanceCheckerNoNull(checker: SugPoiSearchManager.DistanceChecker) {
        // The field is read and set on the class rather than the activity, and the checker goes in
        // only while it is still null, so an existing model is kept.
        val ref = ReflectionUtils.getField(SugSearchActivity::class.java, "mCheckDistanceModel") as CheckDistanceModel?
        if (ref == null) {
            ReflectionUtils.setField(SugSearchActivity::class.java, "mCheckDistanceModel", checker)
        }
    }

}
