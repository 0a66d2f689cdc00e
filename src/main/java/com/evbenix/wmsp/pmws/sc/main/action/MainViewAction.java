/*
 * Gathers four lists for one page in a single request: detail codes, messages, users and notices,
 * each fetched through its own manager. Every fetch uses the row size taken from the request's
 * paging data. The results, the paging data and a message object are stored as request attributes
 * under fixed names. The response goes to successPage, or to errorPage if any step in the try
 * throws.
 */
package com.evbenix.wmsp.pmws.sc.main.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.DateUtil;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.manager.CcDtlManager;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData;
import com.evbenix.wmsp.pmws.sc.msg.action.manager.MsgManager;
import com.evbenix.wmsp.pmws.sc.msg.data.MsgListData;
import com.evbenix.wmsp.pmws.sc.notice.action.manager.NoticeManager;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeListData;
import com.evbenix.wmsp.pmws.sc.user.action.manager.UserManager;
import com.evbenix.wmsp.pmws.sc.user.data.UserListData;

/**
 * Loads the lists shown on the main page
 */
public class MainViewAction extends MainAction {

    /**
     * Constructor
     */
    public MainViewAction() {
        super();
    }

    /**
     * Constructor
     *
     * @param commandCode String
     */
    public MainViewAction(String commandCode) {
        super(commandCode);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     */
    public MainViewAction(String commandCode, String sPage) {
        super(commandCode, sPage);
    }

    /**
     * Constructor
     *
     * @param commandCode String
     * @param sPage String
     * @param ePage String
     */
    public MainViewAction(String commandCode, String sPage, String ePage) {
        super(commandCode, sPage, ePage);
    }

    /**
     * Perform business logic
     *
     * @return ResponseSender
     * @throws Exception error will occur during execution
     */
    protected ResponseSender execute() throws Exception {
        // Fresh manager instances are created on every call; none is kept as a field.
        CcDtlManager ccDtlManager = new CcDtlManager();
        MsgManager msgManager = new MsgManager();
        UserManager userManager = new UserManager();
        NoticeManager noticeManager = new NoticeManager();
        
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;
        CcDtlListData ccDtlListData = null;
        MsgListData msgListData = null;
        NoticeListData noticeListData = null;
        UserListData userListData = null;

        try {
            // Paging data is packed before the fetches because each fetch reads getRowSize from
            // it.
            EntityDataPacker.pack(hsRequest, pagingData);

            // Fetches run in the order codes, messages, users, notices. If one throws, the
            // variables for later fetches stay null, while earlier results are still stored below.
            ccDtlListData = ccDtlManager.getListData(null, null, null, null, 0, pagingData.getRowSize());
            msgListData = msgManager.getListData(null, null, null, null, null, null, 0, pagingData.getRowSize());
            userListData = userManager.getListData(null, null, null, null, null, null, null, 0, pagingData.getRowSize());
            
            // The same today string goes into both date arguments of the notice query, followed by
            // the fixed flag Y.
            String today = DateUtil.getCurDate();
            noticeListData = noticeManager.getListData(null, today, today, "Y", null, null, 0, pagingData.getRowSize());

            nextPage = successPage;

            jspMsg.setMessage("User registration is successfully completed.");
        } catch (Exception e) {
            e.printStackTrace();

            nextPage = errorPage;

            jspMsg.setMessage("User registration is failed.");
        }

        // These attributes are set on both the success and failure paths, so the page must handle
        // a null list for any fetch that did not complete.
        hsRequest.setAttribute("DTL_LIST_DATA", ccDtlListData);
        hsRequest.setAttribute("MSG_LIST_DATA", msgListData);
        hsRequest.setAttribute("NOTICE_LIST_DATA", noticeListData);
        hsRequest.setAttribute("USER_LIST_DATA", userListData);
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        // Both branches assign nextPage, so the response is never built with a null page name.
        return new PageResponseSender(nextPage);
    }
}
