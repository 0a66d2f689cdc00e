package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistDataList;
import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistSearchData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * <pre>
 * 아티스트 메타 정보 상세정보 검색
 * </pre>
 * 
 * @Method Action 클래스의 Execute()메소드를 Override합니다.
 * @Description
 *  ArtistSearchData = new ArtistSearchData()
 *	ArtistSearchData.setXxxx(
 *			StringUtil.nvl(hsRequest.getParameter("a_xxxx"), ""));
 *	(중략)
 *	ArtistSearchData.setXxxx(
 *			StringUtil.nvl(hsRequest.getParameter("z_xxxx"), ""));	
 *
 *	ArtistDataList dataList
 *				= artistManager.searchAdvArtist(
 *									ArtistSearchData, int pg, int rowCnt);

 *	* Attribute
 *	-------------------------------
 *		hsRequest.setAttribute("artistList", dataList);
 *		hsRequest.setAttribute("actionCode", getActionCommandCode());
 *		hsRequest.setAttribute("message", jspMessage);
 * 
 * @FileName ArtistAdvSearchAction.java
 */
public class ArtistAdvSearchAction extends com.evbenix.wmsp.pmws.cm.meta.artist.action.ArtistAction {
	/**
	 * <pre>
	 *  기본생성자
	 * </pre>
	 */
	public ArtistAdvSearchAction() {
		super();
	}
	
	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 */
	public ArtistAdvSearchAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 * @param successPage
	 */
	public ArtistAdvSearchAction(String commandCode, String successPage) {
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
	public ArtistAdvSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * <pre>
	 * 요청 조건으로 아티스트 상세 검색을 수행
	 * </pre>
	 */
	@Override
	protected ResponseSender execute() throws Exception {

		// nextPage starts as the success page and only the catch block switches it to the error
		// page.
		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		
		// 1. JAVA library investigations
		StringUtil strUtil = null;
		
		// 2. Setting of Parameters
		try {
		// 3. Processing of Business Requirements
			if ("".equals(StringUtil.nvl(
					hsRequest.getParameter("isFrm"), ""))
					|| "N".equals(StringUtil.nvl(
							hsRequest.getParameter("isFrm"), ""))) {
				// The search runs only when isFrm is missing, empty or "N"; any other value skips
				// it and no artistList attribute is set.
				ArtistSearchData data = new ArtistSearchData();
				// Missing text parameters become empty strings, so the search data never holds
				// null for these fields.
				data.setArtistID(
						StringUtil.nvl(hsRequest.getParameter("artistID"),
								""));
				data.setArtistName(
						StringUtil.nvl(hsRequest.getParameter("artistName"),
								""));
				data.setArtistType(
						StringUtil.nvl(hsRequest.getParameter("eArtistType"),
								""));
				// Gender is taken as an array from the multi-select input and is not defaulted, so
				// it is null when no box is checked.
				data.setGender(hsRequest.getParameterValues("gender"));
				data.setStartDate(
						StringUtil.nvl(hsRequest.getParameter("startDate"),
								""));
				data.setEndDate(
						StringUtil.nvl(hsRequest.getParameter("endDate"),
								""));
				// pg defaults to 1 and rowCnt to 10 when absent; a non-numeric value throws
				// NumberFormatException and sends the user to the error page.
				int pg = Integer.parseInt(StringUtil.nvl(hsRequest.getParameter("pg"), "1"));
				int rowCnt = Integer.parseInt(StringUtil.nvl(hsRequest.getParameter("rowCnt"), "10"));
				// For example, pg=3 and rowCnt=10 asks the manager for the third page of ten rows.
				ArtistDataList dataList = artistManager.searchAdvArtist(data, pg, rowCnt);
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
		// actionCode and message are set on every path, so the page can always read them,
		// including after an error.
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
