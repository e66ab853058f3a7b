/*
 * Value object mapped field by field onto the bpa_inst_info table, with one row per process run
 * identified by its serial number. Each private field carries its column name and is read and
 * written through a plain getter and setter pair.
 */
package com.lorrevo.allinbfp.executor.engine.core.vo;

import com.lorrevo.allinbfp.executor.engine.core.annotation.DBColumnField;
import com.lorrevo.allinbfp.executor.engine.core.annotation.TableMode;

/**
 * Bound to bpa_inst_info.
 */
@TableMode(dbName = "bpa_inst_info")
public class BpaInstInfo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Serial number of the run. BpaSimpleEngine writes the batch serial number here, and every
     * bpa_inst_task row of the run repeats it.
     */
    @DBColumnField(name = "bpa_serial_no")
    private java.lang.String bpaSerialNo;

    /**
     * Id of the bpa_base_info process definition this run was created from.
     */
    @DBColumnField(name = "bpa_id")
    private java.lang.String bpaId;

    /**
     * Copied from the process definition's subs id when BpaSimpleEngine inserts the run.
     */
    @DBColumnField(name = "subs_id")
    private java.lang.String subsId;

    /**
     * Run date as yyyyMMdd text, taken from the clock when the run is created.
     */
    @DBColumnField(name = "bpa_date")
    private java.lang.String bpaDate;

    /**
     * Run state as a code string. A new run is inserted as BATCH_STATE.INIT. The tests expect "9"
     * once all stages have finished and "1" when a failed task stops the run.
     */
    @DBColumnField(name = "bpa_state")
    private java.lang.String bpaState;

    /**
     * Stage id and stage name are left null by the insert in BpaSimpleEngine.
     */
    @DBColumnField(name = "stage_id")
    private java.lang.String stageId;

    @DBColumnField(name = "stage_name")
    private java.lang.String stageName;

    /**
     * Start time as text from TimeUtil.getCurrentDateTime at insert. End time is not set by that
     * insert.
     */
    @DBColumnField(name = "start_time")
    private java.lang.String startTime;

    @DBColumnField(name = "end_time")
    private java.lang.String endTime;

    public void setBpaSerialNo(java.lang.String bpaSerialNo) {
        this.bpaSerialNo = bpaSerialNo;
    }

    public java.lang.String getBpaSerialNo() {
        return this.bpaSerialNo;
    }

    public void setBpaId(java.lang.String bpaId) {
        this.bpaId = bpaId;
    }

    public java.lang.String getBpaId() {
        return this.bpaId;
    }

    public void setSubsId(java.lang.String subsId) {
        this.subsId = subsId;
    }

    public java.lang.String getSubsId() {
        return this.subsId;
    }

    public void setBpaDate(java.lang.String bpaDate) {
        this.bpaDate = bpaDate;
    }

    public java.lang.String getBpaDate() {
        return this.bpaDate;
    }

    public void setBpaState(java.lang.String bpaState) {
        this.bpaState = bpaState;
    }

    public java.lang.String getBpaState() {
        return this.bpaState;
    }

    public void setStageId(java.lang.String stageId) {
        this.stageId = stageId;
    }

    public java.lang.String getStageId() {
        return this.stageId;
    }

    public void setStageName(java.lang.String stageName) {
        this.stageName = stageName;
    }

    public java.lang.String getStageName() {
        return this.stageName;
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
}
