package com.evbenix.wmsp.fw.codec;

/**
 * Encoding values read from an audio file header: play time in seconds, bitrate in kbps,
 * sampling rate in Hz, channel count, a codec name and free text with further details.
 */
public class EncodingInfo {
	/**
	 * Whole seconds; see AsfFileReader.readFileProperties.
	 */
	private int length;
	private int bitrate;
	private int samplingRate;
	private int channelNumber;
	/**
	 * Both strings start as "" rather than null, so a reader that never sets them still gives "".
	 */
	private String encodingType = "";
	private String extraEncodingInfos = "";

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public int getSamplingRate() {
		return samplingRate;
	}

	public void setSamplingRate(int samplingRate) {
		this.samplingRate = samplingRate;
	}

	public int getChannelNumber() {
		return channelNumber;
	}

	public void setChannelNumber(int channelNumber) {
		this.channelNumber = channelNumber;
	}

	public String getEncodingType() {
		return encodingType;
	}

	public void setEncodingType(String encodingType) {
		this.encodingType = encodingType;
	}

	public String getExtraEncodingInfos() {
		return extraEncodingInfos;
	}

	public void setExtraEncodingInfos(String extraEncodingInfos) {
		this.extraEncodingInfos = extraEncodingInfos;
	}
}
