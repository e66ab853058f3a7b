/*
 * String names for the kinds of job class: hsf, dubbo and local.
 */
package com.lorrevo.allinbfp.executor.engine.rest.schedule;

public class ScheduleConstant {

    public static final String JOB_CLASS_HSF = "hsf";

    public static final String JOB_CLASS_DUBBO = "dubbo";

    public static final String JOB_CLASS_LOCAL = "local";


}
