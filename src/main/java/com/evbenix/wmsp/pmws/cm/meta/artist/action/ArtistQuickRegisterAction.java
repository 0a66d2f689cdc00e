package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistDataList;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

/**
 * <pre>
 * 아티스트 메타 정보 퀵 등록
 * </pre>
 * 
 * @Method Action 클래스의 Execute()메소드를 Override합니다.
 * @Description
 *
 *	int artistID
 *	artistID = artistManager.insertArtist(
 *						hsRequest.getParameter("artistName"), authenticator.getUsrId());
 *
 *	ArtistDataList dataList 
 *		= artistManager.searchArtist("ARTIST_ID", String.valueOf(artistID));
 *
 *	* Attribute
 *	-------------------------------
 *		hsRequest.setAttribute("artistList", dataList);
 *		hsRequest.setAttribute("actionCode", getActionCommandCode());
 *		hsRequest.setAttribute("message", jspMessage);
 * 
 * @FileName ArtistQuickRegisterAction.java
 */
public class ArtistQuickRegisterAction extends ArtistAction {
	/**
	 * <pre>
	 *  기본생성자
	 * </pre>
	 */
	public ArtistQuickRegisterAction() {
		super();
	}
	
	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 */
	public ArtistQuickRegisterAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 * @param successPage
	 */
	public ArtistQuickRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * 
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public ArtistQuickRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * <pre>
	 * 아티스트를 등록하고 등록된 아티스트를 조회
	 * </pre>
	 */
	@Override
	protected ResponseSender execute() throws Exception {

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		
		// 1. JAVA library investigations
		Integer artistID = null;
		String[] arrArtistID = (String[])null;
		
		
		// 2. Setting of Parameters
		try {
		// 3. Processing of Business Requirements
			Authenticator authenticator = (Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
			// The logged-in user is recorded as the creator; a missing authenticator throws and
			// sends the user to the error page.
			userID = authenticator.getUsrId();
			// The new artist's numeric ID is used right away to load the saved row back for the
			// page.
			int id = 
				artistManager.insertArtist(
						hsRequest.getParameter("artistName"), userID);
			ArtistDataList dataList 
				= artistManager.searchArtist("ARTIST_ID", String.valueOf(id));
			// The page gets the result as a list under artistList, the same attribute name the
			// search actions use.
			hsRequest.setAttribute("artistList", dataList);
			
		} catch (Exception e) {
            // Exception
            e.printStackTrace();
            jspMessage.setMessage(e.toString());
            nextPage = errorPage;
		}

		// 4. Setting of Return Parameters
		hsRequest.setAttribute("actionCode", getActionCommandCode());
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
