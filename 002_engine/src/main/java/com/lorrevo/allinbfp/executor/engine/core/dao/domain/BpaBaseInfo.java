/*
 * Mutable holder for one bpa_base_info row, with one private field per column and a matching
 * getter and setter. It does no validation, defaulting or conversion, so values arrive exactly as
 * the caller or mapper sets them.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao.domain;

/**
 * Row of bpa_base_info.
 */
public class BpaBaseInfo {

    private String bpaId;
    private String bpaName;
    private String subsId;
    private String launchType;
    /**
     * Kept as raw text; nothing in this class parses it as a schedule.
     */
    private String bpaCronValue;
    /**
     * Also held as text, with no format check.
     */
    private String validDate;
    /**
     * A boxed Integer, unlike the int counters in BpaTaskInfo, so an unset or SQL NULL value can
     * stay null instead of becoming 0; unboxing a null here throws.
     */
    private Integer equallyTaskAmount;
    /**
     * A String flag; no allowed values are enforced here.
     */
    private String isRunAgain;
    private String agentId;
    private String remark;

    public void setBpaId(String bpaId) {
        this.bpaId = bpaId;
    }

    public String getBpaId() {
        return bpaId;
    }

    public void setBpaName(String bpaName) {
        this.bpaName = bpaName;
    }

    public String getBpaName() {
        return bpaName;
    }

    public void setSubsId(String subsId) {
        this.subsId = subsId;
    }

    public String getSubsId() {
        return subsId;
    }

    public void setLaunchType(String launchType) {
        this.launchType = launchType;
    }

    public String getLaunchType() {
        return launchType;
    }

    public void setBpaCronValue(String bpaCronValue) {
        this.bpaCronValue = bpaCronValue;
    }

    public String getBpaCronValue() {
        return bpaCronValue;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setEquallyTaskAmount(Integer equallyTaskAmount) {
        this.equallyTaskAmount = equallyTaskAmount;
    }

    public Integer getEquallyTaskAmount() {
        return equallyTaskAmount;
    }

    public void setIsRunAgain(String isRunAgain) {
        this.isRunAgain = isRunAgain;
    }

    public String getIsRunAgain() {
        return isRunAgain;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
