/*
 * Builds the rights controller's table of actions for right elements, right groups, the licence
 * log and the DRM configuration. Its initAction passes each action a code, a "#"-prefixed JSP
 * under /rm, and one shared error view held in a constant. Each entity has a list code, a form
 * code and a done code for registering and modifying, and elements and groups also have a delete
 * code.
 */
package com.evbenix.wmsp.pmws.rm.servlet;

import com.evbenix.wmsp.pmws.common.servlet.PmwsServlet;
import com.evbenix.wmsp.pmws.rm.right.action.RightConfListAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightConfModifyAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightConfModifyDoneAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightConfRegisterAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightConfRegisterDoneAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightElementDeleteDoneAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightElementListAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightElementModifyAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightElementModifyDoneAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightElementNameCheckAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightElementRegisterAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightElementRegisterDoneAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightExcelPageAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightGroupDeleteDoneAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightGroupListAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightGroupModifyAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightGroupModifyDoneAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightGroupRegisterAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightGroupRegisterDoneAction;
import com.evbenix.wmsp.pmws.rm.right.action.RightLicenseLogListAction;

/**
 * The rights (DRM admin) controller, mapped on /right/*.
 */
public class RightServlet extends PmwsServlet {

    /**
     * Third argument of all 20 registrations below, so changing it moves the error view of the
     * whole controller.
     */
    private static final String ERROR = "#/rm/rmError.jsp";

    /**
     * Registers 20 actions; a constructor that throws ends the method and leaves later actions
     * unregistered.
     */
    protected void initAction() throws Exception {
        // right elements
        actionFactory.putAction(new RightElementListAction("element/List", "#/rm/right/rgtElementList.jsp", ERROR));
        // The codes differ from the class names: RegisterAction is bound to RegisterForm and
        // RegisterDoneAction to Register, and the same holds for the modify pair.
        actionFactory.putAction(new RightElementRegisterAction("element/RegisterForm", "#/rm/right/rgtElementRegFrm.jsp", ERROR));
        actionFactory.putAction(new RightElementRegisterDoneAction("element/Register", "#/rm/right/rgtElementRegDone.jsp", ERROR));
        // NameCheck has its own JSP.
        actionFactory.putAction(new RightElementNameCheckAction("element/NameCheck", "#/rm/right/rgtElementNameCheck.jsp", ERROR));
        actionFactory.putAction(new RightElementModifyAction("element/ModifyForm", "#/rm/right/rgtElementModFrm.jsp", ERROR));
        actionFactory.putAction(new RightElementModifyDoneAction("element/Modify", "#/rm/right/rgtElementModDone.jsp", ERROR));
        // Delete goes straight to a done page; no delete form code is registered.
        actionFactory.putAction(new RightElementDeleteDoneAction("element/Delete", "#/rm/right/rgtElementDelDone.jsp", ERROR));
        // right groups
        actionFactory.putAction(new RightGroupListAction("group/List", "#/rm/rightgroup/rgtGroupList.jsp", ERROR));
        actionFactory.putAction(new RightGroupRegisterAction("group/RegisterForm", "#/rm/rightgroup/rgtGroupRegFrm.jsp", ERROR));
        actionFactory.putAction(new RightGroupRegisterDoneAction("group/Register", "#/rm/rightgroup/rgtGroupRegDone.jsp", ERROR));
        actionFactory.putAction(new RightGroupModifyAction("group/ModifyForm", "#/rm/rightgroup/rgtGroupModFrm.jsp", ERROR));
        actionFactory.putAction(new RightGroupModifyDoneAction("group/Modify", "#/rm/rightgroup/rgtGroupModDone.jsp", ERROR));
        actionFactory.putAction(new RightGroupDeleteDoneAction("group/Delete", "#/rm/rightgroup/rgtGroupDelDone.jsp", ERROR));
        // licence issue log (the Excel page is named in the action itself)
        actionFactory.putAction(new RightLicenseLogListAction("license/List", "#/rm/rightlicense/rgtRightLicenseList.jsp", ERROR));
        // Both licence codes share the rightlicense folder; ExcelPage has its own JSP.
        actionFactory.putAction(new RightExcelPageAction("license/ExcelPage", "#/rm/rightlicense/rgtRightLicenseExcelPage.jsp", ERROR));
        // DRM configuration
        actionFactory.putAction(new RightConfListAction("conf/List", "#/rm/rightconf/rgtConfList.jsp", ERROR));
        actionFactory.putAction(new RightConfRegisterAction("conf/RegisterForm", "#/rm/rightconf/rgtConfRegFrm.jsp", ERROR));
        actionFactory.putAction(new RightConfRegisterDoneAction("conf/Register", "#/rm/rightconf/rgtConfRegDone.jsp", ERROR));
        actionFactory.putAction(new RightConfModifyAction("conf/ModifyForm", "#/rm/rightconf/rgtConfModFrm.jsp", ERROR));
        actionFactory.putAction(new RightConfModifyDoneAction("conf/Modify", "#/rm/rightconf/rgtConfModDone.jsp", ERROR));
    }
}
