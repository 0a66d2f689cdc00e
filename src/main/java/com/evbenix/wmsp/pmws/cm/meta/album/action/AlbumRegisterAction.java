package com.evbenix.wmsp.pmws.cm.meta.album.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumData;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * This class is a Action class.<br>
 * This class is used to create a album.<br>
 * If the request is not multipart, it only loads the data for the registration form (genre, category, album type and BP lists), so it does NOT save to the database in this step.<br>
 * If the request is multipart, it tries to save the posted values to the database together with the uploaded cover image.<br>
 * The uploaded cover image file in the temporary path is deleted after every multipart request, whether it succeeded or not.
 * 
 */
public class AlbumRegisterAction extends AlbumAction {

	/**
	 * This is default and empty constructor.
	 * 
	 */
	public AlbumRegisterAction() {
		super();
	}
	
	/**
	 * This constructor will call its super class(AlbumAction).
	 * 
	 * @param commandCode user defined action command code.
	 * 
	 */	
	public AlbumRegisterAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * This constructor will call its super class(AlbumAction).
	 * 
	 * @param commandCode user defined action command code.
	 * @param successPage user defined success page path.
	 * 
	 */	
	public AlbumRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	/**
	 * This constructor will call its super class(AlbumAction).
	 * 
	 * @param commandCode user defined action command code.
	 * @param successPage user defined success page path.
	 * @param errorPage user defined error page path.
	 * 
	 */	
	public AlbumRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * This method is a override method of the super class(AlbumAction).<br>
	 * The parent class(AlbumAction) first called a template method, which is this execute() method.<br>
	 * This method actually checks whether the request is multipart or not.<br>
	 * If not, then it loads the code lists for the registration form.<br>
	 * Otherwise, it tries to save the posted values to the database with the cover image file.<br>
	 * 
	 * @return ResponseSender response sender object.
	 * 
	 */
	@Override
	protected ResponseSender execute() {
		AlbumData resultAlbumData = null;
		AlbumData albumData = null;
		MultipartRequestHelper multipartRequestHelper = null;
		Map parameterMap = null;
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		String msg = "";
		// Starts true and is cleared only when the helper fails to parse the request with an
		// IOException, so a plain form GET takes the form-loading branch and skips the temp-file
		// delete.
		boolean isMultipart = true;
		ArrayList genreArr = null;
		ArrayList subGenreArr = null;
		ArrayList categoryArr = null;
		ArrayList albumTypeArr = null;
		ArrayList bpListArr = null;
		MultipartRequest multipartRequest = null;

		try {

			// Multipart detection is done by trying to parse: any IOException from the helper, not
			// only a non-multipart content type, is treated as the form-loading case.
			try {
				multipartRequestHelper = new MultipartRequestHelper();
				parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
			} catch (IOException ioe) {
				isMultipart = false;
			}

			if (isMultipart) {
				multipartRequest = multipartRequestHelper.getMultipartRequest();
				albumData = packAlbumDataFromRequest(parameterMap);
				
				// The image arguments are the client's original file name, the save path and the
				// name written to the temp path; the name may be null when no file was posted.
				resultAlbumData = albumManager.createAlbum(albumData, multipartRequestHelper.getSrcFileName("imagePath"), multipartRequestHelper.getSavePath(), multipartRequest.getFilesystemName("imagePath"));
				
				// A file was posted but the saved album has no image path, so the album is still
				// shown as created, with an error message instead of the error page.
				if (multipartRequest.getFilesystemName("imagePath") != null && multipartRequest.getFilesystemName("imagePath").trim().length() > 0 && (resultAlbumData.getImgPath() == null || resultAlbumData.getImgPath().length() == 0)) {
					msg = "Error in image file process.";
				}
		
				hsRequest.setAttribute("album_data", resultAlbumData);
				nextPage = successPage;
				jspMessage.setMessage(msg);
			} else {				
				genreArr = albumManager.getGenreCodeList("GR");
				subGenreArr = albumManager.getSubCodeList("GR");
				categoryArr = albumManager.getCodeList("CA");
				albumTypeArr = albumManager.getCodeList("AT");
				bpListArr = albumManager.getCpIdList();
	
				hsRequest.setAttribute("main_genre_arr", genreArr);
				hsRequest.setAttribute("sub_genre_arr", subGenreArr);
				hsRequest.setAttribute("category_arr", categoryArr);
				hsRequest.setAttribute("album_type_arr", albumTypeArr);
				hsRequest.setAttribute("bp_list_arr", bpListArr);
				nextPage = successPage;
				jspMessage.setMessage("Album registration form loaded.");
			}

		} catch (Exception e) {
			
			e.printStackTrace();
			// The exception object is built and not thrown; control falls through to the error
			// page with the exception text as the message.
			new WMSPException("CMS001RF", e);
			nextPage = errorPage;
			jspMessage.setMessage(e.toString());

		} finally {

			// Runs on success and failure alike, so the temp upload never outlives the request; if
			// no file was posted the name part of the path is null.
			if (isMultipart) {
				try {
					FileUtil.delete(multipartRequestHelper.getTempPath() + "/" + multipartRequestHelper.getMultipartRequest().getFilesystemName("imagePath"));
				} catch (IOException ioe) {
					new WMSPException("CMS001RE", ioe);
				}
			}
		}

		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
