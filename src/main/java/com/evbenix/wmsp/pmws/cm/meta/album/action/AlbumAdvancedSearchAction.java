/*
 * Runs the album advanced search and fills the search page, either as a paged list or as rows for
 * an Excel export. Text filters are read with null2Space, and the name filters and keyword are
 * escaped by prefixing "/", "_" and "%" with "/". A query runs only for sub_cmd LIST with at least
 * one non-empty filter. A failed query still lands on the success page, with an empty list and a
 * failure message. Genre and category code lists are loaded on every call, and an Excel request
 * always returns the fixed Excel JSP.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumDataList;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;

import java.util.ArrayList;

/*
----------------------------------------------------------------------------------------------------------------

Advanced search of albums

----------------------------------------------------------------------------------------------------------------

*/


public class AlbumAdvancedSearchAction extends com.evbenix.wmsp.pmws.cm.meta.album.action.AlbumAction

{


	public AlbumAdvancedSearchAction()

	{

        super();

	}

	public AlbumAdvancedSearchAction (String actionCommand)

	{

        super (actionCommand);

	}

	public AlbumAdvancedSearchAction (String actionCommand, String successHandler)

	{

        super (actionCommand, successHandler);

	}

	public AlbumAdvancedSearchAction (String actionCommand, String successHandler, String errorHandler)

	{

        super (actionCommand, successHandler, errorHandler);

	}


	@Override
	protected com.evbenix.wmsp.pmws.common.msg.ResponseSender execute () throws Exception

	{

			AlbumDataList				resultAlbumDataList = null;
			SQLRows						resultAlbumData = null;
            String                      nextPage = null;
            com.evbenix.wmsp.pmws.common.msg.JspMessage jspMessageObj = new com.evbenix.wmsp.pmws.common.msg.JspMessage();

			// For Search Parameters
			String 	subCMD = null;
			String 	searchType = null;
			String 	searchKeyword = null;
			String	artistID = null;
			String	artistName = null;
			String	trackID = null;
			String	trackName = null;
			String	genre = null;
			String	subGenre = null;
			String	category = null;
			String 	sReleaseDate = null;
			String	eReleaseDate = null;
			// Used when page_number or block_size is missing or not a number.
			int	pageNum = 1; 
			int	blockSize = 10;
			boolean isExcelDownload = false;
			
			ArrayList genreArr = null;
			ArrayList subGenreArr = null;
			ArrayList categoryArr = null;
			

			// Initializing parameters
			subCMD = hsRequest.getParameter("sub_cmd");
			searchType = com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("search_type"));
			searchKeyword = com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("search_keyword"));
			artistID = com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("artistID"));
			// Escapes "/" before "_" and "%", so the added prefixes are not doubled; for example
			// "a/b_" becomes "a//b_" and then "a//b/_".
			artistName = com.evbenix.wmsp.fw.util.StringUtil.replace(com.evbenix.wmsp.fw.util.StringUtil.replace(com.evbenix.wmsp.fw.util.StringUtil.replace(com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("artistName")), "/", "//"), "_", "/_"), "%", "/%");
			trackID = com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("trackID"));
			trackName = com.evbenix.wmsp.fw.util.StringUtil.replace(com.evbenix.wmsp.fw.util.StringUtil.replace(com.evbenix.wmsp.fw.util.StringUtil.replace(com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("trackName")), "/", "//"), "_", "/_"), "%", "/%");
			genre = com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("genre"));
			subGenre = com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("subGenre"));
			category = com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("category"));
			sReleaseDate = com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("sReleaseDate"));
			eReleaseDate = com.evbenix.wmsp.fw.util.StringUtil.null2Space(hsRequest.getParameter("eReleaseDate"));


			// Search only when LIST is requested with at least one search parameter
			if (subCMD != null && "LIST".equals(subCMD) && (!"".equals(searchType) || !"".equals(searchKeyword) || !"".equals(artistID) || !"".equals(trackID) || !"".equals(artistName) || !"".equals(trackName) || !"".equals(genre) || !"".equals(subGenre) || !"".equals(category) || !"".equals(sReleaseDate) || !"".equals(eReleaseDate)))
			{
					try {
						// Boolean.valueOf is true only for "true" in any letter case; a missing
						// flag gives false, which selects the paged search.
						isExcelDownload = Boolean.valueOf(hsRequest.getParameter("excel_flag"));
					} catch (Exception e) { // Don't do anything
					}
					
					try {
						// A missing or non-numeric value makes parseInt throw, which leaves the
						// default in place; for example "abc" keeps pageNum at 1.
						pageNum = Integer.parseInt(hsRequest.getParameter("page_number"));
					} catch (Exception e) {	// Don't do anything
					}
					
					try {
						blockSize = Integer.parseInt(hsRequest.getParameter("block_size"));
					} catch (Exception e) {	// Don't do anything
					}
					
					try {
						if (isExcelDownload) {
							// The keyword, as the names did where read, escapes "/" first, then
							// "_" and "%", each with a "/" prefix. Escaping "/" first keeps the
							// added prefixes from being doubled; for example "a_b%" becomes "a/_b/%".
							resultAlbumData = albumManager.advancedSearchAlbumDataExcel
								 (searchType, com.evbenix.wmsp.fw.util.StringUtil.replace(com.evbenix.wmsp.fw.util.StringUtil.replace
								 (com.evbenix.wmsp.fw.util.StringUtil.replace(searchKeyword, "/", "//"), "_", "/_"), "%", "/%"), 
								 artistID, trackID,
								 artistName,
								 trackName,
								 genre, subGenre, category, sReleaseDate, eReleaseDate, blockSize,
								 com.evbenix.wmsp.fw.util.StringUtil.nvl(hsRequest.getParameter("excelStartPage"), "1"),
								 com.evbenix.wmsp.fw.util.StringUtil.nvl(hsRequest.getParameter("excelEndPage"), "1"));
						
							// The Excel path stores raw SQLRows under the same attribute name the
							// paged path uses for an AlbumDataList, and the Excel start and end
							// pages default to "1" when absent.
							hsRequest.setAttribute("album_data_arr", resultAlbumData);
							try {
								// If the result is null, size() throws and the fallback logs a
								// count of 0 instead.
								com.evbenix.wmsp.pmws.common.util.MsgLog.log(this, "AlbumAdvancedSearchAction.execute", "CMS001SI", "Excel download:" + resultAlbumData.size());
							} catch (Exception e) {
								com.evbenix.wmsp.pmws.common.util.MsgLog.log(this, "AlbumAdvancedSearchAction.execute", "CMS001SI", "Excel download:" + 0);
							}
						} else {

							// The paged search gets the same escaped keyword and filters as the
							// Excel path, plus the page number and block size.
							resultAlbumDataList = albumManager.advancedSearchAlbum(searchType, com.evbenix.wmsp.fw.util.StringUtil.replace
								 (com.evbenix.wmsp.fw.util.StringUtil.replace(com.evbenix.wmsp.fw.util.StringUtil.replace(searchKeyword, "/", "//"), "_", "/_"), "%", "/%"), 
								 artistID, trackID,
								 artistName,
								 trackName,
								 genre, subGenre, category, sReleaseDate, eReleaseDate, pageNum, blockSize);

							hsRequest.setAttribute("album_data_arr", resultAlbumDataList);
							try {
								com.evbenix.wmsp.pmws.common.util.MsgLog.log(this, "AlbumAdvancedSearchAction.execute", "CMS001SI", "Album advanced search:" + resultAlbumDataList.getAlbumDataArr().size());
							} catch (Exception e) {
								com.evbenix.wmsp.pmws.common.util.MsgLog.log(this, "AlbumAdvancedSearchAction.execute", "CMS001SI", "Album advanced search:" + 0);
							}
						}
	                    nextPage = successPage;    
	                             
	                    jspMessageObj.setMessage("Album search is successfully completed.");
	                    
					} catch (Exception e) {
						// A failed query still goes to the success page, with an empty
						// AlbumDataList so the page can render, and a failure message.
						new com.evbenix.wmsp.pmws.common.WMSPException ("CMS001SE", e);
	                    nextPage = successPage;
	                    // There is no searched data
	                    hsRequest.setAttribute("album_data_arr", new AlbumDataList());
						jspMessageObj.setMessage("Album search is failed.");
					}
					
					
					// These echo the raw request values rather than the escaped or defaulted ones,
					// so a missing block_size is echoed as null even though 10 was used.
					hsRequest.setAttribute("block_size", hsRequest.getParameter("block_size"));	// Set blocksize
					hsRequest.setAttribute("page_size", hsRequest.getParameter("page_size"));	// Set pagesize
					hsRequest.setAttribute("search_type", hsRequest.getParameter("search_type"));	// Set search type
					hsRequest.setAttribute("search_keyword", hsRequest.getParameter("search_keyword"));	// Set search keyword
					hsRequest.setAttribute("sub_cmd", hsRequest.getParameter("sub_cmd"));			// Set sub_cmd
				hsRequest.setAttribute("message", jspMessageObj);
			}
			else
			{
				try
				{
					// genreArr is still null at this point; the real lists are set after the
					// if/else for both branches.
					hsRequest.setAttribute("main_genre_arr", genreArr);
                    nextPage = successPage;    
                             
                    jspMessageObj.setMessage("Album search is successfully completed.");
				}
				catch (Exception e)
				{
					new com.evbenix.wmsp.pmws.common.WMSPException ("CMS001SE", e);
                                                     
           			nextPage = successPage;    

					jspMessageObj.setMessage("Album advanced search is failed.");
				}
				hsRequest.setAttribute("message", jspMessageObj);

			}
			
			// Get Genre Code List
			genreArr = albumManager.getGenreCodeList("GR");
			
			// Get Category Code List
			categoryArr = albumManager.getCodeList("CA");
					
			hsRequest.setAttribute("main_genre_arr", genreArr);
			hsRequest.setAttribute("category_arr", categoryArr);
					
			// isExcelDownload can only become true inside the LIST branch; when it does, nextPage
			// is ignored in favour of the Excel JSP.
			if (isExcelDownload) {
				return new PageResponseSender("#/cms/album/AlbumExcel.jsp");
			} else {
				return new com.evbenix.wmsp.pmws.common.msg.PageResponseSender (nextPage);
			}
	}   // End of execute

} // end of AlbumAdvancedSearchAction
