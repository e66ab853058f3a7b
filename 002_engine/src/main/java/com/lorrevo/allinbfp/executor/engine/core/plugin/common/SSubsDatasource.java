/*
 * Plain holder for one s_subs_datasource row: nine String properties describing a data source,
 * including its type, database name, connection string, user, password and schema, each with a
 * setter and getter and no checks. Nothing here opens a connection or interprets dsConnStr; the
 * values pass through as text to whatever uses them.
 */
package com.lorrevo.allinbfp.executor.engine.core.plugin.common;

/**
 * Row of s_subs_datasource.
 */
public class SSubsDatasource {

    private String subsId;
    private String subsDsCode;
    private String subsDsName;
    /**
     * subsDsType is free text; this class does no mapping to a driver.
     */
    private String subsDsType;
    private String dsDbName;
    private String dsConnStr;
    private String dsUserId;
    /**
     * The password is an ordinary String field like the others, and its getter returns it
     * unchanged.
     */
    private String dsUserPwd;
    private String dsSchemaName;

    public void setSubsId(String subsId) {
        this.subsId = subsId;
    }

    public String getSubsId() {
        return subsId;
    }

    public void setSubsDsCode(String subsDsCode) {
        this.subsDsCode = subsDsCode;
    }

    public String getSubsDsCode() {
        return subsDsCode;
    }

    public void setSubsDsName(String subsDsName) {
        this.subsDsName = subsDsName;
    }

    public String getSubsDsName() {
        return subsDsName;
    }

    public void setSubsDsType(String subsDsType) {
        this.subsDsType = subsDsType;
    }

    public String getSubsDsType() {
        return subsDsType;
    }

    public void setDsDbName(String dsDbName) {
        this.dsDbName = dsDbName;
    }

    public String getDsDbName() {
        return dsDbName;
    }

    public void setDsConnStr(String dsConnStr) {
        this.dsConnStr = dsConnStr;
    }

    public String getDsConnStr() {
        return dsConnStr;
    }

    public void setDsUserId(String dsUserId) {
        this.dsUserId = dsUserId;
    }

    public String getDsUserId() {
        return dsUserId;
    }

    public void setDsUserPwd(String dsUserPwd) {
        this.dsUserPwd = dsUserPwd;
    }

    public String getDsUserPwd() {
        return dsUserPwd;
    }

    public void setDsSchemaName(String dsSchemaName) {
        this.dsSchemaName = dsSchemaName;
    }

    public String getDsSchemaName() {
        return dsSchemaName;
    }
}
