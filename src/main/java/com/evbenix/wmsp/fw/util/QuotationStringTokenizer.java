/*
 * Splits a string into tokens at delimiter characters, like StringTokenizer, except that a run
 * opened by ' or " keeps its delimiters until the same mark closes it. The quote state lives in
 * fields, so hasMoreTokens and nextToken share it across calls. A token wrapped in one matching
 * pair of quotes is returned without them, and the Enumeration methods delegate to these.
 */
package com.evbenix.wmsp.fw.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class QuotationStringTokenizer implements Enumeration {
	
	private int currentPosition;
	private int maxPosition;
	private String str;
	private String delimiters;
	private boolean retTokens;
	private boolean innerQuotation = false;
	private char quotationMark;

	public QuotationStringTokenizer(String str, String delim, boolean returnTokens) {
		currentPosition = 0;
		this.str = str;
		maxPosition = str.length();
		delimiters = delim;
		retTokens = returnTokens;
	}

	public QuotationStringTokenizer(String str, String delim) {
		this(str, delim, false);
	}

	public QuotationStringTokenizer(String str) {
		this(str, " \t\n\r\f", false);
	}
	/**
	 * Does nothing in returnTokens mode, so delimiters come back as tokens instead of being
	 * skipped.
	 */
	private void skipDelimiters() {
		while (!retTokens && 
			currentPosition < maxPosition && 
			delimiters.indexOf(str.charAt(currentPosition)) >= 0 &&
			!innerQuotation) {
				currentPosition++;
		}
	}
	public boolean hasMoreTokens() {
		skipDelimiters();
		if (currentPosition < maxPosition) {
			return true;
		}
		return false;
	}
	public String nextToken() {
		skipDelimiters();
		if (currentPosition >= maxPosition) {
			throw new NoSuchElementException();
		}
		int start = currentPosition;
		while (currentPosition < maxPosition) {
			// track whether we are inside a quoted section
			if ( (str.charAt(currentPosition) == '\'') || (str.charAt(currentPosition) == '\"') ) {
				if ( innerQuotation ) {
					if ( quotationMark == str.charAt(currentPosition) ) innerQuotation = false;
				} else {
					innerQuotation = true;
					quotationMark = str.charAt(currentPosition);
				}
			}
			// delimiters inside quotes do not end the token
			if (innerQuotation) {
				currentPosition++;
			} else if (delimiters.indexOf(str.charAt(currentPosition)) >= 0) {
				break;
			} else {
				currentPosition++;
			}
		}
		// In returnTokens mode a delimiter stops the scan at once, so it is consumed here and
		// returned as its own one-character token.
		if (retTokens && (start == currentPosition) && (delimiters.indexOf(str.charAt(currentPosition)) >= 0)) {
			currentPosition++;
		}
		String retStr = str.substring(start, currentPosition);
		// With space delimiters, 'b c' is scanned as one run and returned as b c; x'y' keeps its
		// quotes because it does not start with one.
		if (retStr.length() > 1 && ((retStr.charAt(0) == '\'' && retStr.charAt(retStr.length()-1) == '\'') || (retStr.charAt(0) == '"' && retStr.charAt(retStr.length()-1) == '"')) ) {
			retStr = retStr.substring(1, retStr.length()-1);
		}
			
		return retStr;
	}
	/**
	 * The new delimiters stay in force for all later calls.
	 */
	public String nextToken(String delim) {
		delimiters = delim;
		return nextToken();
	}
	public boolean hasMoreElements() {
		return hasMoreTokens();
	}
	public Object nextElement() {
		return nextToken();
	}
	public static void main(String[] args) {
		// the text to split is the first argument; without one, a sample text
		String str = args.length > 0 ? args[0] : "var ' abc'=1 \"heoe ehowe\" 1 2 tt 3333 333 'hh hh\thhh' \"1111 1\" 123 '1 2 3' ' 3 2 1'";
		QuotationStringTokenizer st = new QuotationStringTokenizer(str);		
		while (st.hasMoreTokens()) {
			System.out.println(st.nextToken());
		}
	}
}
