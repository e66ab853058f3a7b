/*
 * Plugin contract; PluginExecutor treats only a FINISHED result as success.
 */
package com.lorrevo.allinbfp.executor.engine.core.plugin;

import com.lorrevo.allinbfp.executor.engine.core.constant.PluginRunState;

/**
 * 插件运行类接口
 */
public interface IPlugin {

    PluginRunState run(PluginContext ctx) throws Exception;
}
