/*
 * Mutable holder for one bpm_node_callback row: a node id and two callback strings, with plain
 * getters and setters.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao.domain;

/**
 * Row of bpm_node_callback.
 */
public class BpmNodeCallback {

    private String bpmNodeId;
    /**
     * Both callback fields are stored as text only; nothing in this class resolves or invokes
     * them.
     */
    private String beforeSubmitCall;
    private String afterSubmitCall;

    public void setBpmNodeId(String bpmNodeId) {
        this.bpmNodeId = bpmNodeId;
    }

    public String getBpmNodeId() {
        return bpmNodeId;
    }

    public void setBeforeSubmitCall(String beforeSubmitCall) {
        this.beforeSubmitCall = beforeSubmitCall;
    }

    public String getBeforeSubmitCall() {
        return beforeSubmitCall;
    }

    public void setAfterSubmitCall(String afterSubmitCall) {
        this.afterSubmitCall = afterSubmitCall;
    }

    public String getAfterSubmitCall() {
        return afterSubmitCall;
    }
}
