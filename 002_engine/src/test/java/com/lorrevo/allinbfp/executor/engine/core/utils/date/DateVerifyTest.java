/*
 * Tests DateVerify.isDateTail for cycle types 1 to 4. On the cases checked here they act as week
 * (Sunday), month, year and quarter ends. Dashed or compact dates are accepted; invalid and null
 * dates give false.
 */
package com.lorrevo.allinbfp.executor.engine.core.utils.date;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DateVerifyTest {

    @Test
    void dateTailsOfWeekMonthYearAndQuarter() {
        // 2026-12-13 is a Sunday, and the dashed form is accepted.
        assertTrue(DateVerify.isDateTail("2026-12-13", 1));
        assertFalse(DateVerify.isDateTail("20261214", 1));
        // 2024 is a leap year, so 29 February is its month end.
        assertTrue(DateVerify.isDateTail("20240229", 2));
        assertFalse(DateVerify.isDateTail("20240228", 2));
        assertTrue(DateVerify.isDateTail("20261231", 3));
        assertFalse(DateVerify.isDateTail("20261130", 3));
        assertTrue(DateVerify.isDateTail("20260630", 4));
        assertFalse(DateVerify.isDateTail("20260531", 4));
        // Month 13 is not a valid date, and the method returns false instead of throwing.
        assertFalse(DateVerify.isDateTail("20261332", 2));
        assertFalse(DateVerify.isDateTail(null, 2));
    }
}
