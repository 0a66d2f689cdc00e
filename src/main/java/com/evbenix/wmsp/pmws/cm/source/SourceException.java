/*
 * An exception that carries its own message plus any number of attached exceptions, and prints
 * them after that message. Both constructors also pass the message and this instance to a new
 * WMSPException that is not stored. Both printStackTrace overrides print a "SourceException:"
 * message line, then "Caused by:" and each attached exception's own trace, but none of this
 * exception's stack frames. Two static helpers print or return any exception's trace through a
 * string buffer.
 */
package com.evbenix.wmsp.pmws.cm.source;

import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class SourceException extends java.lang.Exception {
	/**
	 * Holds the exceptions added by the two-argument constructor and by addException, in the order
	 * added. Both print methods walk the list in that order.
	 */
	private ArrayList originalExcptionList = new ArrayList();

	public SourceException(String errorMessage) {
		super(errorMessage);

		WMSPException exception = new WMSPException(null, null, null, this, errorMessage);
	}

    public SourceException(String errorMessage, java.lang.Exception exception) {
        super(errorMessage);
        originalExcptionList.add(exception);

		WMSPException wmspException = new WMSPException(null, null, null, this, errorMessage);
    }

	public void addException (java.lang.Exception exception) {
		originalExcptionList.add (exception);
	}

	public String getErrorMessage() {
		return super.getMessage();
	}

	/**
	 * Sends the message line and the attached traces to System.err, in place of the normal stack
	 * trace.
	 */
	public void printStackTrace() {
		printStackTraceInfo();
	}

	private void printStackTraceInfo() {
		System.err.println("SourceException: " + super.getMessage());
		if (originalExcptionList.size() > 0) {
			System.err.println ("Caused by:");
			for (int i = 0; i < originalExcptionList.size(); i++) {
				((java.lang.Exception)originalExcptionList.get(i)).printStackTrace();
			}
    	}
	}

	/**
	 * Prints the same text as the no-argument form, but builds it in a string buffer first and
	 * writes it to the given writer in one println.
	 */
	public void printStackTrace (PrintWriter writer) {
		writer.println(getPrintStackInfo());
	}

	private String getPrintStackInfo() {
		StringWriter stringWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(stringWriter);
		writer.println("SourceException: " + super.getMessage());
		if (originalExcptionList.size() > 0) {
			writer.println ("Caused by:");
			for (int i = 0; i < originalExcptionList.size(); i++) {
				java.lang.Exception tException = (java.lang.Exception)originalExcptionList.get(i);
				tException.printStackTrace(writer);
			}
    	}
		return stringWriter.toString();
	}

	/**
	 * Prints any exception's trace to System.err. It flushes the writer first so the whole trace
	 * is in the buffer before printing.
	 */
	public static void printStackTrace(java.lang.Exception exception) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(stringWriter);
		exception.printStackTrace(writer);
		writer.flush();
		System.err.print(stringWriter.toString());
	}

	/**
	 * Returns the trace text instead of printing it.
	 */
	public static String getStackTrace(java.lang.Exception exception) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(stringWriter);
		exception.printStackTrace(writer);
		return stringWriter.toString();
	}
}
