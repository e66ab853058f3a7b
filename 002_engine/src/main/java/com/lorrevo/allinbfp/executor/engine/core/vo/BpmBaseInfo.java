/*
 * Holds the values of one bpm_base_info row as a mutable bean: the class annotation gives that
 * table name and each field's @DBColumnField gives its column. bpm_id is the only column marked
 * isPK, and BpmNodeInfo and BpwInstInfo carry a bpm_id column of the same name. Every accessor
 * just stores or returns its field, with no checks, defaults or conversion, so null or any string
 * passes through unchanged.
 */
package com.lorrevo.allinbfp.executor.engine.core.vo;

import com.lorrevo.allinbfp.executor.engine.core.annotation.DBColumnField;
import com.lorrevo.allinbfp.executor.engine.core.annotation.TableMode;

@TableMode(dbName = "bpm_base_info")
// 工作流基础信息 表
public class BpmBaseInfo extends BaseVo {

	/**
	 * Fixed at 1L. Java serialization compares this value when it reads an object back, so
	 * changing it makes copies written earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is the only field in the class with isPK = true. The same column name appears,
	 * unmarked, in BpmNodeInfo and BpwInstInfo.
	 */
	@DBColumnField(name = "bpm_id", isPK = true)
    private java.lang.String bpmId; // 工作流标识

    @DBColumnField(name = "bpm_name")
    private java.lang.String bpmName; // 工作流名称

    /**
     * This is a boxed Integer, so an unset count stays null rather than 0. Code that unboxes it
     * into an int must check for null first, or it gets a NullPointerException.
     */
    @DBColumnField(name = "equally_task_amount")
    private java.lang.Integer equallyTaskAmount; // 平行任务数

    /**
     * The flag is held as a String, not a boolean. Its accepted values are whatever callers write,
     * because nothing here checks them.
     */
    @DBColumnField(name = "is_run_again")
    private java.lang.String isRunAgain; // 重新运行标识

    @DBColumnField(name = "create_user")
    private java.lang.String createUser; // 创建者

    /**
     * Create and update times are plain Strings that are never parsed. Sorting or comparing them
     * is only meaningful if every writer uses the same format.
     */
    @DBColumnField(name = "create_time")
    private java.lang.String createTime; // 创建时间

    @DBColumnField(name = "last_update_user")
    private java.lang.String lastUpdateUser; // 更新者

    @DBColumnField(name = "last_update_time")
    private java.lang.String lastUpdateTime; // 更新时间

    @DBColumnField(name = "bpm_type")
    private java.lang.String bpmType; // 工作流类型

    /**
     * The version is a String, so comparing two versions compares text unless the caller parses it
     * first.
     */
    @DBColumnField(name = "bpm_version")
    private java.lang.String bpmVersion; // 工作流版本号

    /**
     * bpmState, effectState and latestState are separate free-text columns. This class never
     * derives one from another, so callers must keep them consistent.
     */
    @DBColumnField(name = "bpm_state")
    private java.lang.String bpmState; // 工作流状态

    @DBColumnField(name = "subs_id")
    private java.lang.String subsId;

    @DBColumnField(name = "category_tag")
    private java.lang.String categoryTag; // 工作流分类

    @DBColumnField(name = "bpm_code")
    private java.lang.String bpmCode; // 工作流编号

    @DBColumnField(name = "effect_state")
    private java.lang.String effectState; // 生效状态

    @DBColumnField(name = "latest_state")
    private java.lang.String latestState; // 是否最新版本


    /**
     * Stores the reference as given. There is no trimming and no null check, so even a null key is
     * accepted.
     */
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

    public void setEquallyTaskAmount(java.lang.Integer equallyTaskAmount) {
		this.equallyTaskAmount = equallyTaskAmount;
    }

    public java.lang.Integer getEquallyTaskAmount() {
		return this.equallyTaskAmount;
    }

    public void setIsRunAgain(java.lang.String isRunAgain) {
		this.isRunAgain = isRunAgain;
    }

    public java.lang.String getIsRunAgain() {
		return this.isRunAgain;
    }

    public void setCreateUser(java.lang.String createUser) {
		this.createUser = createUser;
    }

    public java.lang.String getCreateUser() {
		return this.createUser;
    }

    public void setCreateTime(java.lang.String createTime) {
		this.createTime = createTime;
    }

    public java.lang.String getCreateTime() {
		return this.createTime;
    }

    public void setLastUpdateUser(java.lang.String lastUpdateUser) {
		this.lastUpdateUser = lastUpdateUser;
    }

    public java.lang.String getLastUpdateUser() {
		return this.lastUpdateUser;
    }

    public void setLastUpdateTime(java.lang.String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
    }

    public java.lang.String getLastUpdateTime() {
		return this.lastUpdateTime;
    }

    public java.lang.String getBpmType() {
        return bpmType;
    }

    public void setBpmType(java.lang.String bpmType) {
        this.bpmType = bpmType;
    }

    public java.lang.String getBpmVersion() {
        return bpmVersion;
    }

    public void setBpmVersion(java.lang.String bpmVersion) {
        this.bpmVersion = bpmVersion;
    }

    public java.lang.String getBpmState() {
        return bpmState;
    }

    public void setBpmState(java.lang.String bpmState) {
        this.bpmState = bpmState;
    }

    public java.lang.String getSubsId() {
        return subsId;
    }

    public void setSubsId(java.lang.String subsId) {
        this.subsId = subsId;
    }

    public java.lang.String getCategoryTag() {
        return categoryTag;
    }

    public void setCategoryTag(java.lang.String categoryTag) {
        this.categoryTag = categoryTag;
    }

    public java.lang.String getBpmCode() {
        return bpmCode;
    }

    public void setBpmCode(java.lang.String bpmCode) {
        this.bpmCode = bpmCode;
    }

    public java.lang.String getEffectState() {
        return effectState;
    }

    public void setEffectState(java.lang.String effectState) {
        this.effectState = effectState;
    }

    public java.lang.String getLatestState() {
        return latestState;
    }

    /**
     * As with every setter here, the field keeps the last value written, including null.
     */
    public void setLatestState(java.lang.String latestState) {
        this.latestState = latestState;
    }
}
