/*
 * Exposes one fixed Fragment as a function returning that same instance.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import androidx.fragment.app.Fragment

class FragmentSupplier(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
