/*
 * Maps a node type string to the SINGLE, REPEAT or NOSUPPORT codes, ignoring case and surrounding
 * whitespace.
 */
package com.lorrevo.allinbfp.executor.engine.core.assembly.jxp.util;

public class NodeUtil {
	public static final int SINGLE = 1;
	public static final int REPEAT = 2;
	public static final int NOSUPPORT = 0;

	public static final int getNodeType(String type){
		if(type==null||"".equals(type)){
			return NOSUPPORT;
		}else{
			// For example, " repeat " trims and upper-cases to REPEAT, so the method returns 2.
			if(("SINGLE").equals(type.trim().toUpperCase())){
				return SINGLE;
			}else if(("REPEAT").equals(type.trim().toUpperCase())){
				return REPEAT;
			}else{
				return NOSUPPORT;
			}
		}
	}
}
