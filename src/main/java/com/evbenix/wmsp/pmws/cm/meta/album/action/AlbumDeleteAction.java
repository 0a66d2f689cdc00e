/*
 * Deletes one or more albums named by the albumID request parameter. The call to removeAlbum
 * returns the entries that were not deleted. A non-empty result sends those entries to the error
 * page as album_data_arr, and an empty or null result goes to the success page. An exception
 * routes to the error page with the exception text as the message.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.action;

public class AlbumDeleteAction extends com.evbenix.wmsp.pmws.cm.meta.album.action.AlbumAction

{


	public AlbumDeleteAction()

	{

		super();

	}


	public AlbumDeleteAction(String actionCommand, String successHandler, String errorHandler)

	{

		super(actionCommand, successHandler, errorHandler);

	}


	public AlbumDeleteAction(String actionCommand, String successHandler)

	{

		super(actionCommand, successHandler);

	}


	public AlbumDeleteAction(String actionCommand)

	{

		super(actionCommand);

	}


	@Override
	protected com.evbenix.wmsp.pmws.common.msg.ResponseSender execute () throws Exception

	{
         String                      nextPage = null;
         com.evbenix.wmsp.pmws.common.msg.JspMessage jspMessageObj = new com.evbenix.wmsp.pmws.common.msg.JspMessage();

			java.util.ArrayList					resultArr = null;

			try
			{

				// getParameterValues is null only when albumID is absent, and then getParameter is
				// null too, so that null goes to the single-ID overload. Any albumID that is
				// present, even a single one, takes the array overload.
				if (hsRequest.getParameterValues("albumID") == null)
				{
					
					com.evbenix.wmsp.pmws.common.util.MsgLog.log(this, "AlbumDeleteAction.execute", "CMS001DI", "Album ID:" + 
							hsRequest.getParameter("albumID"));

					resultArr = albumManager.removeAlbum (hsRequest.getParameter("albumID"), false);
				}
				else
				{
					
					com.evbenix.wmsp.pmws.common.util.MsgLog.log(this, "AlbumDeleteAction.execute", "CMS001DI", "Album IDs:" + 
							java.util.Arrays.asList(hsRequest.getParameterValues("albumID")));
					
					resultArr = albumManager.removeAlbum (
										hsRequest.getParameterValues("albumID"), false);
				}
				// A non-empty list means some albums were not deleted; null or empty counts as
				// success.
				if (resultArr != null && resultArr.size() > 0)
				{

					// There are some data that are not deleted
					hsRequest.setAttribute("album_data_arr", resultArr);
	                nextPage = errorPage;
	                
	                // The failed entries are logged through the list's toString, after the error
	                // page has been chosen.
	                com.evbenix.wmsp.pmws.common.util.MsgLog.log(this, "AlbumDeleteAction.execute", "CMS001DE", "Fail album IDs:" + resultArr.toString());
				}
				else
				{
              		nextPage = successPage;
				}

			}
			catch (Exception e)
			{
				// DB or other errors route to the error page, with the exception's toString as the
				// message shown to the user.
				new com.evbenix.wmsp.pmws.common.WMSPException ("CMS001DE", e);
				nextPage = errorPage;
				// Exception due to DB or others.
				jspMessageObj.setMessage(e.toString());
			}

			hsRequest.setAttribute("message", jspMessageObj);
			return new com.evbenix.wmsp.pmws.common.msg.PageResponseSender (nextPage);
	}
}
