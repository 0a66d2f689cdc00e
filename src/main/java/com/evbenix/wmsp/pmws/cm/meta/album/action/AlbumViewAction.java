package com.evbenix.wmsp.pmws.cm.meta.album.action;

import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumData;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

/**
 * This class is a Action class.<br>
 * This class is used to view the album data.
 * 
 */
public class AlbumViewAction extends AlbumAction {

	/**
	 * This is default and empty constructor.
	 * 
	 */
	public AlbumViewAction() {
		super();
	}
	
	/**
	 * This constructor will call its super class(AlbumAction).
	 * 
	 * @param commandCode user defined action command code.
	 * 
	 */	
	public AlbumViewAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * This constructor will call its super class(AlbumAction).
	 * 
	 * @param commandCode user defined action command code.
	 * @param successPage user defined success page path.
	 * 
	 */	
	public AlbumViewAction(String commandCode, String successPage) {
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
	public AlbumViewAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * This method is a override method of the super class(AlbumAction).<br>
	 * The parent class(AlbumAction) first called a template method, which is this execute() method.<br>
	 * The function of this method is basically same with other Action classes.<br>
	 * First, it constructs the objects needed.<br>
	 * Second, it retrieves the posted values from the relevant page.<br>
	 * Third, it tries to access the database with the posted values.<br>
	 * Fourth, it tries to display the result with the posted values and retrieved data.<br>
	 * Please refer to AlbumManager class to see how to access the database.<br>
	 * 
	 * @return ResponseSender response sender object.
	 * 
	 */
	@Override
	protected ResponseSender execute() throws Exception {		
		AlbumData resultAlbumData = null;
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		ArrayList genreArr = null;
		ArrayList subGenreArr = null;
		ArrayList categoryArr = null;
		ArrayList albumTypeArr = null;

		try {
			// A missing or non-numeric albumID makes parseInt throw, which sends the request to
			// the error page with the exception text.
			resultAlbumData = albumManager.getAlbumData(Integer.parseInt(hsRequest.getParameter("albumID")));
			hsRequest.setAttribute("album_data", resultAlbumData);

			// Code lists load only after the album was read; if reading it fails none of them are
			// set, and the error page gets only the message.
			genreArr = albumManager.getGenreCodeList("GR");
			subGenreArr = albumManager.getSubCodeList("GR");
			categoryArr = albumManager.getCodeList("CA");
			albumTypeArr = albumManager.getCodeList("AT");
			
			hsRequest.setAttribute("main_genre_arr", genreArr);
			hsRequest.setAttribute("sub_genre_arr", subGenreArr);
			hsRequest.setAttribute("category_arr", categoryArr);
			hsRequest.setAttribute("album_type_arr", albumTypeArr);
			
			nextPage = successPage;
			jspMessage.setMessage("Album view is successfully completed.");
			
		} catch (Exception e) {
			new WMSPException("CMS001VE", e);
			nextPage = errorPage;
			jspMessage.setMessage(e.toString());
		}

		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
	
}
