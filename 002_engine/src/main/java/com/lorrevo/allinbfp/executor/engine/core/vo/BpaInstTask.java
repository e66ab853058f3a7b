/*
 * Value object for bpa_inst_task, with one row per enabled task of a process run. BpaSimpleEngine
 * creates these rows from the bpa_task_info definitions, and each row is tied to its run through
 * the shared serial number. Fields map to columns through DBColumnField and are reached through
 * plain accessors.
 */
package com.lorrevo.allinbfp.executor.engine.core.vo;

import com.lorrevo.allinbfp.executor.engine.core.annotation.DBColumnField;
import com.lorrevo.allinbfp.executor.engine.core.annotation.TableMode;

/**
 * Bound to bpa_inst_task.
 */
@TableMode(dbName = "bpa_inst_task")
public class BpaInstTask extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Serial number of the owning bpa_inst_info row. All rows of one run share it.
     */
    @DBColumnField(name = "bpa_serial_no")
    private java.lang.String bpaSerialNo;

    /**
     * Copied from the task definition. The tests look a task up by serial number and task id
     * together, since the same task id appears in many runs.
     */
    @DBColumnField(name = "task_id")
    private java.lang.String taskId;

    @DBColumnField(name = "task_name")
    private java.lang.String taskName;

    /**
     * Stage this task belongs to. The tests expect every task of stage S1 to end before the first
     * task of stage S2 starts.
     */
    @DBColumnField(name = "stage_id")
    private java.lang.String stageId;

    @DBColumnField(name = "bpa_date")
    private java.lang.String bpaDate;

    /**
     * Run state code, inserted as TASK_STATE.UNRUN. The tests read "0" for a task never started,
     * "6" for a finished task and "7" for a failed one.
     */
    @DBColumnField(name = "task_run_state")
    private java.lang.String taskRunState;

    /**
     * Intervention flag, inserted as TASK_INTERVENE_STATE.NO. The tests set it to "1" on a failed
     * task, and with skip tactic 1 this lets the run go on.
     */
    @DBColumnField(name = "task_intervene_state")
    private java.lang.String taskInterveneState;

    /**
     * Plugin parameter copied from the task definition. TestPlugin reads it through its context to
     * decide whether to finish or fail.
     */
    @DBColumnField(name = "plugin_param")
    private java.lang.String pluginParam;

    @DBColumnField(name = "start_time")
    private java.lang.String startTime;

    @DBColumnField(name = "end_time")
    private java.lang.String endTime;

    /**
     * Duration as a decimal. Like start time and end time, it is left unset by the insert in
     * BpaSimpleEngine.
     */
    @DBColumnField(name = "cost_time")
    private java.math.BigDecimal costTime;

    public void setBpaSerialNo(java.lang.String bpaSerialNo) {
        this.bpaSerialNo = bpaSerialNo;
    }

    public java.lang.String getBpaSerialNo() {
        return this.bpaSerialNo;
    }

    public void setTaskId(java.lang.String taskId) {
        this.taskId = taskId;
    }

    public java.lang.String getTaskId() {
        return this.taskId;
    }

    public void setTaskName(java.lang.String taskName) {
        this.taskName = taskName;
    }

    public java.lang.String getTaskName() {
        return this.taskName;
    }

    public void setStageId(java.lang.String stageId) {
        this.stageId = stageId;
    }

    public java.lang.String getStageId() {
        return this.stageId;
    }

    public void setBpaDate(java.lang.String bpaDate) {
        this.bpaDate = bpaDate;
    }

    public java.lang.String getBpaDate() {
        return this.bpaDate;
    }

    public void setTaskRunState(java.lang.String taskRunState) {
        this.taskRunState = taskRunState;
    }

    public java.lang.String getTaskRunState() {
        return this.taskRunState;
    }

    public void setTaskInterveneState(java.lang.String taskInterveneState) {
        this.taskInterveneState = taskInterveneState;
    }

    public java.lang.String getTaskInterveneState() {
        return this.taskInterveneState;
    }

    public void setPluginParam(java.lang.String pluginParam) {
        this.pluginParam = pluginParam;
    }

    public java.lang.String getPluginParam() {
        return this.pluginParam;
    }

    public void setStartTime(java.lang.String startTime) {
        this.startTime = startTime;
    }

    public java.lang.String getStartTime() {
        return this.startTime;
    }

    public void setEndTime(java.lang.String endTime) {
        this.endTime = endTime;
    }

    public java.lang.String getEndTime() {
        return this.endTime;
    }

    public void setCostTime(java.math.BigDecimal costTime) {
        this.costTime = costTime;
    }

    public java.math.BigDecimal getCostTime() {
        return this.costTime;
    }
}
