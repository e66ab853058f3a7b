/*
 * Tests the code lookups of the executor enums and NodeUtil's node type parsing, including
 * unknown, empty and null input.
 */
package com.lorrevo.allinbfp.executor.engine;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrevo.allinbfp.executor.engine.core.assembly.jxp.util.NodeUtil;
import com.lorrevo.allinbfp.executor.engine.rest.enums.ExecutorModeEnum;
import com.lorrevo.allinbfp.executor.engine.rest.enums.ExecutorStateEnum;

import org.junit.jupiter.api.Test;

class LookupsTest {

    @Test
    void codesMapToTheirConstantsAndAnythingElseToNothing() {
        for (ExecutorStateEnum e : ExecutorStateEnum.values()) {
            // Every constant must come back as the same instance from its own code, so codes must
            // be distinct within each enum.
            assertSame(e, ExecutorStateEnum.getEnumByCode(e.getCode()));
        }
        for (ExecutorModeEnum e : ExecutorModeEnum.values()) {
            assertSame(e, ExecutorModeEnum.getEnumByCode(e.getCode()));
        }
        assertSame(ExecutorStateEnum.RUNING, ExecutorStateEnum.getEnumByCode("R"));
        assertSame(ExecutorStateEnum.BOOTFAIL, ExecutorStateEnum.getEnumByCode("F"));
        assertSame(ExecutorModeEnum.DUBBO, ExecutorModeEnum.getEnumByCode("dubbo"));
        // An unknown code, the empty string and null must all give null rather than throw.
        for (String code : new String[] {"X", "", null}) {
            assertNull(ExecutorStateEnum.getEnumByCode(code), code);
            assertNull(ExecutorModeEnum.getEnumByCode(code), code);
        }
    }

    @Test
    void nodeTypeIsTrimmedAndUpperCasedElseUnsupported() {
        // Leading and trailing spaces, and lower or mixed case, must still match the constant.
        assertEquals(NodeUtil.SINGLE, NodeUtil.getNodeType(" single "));
        assertEquals(NodeUtil.REPEAT, NodeUtil.getNodeType("Repeat"));
        for (String type : new String[] {"list", "", null}) {
            // "list" is not a recognised type. It, the empty string and null must all map to
            // NOSUPPORT.
            assertEquals(NodeUtil.NOSUPPORT, NodeUtil.getNodeType(type), type);
        }
    }
}
