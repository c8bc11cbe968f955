/* Stand-in for the upgrade SDK (outside SDK): the upgrade task the server gives. */
package com.didichuxing.upgrade.model;

public class UpgradeInfo {
    public String taskId;
    public int updateType;
    public String versionId;
}
