/*
 * Handles the album edit form. It parses the multipart request and packs its fields into
 * AlbumData, which also sets the current user on the manager. It then calls modifyAlbum with the
 * uploaded imagePath file's original name, the save path, the stored file name and the imageDelete
 * parameter. The updated album goes to the success page as album_data, and any failure sends
 * e.toString() to the error page. The finally block then tries to delete the temporary copy of the
 * imagePath upload, whether or not the update succeeded.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.action;

import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumData;

import java.util.Map;

/*

-----------------------------------------------------------------------------------------

AlbumModifyAction
   Perform modifying Album.

-----------------------------------------------------------------------------------------

*/

public class AlbumModifyAction extends com.evbenix.wmsp.pmws.cm.meta.album.action.AlbumAction

{

	public AlbumModifyAction()

	{

        super();

	}


	public AlbumModifyAction (String actionCommand)

	{

        super (actionCommand);

	}


	public AlbumModifyAction (String actionCommand, String successHandler)

	{

        super (actionCommand, successHandler);

	}


	public AlbumModifyAction (String actionCommand, String successHandler, String errorHandler)

	{

        super (actionCommand, successHandler, errorHandler);

	}


	@Override
	protected com.evbenix.wmsp.pmws.common.msg.ResponseSender execute () throws Exception

	{
			AlbumData					resultAlbumData = null;
			AlbumData					albumData = null;
            com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper	multipartRequestHelper = null;
            com.oreilly.servlet.MultipartRequest multipartRequest = null;
            Map							requestMap = null;
            String                      nextPage = null;

			com.evbenix.wmsp.pmws.common.msg.JspMessage jspMessageObj = new com.evbenix.wmsp.pmws.common.msg.JspMessage();


			try
			{
				// getParameterMap receives the servlet request, and the same helper is later asked
				// for the MultipartRequest, the paths and the source file name.
				multipartRequestHelper = new com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper ();

				requestMap = multipartRequestHelper.getParameterMap (hsRequest);

				multipartRequest = multipartRequestHelper.getMultipartRequest();

				// packAlbumDataFromRequest returns null on failure; toString on the next line then
				// throws, and the catch routes to the error page.
				albumData = packAlbumDataFromRequest (requestMap);
				
				// Display request parameters into the log
				com.evbenix.wmsp.pmws.common.util.MsgLog.log(this, "AlbumModifyAction.execute", "CMS001MI", "Album data:" +
						albumData.toString());

				// Both the original upload name and the stored file-system name of the imagePath
				// file are passed, along with the raw imageDelete value, which is null when
				// absent.
				resultAlbumData = albumManager.modifyAlbum (albumData, multipartRequestHelper.getSrcFileName("imagePath"),
												multipartRequestHelper.getSavePath(),
												multipartRequest.getFilesystemName("imagePath"), multipartRequest.getParameter("imageDelete")); 

				// The page shows the AlbumData returned by modifyAlbum, not the packed request
				// data.
				hsRequest.setAttribute("album_data", resultAlbumData);

                nextPage = successPage;                                     
			}   // end of local try
			catch (Exception e)
			{                 
				new com.evbenix.wmsp.pmws.common.WMSPException ("CMS001ME", e);
 	            // Any failure in parsing, packing or modifying ends here, and the exception's
 	            // toString becomes the user-visible message.
 	            nextPage = errorPage;
                    
	            jspMessageObj.setMessage(e.toString());
			}
			finally
			{
                // Remove the temporary upload file
                
    	        try
    	        {
    	            // Deletes the temp file of the "imagePath" upload. Only IOException is
    	            // caught, so any other failure here leaves the method.
    	            if (multipartRequestHelper != null && multipartRequestHelper.getMultipartRequest() != null)
    	                com.evbenix.wmsp.fw.util.FileUtil.delete (multipartRequestHelper.getTempPath() + "/" + multipartRequestHelper.getMultipartRequest().getFilesystemName("imagePath"));
    	        }
    	        catch (java.io.IOException e)
    	        {
    		        // An IOException from the cleanup is passed to a WMSPException and does not
    		        // change the page that was already chosen.
    		        new com.evbenix.wmsp.pmws.common.WMSPException ("CMS001ME", e);
    	        }
			}

            
            // The message is set on every path; on success it stays as the empty JspMessage
            // created at the top.
            hsRequest.setAttribute("message", jspMessageObj);
            return new com.evbenix.wmsp.pmws.common.msg.PageResponseSender (nextPage);
        }


}//end of AlbumModifyAction
