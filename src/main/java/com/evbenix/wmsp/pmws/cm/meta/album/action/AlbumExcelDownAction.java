/*
 * Parses the request as multipart into tempDir and then forwards with a message. The sub-command
 * is assigned "V" in code rather than read from the request. Execution therefore takes the first
 * branch: it sets a success message and keeps the success page. If setting the message failed, the
 * branch would switch to the error page with a failure message. The message object is always
 * stored under "message" before the page is returned.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.action;

import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumData;

import java.util.Map;

/*
-------------------------------------------------------------------------------------------------------------------

Class Album Excel Download Action

-------------------------------------------------------------------------------------------------------------------






*/




public class AlbumExcelDownAction extends AlbumAction

{


	public AlbumExcelDownAction()

	{

		super();

	}


	public AlbumExcelDownAction(String actionCommand)

	{

		super(actionCommand);

	}


	public AlbumExcelDownAction(String actionCommand, String successHandler)

	{

		super(actionCommand, successHandler);

	}


	public AlbumExcelDownAction(String actionCommand, String successHandler, String errorHandler)

	{

		super(actionCommand, successHandler, errorHandler);

	}


	@Override
	protected com.evbenix.wmsp.pmws.common.msg.ResponseSender execute () throws Exception
	{


       com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper	mrh = null;
       Map 	requestMap = null;
       String	subCommand = null;
       String                      nextPage = null;

       AlbumData			resultAlbumData = null;

       com.evbenix.wmsp.pmws.common.msg.JspMessage jspMessageObj = new com.evbenix.wmsp.pmws.common.msg.JspMessage();

       // Multipart parsing happens before any branch, so a parsing exception is not caught here
       // and leaves execute.
       mrh = new com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper (tempDir,1024 * 1024);
       requestMap = mrh.getParameterMap (hsRequest);

       // With subCommand fixed to "V", the first branch below is the one that runs.
       subCommand = "V";
       nextPage = successPage;

       if ("V".equals(subCommand))
       {
          try
          {
               jspMessageObj.setMessage("Message of success");
          }
          catch (Exception e)
          {
            e.printStackTrace();
            nextPage = errorPage;
            jspMessageObj.setMessage("Message of fail");
          }
       }
       else if ("U".equals(subCommand))
       {
          try
          {
              // For the time being, there is nothing
              jspMessageObj.setMessage("Message of success");
          }
          catch (Exception e)
          {
              e.printStackTrace();
              nextPage = errorPage;
              jspMessageObj.setMessage("Message of fail");
          }
       }
       else
       {
          throw new Exception ("", new Exception());
       }

       // The message is stored on every path that reaches this point, so the target page can read
       // it.
       hsRequest.setAttribute("message", jspMessageObj);
       return new com.evbenix.wmsp.pmws.common.msg.PageResponseSender (nextPage);
    }
}
