package com.lorrevo.allinbfp.executor.engine.core.vo;

/**
 * Base of the table-bound value objects.
 */
public class BaseVo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
