/*
 * Runs one page of a menu search and reports the result. The request is packed into paging data,
 * which supplies the search type and word, the page number and the row size. The manager returns
 * that page of menus and, in a separate call, a total count using the same filter. The count is
 * set on the list before both go into request attributes.
 */
package com.evbenix.wmsp.pmws.sc.menu.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuListData;

public class MenuSearchAction extends MenuAction {

    /**
     * Constructor
     */
    public MenuSearchAction() {
        super();
    }

    /**
     * Constructor
     *
     * @param commandCode String
     */
    public MenuSearchAction(String commandCode) {
        super(commandCode);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     */
    public MenuSearchAction(String commandCode, String sPage) {
        super(commandCode, sPage);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     * @param ePage String
     */
    public MenuSearchAction(String commandCode, String sPage, String ePage) {
        super(commandCode, sPage, ePage);
    }

    /**
     * Perform business logic
     *
     * @return ResponseSender
     * @throws Exception error will occur during execution
     */
    protected ResponseSender execute() throws Exception {
        MenuListData listData = null;
        PagingParameterData pagingData = null;
        JspMessage jspMsg = null;
        String nextPage = null;

        try {
            jspMsg = new JspMessage();
            pagingData = new PagingParameterData();

            EntityDataPacker.pack(hsRequest, pagingData);

            // menuNm stays null for any other search type, including a missing one. Matching trims
            // and ignores case, so a srchType of " n " still selects srchWord.
            String menuNm = null;

            // search type "N" filters by menu name
            if ((pagingData.getSrchType() != null) && pagingData.getSrchType().trim().equalsIgnoreCase("N")) {
            	menuNm = pagingData.getSrchWord();
            }

            // getPg and getRowSize pick the page to fetch. The same menuNm goes to getCount below,
            // so the total matches the filter.
            listData = menuManager.getListData(menuNm, pagingData.getPg(), pagingData.getRowSize());

            // The count comes from a second call made after the page is fetched, and it is set on
            // the returned list object.
            int totCnt = menuManager.getCount(menuNm);
            listData.setTotCnt(totCnt);

            nextPage = successPage;
            jspMsg.setMessage("Menu search is successfully completed.");
        } catch (Exception e) {
            e.printStackTrace();

            nextPage = errorPage;
            jspMsg.setMessage("Menu search is failed");
        }

        hsRequest.setAttribute("LIST_DATA", listData);
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage);
    }
}
