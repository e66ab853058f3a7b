/*
 * Holds one bpm_node_info row: column-tagged fields for a node's code, name, type and parameter
 * text, the bpm_id it belongs to, and its x, y, h and w box, plus one untagged field, param.
 * bpm_node_id is the only column marked isPK. Accessors store and return values unchanged.
 */
package com.lorrevo.allinbfp.executor.engine.core.vo;

import com.lorrevo.allinbfp.executor.engine.core.annotation.DBColumnField;
import com.lorrevo.allinbfp.executor.engine.core.annotation.TableMode;

@TableMode(dbName = "bpm_node_info")
// 工作流节点信息表
public class BpmNodeInfo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the only isPK column here; bpm_node_code and bpm_node_name have no uniqueness rule
	 * in this class.
	 */
	@DBColumnField(name = "bpm_node_id", isPK = true)
    private java.lang.String bpmNodeId; // 工作流节点标识

    @DBColumnField(name = "bpm_node_code")
    private java.lang.String bpmNodeCode; // 工作流节点代码

    @DBColumnField(name = "bpm_node_name")
    private java.lang.String bpmNodeName; // 工作流节点名称

    @DBColumnField(name = "bpm_node_type")
    private java.lang.String bpmNodeType; // 工作流节点类型

    @DBColumnField(name = "bpm_node_param")
    private java.lang.String bpmNodeParam; // 工作流节点参数

    /**
     * Uses the same column name as the key of BpmBaseInfo. Nothing here checks that a row with
     * this id exists.
     */
    @DBColumnField(name = "bpm_id")
    private java.lang.String bpmId; // 工作流标识

    /**
     * x, y, h and w are boxed Integers, so a missing position or size is null, not 0. Unboxing one
     * of them without a check throws a NullPointerException.
     */
    @DBColumnField(name = "x")
    private java.lang.Integer x; // x坐标

    @DBColumnField(name = "y")
    private java.lang.Integer y; // y坐标

    @DBColumnField(name = "h")
    private java.lang.Integer h; // 高度

    @DBColumnField(name = "w")
    private java.lang.Integer w; // 宽度

    private String param; // 非数据库字段


    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setBpmNodeId(java.lang.String bpmNodeId) {
		this.bpmNodeId = bpmNodeId;
    }

    public java.lang.String getBpmNodeId() {
		return this.bpmNodeId;
    }

    public void setBpmNodeCode(java.lang.String bpmNodeCode) {
		this.bpmNodeCode = bpmNodeCode;
    }

    public java.lang.String getBpmNodeCode() {
		return this.bpmNodeCode;
    }

    public void setBpmNodeName(java.lang.String bpmNodeName) {
		this.bpmNodeName = bpmNodeName;
    }

    public java.lang.String getBpmNodeName() {
		return this.bpmNodeName;
    }

    public void setBpmNodeType(java.lang.String bpmNodeType) {
		this.bpmNodeType = bpmNodeType;
    }

    public java.lang.String getBpmNodeType() {
		return this.bpmNodeType;
    }

    public java.lang.String getBpmNodeParam() {
        return bpmNodeParam;
    }

    public void setBpmNodeParam(java.lang.String bpmNodeParam) {
        this.bpmNodeParam = bpmNodeParam;
    }

    public void setBpmId(java.lang.String bpmId) {
		this.bpmId = bpmId;
    }

    public java.lang.String getBpmId() {
		return this.bpmId;
    }

    /**
     * No range check is made, so negative coordinates or a zero width or height are stored as
     * given.
     */
    public void setX(java.lang.Integer x) {
		this.x = x;
    }

    public java.lang.Integer getX() {
		return this.x;
    }

    public void setY(java.lang.Integer y) {
		this.y = y;
    }

    public java.lang.Integer getY() {
		return this.y;
    }

    public void setH(java.lang.Integer h) {
		this.h = h;
    }

    public java.lang.Integer getH() {
		return this.h;
    }

    public void setW(java.lang.Integer w) {
		this.w = w;
    }

    public java.lang.Integer getW() {
		return this.w;
    }
}
