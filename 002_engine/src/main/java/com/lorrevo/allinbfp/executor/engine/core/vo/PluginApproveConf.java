/*
 * Holds one plugin_approve_conf row: who may approve (organisation, duty and user, each as an id
 * and a name), which opinions they may give, who receives a copy and with which opinions, and the
 * countersign strategy. plugin_conf_id is the only field marked isPK. An extra bpmId field travels
 * with the object but carries no column annotation.
 */
package com.lorrevo.allinbfp.executor.engine.core.vo;

import com.lorrevo.allinbfp.executor.engine.core.annotation.DBColumnField;
import com.lorrevo.allinbfp.executor.engine.core.annotation.TableMode;

@TableMode(dbName = "plugin_approve_conf")
// 审核节点插件-审批配置表
public class PluginApproveConf extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String bpmId; // 非数据库字段

    /**
     * This is the only isPK column. Each configuration row is identified by this id alone, not by
     * bpmId.
     */
    @DBColumnField(name = "plugin_conf_id", isPK = true)
    private java.lang.String pluginConfId; // 插件配置id

    /**
     * The approver is given at three levels, organisation, duty and user, each as an id plus a
     * name. This class does not say which level applies when several are filled in.
     */
    @DBColumnField(name = "approve_org_id")
    private java.lang.String approveOrgId; // 审批机构id

    @DBColumnField(name = "approve_org_name")
    private java.lang.String approveOrgName; // 审批机构名称

    @DBColumnField(name = "approve_duty_id")
    private java.lang.String approveDutyId; // 审批岗位id

    @DBColumnField(name = "approve_duty_name")
    private java.lang.String approveDutyName; // 审批岗位名称

    /**
     * Held as one String, so more than one approving user must be encoded into it by callers;
     * nothing here splits it.
     */
    @DBColumnField(name = "approve_user_id")
    private java.lang.String approveUserId; // 审批用户id

    @DBColumnField(name = "approve_user_name")
    private java.lang.String approveUserName; // 审批用户名称

    /**
     * The allowed opinions are one String, in a format this class neither builds nor parses.
     */
    @DBColumnField(name = "approve_avail_opinion")
    private java.lang.String approveAvailOpinion; // 审批可用意见

    /**
     * Copy recipients are also single Strings, independent of the approver fields; leaving them
     * null changes none of the approve settings.
     */
    @DBColumnField(name = "copy_user_id")
    private java.lang.String copyUserId; // 抄送用户id

    @DBColumnField(name = "copy_user_name")
    private java.lang.String copyUserName; // 抄送用户名称

    @DBColumnField(name = "copy_avail_opinion")
    private java.lang.String copyAvailOpinion; // 抄送可用意见

    /**
     * The strategy is a free String, and the values it may take are not defined in this class.
     */
    @DBColumnField(name = "countersign_strategy")
    private java.lang.String countersignStrategy; // 会签策略



    public void setPluginConfId(java.lang.String pluginConfId) {
		this.pluginConfId = pluginConfId;
    }

    public java.lang.String getPluginConfId() {
		return this.pluginConfId;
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

    public void setApproveDutyId(java.lang.String approveDutyId) {
		this.approveDutyId = approveDutyId;
    }

    public java.lang.String getApproveDutyId() {
		return this.approveDutyId;
    }

    public void setApproveDutyName(java.lang.String approveDutyName) {
		this.approveDutyName = approveDutyName;
    }

    public java.lang.String getApproveDutyName() {
		return this.approveDutyName;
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

    public void setApproveAvailOpinion(java.lang.String approveAvailOpinion) {
		this.approveAvailOpinion = approveAvailOpinion;
    }

    public java.lang.String getApproveAvailOpinion() {
		return this.approveAvailOpinion;
    }

    public void setCopyUserId(java.lang.String copyUserId) {
		this.copyUserId = copyUserId;
    }

    public java.lang.String getCopyUserId() {
		return this.copyUserId;
    }

    public void setCopyUserName(java.lang.String copyUserName) {
		this.copyUserName = copyUserName;
    }

    public java.lang.String getCopyUserName() {
		return this.copyUserName;
    }

    public void setCopyAvailOpinion(java.lang.String copyAvailOpinion) {
		this.copyAvailOpinion = copyAvailOpinion;
    }

    public java.lang.String getCopyAvailOpinion() {
		return this.copyAvailOpinion;
    }

    /**
     * These accessors serve the untagged bpmId and follow the same plain get and set pattern as
     * the column fields.
     */
    public String getBpmId() {
        return bpmId;
    }

    public void setBpmId(String bpmId) {
        this.bpmId = bpmId;
    }

    public java.lang.String getCountersignStrategy() {
        return countersignStrategy;
    }

    public void setCountersignStrategy(java.lang.String countersignStrategy) {
        this.countersignStrategy = countersignStrategy;
    }
}
