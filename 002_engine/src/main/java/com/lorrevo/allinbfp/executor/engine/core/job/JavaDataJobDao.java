/*
 * Runs parameterised SQL over one JDBC connection supplied by the caller and maps result rows onto
 * new instances of a class by reflection. queryList binds values through prepare, then for each
 * row matches every column label to a field with findField and converts the value with getValue.
 * querySingle keeps only the first mapped row, and update returns the affected row count. This
 * class never closes, commits or rolls back the connection.
 */
package com.lorrevo.allinbfp.executor.engine.core.job;

import com.lorrevo.allinbfp.executor.engine.core.annotation.DBColumnField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用数据访问：按参数执行SQL，结果行按列名映射到对象字段
 */
public class JavaDataJobDao {

    private static final Logger logger = LoggerFactory.getLogger(JavaDataJobDao.class);

    Connection conn = null;

    public JavaDataJobDao(Connection conn, boolean autoCommit) {
        this.conn = conn;
        try {
            // A failure here is only logged, so the object is still created and the connection
            // keeps its previous auto-commit setting.
            conn.setAutoCommit(autoCommit);
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }
    }

    /**
     * 查询第一行，无记录返回 null
     */
    public <T> T querySingle(String sql, List<Object> values, Class<T> clazz) throws SQLException {
        // Every row is mapped before the first one is taken, so a query that returns many rows
        // pays the mapping cost for all of them.
        List<T> list = queryList(sql, values, clazz);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> queryList(String sql, List<Object> values, Class<T> clazz) throws SQLException {
        List<T> list = new ArrayList<T>();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepare(sql, values);
            rs = ps.executeQuery();
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                // The target class needs an accessible no-argument constructor; otherwise the
                // reflective failure is rethrown below as an SQLException.
                T row = clazz.getDeclaredConstructor().newInstance();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    // Labels are used rather than names, so an alias such as "select a as
                    // job_code" maps to a field named jobCode. Columns with no matching field are
                    // skipped, and fields with no column keep their defaults.
                    Field field = findField(clazz, meta.getColumnLabel(i));
                    if (field != null) {
                        field.setAccessible(true);
                        field.set(row, getValue(rs, i, field.getType()));
                    }
                }
                list.add(row);
            }
        } catch (SQLException e) {
            throw new SQLException("query is Wrong!" + e.getMessage());
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a missing or inaccessible constructor, surface as
            // SQLException, so callers handle a single checked type.
            throw new SQLException("query mapping is Wrong!" + e.getMessage());
        } finally {
            close(rs, ps);
        }
        return list;
    }

    /**
     * 更新，SQL异常以 RuntimeException 抛出
     */
    public int update(String sql, List<Object> values) {
        PreparedStatement ps = null;
        try {
            ps = prepare(sql, values);
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException("update is Wrong!" + e.getMessage(), e);
        } finally {
            close(null, ps);
        }
    }

    private PreparedStatement prepare(String sql, List<Object> values) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        // values must not be null. Element i binds to placeholder i + 1, so the list must follow
        // the order of the ? marks in the SQL.
        for (int i = 0; i < values.size(); i++) {
            ps.setObject(i + 1, values.get(i));
        }
        return ps;
    }

    /**
     * 先按 @DBColumnField 的列名匹配，再按列名的驼峰形式匹配字段名
     */
    private Field findField(Class<?> clazz, String column) {
        String camel = toCamel(column);
        Field byName = null;
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            DBColumnField col = field.getAnnotation(DBColumnField.class);
            // An annotation match wins at once, even over a name match found earlier in the loop;
            // among several name matches, the last one declared is kept.
            if (col != null && col.name().equalsIgnoreCase(column)) {
                return field;
            }
            if (field.getName().equalsIgnoreCase(camel)) {
                byName = field;
            }
        }
        return byName;
    }

    /**
     * Lower-cases the label and upper-cases the letter after each underscore: WFI_NODE_ID gives
     * wfiNodeId, _x gives X, and a trailing underscore is dropped.
     */
    private String toCamel(String column) {
        StringBuilder sb = new StringBuilder();
        boolean upper = false;
        for (char c : column.toLowerCase().toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }

    private Object getValue(ResultSet rs, int i, Class<?> type) throws SQLException {
        if (rs.getObject(i) == null) {
            // Only a primitive int field gets 0 for SQL NULL; every other type gets null.
            return type == int.class ? Integer.valueOf(0) : null;
        }
        if (type == String.class) {
            return rs.getString(i);
        } else if (type == int.class || type == Integer.class) {
            return rs.getInt(i);
        } else if (type == java.math.BigDecimal.class) {
            return rs.getBigDecimal(i);
        }
        return rs.getObject(i, type);
    }

    private void close(ResultSet rs, PreparedStatement ps) {
        try {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }
    }
}
