/*
 * Holds one pairing of a user group with a service site code and name, as an EntityData set and
 * read through plain accessors.
 */
package com.evbenix.wmsp.pmws.sc.usergroup.data;

import com.evbenix.wmsp.pmws.common.EntityData;

public class UserGroupSiteData implements EntityData {
	
	private String usrGrpId;	
	private String svcSiteCd;
	/**
	 * Kept beside svcSiteCd with no check that the two belong together.
	 */
	private String svcSiteNm;
	
	public final String getSvcSiteCd() {
		return svcSiteCd;
	}
	public final void setSvcSiteCd(String svcSiteCd) {
		this.svcSiteCd = svcSiteCd;
	}
	public final String getSvcSiteNm() {
		return svcSiteNm;
	}
	public final void setSvcSiteNm(String svcSiteNm) {
		this.svcSiteNm = svcSiteNm;
	}
	public final String getUsrGrpId() {
		return usrGrpId;
	}
	public final void setUsrGrpId(String usrGrpId) {
		this.usrGrpId = usrGrpId;
	}	
}
