/*
 * Holds one bpw_inst_info row for a workflow instance: its id and serial number, the bpm_id and
 * name it comes from, the current node and approver, start and end times, and state. Unlike
 * BpmBaseInfo and BpmNodeInfo, no field here sets isPK = true. All accessors are plain field reads
 * and writes.
 */
package com.lorrevo.allinbfp.executor.engine.core.vo;

import com.lorrevo.allinbfp.executor.engine.core.annotation.DBColumnField;
import com.lorrevo.allinbfp.executor.engine.core.annotation.TableMode;

@TableMode(dbName = "bpw_inst_info")
// 工作流实例信息
public class BpwInstInfo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Marked with a column name only, not isPK, even though this is the instance identifier.
	 */
	@DBColumnField(name = "wfi_instance_id")
    private java.lang.String wfiInstanceId; // 工作流实例标识

    @DBColumnField(name = "wfi_serial_no")
    private java.lang.String wfiSerialNo; // 工作流流水号

    /**
     * Nothing in this class ties bpmName to the BpmBaseInfo row with the same bpmId; the two
     * values are set separately.
     */
    @DBColumnField(name = "bpm_id")
    private java.lang.String bpmId; // 工作流标识

    @DBColumnField(name = "bpm_name")
    private java.lang.String bpmName; // 工作流名称

    /**
     * curNodeId and curNodeName have separate setters. A caller moving the instance to another
     * node must set both, or they will describe different nodes.
     */
    @DBColumnField(name = "cur_node_id")
    private java.lang.String curNodeId; // 当前节点ID


    @DBColumnField(name = "cur_node_name")
    private java.lang.String curNodeName; // 当前节点名称

    /**
     * This is a single String, so any list of several approvers must be packed into it by the
     * caller.
     */
    @DBColumnField(name = "cur_approve_user")
    private java.lang.String curApproveUser; // 当前审批用户

    /**
     * Start and end times are unparsed Strings. Nothing here requires the end to come after the
     * start.
     */
    @DBColumnField(name = "wfi_start_time")
    private java.lang.String wfiStartTime; // 工作流开始时间

    @DBColumnField(name = "wfi_end_time")
    private java.lang.String wfiEndTime; // 工作流结束时间

    /**
     * The state is free text, and none of the setters changes it as a side effect.
     */
    @DBColumnField(name = "wfi_state")
    private java.lang.String wfiState; // 工作流状态


    public void setWfiInstanceId(java.lang.String wfiInstanceId) {
		this.wfiInstanceId = wfiInstanceId;
    }

    public java.lang.String getWfiInstanceId() {
		return this.wfiInstanceId;
    }

    public void setWfiSerialNo(java.lang.String wfiSerialNo) {
		this.wfiSerialNo = wfiSerialNo;
    }

    public java.lang.String getWfiSerialNo() {
		return this.wfiSerialNo;
    }

    public void setBpmId(java.lang.String bpmId) {
		this.bpmId = bpmId;
    }

    public java.lang.String getBpmId() {
		return this.bpmId;
    }

    public void setBpmName(java.lang.String bpmName) {
		this.bpmName = bpmName;
    }

    public java.lang.String getBpmName() {
		return this.bpmName;
    }

    public void setCurNodeId(java.lang.String curNodeId) {
		this.curNodeId = curNodeId;
    }

    public java.lang.String getCurNodeId() {
		return this.curNodeId;
    }

    public void setCurNodeName(java.lang.String curNodeName) {
		this.curNodeName = curNodeName;
    }

    public java.lang.String getCurNodeName() {
		return this.curNodeName;
    }

    public void setCurApproveUser(java.lang.String curApproveUser) {
		this.curApproveUser = curApproveUser;
    }

    public java.lang.String getCurApproveUser() {
		return this.curApproveUser;
    }

    public void setWfiStartTime(java.lang.String wfiStartTime) {
		this.wfiStartTime = wfiStartTime;
    }

    public java.lang.String getWfiStartTime() {
		return this.wfiStartTime;
    }

    public void setWfiEndTime(java.lang.String wfiEndTime) {
		this.wfiEndTime = wfiEndTime;
    }

    public java.lang.String getWfiEndTime() {
		return this.wfiEndTime;
    }

    public void setWfiState(java.lang.String wfiState) {
		this.wfiState = wfiState;
    }

    public java.lang.String getWfiState() {
		return this.wfiState;
    }
}
