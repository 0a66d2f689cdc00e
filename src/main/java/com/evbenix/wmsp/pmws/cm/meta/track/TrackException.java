/*
 * A checked exception that gathers any number of underlying exceptions and prints their stack
 * traces in place of its own. Each constructor also builds a WMSPException from this instance and
 * the message. More causes can be added later with addException. The print methods read the cause
 * list when they run, so causes added later still appear. Two static helpers render the trace of
 * any exception, one to standard output and one to a string.
 */
package com.evbenix.wmsp.pmws.cm.meta.track;

import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class TrackException extends Exception {
    /**
     * Raw list of causes kept in the order they were added; it starts empty and only ever grows.
     */
    private ArrayList originalExcptionList = new ArrayList();

    public TrackException(String message) {
        super(message);
        new WMSPException(null, null, null, this, message);
    }
    
    public TrackException(String message, Exception e) {
        super(message);
        originalExcptionList.add(e);
        new WMSPException(null, null, null, this, message);
    }

    public void addException(Exception e) {
        originalExcptionList.add(e);
    }
    
    public String getErrorMessage() {
        return super.getMessage();
    }

    /**
     * Prints only the collected causes, each through its own printStackTrace, and nothing for this
     * exception itself; with no causes it prints nothing.
     */
    public void printStackTrace() {
        printStackTraceInfo();
    }

    /**
     * Print the original Exception's stack trace information
     */
    private void printStackTraceInfo() {
        int i;
        
        if (originalExcptionList.size() > 0) {
            for (i = 0; i < originalExcptionList.size(); i++) {
                ( (Exception) originalExcptionList.get(i)).printStackTrace();
            }
        } else {
            return;
        }
    }

     /**
     *  Print the stack trace of this TrackException and all of original exceptions.
     *
     *@param  out  A <code>java.io.PrintWriter</code> object
     */
    public void printStackTrace(PrintWriter out) {
      out.println(this.getPrintStackInfo());
    }

    /**
     * Get the stack trace of this TrackException and all of original exceptions
     *
     * @return stack trace of this TrackException and all of original exceptions
     */
    private String getPrintStackInfo() {
      StringWriter sw = new StringWriter();
      PrintWriter out = new PrintWriter(sw);
      // Unlike the no-argument form, this output starts with a header line for this exception. For
      // example, a message of "not found" gives "TrackException: not found", then "Caused by:",
      // then each cause's trace.
      out.println("TrackException: " + super.getMessage());
      if (originalExcptionList.size() > 0) {
        out.println("Caused by:");
        for (int i = 0; i < originalExcptionList.size(); i++) {
            Exception e = (Exception) originalExcptionList.get(i);
            e.printStackTrace(out);
        }
      }

      return sw.toString();
    }

    public static void printStackTrace(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);
        e.printStackTrace(out);
        System.out.println(sw.toString());
    }

    /**
     * Returns the same text that the static printStackTrace writes to standard output, without
     * printing it.
     */
    public static String getStackTrace(Exception e) {
      StringWriter sw = new StringWriter();
      PrintWriter out = new PrintWriter(sw);
      e.printStackTrace(out);
      return sw.toString();
    }
}
