/*
 * Holds one record's source ID, category code and file size, one getter and setter per field;
 * RtDataPacker fills it through these setter names.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.data;

public class RtData {

	private int sourceID;

	private String catCd;

	private String sourceFileSize;

	public int getSourceID() {
		return sourceID;
	}

	public void setSourceID(int sourceID) {
		this.sourceID = sourceID;
	}

	public String getCatCd() {
		return catCd;
	}

	public void setCatCd(String catCd) {
		this.catCd = catCd;
	}

	public String getSourceFileSize() {
		return sourceFileSize;
	}

	public void setSourceFileSize(String sourceFileSize) {
		this.sourceFileSize = sourceFileSize;
	}

}
