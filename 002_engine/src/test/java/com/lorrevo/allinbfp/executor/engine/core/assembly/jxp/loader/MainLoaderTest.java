/*
 * Tests MainLoader. A good definition loaded by TestLoadConf stays cached, while a bad or missing
 * file throws IllegalStateException and leaves no cached document.
 */
package com.lorrevo.allinbfp.executor.engine.core.assembly.jxp.loader;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrevo.allinbfp.executor.engine.core.assembly.jxp.test.TestLoadConf;
import com.lorrevo.allinbfp.executor.engine.core.assembly.jxp.test.TestParser;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class MainLoaderTest {

    @Test
    void testLoadConfKeepsTheRiskDefinition() {
        // Loads the core definitions; getCoreDoc then returns the cached risk.xml document.
        TestLoadConf.main(new String[0]);
        assertEquals("risk", MainLoader.getCoreDoc("risk.xml").getDocumentElement().getAttribute("name"));
        // Preemptive timeout makes a hanging parser fail after 2 seconds instead of blocking the
        // suite.
        assertTimeoutPreemptively(Duration.ofSeconds(2), () -> TestParser.main(new String[0]));
    }

    @Test
    void badOrMissingDefinitionIsRejectedAndNotKept() {
        IllegalStateException bad = assertThrows(IllegalStateException.class,
                () -> MainLoader.loadCoreXml("jxp-bad-type.xml"));
        // The message has to name both the offending node and the multi type.
        assertTrue(bad.getMessage().contains("badNode") && bad.getMessage().contains("multi"), bad.getMessage());
        // A rejected file is not cached.
        assertNull(MainLoader.getCoreDoc("jxp-bad-type.xml"));

        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> MainLoader.loadCoreXml("jxp-no-such-file.xml"));
        assertTrue(missing.getMessage().contains("jxp-no-such-file.xml"), missing.getMessage());
    }
}
