package com.didi.sdk.business.core.sfc.home.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnavailableFragment

/**
 * The hitch-ride tab, as the home's data has it: the unavailable page when the home set why the driver cannot
 * take hitch rides, the agreement page while the driver has an agreement to sign, else the hitch-ride home.
 */
class SFCHomeActivity : FragmentActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SFCHomeActivity::class.java)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var shown: Class<out Fragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = HomeContainerManager.getInstance()
        container.getUnavailableLiveData().observe(this) { showPage() }
        container.sfcInfo.observe(this) { showPage() }
        showPage()
    }

    private fun showPage() {
        val container = HomeContainerManager.getInstance()
        val page = when {
            container.getUnavailableLiveData().value != null -> SFCUnavailableFragment::class.java
            container.sfcInfo.value?.signAgreementInfo != null -> SFCUnSignedFragment::class.java
            else -> SFCHomeFragment::class.java
        }
        if (page == shown) {
            return
        }
        shown = page
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, page.getDeclaredConstructor().newInstance())
            .commitAllowingStateLoss()
    }
}
