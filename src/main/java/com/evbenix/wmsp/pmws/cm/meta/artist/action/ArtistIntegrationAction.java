package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * <pre>
 * 아티스트 메타 정보 통합
 * </pre>
 * 
 * @Method Action 클래스의 Execute()메소드를 Override합니다.
 * @Description
 *	ArtistData artistData = new ArtistData();
 *
 *	ArtistData info = artistManager.integrationArtist(
 *				artistData,	String arrArtistId);
 *
 *	* Attribute
 *	-------------------------------
 *		hsRequest.setAttribute("artistList", info);
 *		hsRequest.setAttribute("actionCode", getActionCommandCode());
 *		hsRequest.setAttribute("message", jspMessage);
 * 
 * @FileName ArtistIntegrationAction.java
 */
public class ArtistIntegrationAction extends ArtistAction {
	/**
	 * <pre>
	 *  기본생성자
	 * </pre>
	 */
	public ArtistIntegrationAction() {
		super();
	}

	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 */
	public ArtistIntegrationAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 * @param successPage
	 */
	public ArtistIntegrationAction(String commandCode, String successPage) {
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
	public ArtistIntegrationAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * <pre>
	 * 선택된 아티스트들을 입력된 정보로 통합
	 * </pre>
	 */
	@Override
	protected ResponseSender execute() throws Exception {

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		
		// 1. JAVA library investigations
		Integer artistID = null;
		// Text fields are defaulted to empty strings, so none of the setters below receives null.
		ArtistData artistData = null;
		
		new StringUtil();
		
		
		// 2. Setting of Parameters
		try 
		{
		// 3. Processing of Business Requirements
			

			artistData = new ArtistData();
			// The merge runs only when this value is non-empty; a blank name skips it without an
			// error and sets no artistList.
			artistData.setArtistName(StringUtil.nvl(hsRequest.getParameter("artistName"), ""));
			artistData.setActiveYearID(StringUtil.nvl(hsRequest.getParameter("activeYear"), ""));
			artistData.setArtistOtherName(StringUtil.nvl(hsRequest.getParameter("otherName"), ""));
			artistData.setArtistType(StringUtil.nvl(hsRequest.getParameter("artistType"), ""));
			artistData.setBirthDate(StringUtil.nvl(hsRequest.getParameter("birthDate"), ""));
			artistData.setDebutDate(StringUtil.nvl(hsRequest.getParameter("debutDate"), ""));
			artistData.setGenre(StringUtil.nvl(hsRequest.getParameter("genre"), ""));
			// Gender is read here as one value, not as an array as in the search actions.
			artistData.setGender(StringUtil.nvl(hsRequest.getParameter("gender"), ""));
			artistData.setNationality(StringUtil.nvl(hsRequest.getParameter("nationality"), ""));
			
			// 아티스트명이 있는 경우에만 통합
			if (!"".equals(artistData.getArtistName() ))
			{	
				
				// arrArtistId is passed as the raw parameter, not defaulted, so it is null when
				// the request does not send it.
				ArtistData info =  artistManager.integrationArtist(artistData, hsRequest.getParameter("arrArtistId"));
				
				// The page receives the merged artist under artistList, the same attribute name
				// the search actions use.
				hsRequest.setAttribute("artistList", info);
			}
		} catch (Exception e) 
		{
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
