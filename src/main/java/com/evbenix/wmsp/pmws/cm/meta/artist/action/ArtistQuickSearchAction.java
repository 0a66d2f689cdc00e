package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistDataList;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * <pre>
 * 아티스트 메타 정보 기본 검색
 * </pre>
 * 
 * @Method Action 클래스의 Execute()메소드를 Override합니다.
 * @Description
 * 
 *	String searchOption = StringUtil.nvl(hsRequest.getParameter("searchOption"), "");
 *	String searchText   = StringUtil.nvl(hsRequest.getParameter("searchText"), "");
 *
 *	ArtistDataList dataList 
 *				= artistManager.searchArtist(searchOption, searchText);
 *
 *	* Attribute
 *	-------------------------------
 *		hsRequest.setAttribute("artistList", dataList);
 *		hsRequest.setAttribute("actionCode", getActionCommandCode());
 *		hsRequest.setAttribute("message", jspMessage);
 * 
 * @FileName ArtistQuickSearchAction.java
 */
public class ArtistQuickSearchAction extends ArtistAction {
	/**
	 * <pre>
	 *  기본생성자
	 * </pre>
	 */
	public ArtistQuickSearchAction() {
		super();
	}
	
	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 */
	public ArtistQuickSearchAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 * @param successPage
	 */
	public ArtistQuickSearchAction(String commandCode, String successPage) {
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
	public ArtistQuickSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * <pre>
	 * 검색 조건으로 아티스트를 조회
	 * </pre>
	 */
	@Override
	protected ResponseSender execute() throws Exception {

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		
		// 1. JAVA library investigations
		StringUtil strUtil = null;
		
		// 2. Setting of Parameters
		try {
		// 3. Processing of Business Requirements
			// 기본 조회 기능
			
			String searchOption = StringUtil.nvl(hsRequest.getParameter("searchOption"), "");
			String searchText   = StringUtil.nvl(hsRequest.getParameter("searchText"), "");
			
			System.out.println("****************") ;
			// 검색 조건이 하나라도 있는 경우에만 조회
			if (!"".equals(searchOption) || !"".equals(searchText)) {
				System.out.println("searchOption = " + searchOption) ;
				System.out.println("searchText = " + searchText) ;

				ArtistDataList dataList 
					= artistManager.searchArtist(searchOption, searchText);
				hsRequest.setAttribute("artistList", dataList);
			}
			
		} catch (Exception e) {
            // Exception
            e.printStackTrace();
            jspMessage.setMessage(e.toString());
            nextPage = errorPage;
		}

		// 4. Setting of Return Parameters
		hsRequest.setAttribute("actionCode", getActionCommandCode());
		// message holds the exception text on error and is empty on success; the page reads it on
		// both paths.
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
