/*
 * Parses a trimmed string to int. On null, blank, non-numeric or out-of-range input it falls back
 * to a default, which is 0 in the one-argument form.
 */
package com.lorrevo.allinbfp.executor.engine.core.utils.pub;

/**
 * 类型转换工具
 */
public class Convert {

    public static int StrToInt(String s) {
        return StrToInt(s, 0);
    }

    /**
     * 空串或非数字时返回缺省值
     */
    public static int StrToInt(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
