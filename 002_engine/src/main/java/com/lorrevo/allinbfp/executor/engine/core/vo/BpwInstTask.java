/*
 * Holds one bpw_inst_task row: the ids that tie a task to a node, serial number and instance, the
 * task content, the bpm node id and name, start, end and approval times, and who approved it, from
 * which organisation, with what opinion and comment. No field sets isPK = true. Every accessor
 * simply reads or writes one field.
 */
package com.lorrevo.allinbfp.executor.engine.core.vo;

import com.lorrevo.allinbfp.executor.engine.core.annotation.DBColumnField;
import com.lorrevo.allinbfp.executor.engine.core.annotation.TableMode;

@TableMode(dbName = "bpw_inst_task")
// 工作流任务表
public class BpwInstTask extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * The task id has a column name but no isPK flag, like every field in this class.
	 */
	@DBColumnField(name = "wfi_task_id")
    private java.lang.String wfiTaskId; // 工作流任务标识

    /**
     * wfi_node_id and bpm_node_id are distinct columns, and this class never relates them. Callers
     * decide which one they fill in and which one they query by.
     */
    @DBColumnField(name = "wfi_node_id")
    private java.lang.String wfiNodeId; // 工作流节点标识

    /**
     * wfiSerialNo and wfiInstanceId share their column names with BpwInstInfo; within the shown
     * code, this shared naming is the only link between a task and its instance.
     */
    @DBColumnField(name = "wfi_serial_no")
    private java.lang.String wfiSerialNo; // 工作流流水号

    @DBColumnField(name = "wfi_instance_id")
    private java.lang.String wfiInstanceId; // 工作流实例标识

    /**
     * The content is an unbounded String here. Any length limit on the column is not checked by
     * this class.
     */
    @DBColumnField(name = "wfi_task_content")
    private java.lang.String wfiTaskContent; // 工作流任务内容

    @DBColumnField(name = "bpm_node_id")
    private java.lang.String bpmNodeId; // 工作流节点ID

    /**
     * This is a copy of the node name kept beside bpmNodeId. Renaming the node elsewhere does not
     * change this field.
     */
    @DBColumnField(name = "bpm_node_name")
    private java.lang.String bpmNodeName; // 工作流节点名称

    /**
     * start_time, end_time and approve_time are Strings that are never parsed. Nothing here makes
     * the start come before the end, or the approval fall between them.
     */
    @DBColumnField(name = "start_time")
    private java.lang.String startTime; // 开始时间

    @DBColumnField(name = "end_time")
    private java.lang.String endTime; // 结束时间

    @DBColumnField(name = "approve_time")
    private java.lang.String approveTime; // 审批时间

    /**
     * The approver's user and organisation are each split into an id and a name with separate
     * setters. Callers must write each pair together to keep it in step.
     */
    @DBColumnField(name = "approve_user_id")
    private java.lang.String approveUserId; // 审批用户ID

    @DBColumnField(name = "approve_user_name")
    private java.lang.String approveUserName; // 审批用户名称

    @DBColumnField(name = "approve_org_id")
    private java.lang.String approveOrgId; // 审批组织ID

    @DBColumnField(name = "approve_org_name")
    private java.lang.String approveOrgName; // 审批组织名称

    /**
     * The opinion is free text. No check against any list of allowed opinions is made in this
     * class.
     */
    @DBColumnField(name = "approve_opinion")
    private java.lang.String approveOpinion; // 审批意见

    /**
     * The comment is kept apart from the opinion, so clearing one leaves the other as it was.
     */
    @DBColumnField(name = "approve_comment")
    private java.lang.String approveComment; // 审批备注


    public void setWfiTaskId(java.lang.String wfiTaskId) {
		this.wfiTaskId = wfiTaskId;
    }

    public java.lang.String getWfiTaskId() {
		return this.wfiTaskId;
    }

    public void setWfiNodeId(java.lang.String wfiNodeId) {
		this.wfiNodeId = wfiNodeId;
    }

    public java.lang.String getWfiNodeId() {
		return this.wfiNodeId;
    }

    public void setWfiSerialNo(java.lang.String wfiSerialNo) {
		this.wfiSerialNo = wfiSerialNo;
    }

    public java.lang.String getWfiSerialNo() {
		return this.wfiSerialNo;
    }

    public void setWfiInstanceId(java.lang.String wfiInstanceId) {
		this.wfiInstanceId = wfiInstanceId;
    }

    public java.lang.String getWfiInstanceId() {
		return this.wfiInstanceId;
    }

    public void setWfiTaskContent(java.lang.String wfiTaskContent) {
		this.wfiTaskContent = wfiTaskContent;
    }

    public java.lang.String getWfiTaskContent() {
		return this.wfiTaskContent;
    }

    public void setBpmNodeId(java.lang.String bpmNodeId) {
		this.bpmNodeId = bpmNodeId;
    }

    public java.lang.String getBpmNodeId() {
		return this.bpmNodeId;
    }

    public void setBpmNodeName(java.lang.String bpmNodeName) {
		this.bpmNodeName = bpmNodeName;
    }

    public java.lang.String getBpmNodeName() {
		return this.bpmNodeName;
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

    public void setApproveTime(java.lang.String approveTime) {
		this.approveTime = approveTime;
    }

    public java.lang.String getApproveTime() {
		return this.approveTime;
    }

    public void setApproveUserId(java.lang.String approveUserId) {
		this.approveUserId = approveUserId;
    }

    public java.lang.String getApproveUserId() {
		return this.approveUserId;
    }

    public void setApproveUserName(java.lang.String approveUserName) {
		this.approveUserName = approveUserName;
    }

    public java.lang.String getApproveUserName() {
		return this.approveUserName;
    }

    public void setApproveOrgId(java.lang.String approveOrgId) {
		this.approveOrgId = approveOrgId;
    }

    public java.lang.String getApproveOrgId() {
		return this.approveOrgId;
    }

    public void setApproveOrgName(java.lang.String approveOrgName) {
		this.approveOrgName = approveOrgName;
    }

    public java.lang.String getApproveOrgName() {
		return this.approveOrgName;
    }

    public void setApproveOpinion(java.lang.String approveOpinion) {
		this.approveOpinion = approveOpinion;
    }

    public java.lang.String getApproveOpinion() {
		return this.approveOpinion;
    }

    public void setApproveComment(java.lang.String approveComment) {
		this.approveComment = approveComment;
    }

    public java.lang.String getApproveComment() {
		return this.approveComment;
    }
}
