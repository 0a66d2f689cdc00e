/*
 * Holds one user group record as a bean that request binding and the group managers fill and read.
 * It also generates fixed-length group ids from the clock, using a static counter shared by all
 * instances.
 */
package com.evbenix.wmsp.pmws.sc.usergroup.data;

import com.evbenix.wmsp.pmws.common.EntityData;

public class UserGroupData implements EntityData {
	
	private String usrGrpId;	
	private String dfltUrl;
	private String grpTypeCd;
	private String grpTypeNm;
	private long refId;
	private String usrGrpNm;
	private String refTbNm;
	private String parentGrpId;
	private String regDt;
	private String regUsrId;
	private String modDt;
	private String modUsrId;
	private int usrCnt;
	private int lvlPadding;
	/**
	 * This is the last time value handed out by makeUsrGrpId. Being static, it is shared across
	 * every instance and guarded by that method's class lock.
	 */
	private static long lastMillis;
	
	public String getDfltUrl() {
		return dfltUrl;
	}
	public void setDfltUrl(String dfltUrl) {
		this.dfltUrl = dfltUrl;
	}
	public final int getLvlPadding() {
		return lvlPadding;
	}
	public final void setLvlPadding(int lvlPadding) {
		this.lvlPadding = lvlPadding;
	}
	public final String getModDt() {
		return modDt;
	}
	public final void setModDt(String modDt) {
		this.modDt = modDt;
	}
	public final String getModUsrId() {
		return modUsrId;
	}
	public final void setModUsrId(String modUsrId) {
		this.modUsrId = modUsrId;
	}
	public String getGrpTypeCd() {
		return grpTypeCd;
	}
	public void setGrpTypeCd(String grpTypeCd) {
		this.grpTypeCd = grpTypeCd;
	}
	public final String getGrpTypeNm() {
		return grpTypeNm;
	}
	public final void setGrpTypeNm(String grpTypeNm) {
		this.grpTypeNm = grpTypeNm;
	}
	public String getParentGrpId() {
		return parentGrpId;
	}
	public void setParentGrpId(String parentGrpId) {
		this.parentGrpId = parentGrpId;
	}
	public long getRefId() {
		return refId;
	}
	public void setRefId(long refId) {
		this.refId = refId;
	}
	public String getRefTbNm() {
		return refTbNm;
	}
	public void setRefTbNm(String refTbNm) {
		this.refTbNm = refTbNm;
	}
	public final String getRegDt() {
		return regDt;
	}
	public final void setRegDt(String regDt) {
		this.regDt = regDt;
	}
	public final String getRegUsrId() {
		return regUsrId;
	}
	public final void setRegUsrId(String regUsrId) {
		this.regUsrId = regUsrId;
	}
	public final int getUsrCnt() {
		return usrCnt;
	}
	public final void setUsrCnt(int usrCnt) {
		this.usrCnt = usrCnt;
	}
	public String getUsrGrpId() {
		return usrGrpId;
	}
	public void setUsrGrpId(String usrGrpId) {
		this.usrGrpId = usrGrpId;
	}
	public String getUsrGrpNm() {
		return usrGrpNm;
	}
	public void setUsrGrpNm(String usrGrpNm) {
		this.usrGrpNm = usrGrpNm;
	}
	
	/**
	 * Builds an id of exactly len characters: the upper case base 35 digits of the clock are right
	 * aligned, and the free positions on the left are filled with '0' (byte 48). For example, with
	 * len 10 and an 8 digit time string, positions 2 to 9 hold the digits and positions 0 and 1
	 * are '0'. Callers must pass a len no smaller than the digit count, since copying starts at
	 * index len minus that count.
	 */
	public static synchronized String makeUsrGrpId(int len)
	{
		// Synchronization keeps two threads from reading the same lastMillis and receiving equal
		// ids.
		lastMillis = Math.max(System.currentTimeMillis(), lastMillis + 1); // each id from a later time than the last
		String currentMillis = Long.toString(lastMillis, 35).toUpperCase(); // 0-9, A-Y: the time in base 35
		int curLen = currentMillis.length();
		
		int multiple = curLen;

		byte[] result = new byte[len];

		int pos = 1;
		for(int i = (len - multiple); i < len; i++)
		{
			result[i] = (byte)currentMillis.charAt(pos-1);
			pos++;
		}
		
		for(int i = 0; i < (len-multiple); i++)
			result[i] = 48;

		return new String(result);
	}
	
	/**
	 * Prints seven of the fields, each as [name=value] on its own line; null fields show as
	 * "null".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();		
		sb.append("[usrGrpId=");
			sb.append(usrGrpId);
		sb.append("]\n");		
		sb.append("[dfltUrl=");
			sb.append(dfltUrl);
		sb.append("]\n");		
		sb.append("[grpTypeCd=");
			sb.append(grpTypeCd);
		sb.append("]\n");		
		sb.append("[refId=");
			sb.append(refId);
		sb.append("]\n");		
		sb.append("[usrGrpNm=");
			sb.append(usrGrpNm);
		sb.append("]\n");		
		sb.append("[refTbNm=");
			sb.append(refTbNm);
		sb.append("]\n");		
		sb.append("[parentGrpId=");
			sb.append(parentGrpId);
		sb.append("]\n");		
		return sb.toString();
	}
}
