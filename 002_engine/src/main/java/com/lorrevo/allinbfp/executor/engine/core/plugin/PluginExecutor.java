/*
 * Looks up the implementation class name for the context's plugin id in s_plugin_info on a pooled
 * connection, gives that connection back, then instantiates the class reflectively and runs it
 * with the same context. A missing row or an exception from run yields false, a FINISHED result
 * yields true, and any other result yields false. Failures to load or instantiate the class
 * propagate to the caller.
 */
package com.lorrevo.allinbfp.executor.engine.core.plugin;

import com.lorrevo.allinbfp.executor.engine.core.constant.PluginRunState;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 插件执行器：按插件ID从 s_plugin_info 取运行类并执行
 */
public class PluginExecutor {

    private static final Logger logger = LoggerFactory.getLogger(PluginExecutor.class);

    /**
     * 插件运行结束（FINISHED）返回 true
     */
    public static boolean callPlugin(PluginContext ctx)
            throws SQLException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        String pluginClass = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            ps = conn.prepareStatement("select plugin_class from s_plugin_info where plugin_id = ?");
            ps.setInt(1, ctx.getnPluginId());
            rs = ps.executeQuery();
            // Only the first matching row is used; if there is no row, pluginClass stays null.
            if (rs.next()) {
                pluginClass = rs.getString("plugin_class");
            }
        } catch (SQLException e) {
            throw new SQLException("query SPluginInfo is Wrong!" + e.getMessage());
        } finally {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
            // Released before the plugin runs, so the plugin never holds this lookup connection;
            // releaseConnection tolerates null when getConnection itself failed.
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
        if (pluginClass == null) {
            logger.error("插件[" + ctx.getnPluginId() + "]未配置, 任务:" + ctx.getSzTaskId());
            return false;
        }
        IPlugin plugin = (IPlugin) Class.forName(pluginClass).newInstance();
        try {
            return PluginRunState.FINISHED == plugin.run(ctx);
        } catch (Exception e) {
            logger.error("插件[" + pluginClass + "]运行出错", e);
            return false;
        }
    }
}
