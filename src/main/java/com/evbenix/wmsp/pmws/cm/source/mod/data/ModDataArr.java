/*
 * Holds the same fields as ModData, each as a list of every value given for it. ModDataArrPacker
 * fills each list with the raw request strings, so even sourceID's elements are strings, not
 * numbers.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.data;

import java.util.List;

public class ModDataArr {

	private List sourceID;
	private List sourceBitRate;
	private List sourceSampleRate;
	private List sourcePlayTime;
	private List sourceVersion;

	public List getSourceID() {
		return sourceID;
	}

	public void setSourceID(List sourceID) {
		this.sourceID = sourceID;
	}

	public List getSourceBitRate() {
		return sourceBitRate;
	}

	public void setSourceBitRate(List sourceBitRate) {
		this.sourceBitRate = sourceBitRate;
	}

	public List getSourceSampleRate() {
		return sourceSampleRate;
	}

	public void setSourceSampleRate(List sourceSampleRate) {
		this.sourceSampleRate = sourceSampleRate;
	}

	public List getSourcePlayTime() {
		return sourcePlayTime;
	}

	public void setSourcePlayTime(List sourcePlayTime) {
		this.sourcePlayTime = sourcePlayTime;
	}

	public List getSourceVersion() {
		return sourceVersion;
	}

	public void setSourceVersion(List sourceVersion) {
		this.sourceVersion = sourceVersion;
	}

	@Override
	public String toString() {
		// Each list prints through its own toString, and a field never set prints as "null", e.g.
		// "ModDataArr{sourceID=[1, 2], sourceBitRate=null, ...}".
		StringBuilder sb = new StringBuilder("ModDataArr{");
		sb.append("sourceID=").append(sourceID).append(", sourceBitRate=").append(sourceBitRate);
		sb.append(", sourceSampleRate=").append(sourceSampleRate).append(", sourcePlayTime=").append(sourcePlayTime);
		sb.append(", sourceVersion=").append(sourceVersion).append("}");
		return sb.toString();
	}

}
