package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistSearchData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 * <pre>
 * 아티스트 메타 정보 엑셀 Down
 * </pre>
 * 
 * @Method Action 클래스의 Execute()메소드를 Override합니다.
 * @Description
 *	ArtistSearchData = new ArtistSearchData()
 *	ArtistSearchData.setXxxx(
 *			StringUtil.nvl(hsRequest.getParameter("a_xxxx"), ""));
 *	(중략)
 *	ArtistSearchData.setXxxx(
 *			StringUtil.nvl(hsRequest.getParameter("z_xxxx"), ""));	
 *
 *	SQLRows sqlRows = artistManager.searchArtistForExcel(
 *							ArtistSearchData, int pg, int rowCnt);
 *
 *	* Attribute
 *	-------------------------------
 *		hsRequest.setAttribute("artistList", sqlRows);
 *		hsRequest.setAttribute("actionCode", getActionCommandCode());
 *		hsRequest.setAttribute("message", jspMessage);
 * 
 * @FileName ArtistExcelDownAction.java
 */
public class ArtistExcelDownAction extends ArtistAction {
	/**
	 * <pre>
	 *  기본생성자
	 * </pre>
	 */
	public ArtistExcelDownAction() {
		super();
	}
	
	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 */
	public ArtistExcelDownAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 * @param successPage
	 */
	public ArtistExcelDownAction(String commandCode, String successPage) {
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
	public ArtistExcelDownAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	
	/**
	 * <pre>
	 * 검색 조건에 맞는 아티스트 목록을 엑셀 페이지로 전달
	 * </pre>
	 */
	@Override
	protected ResponseSender execute() throws Exception {

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		
		// 1. JAVA library investigations
		StringUtil strUtil = null;
		SQLRows sqlRows   = null;
		
		// 2. Setting of Parameters
		try {
		// 3. Processing of Business Requirements
			// 기본 조회 기능
			ArtistSearchData data = new ArtistSearchData();
			// schOption chooses which field schText fills; any other value, including an empty
			// one, clears both ID and name.
			String schOption = StringUtil.nvl(hsRequest.getParameter("schOption"),"");
			String schText   = StringUtil.nvl(hsRequest.getParameter("schText"),"");
			
			if ("ARTIST_ID".equals(schOption)) 		
			{
				// Only one of ID and name is ever set; the other is cleared to an empty string so
				// it does not narrow the search.
				data.setArtistID(schText);
				data.setArtistName("");
			}
			else if ("ARTIST_NAME".equals(schOption)) 
			{
				data.setArtistID("");
				data.setArtistName(schText);
			}
			else					      
			{
				data.setArtistID("");
				data.setArtistName("");
			}
			
			data.setArtistType(StringUtil.nvl(hsRequest.getParameter("eArtistType"), ""));
			System.out.println(StringUtil.nvl(hsRequest.getParameter("eArtistType"), ""));
			// The excel form sends its fields with an "e" prefix, unlike the advanced search form,
			// which uses eArtistType only.
			data.setGender(hsRequest.getParameterValues("eGender"));
			data.setStartDate(StringUtil.nvl(hsRequest.getParameter("eStartDate"), ""));
			data.setEndDate(StringUtil.nvl(hsRequest.getParameter("eEndDate"), ""));
			// The export page range defaults to 1..1, so a request without excelStartPage and
			// excelEndPage exports a single page.
			data.setStartPage(StringUtil.nvl(hsRequest.getParameter("excelStartPage"), "1"));
			data.setEndPage(StringUtil.nvl(hsRequest.getParameter("excelEndPage"), "1"));
			// The block size reuses rowCnt with the same default of 10 that is also passed below
			// as an int.
			data.setBlockSize(StringUtil.nvl(hsRequest.getParameter("rowCnt"), "10"));			
			
			
				// A non-numeric pg or rowCnt throws here and sets nextPage to the error page.
				int pg = Integer.parseInt(StringUtil.nvl(hsRequest.getParameter("pg"), "1"));
				int rowCnt = Integer.parseInt(StringUtil.nvl(hsRequest.getParameter("rowCnt"), "10"));
			
			
			sqlRows = artistManager.searchArtistForExcel(data, pg, rowCnt);
			
			hsRequest.setAttribute("artistList", sqlRows);
			
		} catch (Exception e) {
            // Exception
            e.printStackTrace();
            jspMessage.setMessage(e.toString());
            nextPage = errorPage;
		}

		// 4. Setting of Return Parameters
		hsRequest.setAttribute("actionCode", getActionCommandCode());
		hsRequest.setAttribute("message", jspMessage);

		// The response always goes to the fixed excel JSP; nextPage is set on error but is never
		// used in this return.
		return new PageResponseSender("#/cms/artist/artistExcel.jsp");
	}
}
