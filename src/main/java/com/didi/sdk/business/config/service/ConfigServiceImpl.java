/*
 * Registered as a CommonDiPushListener provider, it reacts to pushes of message type 22 by asking
 * the shared config service for a fresh fetch.
 */
package com.didi.sdk.business.config.service;

import com.didi.sdk.business.api.BusinessServiceManager;
import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.push.CommonDiPushListener;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = CommonDiPushListener.class)
public final class ConfigServiceImpl implements CommonDiPushListener {
    private static final int ADDRESS_CONFIG_MSG_TYPE = 22;

    @Override
    public void onReceived(String data) throws Exception {
        // The push only triggers a config fetch; no listener is passed
        BusinessServiceManager.getInstance().getConfigService().fetchConfig((ConfigServiceProvider.Listeners.ConfigListener) null);
    }

    @Override
    public int getTargetMsgType() {
        return ADDRESS_CONFIG_MSG_TYPE;
    }
}
