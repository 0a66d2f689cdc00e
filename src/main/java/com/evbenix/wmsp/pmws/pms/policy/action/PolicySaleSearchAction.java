/*
 * Loads the data for the sale policy screen: the rows from getBillCd, then the sale condition rows
 * and the sale action rows, read in that order after the inherited manager fills a fresh
 * PolicyEntity from the request. On any exception the remaining queries are skipped, their rows
 * stay null and errorPage is used with the exception text as msg. The connection is released in
 * finally, and all three row sets are set as request attributes on both paths.
 */
package com.evbenix.wmsp.pmws.pms.policy.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.policy.PolicyEntity;
import com.evbenix.wmsp.pmws.pms.policy.action.manager.PolicyManager;

public class PolicySaleSearchAction extends PolicyAction {
    PolicyEntity entity = null;

    public PolicySaleSearchAction() {}

    public PolicySaleSearchAction(String commandCode) {
        super(commandCode);
    }

    public PolicySaleSearchAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public PolicySaleSearchAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {
        //Initialize
        entity = new PolicyEntity();
        manager = new PolicyManager(entity);

        String nextPage = null;
        String dispMgs = "";
        SQLRows billCdRows = null;
        SQLRows conditionRows = null;
        SQLRows actionRows = null;

        try {
            //Init
            manager.init(hsRequest);
            // These reads run after init has filled the entity and before release in finally.
            billCdRows = manager.getBillCd();
            conditionRows = manager.getSaleConditionRows();
            actionRows = manager.getSaleActionRows();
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
        hsRequest.setAttribute("BillCdRows", billCdRows);
        hsRequest.setAttribute("ConditionRows", conditionRows);
        hsRequest.setAttribute("ActionRows", actionRows);
        hsRequest.setAttribute("msg", dispMgs);

        return new PageResponseSender(nextPage);
    }
}
