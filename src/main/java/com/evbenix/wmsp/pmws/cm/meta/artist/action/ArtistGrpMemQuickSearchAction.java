package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistDataList;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * <pre>
 * 아티스트 메타 정보 그룹멤버 조회
 * </pre>
 * 
 * @Method Action 클래스의 Execute()메소드를 Override합니다.
 * @Description
 *
 *	String searchOption = StringUtil.nvl(hsRequest.getParameter("searchOption"), "");
 *	String searchText   = StringUtil.nvl(hsRequest.getParameter("searchText"), "");
 *
 *	ArtistDataList dataList 
 *		= artistManager.searchArtist(searchOption, searchText);
 *
 *	* Attribute
 *	-------------------------------
 *		hsRequest.setAttribute("artistList", dataList);
 *		hsRequest.setAttribute("order", order);
 *		hsRequest.setAttribute("actionCode", getActionCommandCode());
 *		hsRequest.setAttribute("message", jspMessage);
 * 
 * @FileName ArtistGrpMemQuickSearchAction.java
 */
public class ArtistGrpMemQuickSearchAction extends ArtistAction {
	/**
	 * <pre>
	 *  기본생성자
	 * </pre>
	 */
	public ArtistGrpMemQuickSearchAction() {
		super();
	}
	
	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 */
	public ArtistGrpMemQuickSearchAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 * @param successPage
	 */
	public ArtistGrpMemQuickSearchAction(String commandCode, String successPage) {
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
	public ArtistGrpMemQuickSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * <pre>
	 * 그룹멤버로 지정할 아티스트를 조회
	 * </pre>
	 */
	@Override
	protected ResponseSender execute() throws Exception {

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		
		// 1. JAVA library investigations
		StringUtil strUtil = null;
		// This stays null unless both search fields are filled, and a null artistList is still set
		// on the request.
		ArtistDataList dataList =  null;
		
		// 2. Setting of Parameters
		try {
		// 3. Processing of Business Requirements
			// 기본 그룹멤버 아티스트 조회 기능
			String searchOption = StringUtil.nvl(hsRequest.getParameter("searchOption"), "");
			String searchText   = StringUtil.nvl(hsRequest.getParameter("searchText"), "");
			// order is not defaulted and is passed back to the page as received, so it may be
			// null.
			String order        = hsRequest.getParameter("order");
			System.out.println("searchOption = " + searchOption) ;
			System.out.println("searchText = " + searchText) ;
			// Both the option and the text must be non-empty; this is stricter than the quick
			// search, which needs only one of them.
			if (!"".equals(searchOption) && !"".equals(searchText)) {
				System.out.println("In!!!!") ; 	
				dataList =  artistManager.searchArtist(searchOption, searchText);
			}
			
			hsRequest.setAttribute("artistList", dataList);
			// order is returned so the page can keep the member position the lookup was opened
			// for.
			hsRequest.setAttribute("order",order);
			
		} catch (Exception e) {
            // Exception
            e.printStackTrace();
            jspMessage.setMessage(e.toString());
            nextPage = errorPage;
		}

		// 4. Setting of Return Parameters
		hsRequest.setAttribute("actionCode", getActionCommandCode());
		// message and actionCode are set after the try block, so they are present on both the
		// success and the error path.
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}

}
