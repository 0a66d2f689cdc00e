/*
 * Searches album artists by type and keyword for the artist search page. The page number and block
 * size default to 1 and 10. The keyword is escaped with "/" in front of "/", "_" and "%". A query
 * runs only for sub_cmd LIST; otherwise, or on failure, the page receives an empty ArtistDataList.
 * Every path goes to the success page and echoes the raw paging and search parameters back as
 * request attributes.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.action;

import com.evbenix.wmsp.pmws.cm.meta.album.data.ArtistDataList;

/*
----------------------------------------------------------------------------------------------------------------

Search artists for albums

----------------------------------------------------------------------------------------------------------------

*/


public class AlbumArtistSearchAction extends com.evbenix.wmsp.pmws.cm.meta.album.action.AlbumAction

{


	public AlbumArtistSearchAction()

	{

        super();

	}

	public AlbumArtistSearchAction (String actionCommand)

	{

        super (actionCommand);

	}

	public AlbumArtistSearchAction (String actionCommand, String successHandler)

	{

        super (actionCommand, successHandler);

	}

	public AlbumArtistSearchAction (String actionCommand, String successHandler, String errorHandler)

	{

        super (actionCommand, successHandler, errorHandler);

	}


	@Override
	protected com.evbenix.wmsp.pmws.common.msg.ResponseSender execute () throws Exception

	{

			ArtistDataList				resultArtistDataList = null;
            String                      nextPage = null;

			// For Search Parameters
			String 	subCMD = null;
			String 	searchType = null;
			String 	searchKeyword = null;
			int	pageNum = 1;
			int	blockSize = 10;
			subCMD = hsRequest.getParameter("sub_cmd");
			// Unlike the advanced search, these values are not passed through null2Space, so
			// absent parameters stay null.
			searchType = hsRequest.getParameter("search_type");
			searchKeyword = hsRequest.getParameter("search_keyword");
			
			try
				{
					// A missing or malformed page_number or block_size keeps the default, for
					// example page 1 with blocks of 10.
					pageNum = Integer.parseInt(hsRequest.getParameter("page_number"));
				}
				catch (Exception e)
				{
					// Don't do anything
				}
				try
				{
					blockSize = Integer.parseInt(hsRequest.getParameter("block_size"));
				}
				catch (Exception e)
				{
					// Don't do anything
				}
			
			try
			{
				// Only LIST runs the query; any other value, or a missing sub_cmd, stores an empty
				// list so the page always finds artist_data_arr.
				if ("LIST".equals(subCMD))
				{
					resultArtistDataList = albumManager.searchAlbumArtist(searchType, com.evbenix.wmsp.fw.util.StringUtil.replace
								(com.evbenix.wmsp.fw.util.StringUtil.replace(com.evbenix.wmsp.fw.util.StringUtil.replace(searchKeyword, "/", "//"), "_", "/_"), "%", "/%"),pageNum,blockSize);

					hsRequest.setAttribute("artist_data_arr", resultArtistDataList);
					
					// The log reads the result's total count; a null result would throw here and
					// be handled by the catch, which replaces the attribute with an empty list.
					com.evbenix.wmsp.pmws.common.util.MsgLog.log(this, "AlbumArtistSearchAction.execute", "CMS002SI", "Album artist search:" + 
						resultArtistDataList.getListTotalCount());
                }
				else
				{

					hsRequest.setAttribute("artist_data_arr", new ArtistDataList());
				}
                nextPage = successPage;	                             
			}
			catch (Exception e)
			{
				// Failures are passed to a WMSPException with code CMS002SF but still route to the
				// success page, with no results.
				new com.evbenix.wmsp.pmws.common.WMSPException ("CMS002SF", e);
                nextPage = successPage;
				hsRequest.setAttribute("artist_data_arr", new ArtistDataList());
			}
			// The parameters are echoed as sent, not escaped or defaulted, so the search form can
			// be refilled as the user typed it.
			hsRequest.setAttribute("sub_cmd", subCMD);// Set sub_cmd
			hsRequest.setAttribute("block_size", hsRequest.getParameter("block_size"));	// Set blocksize
			hsRequest.setAttribute("page_size", hsRequest.getParameter("page_size"));	// Set pagesize
			hsRequest.setAttribute("search_type", hsRequest.getParameter("search_type"));	// Set search type
			hsRequest.setAttribute("search_keyword", hsRequest.getParameter("search_keyword"));	// Set search keyword
			return new com.evbenix.wmsp.pmws.common.msg.PageResponseSender (nextPage);
	}
} // end of AlbumArtistSearchAction
