package com.evbenix.wmsp.pmws.cm.meta.album.action;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * This class is a Action class.<br>
 * This class is used to check whether the UPC of the album is unique or not.
 * 
 */
public class AlbumUpcCheckAction extends AlbumAction {

	/**
	 * This is default and empty constructor.
	 * 
	 */
	public AlbumUpcCheckAction() {
		super();
	}
	
	/**
	 * This constructor will call its super class(AlbumAction).
	 * 
	 * @param commandCode user defined action command code.
	 * 
	 */	
	public AlbumUpcCheckAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * This constructor will call its super class(AlbumAction).
	 * 
	 * @param commandCode user defined action command code.
	 * @param successPage user defined success page path.
	 * 
	 */	
	public AlbumUpcCheckAction(String commandCode, String successPage) {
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
	public AlbumUpcCheckAction(String commandCode, String successPage, String errorPage) {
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
	   */
	@Override
	protected ResponseSender execute() throws Exception {
		boolean isUsable = false;
		String nextPage = null;
	    String upc = null;
		 
		 
		 try {
			 upc = hsRequest.getParameter("upc");
			 
			 // A null upc is not equal to "", so it is passed on to the check; only an empty
			 // string skips it and reports the code as not usable.
			 if (!"".equals(upc)) {
				 // "%" and "_" are prefixed with "/" so the code is matched literally; the second
				 // "_" pass also escapes the "/_" pairs made by the first one.
				 isUsable = albumManager.checkUpc(StringUtil.replace(StringUtil.replace(StringUtil.replace(upc, "%", "/%"), "_", "/_"), "_", "/_"));
			 }
			 
			 nextPage = successPage;

		} catch (Exception e) {
			new WMSPException("CMS004SE", e);
			nextPage = successPage;
			// Duplicated by the unconditional set below, which runs after this and holds the same
			// value.
			hsRequest.setAttribute("is_usable", new Boolean(isUsable));
		}
		 
		hsRequest.setAttribute("upc", upc);
		// Stays false whenever the check was skipped or threw, so the page never reports a failed
		// check as usable.
		hsRequest.setAttribute("is_usable", new Boolean(isUsable));

		return new PageResponseSender(nextPage);
	}
	
}
