/*
 * Holds one source's values as plain fields with getter and setter pairs. ModDataPacker fills it
 * by turning request keys into these setter names, so renaming a setter changes which request key
 * sets it.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.data;

public class ModData {

	/**
	 * Stays 0 when never set, which is the same value the packer uses for unparsable input.
	 */
	private int sourceID;
	private String sourceBitRate;
	private String sourceSampleRate;
	private String sourcePlayTime;
	private String sourceVersion;

	public int getSourceID() {
		return this.sourceID;
	}

	public void setSourceID(int sourceID) {
		this.sourceID = sourceID;
	}

	public String getSourceBitRate() {
		return this.sourceBitRate;
	}

	public void setSourceBitRate(String sourceBitRate) {
		this.sourceBitRate = sourceBitRate;
	}

	public String getSourceSampleRate() {
		return sourceSampleRate;
	}

	public void setSourceSampleRate(String sourceSampleRate) {
		this.sourceSampleRate = sourceSampleRate;
	}

	public String getSourcePlayTime() {
		return sourcePlayTime;
	}

	public void setSourcePlayTime(String sourcePlayTime) {
		this.sourcePlayTime = sourcePlayTime;
	}

	public String getSourceVersion() {
		return sourceVersion;
	}

	public void setSourceVersion(String sourceVersion) {
		this.sourceVersion = sourceVersion;
	}
}
