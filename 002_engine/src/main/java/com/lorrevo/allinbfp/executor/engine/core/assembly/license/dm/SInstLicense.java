/*
 * Plain data holder for one system instance's licence record: host, port, system code and name,
 * licence target, validity window and remark. Each is exposed through a matching getter and setter
 * with no checks or conversion.
 */
package com.lorrevo.allinbfp.executor.engine.core.assembly.license.dm;

/**
 * @Description: 系统实例授权信息实体类
 */
public class SInstLicense {

    private String sysInstId;
    private String hostName;
    /**
     * Held as text, not a number; this class never parses it.
     */
    private String webPort;
    private String sysCode;
    private String sysName;
    private String authTarget;
    /**
     * Both bounds of the validity window are kept as text, and nothing here compares or parses
     * them, so their format is up to whoever fills the bean.
     */
    private String authBeginDate;
    private String authEndDate;
    private String remark;

    public void setSysInstId(String sysInstId) {
        this.sysInstId = sysInstId;
    }

    public String getSysInstId() {
        return sysInstId;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setWebPort(String webPort) {
        this.webPort = webPort;
    }

    public String getWebPort() {
        return webPort;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getSysName() {
        return sysName;
    }

    public void setAuthTarget(String authTarget) {
        this.authTarget = authTarget;
    }

    public String getAuthTarget() {
        return authTarget;
    }

    public void setAuthBeginDate(String authBeginDate) {
        this.authBeginDate = authBeginDate;
    }

    public String getAuthBeginDate() {
        return authBeginDate;
    }

    public void setAuthEndDate(String authEndDate) {
        this.authEndDate = authEndDate;
    }

    public String getAuthEndDate() {
        return authEndDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
