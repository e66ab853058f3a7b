/*
 * Plain holder for one s_srvs_cron_conf row, which is the configuration object
 * ScheduleJob.doExcetue receives along with a JDBC connection. Most properties are Strings, but
 * serviceTimeout is a boxed Integer and costTime a BigDecimal, and this decides how JavaDataJobDao
 * fills them: an Integer field gets null from a null column, while a BigDecimal is read with
 * getBigDecimal. No setter validates or converts its argument.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao.domain;

import java.math.BigDecimal;

/**
 * Row of s_srvs_cron_conf.
 */
public class SSrvsCronConf {

    private String jobCode;
    private String jobDesc;
    private String agentId;
    private String jobState;
    /**
     * The cron expression is kept as raw text; nothing here parses it or checks its syntax.
     */
    private String cronExpression;
    /**
     * jobClassType, jobClass and jobMethod are plain strings; resolving them to a class or method
     * is left to whatever reads this row.
     */
    private String jobClassType;
    private String jobClass;
    private String jobMethod;
    private String serviceGroup;
    private String serviceVersion;
    /**
     * Boxed so that an unset timeout stays null instead of 0; a primitive int field would receive
     * 0 from a null column in JavaDataJobDao.getValue.
     */
    private Integer serviceTimeout;
    /**
     * lastExecuteTime and nextExecuteTime are text, so comparing them requires parsing.
     */
    private String lastExecuteTime;
    private String nextExecuteTime;
    private BigDecimal costTime;

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobDesc(String jobDesc) {
        this.jobDesc = jobDesc;
    }

    public String getJobDesc() {
        return jobDesc;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState;
    }

    public String getJobState() {
        return jobState;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }

    public String getCronExpression() {
        return cronExpression;
    }

    public void setJobClassType(String jobClassType) {
        this.jobClassType = jobClassType;
    }

    public String getJobClassType() {
        return jobClassType;
    }

    public void setJobClass(String jobClass) {
        this.jobClass = jobClass;
    }

    public String getJobClass() {
        return jobClass;
    }

    public void setJobMethod(String jobMethod) {
        this.jobMethod = jobMethod;
    }

    public String getJobMethod() {
        return jobMethod;
    }

    public void setServiceGroup(String serviceGroup) {
        this.serviceGroup = serviceGroup;
    }

    public String getServiceGroup() {
        return serviceGroup;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceTimeout(Integer serviceTimeout) {
        this.serviceTimeout = serviceTimeout;
    }

    public Integer getServiceTimeout() {
        return serviceTimeout;
    }

    public void setLastExecuteTime(String lastExecuteTime) {
        this.lastExecuteTime = lastExecuteTime;
    }

    public String getLastExecuteTime() {
        return lastExecuteTime;
    }

    public void setNextExecuteTime(String nextExecuteTime) {
        this.nextExecuteTime = nextExecuteTime;
    }

    public String getNextExecuteTime() {
        return nextExecuteTime;
    }

    public void setCostTime(BigDecimal costTime) {
        this.costTime = costTime;
    }

    public BigDecimal getCostTime() {
        return costTime;
    }
}
