/*
 * Android BroadcastReceiver that forwards each received Intent unchanged to the callback it was
 * given at construction, ignoring the Context. The callback is dereferenced on every broadcast
 * without a check, so it must be non-null.
 */
package com.didi.nav.sdk.common.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 将收到的广播转交给回调
 */
class IntentCallbackReceiver extends BroadcastReceiver {
	final BroadcastHelper.IntentCallback callback;
	
	IntentCallbackReceiver(BroadcastHelper.IntentCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		callback.onIntentReceived(intent);
	}
}
