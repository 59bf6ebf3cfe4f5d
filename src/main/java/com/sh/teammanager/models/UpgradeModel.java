/*
 * Public-field record of update details: app name, server version, notes and download location.
 */
package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 更新信息
 */
public class UpgradeModel implements Serializable {
    public String appname;
    public String serverVersion;
    public String upgradeinfo;
    public String updateurl;
}
