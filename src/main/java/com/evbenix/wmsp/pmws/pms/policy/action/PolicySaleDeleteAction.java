/*
 * Deletes one sale policy condition or action, chosen by the request's delFlg, and forwards to a
 * page with the outcome. execute builds a fresh PolicyEntity, lets the inherited manager fill it
 * from the request, calls the matching delete method and treats a count of 0 as a failure. The
 * connection is released in finally before the request attributes are set, so the page receives
 * Entity, Manager and msg on both the success and the error path.
 */
package com.evbenix.wmsp.pmws.pms.policy.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.policy.PolicyEntity;
import com.evbenix.wmsp.pmws.pms.policy.action.manager.PolicyManager;

public class PolicySaleDeleteAction extends PolicyAction {
    PolicyEntity entity = null;

    public PolicySaleDeleteAction() {}

    public PolicySaleDeleteAction(String commandCode) {
        super(commandCode);
    }

    public PolicySaleDeleteAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public PolicySaleDeleteAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    /**
     * Any exception, including the zero-count one thrown below, sends the request to errorPage
     * with the exception's toString() as msg; execute itself does not rethrow it.
     */
    @Override
    protected ResponseSender execute() throws Exception {
        //Initialize
        entity = new PolicyEntity();
        manager = new PolicyManager(entity);

        String nextPage = null;
        String dispMgs = "";
        int registFlg = 0;
        SQLRows billCdRows = null;
        SQLRows conditionRows = null;
        SQLRows actionRows = null;

        try {
            //Init
            manager.init(hsRequest);

            // A delFlg other than PC or PA, or none at all, runs no delete and leaves registFlg at
            // 0, so the request ends on errorPage.
            if("PC".equals(manager.getEntity().getDelFlg())) {
                registFlg = manager.delSaleCondition();
            }else if("PA".equals(manager.getEntity().getDelFlg())) {
                registFlg = manager.delSaleAction();
            }

            if(registFlg == 0 ) {
                dispMgs = "Caution : delete count is 0(zero)";
                throw new Exception("delete count is 0(zero)");
            }

            nextPage = successPage;
        }catch(Exception e) {
            dispMgs = e.toString();
            nextPage = errorPage;
            MsgLog.log(this, "execute()", "PMS000DE", e.toString());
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
