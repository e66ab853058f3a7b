/*
 * Plain holder for one s_param_info row: six String properties and an int pluginId, each with a
 * setter and getter and no validation. Because it is primitive, pluginId cannot hold null; it
 * starts at 0, and JavaDataJobDao.getValue also yields 0 for a null column.
 */
package com.lorrevo.allinbfp.executor.engine.core.plugin.common;

/**
 * Row of s_param_info.
 */
public class SParamInfo {

    private String paramCode;
    private String paramName;
    /**
     * paramValue is raw text; any conversion to a number or flag happens in the code that reads
     * it.
     */
    private String paramValue;
    private String paramScope;
    private String subsId;
    private int pluginId;
    private String remark;

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamScope(String paramScope) {
        this.paramScope = paramScope;
    }

    public String getParamScope() {
        return paramScope;
    }

    public void setSubsId(String subsId) {
        this.subsId = subsId;
    }

    public String getSubsId() {
        return subsId;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    public int getPluginId() {
        return pluginId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
