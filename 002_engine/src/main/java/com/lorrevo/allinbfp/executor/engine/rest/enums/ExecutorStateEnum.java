/*
 * Lists the job state codes stored on a configuration row. QuartzJobEngine skips a job whose state
 * is R and unschedules one whose state is F.
 */
package com.lorrevo.allinbfp.executor.engine.rest.enums;

import org.springframework.util.StringUtils;

public enum ExecutorStateEnum {

    RUNING( 0, "R", "运行中" ),
    BOOTFAIL( 1, "F", "启动失败" ),
    STOP( 2, "S", "已停止" ),
    STOPFAIL( 3, "E", "停止失败" );

    private int index;

    private String code;

    private String text;

    ExecutorStateEnum(int index, String code, String text) {
        this.index = index;
        this.code = code;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    /**
     * Scans the values in order and matches the code exactly, case-sensitive; null, empty or
     * unknown codes return null rather than throwing.
     */
    public static ExecutorStateEnum getEnumByCode(String code) {
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        for (ExecutorStateEnum enums : ExecutorStateEnum.values()) {
            if (enums.getCode().equals(code)) {
                return enums;
            }
        }
        return null;
    }

}
