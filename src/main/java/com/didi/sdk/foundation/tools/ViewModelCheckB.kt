/*
 * Provides a second ViewModel callback object that likewise ignores its argument.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

object ViewModelCheckB : (ViewModel) -> Unit {

    // Default no-op block.
    override fun invoke(viewModel: ViewModel) {
    }
}
