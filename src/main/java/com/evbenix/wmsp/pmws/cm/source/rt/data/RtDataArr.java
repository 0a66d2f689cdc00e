/*
 * Column-wise form of the record: each property is a List holding one entry per record;
 * RtDataArrPacker fills each list from all of a key's values.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.data;

import java.util.List;

public class RtDataArr {

	private List sourceID;

	private List catCd;

	public List getSourceID() {
		return sourceID;
	}

	public void setSourceID(List sourceID) {
		this.sourceID = sourceID;
	}

	public List getCatCd() {
		return catCd;
	}

	public void setCatCd(List catCd) {
		this.catCd = catCd;
	}

	public String toString() {
		return "RtDataArr{" + "sourceID=" + sourceID + ", catCd=" + catCd + "}";
	}

}
