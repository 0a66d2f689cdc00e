/*
 * Runs the policy list search and forwards to its page with the data needed to draw it. After the
 * inherited manager fills a fresh PolicyEntity and its paging values from the request, execute
 * reads the result rows, stores the total count for paging and loads two code lists, passed on as
 * SiteRows and ProdTypeRows. Any exception skips the later steps, leaves their rows null, is
 * logged and selects errorPage; attributes are set after the connection is released in finally.
 */
package com.evbenix.wmsp.pmws.pms.policy.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.policy.PolicyEntity;
import com.evbenix.wmsp.pmws.pms.policy.action.manager.PolicyManager;

public class PolicySearchAction extends PolicyAction {
    PolicyEntity entity = null;

    public PolicySearchAction() {}

    public PolicySearchAction(String commandCode) {
        super(commandCode);
    }

    public PolicySearchAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public PolicySearchAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {

        //Initialize
        entity = new PolicyEntity();
        manager = new PolicyManager(entity);

        String nextPage = null;
        SQLRows srchRows = null;
        SQLRows siteRows = null;
        SQLRows prodTypeRows = null;
        String dispMgs = "";

        try {
            //Init
            manager.init(hsRequest);
            srchRows = manager.getSrchList();
            // TOTCNT from the count query is kept as a string in the manager's totalCount, where
            // the page can read it through getTotalCount together with the paging indexes that
            // init computed.
            manager.setTotalCount(manager.getSrchListTotCnt().getString("TOTCNT"));
            siteRows = manager.getCodeLists("SV");
            prodTypeRows = manager.getCodeLists("PT");
            nextPage = successPage;
        }catch(Exception e) {
            dispMgs = e.toString();
            nextPage = errorPage;
            MsgLog.log(this, "execute()", "PMS000SE", e.toString());
        }finally {
            manager.release();
        }

        //send to JSP
        hsRequest.setAttribute("Entity", (PolicyEntity)manager.getEntity());
        hsRequest.setAttribute("Manager", (PolicyManager)manager);
        hsRequest.setAttribute("SrchRows", srchRows);
        hsRequest.setAttribute("SiteRows", siteRows);
        hsRequest.setAttribute("ProdTypeRows", prodTypeRows);
        hsRequest.setAttribute("msg", dispMgs);

        return new PageResponseSender(nextPage);
    }
}
