package com.didi.sdk.tools.utils.ktx

import androidx.lifecycle.ViewModel

/**
 * A single shared instance usable wherever a (ViewModel) -> Unit is expected.
 */
object HundredtwentyfivefwmfwlvkyClosure3 : (ViewModel) -> Unit{
    override fun invoke(viewModel: ViewModel) {
        // default no-op initializer for the ViewModel
    }
}
