/*
 * Holds a single code entry as a mutable bean, alongside shared constant tables. The constants are
 * two-letter code-type keys and two fixed arrays of status and action codes. An instance carries a
 * code's type, value and text, an optional parent value and text, a reference number and two extra
 * attributes. Constructors fill different subsets of these fields, setters can change any field
 * later, and no method validates input or links one field to another.
 */
package com.evbenix.wmsp.pmws.cm.common.data;

public class CodeData {

	public static final String GENRE = "GR";
	public static final String SUBGENRE = "GR";
	public static final String CATEGORY = "CA";
	public static final String ALBUMTYPE = "AT";
	public static final String CODECTYPE = "CT";
	public static final String FILEEXT = "FE";
	public static final String LIFECYCLE = "LC";
	public static final String CONTENTACTION = "AR";
	
	public static final String RT_CATEGORY	= "RC";
	public static final String SOURCE_GROUP = "SG";
	
	/**
	 * The order is fixed. Index 0 and index 7 hold the same code, so a search by value stops at
	 * index 0.
	 */
	public static final String[] CONTENT_STATUS = new String[]{"LC000010",
																				"LC000020",
																				"LC000030",
																				"LC000040",
																				"LC000050",
																				"LC000060",
																				"LC000070",
																				"LC000010",
																				"LC000011"
																				};	
	
	/**
	 * Not in numeric order: index 7 holds AN000013 while index 9 holds AN000012, so position and
	 * code number differ.
	 */
	public static final String[] CONTENT_ACTION = new String[]{"AN000011",
																				"AN000021",
																				"AN000023",
																				"AN000024",
																				"AN000025",
																				"AN000026",
																				"AN000027",
																				"AN000013",
																				"AN000022",
																				"AN000012"
																				};	

	/**
	 * Each field starts as null and changes only through a constructor or a setter. No constructor
	 * sets extCd or aliasNm, so setters are their only writers.
	 */
	private String codeType;
	private String codeValue;
	private String codeText;
	private String parentCodeValue;
	private String parentCodeText;
	private String refNo;
	private String extCd;
	private String aliasNm;
		
	public CodeData(){
	}

	public CodeData(String codeType){
		this.codeType = codeType;
	}
	
	/**
	 * Two arguments set the value and text, not the type. To set a lone type, use the one-argument
	 * form.
	 */
	public CodeData(String codeValue, String codeText){
		this.codeValue = codeValue;
		this.codeText = codeText;
	}
	
	public CodeData(String codeType, String codeValue, String codeText){
		this.codeType = codeType;
		this.codeValue = codeValue;
		this.codeText = codeText;
	}
	
	/**
	 * The four-argument form adds refNo and the five-argument form adds the parent pair instead.
	 * Only the six-argument form sets both.
	 */
	public CodeData(String codeType, String codeValue, String codeText, String refNo){
		this.codeType = codeType;
		this.codeValue = codeValue;
		this.codeText = codeText;
		this.refNo = refNo;
	}

	public CodeData(String codeType, String codeValue, String codeText, String parentCodeValue, String parentCodeText){
		this.codeType = codeType;
		this.codeValue = codeValue;
		this.codeText = codeText;
		this.parentCodeValue = parentCodeValue;
		this.parentCodeText = parentCodeText;
	}

	public CodeData(String codeType, String codeValue, String codeText, String parentCodeValue, String parentCodeText, String refNo){
		this.codeType = codeType;
		this.codeValue = codeValue;
		this.codeText = codeText;
		this.parentCodeValue = parentCodeValue;
		this.parentCodeText = parentCodeText;
		this.refNo = refNo;
	}


	/**
	 * Getters and setters do no checks, and setters accept null and simply overwrite the field.
	 */
	public String getCodeType() {
		return codeType;
	}
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	public String getCodeValue() {
		return codeValue;
	}
	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}
	public String getCodeText() {
		return codeText;
	}
	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}
	public String getParentCodeValue() {
		return parentCodeValue;
	}
	public void setParentCodeValue(String parentCodeValue) {
		this.parentCodeValue = parentCodeValue;
	}
	public String getParentCodeText() {
		return parentCodeText;
	}
	public void setParentCodeText(String parentCodeText) {
		this.parentCodeText = parentCodeText;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public String getExtCd() {
		return extCd;
	}

	public void setExtCd(String extCd) {
		this.extCd = extCd;
	}

	public String getAliasNm() {
		return aliasNm;
	}

	public void setAliasNm(String aliasNm) {
		this.aliasNm = aliasNm;
	}

}
