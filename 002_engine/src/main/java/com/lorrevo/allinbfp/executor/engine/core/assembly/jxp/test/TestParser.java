/*
 * Declares an empty entry point, so running it does nothing.
 */
package com.lorrevo.allinbfp.executor.engine.core.assembly.jxp.test;

public class TestParser {

	public static void main(String[] args) {
	}
}
