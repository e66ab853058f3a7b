/*
 * Plain holder for one plugin_sysupd_conf row with setters and getters. confSort is a primitive
 * int, so it defaults to 0, and JavaDataJobDao also turns a null column into 0.
 */
package com.lorrevo.allinbfp.executor.engine.core.plugin.common;

/**
 * Row of plugin_sysupd_conf.
 */
public class PluginSysupdConf {

    private String pluginConfId;
    private int confSort;
    private String sysupdAction;

    public void setPluginConfId(String pluginConfId) {
        this.pluginConfId = pluginConfId;
    }

    public String getPluginConfId() {
        return pluginConfId;
    }

    public void setConfSort(int confSort) {
        this.confSort = confSort;
    }

    public int getConfSort() {
        return confSort;
    }

    public void setSysupdAction(String sysupdAction) {
        this.sysupdAction = sysupdAction;
    }

    public String getSysupdAction() {
        return sysupdAction;
    }
}
