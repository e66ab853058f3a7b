package com.lorrevo.allinbfp.executor.engine.core.assembly.license.dm;

/**
 * @Description: 系统服务信息配置实体类
 */
public class SInstSrvsConf {
    /** 服务实例标识 */
    private String srvsInstId;
    /** 系统实例主键 */
    private String sysInstId;
    /** 服务代码 */
    private String srvsCode;
    /** 是否允许使用 */
    private String isAllowService;
    /** 交易处理方式*/
    private String rsvFlag;


    /**
     * 设置 服务实例标识
     * @param srvsInstId 服务实例标识
     */
    public void setSrvsInstId(String srvsInstId) {
        this.srvsInstId = srvsInstId;
    }
    /**
     * 获取 服务实例标识
     * @return 服务实例标识
     */
    public String getSrvsInstId() {
        return srvsInstId;
    }
    /**
     * 设置 系统实例主键
     * @param sysInstId 系统实例主键
     */
    public void setSysInstId(String sysInstId) {
        this.sysInstId = sysInstId;
    }
    /**
     * 获取 系统实例主键
     * @return 系统实例主键
     */
    public String getSysInstId() {
        return sysInstId;
    }
    /**
     * 设置 服务代码
     * @param srvsCode 服务代码
     */
    public void setSrvsCode(String srvsCode) {
        this.srvsCode = srvsCode;
    }
    /**
     * 获取 服务代码
     * @return 服务代码
     */
    public String getSrvsCode() {
        return srvsCode;
    }
    /**
     * 设置 是否允许服务
     * @param isAllowService 是否允许服务
     */
    public void setIsAllowService(String isAllowService) {
        // Holds the is_allow_service column text as read. It is not converted to a boolean.
        this.isAllowService = isAllowService;
    }
    /**
     * 获取 是否允许服务
     * @return 是否允许服务
     */
    public String getIsAllowService() {
        return isAllowService;
    }


	/**
	 * The field note calls this the transaction handling mode. SInstSrvsConfDao fills it from the
	 * rsv_flag column.
	 */
	public void setRsvFlag(String rsvFlag) {
		this.rsvFlag = rsvFlag;
	}


	/**
	 * Returns the rsv_flag text unchanged, or null when not set.
	 */
	public String getRsvFlag() {
		return rsvFlag;
	}
}
