/*
 * Mutable holder for one bpa_task_info row, with text fields for ids, names, states and plugin
 * settings and three primitive int fields. Each field has a plain getter and setter with no
 * validation.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao.domain;

/**
 * Row of bpa_task_info.
 */
public class BpaTaskInfo {

    private String bpaId;
    /**
     * Nothing here checks that this field or bpaId is set before the bean is used.
     */
    private String taskId;
    private String taskName;
    private String stageId;
    /**
     * Stored as a plain String; this class does not resolve it to another bean.
     */
    private String previousTaskId;
    private String taskUseState;
    private String taskRunType;
    private String taskCycleType;
    private String taskSkipTactic;
    /**
     * cycleInteval, maxWaitTime and pluginId are primitive ints, so a bean that was never set, or
     * a mapper that reads SQL NULL with getInt, yields 0 rather than null. Code that needs to tell
     * unset from zero cannot do so from these fields.
     */
    private int cycleInteval;
    /**
     * No unit is attached or converted here; the value is stored exactly as set.
     */
    private int maxWaitTime;
    /**
     * An int, while every other identifier in this class is a String.
     */
    private int pluginId;
    private String pluginSourceType;
    /**
     * A flag kept as text; no allowed values are enforced in this class.
     */
    private String pluginParaFlag;
    /**
     * Opaque text; this class neither parses nor escapes it.
     */
    private String pluginParam;
    private String subsDsCode;

    public void setBpaId(String bpaId) {
        this.bpaId = bpaId;
    }

    public String getBpaId() {
        return bpaId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setPreviousTaskId(String previousTaskId) {
        this.previousTaskId = previousTaskId;
    }

    public String getPreviousTaskId() {
        return previousTaskId;
    }

    public void setTaskUseState(String taskUseState) {
        this.taskUseState = taskUseState;
    }

    public String getTaskUseState() {
        return taskUseState;
    }

    public void setTaskRunType(String taskRunType) {
        this.taskRunType = taskRunType;
    }

    public String getTaskRunType() {
        return taskRunType;
    }

    public void setTaskCycleType(String taskCycleType) {
        this.taskCycleType = taskCycleType;
    }

    public String getTaskCycleType() {
        return taskCycleType;
    }

    public void setTaskSkipTactic(String taskSkipTactic) {
        this.taskSkipTactic = taskSkipTactic;
    }

    public String getTaskSkipTactic() {
        return taskSkipTactic;
    }

    public void setCycleInteval(int cycleInteval) {
        this.cycleInteval = cycleInteval;
    }

    public int getCycleInteval() {
        return cycleInteval;
    }

    public void setMaxWaitTime(int maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
    }

    public int getMaxWaitTime() {
        return maxWaitTime;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    public int getPluginId() {
        return pluginId;
    }

    public void setPluginSourceType(String pluginSourceType) {
        this.pluginSourceType = pluginSourceType;
    }

    public String getPluginSourceType() {
        return pluginSourceType;
    }

    public void setPluginParaFlag(String pluginParaFlag) {
        this.pluginParaFlag = pluginParaFlag;
    }

    public String getPluginParaFlag() {
        return pluginParaFlag;
    }

    public void setPluginParam(String pluginParam) {
        this.pluginParam = pluginParam;
    }

    public String getPluginParam() {
        return pluginParam;
    }

    public void setSubsDsCode(String subsDsCode) {
        this.subsDsCode = subsDsCode;
    }

    public String getSubsDsCode() {
        return subsDsCode;
    }
}
