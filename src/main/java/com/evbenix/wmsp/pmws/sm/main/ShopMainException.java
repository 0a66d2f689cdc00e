/*
 * Gathers one message and any number of wrapped exceptions, and prints them as one report. Causes
 * are kept in a raw list, added by the two-argument constructor or by addException. Both
 * printStackTrace overrides write a "ShopException:" line with the message, then "Caused by:" and
 * each wrapped trace in the order added. This exception's own frames are never printed. The static
 * helpers format any exception's trace to standard output or to a string.
 */
package com.evbenix.wmsp.pmws.sm.main;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class ShopMainException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 여러개의 original exception을 담고 있는 배열
	 */
	private ArrayList originalExcptionList = new ArrayList();
				
	/**
	 * constructor
	 */
	public ShopMainException(String errorMsg) {
		super(errorMsg);
	}
	
	
	/**
	 * The wrapped exception goes only into the list, not to the superclass, so getCause() returns
	 * null and only these overrides show it.
	 */
	public ShopMainException(String errorMsg, Exception originalException) {
		super(errorMsg);
		
		this.originalExcptionList.add(originalException);
	}
	
	
	public void addException(Exception originalException) {
		this.originalExcptionList.add(originalException);
	}

	public String getErrorMessage() {
		return super.getMessage();
	}
	
	
	public void printStackTrace() {
		printStackTraceInfo();
				
	}
	/**
	 * Only Exception values are ever added to the list, so the cast in the loop below holds.
	 */
	private void printStackTraceInfo() {
		System.err.println("ShopException: " + super.getMessage());
		
		if(originalExcptionList.size() > 0) {
			System.err.println("Caused by:");
			
			for(int i=0; i < originalExcptionList.size() ; i++) {
				((Exception)originalExcptionList.get(i)).printStackTrace();
			}
		}
	}
	
	public void printStackTrace(PrintWriter stream) {
		stream.println(getPrintStackInfo());
	}
	
	private String getPrintStackInfo() {
		StringWriter swriter = new StringWriter();
		PrintWriter pwriter = new PrintWriter(swriter);
		
		pwriter.println("ShopException: " + super.getMessage());
		
		if(originalExcptionList.size() > 0) {
			pwriter.println("Caused by:");
			
			for(int i=0; i < originalExcptionList.size() ; i++) {
				Exception tException = (Exception)originalExcptionList.get(i);
				tException.printStackTrace(pwriter);
			}
		}
		
		return swriter.toString();				
	}
		
	/**
	 * Writes to System.out, while the instance override writes to System.err.
	 */
	public static void printStackTrace(Exception e) {
		StringWriter swriter = new StringWriter();
		PrintWriter pwriter = new PrintWriter(swriter);
		e.printStackTrace(pwriter);
		System.out.println(swriter.toString());
	}
	
	public static String getStackTrace(Exception e) {
		StringWriter swriter = new StringWriter();
		PrintWriter pwriter = new PrintWriter(swriter);
		e.printStackTrace(pwriter);
		return swriter.toString();		
	}	
}
