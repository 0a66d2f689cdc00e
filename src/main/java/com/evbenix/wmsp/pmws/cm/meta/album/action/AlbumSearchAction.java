package com.evbenix.wmsp.pmws.cm.meta.album.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumDataList;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

/**
 * This class is a Action class.<br>
 * This class is used to search the albums, which meet a given criteria.
 * 
 */
public class AlbumSearchAction extends AlbumAction {

	/**
	 * This is default and empty constructor.
	 * 
	 */	
	public AlbumSearchAction() {
		super();
	}
	
	/**
	 * This constructor will call its super class(AlbumAction).
	 * 
	 * @param commandCode user defined action command code.
	 * 
	 */	
	public AlbumSearchAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * This constructor will call its super class(AlbumAction).
	 * 
	 * @param commandCode user defined action command code.
	 * @param successPage user defined success page path.
	 * 
	 */	
	public AlbumSearchAction(String commandCode, String successPage) {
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
	public AlbumSearchAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	/**
	 * This method is a override method of the super class(AlbumAction).<br>
	 * The parent class(AlbumAction) first called a template method, which is this execute() method.<br>
	 * This method actually tries to search the list of albums which meet a given criteria and displays the result.<br>
	 * Please refer to AlbumManager class to see how to access the database.<br>
	 * 
	 * @return ResponseSender response sender object.
	 * 
	 */
	 @Override
	 protected ResponseSender execute() throws Exception {
		 AlbumDataList albumDataList = null;
		 SQLRows sqlRows = null;
		 String nextPage = null;
		 JspMessage jspMessage = new JspMessage();
		 String searchType = null;
		 String searchKeyword = null;
		 int pageNumber = 1;
		 int blockSize = 10;
		 boolean isExcelDownload = false;
		 ArrayList genreArr = null;
		 ArrayList subGenreArr = null;
		 ArrayList categoryArr = null;
		 
		
		 	searchType = hsRequest.getParameter("search_type");
		 	searchKeyword = hsRequest.getParameter("search_keyword");

			try {
				// Boolean.valueOf gives false for null or any text other than "true" in any case,
				// so excel_flag only switches on with that exact word.
				isExcelDownload = java.lang.Boolean.valueOf(hsRequest.getParameter("excel_flag")).booleanValue();
			} catch (Exception e) {
				isExcelDownload = false;
			}

			try {
				// A missing or non-numeric page_number falls back to page 1; zero or negative
				// values are passed through unchanged.
				pageNumber = Integer.parseInt(hsRequest.getParameter("page_number"));
			} catch (Exception e) {
				pageNumber = 1;
			}

			try {
				// A missing or non-numeric block_size falls back to 10 rows.
				blockSize = Integer.parseInt(hsRequest.getParameter("block_size"));
			} catch (Exception e) {
				blockSize = 10;
			}
		 
		 try {
			
			 /*
			  * Escape "/", "_" and "%" with "/" so that the keyword is matched literally in the LIKE search.
			  */
			 if (isExcelDownload) {
				 // The excel branch uses excelStartPage and excelEndPage, each defaulting to "1",
				 // instead of page_number, so it exports a page range rather than the current
				 // page.
				 sqlRows = albumManager.searchAlbumDataExcel(
			     searchType, 
			     StringUtil.replace(StringUtil.replace(StringUtil.replace(searchKeyword, "/", "//"), "_", "/_"), "%", "/%"), 
			     blockSize,
			     StringUtil.nvl(hsRequest.getParameter("excelStartPage"), "1"), 
			     StringUtil.nvl(hsRequest.getParameter("excelEndPage"), "1")
			     );
			     
				 hsRequest.setAttribute("album_data_arr", sqlRows);
			} else {
				 albumDataList = albumManager.searchAlbum(
			     searchType, 
			     StringUtil.replace(StringUtil.replace(StringUtil.replace(searchKeyword, "/", "//"), "_", "/_"), "%", "/%"),
			     pageNumber, blockSize + 1
			     );
			     
				 hsRequest.setAttribute("album_data_arr", albumDataList);
			     
				genreArr = albumManager.getGenreCodeList("GR");
				subGenreArr = albumManager.getSubCodeList("GR");
				categoryArr = albumManager.getCodeList("CA");

				hsRequest.setAttribute("genre_arr", genreArr);
				hsRequest.setAttribute("sub_genre_arr", subGenreArr);
				hsRequest.setAttribute("category_arr", categoryArr);
			}
			
			nextPage = successPage;
			jspMessage.setMessage("Album search is successfully completed.");
			
		} catch (Exception e) {
			// A failed search still goes to the success page, with an empty list so the page can
			// render without a null check.
			nextPage = successPage;
			hsRequest.setAttribute("album_data_arr", new AlbumDataList());
			jspMessage.setMessage("Album search is failed.");
			new WMSPException("CMS003SE", e);
		}
		 
		 // The raw request values are echoed back, not the parsed defaults, so the form keeps what
		 // the user typed.
		 hsRequest.setAttribute("block_size", hsRequest.getParameter("block_size"));
		 hsRequest.setAttribute("page_size", hsRequest.getParameter("page_size"));
		 hsRequest.setAttribute("search_type", hsRequest.getParameter("search_type"));
		 hsRequest.setAttribute("search_keyword", hsRequest.getParameter("search_keyword"));
		 
		 hsRequest.setAttribute("message", jspMessage);

		 // The excel page is chosen even when the search failed, so it must cope with the empty
		 // AlbumDataList set in the catch.
		 if (isExcelDownload) {
			 return new PageResponseSender("#/cms/album/AlbumExcel.jsp");
		 }
		 
		 return new PageResponseSender(nextPage);
	}
	
}
