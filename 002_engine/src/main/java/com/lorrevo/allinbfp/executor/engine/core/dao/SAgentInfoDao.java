/*
 * Inserts, updates and reads single s_agent_info rows, mapping the four columns agent_id,
 * agent_name, agent_state and agent_url to and from an SAgentInfo bean. Every method prepares its
 * own statement and closes it before returning. Failures are wrapped in a fresh SQLException that
 * keeps only the message.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SAgentInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Table access for s_agent_info, keyed by agent_id. Runs on the caller's connection and never
 * closes, commits or rolls it back.
 */
public class SAgentInfoDao {

    Connection conn = null;

    public SAgentInfoDao(Connection conn) {
        this.conn = conn;
    }

    public int insertSAgentInfo(SAgentInfo sAgentInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                    "insert into s_agent_info ( agent_id,agent_name,agent_state,agent_url) values (?,?,?,?)");
            ps.setObject(1, sAgentInfo.getAgentId());
            ps.setObject(2, sAgentInfo.getAgentName());
            ps.setObject(3, sAgentInfo.getAgentState());
            ps.setObject(4, sAgentInfo.getAgentUrl());
            // Returns the insert count, 1 on success.
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("insert SAgentInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    public int updateByPk(SAgentInfo sAgentInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                    "update s_agent_info set  agent_name = ? , agent_state = ? , agent_url = ?  where 1=1 AND agent_id = ? ");
            // Values are written unconditionally, so every non-key column takes the bean's current
            // value; there is no partial update.
            ps.setObject(1, sAgentInfo.getAgentName());
            ps.setObject(2, sAgentInfo.getAgentState());
            ps.setObject(3, sAgentInfo.getAgentUrl());
            // The key is bound last because its placeholder follows the three SET placeholders.
            ps.setObject(4, sAgentInfo.getAgentId());
            // Returns 0 when no row has this agent_id.
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update SAgentInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    public SAgentInfo queryByPk(SAgentInfo sAgentInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        SAgentInfo result = null;
        try {
            ps = conn.prepareStatement(
                    "select agent_id,agent_name,agent_state,agent_url from s_agent_info where 1=1  AND agent_id = ? ");
            // Only the bean's agent_id is read; its other fields are ignored.
            ps.setObject(1, sAgentInfo.getAgentId());
            rs = ps.executeQuery();
            // Only the first row is mapped; when none matches, result stays null and null is
            // returned.
            if (rs.next()) {
                result = new SAgentInfo();
                result.setAgentId(rs.getString("agent_id"));
                result.setAgentName(rs.getString("agent_name"));
                result.setAgentState(rs.getString("agent_state"));
                result.setAgentUrl(rs.getString("agent_url"));
            }
        } catch (SQLException e) {
            throw new SQLException("query SAgentInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Closes whatever is non-null, the result set before the statement. A close failure is printed
     * and swallowed, so it cannot mask the method's return value or exception.
     */
    protected void close(ResultSet theRs, Statement theStmt, PreparedStatement thePs) {
        try {
            if (theRs != null) {
                theRs.close();
            }
            if (theStmt != null) {
                theStmt.close();
            }
            if (thePs != null) {
                thePs.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
