/*
 * Lazily creates one process-wide connection pool from the dbcp.properties classpath resource
 * through commons-dbcp2's BasicDataSourceFactory. getConnection borrows from that data source, and
 * releaseConnection closes the borrowed connection, which returns it to the pool.
 */
package com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSourceFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据库连接池，配置取自类路径下的 dbcp.properties
 */
public class TConnPool {

    private static final Logger logger = LoggerFactory.getLogger(TConnPool.class);

    private static TConnPool defaultPool = null;

    private DataSource dataSource;

    private TConnPool(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static synchronized TConnPool getDefaultPool() {
        if (defaultPool == null) {
            Properties props = new Properties();
            try (InputStream in = TConnPool.class.getClassLoader().getResourceAsStream("dbcp.properties")) {
                // If the resource is missing, in is null and load throws; the failure becomes an
                // IllegalStateException and defaultPool stays null, so the next call tries again.
                props.load(in);
                defaultPool = new TConnPool(BasicDataSourceFactory.createDataSource(props));
            } catch (Exception e) {
                throw new IllegalStateException("dbcp.properties is Wrong!" + e.getMessage(), e);
            }
        }
        return defaultPool;
    }

    public Connection getConnection() throws SQLException {
        return dataSource.getConnection();
    }

    public void releaseConnection(Connection conn) {
        // Null is accepted so that finally blocks can call this after getConnection has failed.
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                logger.error(e.getMessage());
            }
        }
    }
}
