/*
 * Supplies the fixed server endpoints the SDK asks for through ServerConfig. Hosts and paths are
 * hard-coded literals. Each full URL is built by joining a host getter with a path getter and
 * passing the result through NetConfigManager.wrapUrl, so changing a host or path method also
 * changes every URL built from it. Several endpoints return null, and the push host and port are
 * exposed both as public constants and through getters.
 */
package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = ServerConfig.class)
public class DpushUrlProvider implements ServerConfig {

    /**
     * Being public and static, these can be read without an instance; getDpushHost and
     * getDpushPort return these same values.
     */
    public static final String dpushHost = "dpush.rideapp.example";
    public static final int dpushPort = 25641;


    @Override
    public String getDpushHost() {
        return dpushHost;
    }


    @Override
    public int getDpushPort() {
        return dpushPort;
    }

    @Override
    public String getSoterUrl() {
        // Built from getApiHost and getSoterPath: "api.rideapp.example" + "/gulfstream/soter/v1"
        // becomes "api.rideapp.example/gulfstream/soter/v1" before wrapUrl.
        return NetConfigManager.wrapUrl(getApiHost() + getSoterPath());
    }

    @Override
    public String getPassportLoginUrl() {
        return NetConfigManager.wrapUrl(getPassportHost() + getPassportLoginPath());
    }

    @Override
    public String getH5LoginPath() {
        return null;
    }

    @Override
    public String getLogoutPath() {
        return null;
    }

    @Override
    public String getExperiencePath() {
        return null;
    }

    @Override
    public String getAccountsPath() {
        return null;
    }

    @Override
    public String getPassportEntryUrl() {
        // The entry path delegates to the login path and the entry host literal equals the
        // passport host, so this yields the same pre-wrap string as getPassportLoginUrl:
        // "epassport.rideapp.example/passport/login/".
        return NetConfigManager.wrapUrl(getPassportEntryHost() + getPassportEntryPath());
    }

    @Override
    public String getPassportEntryPath() {
        return getPassportLoginPath();
    }

    @Override
    public String getHdUrl() {
        // The hd host is joined with "/d?", so the pre-wrap string ends with the query separator
        // instead of a trailing slash.
        return NetConfigManager.wrapUrl(getHdHost() + "/d?");
    }

    @Override
    public String getShareTripsUrl() {
        return NetConfigManager.wrapUrl(getGuardHost() + "/webapp/sharetrips/");
    }

    @Override
    public String getCallAlarmUrl() {
        // Unlike the other URLs, this one already carries its scheme and full host, so it depends
        // on no host getter.
        return NetConfigManager.wrapUrl("https://sfe-page.rideapp.example/call-alarm/index.html");
    }

    @Override
    public String getOtherV2Path() {
        return "/biz-api/v2/other/";
    }

    @Override
    public String getPassportEntryHost() {
        return "epassport.rideapp.example";
    }

    @Override
    public String getDriverV2Path() {
        return "/biz-api/v2/driver/";
    }

    @Override
    public String getDriverV1Path() {
        return "/biz-api/v1/driver/";
    }

    @Override
    public String getHermesV1Path() {
        return "/biz-api/v1/hermes/";
    }

    @Override
    public String getHermesV2Path() {
        return "/biz-api/v2/hermes/";
    }

    @Override
    public String getPassportHost() {
        return "epassport.rideapp.example";
    }

    @Override
    public String getMsgGateHost() {
        return "msggate.rideapp.example";
    }

    /**
     * Shared base for the driver, hermes, other and soter URLs. getCommonApiHost returns the same
     * literal separately, so changing one does not change the other.
     */
    @Override
    public String getApiHost() {
        return "api.rideapp.example";
    }

    @Override
    public String getPayHost() {
        return "pay.rideapp.example";
    }

    @Override
    public String getReserveHost() {
        return null;
    }

    @Override
    public String getApmHost() {
        return "apm.rideapp.example";
    }

    @Override
    public String getGuardHost() {
        return "guard.rideapp.example";
    }

    @Override
    public String getPiHost() {
        return null;
    }


    @Override
    public String getDriverV2Url() {
        // Example: "api.rideapp.example" + "/biz-api/v2/driver/" gives
        // "api.rideapp.example/biz-api/v2/driver/", which wrapUrl then processes.
        return NetConfigManager.wrapUrl(getApiHost() + getDriverV2Path());
    }

    @Override
    public String getHermesV1Url() {
        return NetConfigManager.wrapUrl(getApiHost() + getHermesV1Path());
    }

    @Override
    public String getHermesV2Url() {
        return NetConfigManager.wrapUrl(getApiHost() + getHermesV2Path());
    }

    @Override
    public String getOtherV2Url() {
        return NetConfigManager.wrapUrl(getApiHost() + getOtherV2Path());
    }

    @Override
    public String getDriverV1Url() {
        return NetConfigManager.wrapUrl(getApiHost() + getDriverV1Path());
    }

    @Override
    public String getPassportLoginPath() {
        return "/passport/login/";
    }

    @Override
    public String getPathPrefix() {
        return "";
    }

    @Override
    public String getReservePath() {
        return null;
    }

    @Override
    public String getSoterPath() {
        return "/gulfstream/soter/v1";
    }

    @Override
    public String getFallbackHost() {
        return null;
    }

    @Override
    public String getExtraHost() {
        return null;
    }

    /**
     * Passes the caller's string straight to wrapUrl without adding a host or path, so the caller
     * must supply the complete address.
     */
    @Override
    public String buildUrl(String s) {
        return NetConfigManager.wrapUrl(s);
    }

    @Override
    public String getCustomUrl(String s) {
        return null;
    }

    @Override
    public String getExtraPath() {
        return null;
    }

    @Override
    public String getOmegaUploadHost() {
        return "omgup.rideapp.example";
    }

    @Override
    public String getHdHost() {
        return "hd.rideapp.example";
    }

    @Override
    public String getSchemePrefix() {
        return "";
    }

    @Override
    public String getCommonApiHost() {
        return "api.rideapp.example";
    }

    @Override
    public String getCustomHost(String s) {
        return null;
    }

}
