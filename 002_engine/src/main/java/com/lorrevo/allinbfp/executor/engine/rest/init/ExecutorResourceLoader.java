/*
 * Holds the plugin global parameters, loaded from s_param_info into a map that is shared through
 * the single instance returned by me().
 */
package com.lorrevo.allinbfp.executor.engine.rest.init;

import com.lorrevo.allinbfp.executor.engine.core.plugin.common.SParamInfo;
import com.lorrevo.allinbfp.executor.engine.core.plugin.common.SParamInfoDao;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;

import java.sql.Connection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 执行器资源加载：插件全局参数
 */
public class ExecutorResourceLoader {

    private static final Logger logger = LoggerFactory.getLogger(ExecutorResourceLoader.class);

    private static final ExecutorResourceLoader loader = new ExecutorResourceLoader();

    private Map<String, String> pluginGlobalParam = new ConcurrentHashMap<>();

    public static ExecutorResourceLoader me() {
        return loader;
    }

    /**
     * 加载 s_param_info 全部参数，并设置日志目录 BATCH_LOG_PATH（未配置时取临时目录）
     */
    public void loadPluginGlobalParam() {
        Connection conn = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            // A fresh map is filled and then swapped in whole, so readers see either the old set
            // or the new one. If loading fails, the old map stays in place.
            Map<String, String> params = new ConcurrentHashMap<>();
            for (SParamInfo param : new SParamInfoDao(conn).queryAll()) {
                // Rows with a null code or value are skipped, because ConcurrentHashMap.put throws
                // on nulls.
                if (param.getParamCode() != null && param.getParamValue() != null) {
                    params.put(param.getParamCode(), param.getParamValue());
                }
            }
            pluginGlobalParam = params;
        } catch (Exception e) {
            logger.error("加载插件全局参数出错!", e);
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
        // This runs after the finally block, also when loading failed, so BATCH_LOG_PATH falls
        // back to java.io.tmpdir whenever no parameter of that name is present.
        ExecutorInstInfo.BATCH_LOG_PATH = pluginGlobalParam.getOrDefault("BATCH_LOG_PATH", System.getProperty("java.io.tmpdir"));
    }

    public Map<String, String> getPluginGlobalParam() {
        return pluginGlobalParam;
    }
}
