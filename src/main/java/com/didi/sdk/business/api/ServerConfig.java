package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The app's server hosts, paths and URLs (push, passport, API, pay, ...). The app registers its
 * implementation in META-INF/services; {@link #getInstance()} hands it out (null when none is registered).
 */
public interface ServerConfig {

    static ServerConfig getInstance() {
        return Holder.INSTANCE;
    }

    String getDpushHost();

    int getDpushPort();

    String getSoterUrl();

    String getPassportLoginUrl();

    String getH5LoginPath();

    String getLogoutPath();

    String getExperiencePath();

    String getAccountsPath();

    String getPassportEntryUrl();

    String getPassportEntryPath();

    String getHdUrl();

    String getShareTripsUrl();

    String getCallAlarmUrl();

    String getOtherV2Path();

    String getPassportEntryHost();

    String getDriverV2Path();

    String getDriverV1Path();

    String getHermesV1Path();

    String getHermesV2Path();

    String getPassportHost();

    String getMsgGateHost();

    String getApiHost();

    String getPayHost();

    String getReserveHost();

    String getApmHost();

    String getGuardHost();

    String getPiHost();

    String getDriverV2Url();

    String getHermesV1Url();

    String getHermesV2Url();

    String getOtherV2Url();

    String getDriverV1Url();

    String getPassportLoginPath();

    String getPathPrefix();

    String getReservePath();

    String getSoterPath();

    String getFallbackHost();

    String getExtraHost();

    String buildUrl(String path);

    String getCustomUrl(String key);

    String getExtraPath();

    String getOmegaUploadHost();

    String getHdHost();

    String getSchemePrefix();

    String getCommonApiHost();

    String getCustomHost(String key);

    final class Holder {
        static final ServerConfig INSTANCE = ServiceLoader.load(ServerConfig.class).get();

        private Holder() {
        }
    }
}
