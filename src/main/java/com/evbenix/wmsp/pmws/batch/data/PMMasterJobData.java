package com.evbenix.wmsp.pmws.batch.data;

import com.evbenix.wmsp.pmws.common.EntityData;

/**
 * Holds the flags of one master item, identified by keyNo.
 */
public class PMMasterJobData implements EntityData {
	
	// 集體權限註記
	String tbFlg = null;
	
	// 適用註記
	String actFlg = null;
	
	// 主件KeyNo
	long keyNo = 0;

	/**
	 * @return the actFlg
	 */
	public final String getActFlg() {
		return actFlg;
	}

	/**
	 * @param actFlg the actFlg to set
	 */
	public final void setActFlg(String actFlg) {
		this.actFlg = actFlg;
	}

	/**
	 * @return the keyNo
	 */
	public final long getKeyNo() {
		return keyNo;
	}

	/**
	 * @param keyNo the keyNo to set
	 */
	public final void setKeyNo(long keyNo) {
		this.keyNo = keyNo;
	}

	/**
	 * @return the tbFlg
	 */
	public final String getTbFlg() {
		return tbFlg;
	}

	/**
	 * @param flg the tbFlg to set
	 */
	public final void setTbFlg(String flg) {
		tbFlg = flg;
	}
	
	/**
	 * Resets every field to its initializer value so the instance can be reused.
	 */
	public void clear(){
		this.tbFlg = null;
		this.actFlg = null;
		this.keyNo = 0;
	}

}
