/*
 * Mutable bundle of values handed to IPlugin.run: the plugin id and configuration, batch and task
 * identifiers, and subsystem codes, all set through setters before the call. Only startMills is
 * fixed: it is taken from the clock when the object is built and has no setter, so elapsed time is
 * System.currentTimeMillis() minus getStartMills().
 */
package com.lorrevo.allinbfp.executor.engine.core.plugin;

/**
 * 插件运行上下文
 */
public class PluginContext {

    /**
     * PluginExecutor binds this id in its s_plugin_info lookup; if it was never set, the lookup
     * runs with 0.
     */
    private int nPluginId;
    private int nPluginConfType;
    private String szPluginParam;
    private String szPluginConfId;
    private String szBatchSn;
    private String szBatchId;
    /**
     * Appears in PluginExecutor's error log when the plugin id has no configured class.
     */
    private String szTaskId;
    private String szTaskName;
    private String szSubsCode;
    private String szSubsDsCode;
    // 上下文创建时间
    private long startMills = System.currentTimeMillis();

    public int getnPluginId() {
        return nPluginId;
    }

    public void setnPluginId(int nPluginId) {
        this.nPluginId = nPluginId;
    }

    public int getnPluginConfType() {
        return nPluginConfType;
    }

    public void setnPluginConfType(int nPluginConfType) {
        this.nPluginConfType = nPluginConfType;
    }

    public String getSzPluginParam() {
        return szPluginParam;
    }

    public void setSzPluginParam(String szPluginParam) {
        this.szPluginParam = szPluginParam;
    }

    public String getSzPluginConfId() {
        return szPluginConfId;
    }

    public void setSzPluginConfId(String szPluginConfId) {
        this.szPluginConfId = szPluginConfId;
    }

    public String getSzBatchSn() {
        return szBatchSn;
    }

    public void setSzBatchSn(String szBatchSn) {
        this.szBatchSn = szBatchSn;
    }

    public String getSzBatchId() {
        return szBatchId;
    }

    public void setSzBatchId(String szBatchId) {
        this.szBatchId = szBatchId;
    }

    public String getSzTaskId() {
        return szTaskId;
    }

    public void setSzTaskId(String szTaskId) {
        this.szTaskId = szTaskId;
    }

    public String getSzTaskName() {
        return szTaskName;
    }

    public void setSzTaskName(String szTaskName) {
        this.szTaskName = szTaskName;
    }

    public String getSzSubsCode() {
        return szSubsCode;
    }

    public void setSzSubsCode(String szSubsCode) {
        this.szSubsCode = szSubsCode;
    }

    public String getSzSubsDsCode() {
        return szSubsDsCode;
    }

    public void setSzSubsDsCode(String szSubsDsCode) {
        this.szSubsDsCode = szSubsDsCode;
    }

    /**
     * Read-only view of the creation time; an object reused across runs keeps reporting when it
     * was first created.
     */
    public long getStartMills() {
        return startMills;
    }
}
