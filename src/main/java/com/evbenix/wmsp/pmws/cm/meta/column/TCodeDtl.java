/*
 * Names the code-detail table and its columns as string constants, with no sequence name.
 * FULL_CC_CD, CC_CD and DTL_CD are three separate column names.
 */
package com.evbenix.wmsp.pmws.cm.meta.column;

public class TCodeDtl {
	
	public static final String CC_DTL_TB = "CC_DTL_TB";
	
	public static final String FULL_CC_CD = "FULL_CC_CD";
	public static final String DTL_CD = "DTL_CD";
	public static final String CC_CD = "CC_CD";
	public static final String DTL_NM = "DTL_NM";
	public static final String AVAIL_FLG = "AVAIL_FLG";
	public static final String ALIAS_NM = "ALIAS_NM";
	public static final String EXT_CD = "EXT_CD";
	public static final String REF_NO = "REF_NO";
	public static final String DESCRIPT = "DESCRIPT";
	public static final String REG_DT = "REG_DT";
	
}
