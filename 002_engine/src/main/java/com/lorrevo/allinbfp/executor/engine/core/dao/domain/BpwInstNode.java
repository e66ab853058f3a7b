/*
 * Plain holder for one bpw_inst_node row: nine String properties, each with a setter and getter,
 * and no validation, defaults or conversion, so every value, null included, stays exactly as the
 * caller or mapper supplied it. When filled by JavaDataJobDao.queryList, a column labelled
 * wfi_node_id reaches wfiNodeId, because toCamel turns the label into wfiNodeId and findField
 * compares field names ignoring case.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao.domain;

/**
 * Row of bpw_inst_node.
 */
public class BpwInstNode {

    private String wfiNodeId;
    private String wfiInstanceId;
    private String wfiSerialNo;
    private String bpmNodeId;
    private String bpmNodeName;
    /**
     * startTime, endTime and approveTime are text, so any sorting or arithmetic on them needs the
     * caller to parse them first.
     */
    private String startTime;
    private String endTime;
    private String approveTime;
    /**
     * wfiState is free text; this class enforces no set of allowed states.
     */
    private String wfiState;

    public void setWfiNodeId(String wfiNodeId) {
        this.wfiNodeId = wfiNodeId;
    }

    public String getWfiNodeId() {
        return wfiNodeId;
    }

    public void setWfiInstanceId(String wfiInstanceId) {
        this.wfiInstanceId = wfiInstanceId;
    }

    public String getWfiInstanceId() {
        return wfiInstanceId;
    }

    public void setWfiSerialNo(String wfiSerialNo) {
        this.wfiSerialNo = wfiSerialNo;
    }

    public String getWfiSerialNo() {
        return wfiSerialNo;
    }

    public void setBpmNodeId(String bpmNodeId) {
        this.bpmNodeId = bpmNodeId;
    }

    public String getBpmNodeId() {
        return bpmNodeId;
    }

    public void setBpmNodeName(String bpmNodeName) {
        this.bpmNodeName = bpmNodeName;
    }

    public String getBpmNodeName() {
        return bpmNodeName;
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

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public void setWfiState(String wfiState) {
        this.wfiState = wfiState;
    }

    public String getWfiState() {
        return wfiState;
    }
}
