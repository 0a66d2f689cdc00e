/*
 * Holds one pairing of a user group with a permission id and its name, filled and read as an
 * EntityData through plain getters and setters.
 */
package com.evbenix.wmsp.pmws.sc.usergroup.data;

import com.evbenix.wmsp.pmws.common.EntityData;

public class UserGroupPermData implements EntityData {
	
	private String usrGrpId;		
	private String permId;		
	/**
	 * Stored as given; nothing keeps it in step with permId.
	 */
	private String permNm;	
	
	public final String getPermId() {
		return permId;
	}
	public final void setPermId(String permId) {
		this.permId = permId;
	}
	public final String getPermNm() {
		return permNm;
	}
	public final void setPermNm(String permNm) {
		this.permNm = permNm;
	}
	public final String getUsrGrpId() {
		return usrGrpId;
	}
	public final void setUsrGrpId(String usrGrpId) {
		this.usrGrpId = usrGrpId;
	}
}
