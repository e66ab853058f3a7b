/*
 * Plain holder for one bpw_inst_param row: eight String properties with matching setters and
 * getters and no checks, so nulls and any text pass straight through. Like the other row classes,
 * it can be filled by JavaDataJobDao, which matches a label such as param_field_code to
 * paramFieldCode.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao.domain;

/**
 * Row of bpw_inst_param.
 */
public class BpwInstParam {

    private String recordKeyid;
    private String wfiInstanceId;
    private String wfiSerialNo;
    private String bpmId;
    private String paramFieldCode;
    /**
     * The field type is stored as text, and nothing in this class maps it to a Java type.
     */
    private String paramFieldType;
    private String paramFieldName;
    /**
     * mustNeed is a String rather than a boolean, so whatever flag text the column holds is kept
     * unchanged.
     */
    private String mustNeed;

    public void setRecordKeyid(String recordKeyid) {
        this.recordKeyid = recordKeyid;
    }

    public String getRecordKeyid() {
        return recordKeyid;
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

    public void setBpmId(String bpmId) {
        this.bpmId = bpmId;
    }

    public String getBpmId() {
        return bpmId;
    }

    public void setParamFieldCode(String paramFieldCode) {
        this.paramFieldCode = paramFieldCode;
    }

    public String getParamFieldCode() {
        return paramFieldCode;
    }

    public void setParamFieldType(String paramFieldType) {
        this.paramFieldType = paramFieldType;
    }

    public String getParamFieldType() {
        return paramFieldType;
    }

    public void setParamFieldName(String paramFieldName) {
        this.paramFieldName = paramFieldName;
    }

    public String getParamFieldName() {
        return paramFieldName;
    }

    public void setMustNeed(String mustNeed) {
        this.mustNeed = mustNeed;
    }

    public String getMustNeed() {
        return mustNeed;
    }
}
