/*
 * Holds an album-module error message plus a list of wrapped exceptions, and prints those wrapped
 * exceptions in place of its own trace. Both constructors pass the new exception and its message
 * to a WMSPException. The second constructor and addException append causes to one shared list.
 * printStackTrace() writes each cause's own trace in list order. printStackTrace(PrintWriter)
 * builds a single text block with a header line and a "Caused by:" section. Two static helpers
 * render any exception's trace through a StringWriter.
 */
package com.evbenix.wmsp.pmws.cm.meta.album;

import java.util.ArrayList;

/*
-------------------------------------------------------------------------------------------------------------------------

  Exception class of the Album Mangement module

-----------------------------------------------------------------------------------------------------------------------

													*/

public class AlbumException extends java.lang.Exception

{
	 /**
	  * Causes kept in the order they were added; the same exception added twice is printed twice.
	  */
	 private java.util.ArrayList originalExcptionList = new ArrayList();


	public AlbumException (String msg)

	{
			super (msg);
  			// The WMSPException is created only for what its constructor does; no reference to it
  			// is kept.
  			new com.evbenix.wmsp.pmws.common.WMSPException (null, null, null, this, msg);

	}


	public AlbumException (String msg, Exception e)

	{
			super (msg);
			originalExcptionList.add (e);
			new com.evbenix.wmsp.pmws.common.WMSPException (null, null, null, this, msg);
	}


	public void addException (Exception e)

	{
		  originalExcptionList.add (e);
	}


	public String getErrorMessage()

	{
			return super.getMessage();
	}


	/**
	 * Overrides Throwable's version: this exception's own trace is not printed, only the traces of
	 * the stored causes, so an empty list prints nothing at all.
	 */
	public void printStackTrace()

	{
			printStackTraceInfo();
	}


	private void printStackTraceInfo ()

	{
				int i;
      	Exception tException;
            

            
					if (originalExcptionList.size() > 0)
     				{
            			

                  for (i = 0; i < originalExcptionList.size(); i++)

                  {
            				tException = (Exception) originalExcptionList.get(i);
										tException.printStackTrace();
                  }

                               
     			}
		
	}


	public void printStackTrace (java.io.PrintWriter pw)

	{
	  		pw.println (getPrintStackInfo());
	}


	private String getPrintStackInfo()

	{

				int	i;
				java.io.StringWriter		sw = new	java.io.StringWriter();
				java.io.PrintWriter			pw = new	java.io.PrintWriter(sw);
				java.lang.Exception			tException;	


				// The header uses only the message; for example new AlbumException("x") with no
				// causes prints just "AlbumException: x", without a "Caused by:" line.
				pw.println ("AlbumException: " +  super.getMessage());


                if (originalExcptionList.size() > 0)

				{

					pw.println ("Caused by:");

		  			for(i = 0; i < originalExcptionList.size(); i++)

			        {

	          			tException = (java.lang.Exception) originalExcptionList.get(i);
						
						// Every cause writes into the same buffer, so their traces follow one
						// another in list order after the header.
						tException.printStackTrace (pw);
			        }

				}

				return sw.toString();
	}

    public static void printStackTrace (java.lang.Exception e)

    {
         java.io.StringWriter 	sw = new java.io.StringWriter();
         java.io.PrintWriter	pw = new java.io.PrintWriter(sw);

         e.printStackTrace(pw);
    }


	   /**
	    * Returns the complete trace text of e; because printStackTrace(PrintWriter) is dispatched
	    * dynamically, an AlbumException passed here yields the header-and-causes form built by
	    * getPrintStackInfo.
	    */
	   public static String getStackTrace (java.lang.Exception e)

	   {

	         java.io.StringWriter 	sw = new java.io.StringWriter();
	         java.io.PrintWriter	pw = new java.io.PrintWriter(sw);

	         e.printStackTrace(pw);

	         return sw.toString();
	   }
}
