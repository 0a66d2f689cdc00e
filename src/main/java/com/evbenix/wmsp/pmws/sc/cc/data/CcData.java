/*
 * Holds one common code record as five string fields with plain getters and setters, and renders
 * them as text through toString. It implements EntityData, so it can be passed wherever that
 * interface is expected.
 */
package com.evbenix.wmsp.pmws.sc.cc.data;

import com.evbenix.wmsp.pmws.common.EntityData;

public class CcData implements EntityData {
	private String ccCd;
	private String ccNm;
	private String availFlg;
	private String descript;
	private String regDt;

	//Get & Set
	public String getAvailFlg() {
		return availFlg;
	}
	public void setAvailFlg(String availFlg) {
		this.availFlg = availFlg;
	}
	public String getCcCd() {
		return ccCd;
	}
	public void setCcCd(String ccCd) {
		this.ccCd = ccCd;
	}
	public String getCcNm() {
		return ccNm;
	}
	public void setCcNm(String ccNm) {
		this.ccNm = ccNm;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public String getRegDt() {
		return regDt;
	}
	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}

	//toString
	@Override
	public String toString() {
		// Builds one bracketed "name=value" line per field, each ending in a newline. A null field
		// appends the text "null", and ccNm is labelled "ccName" rather than by its field name.
		StringBuffer sb = new StringBuffer();
		sb.append("[ccCd=");
		sb.append(this.ccCd);
		sb.append("]\n");
		sb.append("[ccName=");
		sb.append(this.ccNm);
		sb.append("]\n");
		sb.append("[availFlg=");
		sb.append(this.availFlg);
		sb.append("]\n");
		sb.append("[descript=");
		sb.append(this.descript);
		sb.append("]\n");
		sb.append("[regDt=");
		sb.append(this.regDt);
		sb.append("]\n");

		return sb.toString();
	}
}
