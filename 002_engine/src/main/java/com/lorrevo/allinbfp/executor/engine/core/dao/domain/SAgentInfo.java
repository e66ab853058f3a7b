/*
 * Plain holder for one s_agent_info row with four String properties and their setters and getters;
 * no value is checked. SSrvsCronConf and SSrvsCronHis also carry an agentId String.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao.domain;

/**
 * Row of s_agent_info.
 */
public class SAgentInfo {

    private String agentId;
    private String agentName;
    private String agentState;
    private String agentUrl;

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentState(String agentState) {
        this.agentState = agentState;
    }

    public String getAgentState() {
        return agentState;
    }

    public void setAgentUrl(String agentUrl) {
        this.agentUrl = agentUrl;
    }

    public String getAgentUrl() {
        return agentUrl;
    }
}
