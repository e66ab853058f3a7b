// Stand-in for the maker's framework (com.lorrevo.framework), which no registry serves.
package com.lorrevo.framework.beans.core.util;

public class StringUtil {

    /**
     * null or blank
     */
    public static boolean isNullorBank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * null or empty
     */
    public static boolean isStrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
