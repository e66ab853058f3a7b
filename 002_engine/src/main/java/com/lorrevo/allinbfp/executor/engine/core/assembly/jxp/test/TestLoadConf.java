/*
 * Runs the core XML loader on the risk.xml configuration as a standalone entry point.
 */
package com.lorrevo.allinbfp.executor.engine.core.assembly.jxp.test;

import com.lorrevo.allinbfp.executor.engine.core.assembly.jxp.loader.MainLoader;

public class TestLoadConf {

	public static void main(String[] args) {
		MainLoader.loadCoreXml("risk.xml");
	}
}
