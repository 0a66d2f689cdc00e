/*
 * Names fourteen policy code strings, SP000001 through SP000014, as public static fields that
 * callers read by name.
 */
package com.evbenix.wmsp.pmws.sm.shop.data;

public class PolicyCodeData
{
	/**
	 * The fields are static but not final, so any code can reassign one and every later reader
	 * sees the new value.
	 */
	public static String GENRE = "SP000001";
	public static String ARTIST="SP000002";
	public static String PRODUCT_TYPE="SP000003";
	public static String PRODUCT_STATUS_COMP="SP000004";
	public static String CHANNEL_CD="SP000005";
	public static String CHANNEL_VAL="SP000006";
	public static String SERVICE="SP000007";
	public static String LABEL="SP000008";
	public static String ORDERING="SP000009";
	public static String RELEASED_DATE="SP000010";
	public static String RANKING_TYPE="SP000011";
	public static String RT_CATEGORY="SP000012";
	public static String RT_MUSIC_CD="SP000013";
	public static String CONTENT_TYTE="SP000014";
}
