package com.lorrevo.allinbfp.executor.engine;

import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Test helper: runs SQL on the engine's own pool (H2 in MySQL mode, loaded from schema.sql).
 */
public class TestDb {

    public static int exec(String sql, Object... values) throws SQLException {
        try (Connection conn = TConnPool.getDefaultPool().getConnection(); PreparedStatement ps = prepare(conn, sql, values)) {
            return ps.executeUpdate();
        }
    }

    /** First column of the first row, or null. */
    public static String query(String sql, Object... values) throws SQLException {
        try (Connection conn = TConnPool.getDefaultPool().getConnection(); PreparedStatement ps = prepare(conn, sql, values);
             ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private static PreparedStatement prepare(Connection conn, String sql, Object... values) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, values[i]);
        }
        return ps;
    }
}
