/*
 * Lists the invocation modes a job configuration can name by code. QuartzJobEngine compares
 * jobClassType against these codes and treats any code other than hsf or dubbo as a local class.
 */
package com.lorrevo.allinbfp.executor.engine.rest.enums;

import org.springframework.util.StringUtils;

public enum ExecutorModeEnum {

    HSF( 1, "hsf", "Agent启动模式-支持HSF" ),
    DUBBO( 2, "dubbo", "Agent启动模式-支持DUBBO" ),
    LOCAL( 3, "local", "Agent启动模式-支持LOCAL" );

    private int index;

    private String code;

    private String text;

    ExecutorModeEnum(int index, String code, String text) {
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
     * Looks up a mode by exact, case-sensitive code; null, empty or unknown codes return null.
     */
    public static ExecutorModeEnum getEnumByCode(String code) {
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        for (ExecutorModeEnum enums : ExecutorModeEnum.values()) {
            if (enums.getCode().equals(code)) {
                return enums;
            }
        }
        return null;
    }

}
