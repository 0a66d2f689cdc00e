/*
 * Holds the switches and charset names that HttpRequestWrapper reads for each parameter value: for
 * POST or GET, whether to URL-decode it and whether to re-encode its bytes from one charset into
 * another. A wrapper falls back to a new instance with these defaults when no configuration is
 * found for its context.
 */
package com.evbenix.wmsp.fw.servlet;

import com.evbenix.wmsp.fw.log.Logger;

public class ServletConfigEntity {
	private boolean isLogging = false;
	private Logger logger = null;
	/**
	 * By default, POST values are both URL-decoded and converted.
	 */
	private boolean isPOSTConvert = true;
	private boolean isPOSTDecoding = true;
	/**
	 * Used with getBytes and the String constructor; an unsupported charset name makes the wrapper
	 * return a single empty string.
	 */
	private String fromPOSTChar = "8859_1";
	private String toPOSTChar = "KSC5601";
	/**
	 * By default, GET values pass through unchanged, except that null entries are dropped.
	 */
	private boolean isGETConvert = false;
	private boolean isGETDecoding = false;
	private String fromGETChar = "8859_1";
	private String toGETChar = "KSC5601";

	
	public String getFromGETChar() {
	    return fromGETChar;
	}


	public void setFromGETChar(String fromGETChar) {
	    this.fromGETChar = fromGETChar;
	}


	public String getFromPOSTChar() {
	    return fromPOSTChar;
	}


	public void setFromPOSTChar(String fromPOSTChar) {
	    this.fromPOSTChar = fromPOSTChar;
	}


	public boolean isGETConvert() {
	    return isGETConvert;
	}


	public void setGETConvert(boolean isGETConvert) {
	    this.isGETConvert = isGETConvert;
	}


	public boolean isGETDecoding() {
	    return isGETDecoding;
	}


	public void setGETDecoding(boolean isGETDecoding) {
	    this.isGETDecoding = isGETDecoding;
	}


	public boolean isLogging() {
	    return isLogging;
	}


	public void setLogging(boolean isLogging) {
	    this.isLogging = isLogging;
	}


	public boolean isPOSTConvert() {
	    return isPOSTConvert;
	}


	public void setPOSTConvert(boolean isPOSTConvert) {
	    this.isPOSTConvert = isPOSTConvert;
	}


	public boolean isPOSTDecoding() {
	    return isPOSTDecoding;
	}


	public void setPOSTDecoding(boolean isPOSTDecoding) {
	    this.isPOSTDecoding = isPOSTDecoding;
	}


	public Logger getLogger() {
	    return logger;
	}


	public void setLogger(Logger logger) {
	    this.logger = logger;
	}


	public String getToGETChar() {
	    return toGETChar;
	}


	public void setToGETChar(String toGETChar) {
	    this.toGETChar = toGETChar;
	}


	public String getToPOSTChar() {
	    return toPOSTChar;
	}


	public void setToPOSTChar(String toPOSTChar) {
	    this.toPOSTChar = toPOSTChar;
	}


	/**
	 * Lists only the two decoding flags, one per line.
	 */
	public String toString() {
		StringBuffer rslt = new StringBuffer();
		rslt.append(new StringBuilder().append("POST-decoding:").append(isPOSTDecoding).append("\n").toString());
		rslt.append(new StringBuilder().append("GET-decoding:").append(isGETDecoding).append("\n").toString());
		
		return rslt.toString();
    }
}
