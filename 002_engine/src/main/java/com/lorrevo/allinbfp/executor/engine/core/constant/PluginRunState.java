package com.lorrevo.allinbfp.executor.engine.core.constant;

/**
 * @Classname PluginRunState
 * @Description 插件运行状态
 */


public enum PluginRunState {
	//插件运行类结束
	FINISHED,
	//插件运行类出错
	EXCEPTION,
	//插件运行类被手动中断
	TERMINATE
}
