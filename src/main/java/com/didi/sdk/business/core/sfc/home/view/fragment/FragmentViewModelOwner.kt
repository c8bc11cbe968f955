/*
 * Wraps a fragment as a no-argument function that always returns that same fragment.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import androidx.fragment.app.Fragment

class FragmentViewModelOwner(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
