/*
 * Registers a sale policy condition or action chosen by the request's regFlg and forwards to
 * successPage or errorPage. execute fills a fresh PolicyEntity through the inherited manager,
 * calls the matching register method and turns a count of 0, or the value 10000, into an error
 * with its own message. The connection is released in finally before the entity, the manager and
 * msg are handed to the page.
 */
package com.evbenix.wmsp.pmws.pms.policy.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.policy.PolicyEntity;
import com.evbenix.wmsp.pmws.pms.policy.action.manager.PolicyManager;

public class PolicySaleRegisterAction extends PolicyAction {
    PolicyEntity entity = null;

    public PolicySaleRegisterAction() {}

    public PolicySaleRegisterAction(String commandCode) {
        super(commandCode);
    }

    public PolicySaleRegisterAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public PolicySaleRegisterAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {
        //Initialize
        entity = new PolicyEntity();
        manager = new PolicyManager(entity);

        String nextPage = null;
        String dispMgs = "";
        int registFlg = 0;

        try {
            //Init
            manager.init(hsRequest);

            if("PC".equals(manager.getEntity().getRegFlg())) {
                registFlg = manager.regSaleCondition();
            }else if("PA".equals(manager.getEntity().getRegFlg())) {
                registFlg = manager.regSaleAction();
            }

            // A regFlg other than PC or PA runs nothing, leaves registFlg at 0 and also ends here
            // as a zero insert count.
            if(registFlg == 0 ) {
                dispMgs = "Insert count is 0(zero)";
                throw new Exception("Caution : insert count is 0(zero)");
            }else if(registFlg == 10000 ) {
                dispMgs = "Duplicated data";
                throw new Exception("Caution : duplicated data");
            }

            nextPage = successPage;
        }catch(Exception e) {
            // e.toString() starts with the class name, so for the two exceptions thrown above the
            // words zero and duplicated sit past index 0 and the message chosen there is kept; an
            // exception whose text lacks both words sets msg to that text.
            if(e.toString().indexOf("zero") <= 0 && e.toString().indexOf("duplicated") <= 0) dispMgs = e.toString();
            nextPage = errorPage;
            MsgLog.log(this, "execute()", "PMS000RE", e.toString());
        }finally {
            manager.release();
        }

        //send to JSP
        hsRequest.setAttribute("Entity", (PolicyEntity)manager.getEntity());
        hsRequest.setAttribute("Manager", (PolicyManager)manager);
        hsRequest.setAttribute("msg", dispMgs);

        return new PageResponseSender(nextPage);
    }
}
