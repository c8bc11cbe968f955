/*
 * Shows a permission explanation banner, inflated from one layout, and removes it again. The
 * banner goes either over an Activity window's decor view or inside a ViewGroup the caller
 * supplies. Each mode keeps its own view reference in this singleton, so each show must be paired
 * with the matching hide. Nothing is attached when the name or the description is empty.
 */
package com.didi.map.lib.permission

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.map.lib.R

object MapPermissionDescUtil {

    /**
     * These are the parent and the view of the decor-view banner, and hidePermissionDesc needs
     * both.
     */
    private var decorView: ViewGroup? = null
    private var rootView: View? = null
    /**
     * This view is added by showPermissionDescInParent; its parent is not stored, so the caller
     * passes the parent again when hiding.
     */
    private var rootViewInParent : View? = null

    fun showPermissionDesc(context: Context?, name: String?, desc: String?) {
        // Only an Activity is accepted, because the banner attaches to its window's decor view.
        if (context == null || context !is Activity) {
            return
        }
        // Any banner from the previous call is detached before the references are replaced.
        decorView?.removeView(rootView)
        decorView = context.window.decorView as ViewGroup
        rootView = LayoutInflater.from(context).inflate(R.layout.map_publib_permission_toast_view, decorView, false)
        val permission_name_tv = rootView?.findViewById<TextView>(R.id.permission_name)
        val permission_desc_tv = rootView?.findViewById<TextView>(R.id.permission_desc)
        // By this point the new view is already referenced but not attached, so an empty name or
        // desc leaves no banner shown.
        if (TextUtils.isEmpty(name)) {
            return
        } else if (TextUtils.isEmpty(desc)) {
            return
        }
        if (decorView != null) {
            permission_name_tv?.text = name
            permission_desc_tv?.text = desc
            decorView?.addView(rootView)
        }
    }

    fun hidePermissionDesc() {
        decorView?.removeView(rootView)
        decorView = null
    }


    fun showPermissionDescInParent(
        context: Context?,
        name: String?,
        desc: String?,
        viewGroup: ViewGroup?
    ) {
        if (viewGroup == null) {
            return
        }
        if (context == null) {
            return
        }

        // The stored reference is overwritten, so the hide call can remove only the view from the
        // latest show.
        rootViewInParent = LayoutInflater.from(context).inflate(R.layout.map_publib_permission_toast_view, viewGroup, false)
        val permission_name_tv = rootViewInParent?.findViewById<TextView>(R.id.permission_name)
        val permission_desc_tv = rootViewInParent?.findViewById<TextView>(R.id.permission_desc)
        if (TextUtils.isEmpty(name)) {
            return
        } else if (TextUtils.isEmpty(desc)) {
            return
        }

        permission_name_tv?.text = name
        permission_desc_tv?.text = desc
        viewGroup.addView(rootViewInParent)
    }

    /**
     * Removal happens only from the group given here, so it must be the same parent that was used
     * when showing.
     */
    fun hidePermissionDescInParent(viewGroup: ViewGroup?) {
        viewGroup?.removeView(rootViewInParent)
        rootViewInParent = null
    }
}
