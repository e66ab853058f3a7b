// Stand-in for the maker's framework (com.lorrevo.framework), which no registry serves.
package com.lorrevo.framework.beans.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * now as yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return getTimeStampByPattern("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * now in the given pattern
     */
    public static String getTimeStampByPattern(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
