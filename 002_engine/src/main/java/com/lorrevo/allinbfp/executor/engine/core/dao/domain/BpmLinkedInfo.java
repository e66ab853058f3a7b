/*
 * Mutable holder for one bpm_linked_info row. It has text fields for the link's id, type, source
 * and target node ids and description, plus four boxed integers, each with a plain getter and
 * setter.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao.domain;

/**
 * Row of bpm_linked_info.
 */
public class BpmLinkedInfo {

    private String linkedId;
    private String linkedType;
    /**
     * Source and target node ids are plain strings; nothing here checks that they refer to
     * existing nodes or differ from each other.
     */
    private String sourceNodeId;
    private String targetNodeId;
    private String linkedDesc;
    /**
     * The four Integer fields are boxed, so unset values stay null, and unboxing them into an int
     * throws when they are null.
     */
    private Integer x1;
    private Integer y1;
    private Integer x2;
    private Integer y2;

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedType(String linkedType) {
        this.linkedType = linkedType;
    }

    public String getLinkedType() {
        return linkedType;
    }

    public void setSourceNodeId(String sourceNodeId) {
        this.sourceNodeId = sourceNodeId;
    }

    public String getSourceNodeId() {
        return sourceNodeId;
    }

    public void setTargetNodeId(String targetNodeId) {
        this.targetNodeId = targetNodeId;
    }

    public String getTargetNodeId() {
        return targetNodeId;
    }

    public void setLinkedDesc(String linkedDesc) {
        this.linkedDesc = linkedDesc;
    }

    public String getLinkedDesc() {
        return linkedDesc;
    }

    public void setX1(Integer x1) {
        this.x1 = x1;
    }

    public Integer getX1() {
        return x1;
    }

    public void setY1(Integer y1) {
        this.y1 = y1;
    }

    public Integer getY1() {
        return y1;
    }

    public void setX2(Integer x2) {
        this.x2 = x2;
    }

    public Integer getX2() {
        return x2;
    }

    public void setY2(Integer y2) {
        this.y2 = y2;
    }

    public Integer getY2() {
        return y2;
    }
}
