/*
 * Plain holder for one s_srvs_cron_his row, with eight String properties and a BigDecimal
 * costTime, each behind a setter and getter with no checks. It shares jobCode, jobDesc, agentId
 * and costTime with SSrvsCronConf, but nothing in this class copies values between the two, so
 * whoever writes the row fills each field.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao.domain;

import java.math.BigDecimal;

/**
 * Row of s_srvs_cron_his.
 */
public class SSrvsCronHis {

    private String recordId;
    private String jobCode;
    private String jobDesc;
    private String agentId;
    private String startTime;
    private String endTime;
    /**
     * BigDecimal keeps a fractional cost exact; JavaDataJobDao reads such a field with
     * getBigDecimal and leaves it null when the column is null.
     */
    private BigDecimal costTime;
    /**
     * state is free text; this class enforces no allowed values.
     */
    private String state;
    private String resultDesc;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }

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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setCostTime(BigDecimal costTime) {
        this.costTime = costTime;
    }

    public BigDecimal getCostTime() {
        return costTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
