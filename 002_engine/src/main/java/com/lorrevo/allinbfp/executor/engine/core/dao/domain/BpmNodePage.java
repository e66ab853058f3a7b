/*
 * Mutable holder for one bpm_node_page row, with text fields for the page id, owning node id,
 * name, URL and parameters, each exposed through a plain getter and setter.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao.domain;

/**
 * Row of bpm_node_page.
 */
public class BpmNodePage {

    private String pageId;
    /**
     * Ties the page to a node by id only; no check here confirms that the node exists.
     */
    private String bpmNodeId;
    private String pageName;
    private String pageUrl;
    /**
     * Opaque text; no parsing or encoding happens here.
     */
    private String pageParam;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setBpmNodeId(String bpmNodeId) {
        this.bpmNodeId = bpmNodeId;
    }

    public String getBpmNodeId() {
        return bpmNodeId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public String getPageParam() {
        return pageParam;
    }
}
