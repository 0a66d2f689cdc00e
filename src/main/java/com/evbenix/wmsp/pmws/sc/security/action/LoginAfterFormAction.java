/*
 * Prepares the page shown after sign-in. It loads the Authenticator from the request and sends
 * callers with no authenticator or no user data to the common message page. Otherwise it fetches
 * every menu, keeps those the authenticator authorizes, and queries notices for them at the
 * current date. The authenticator, menus, user and notices are then set as request attributes for
 * the success page, and any exception in these steps selects the error page with a failure message
 * instead.
 */
package com.evbenix.wmsp.pmws.sc.security.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.DateUtil;
import com.evbenix.wmsp.pmws.sc.menu.action.manager.MenuManager;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuData;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuListData;
import com.evbenix.wmsp.pmws.sc.notice.action.manager.NoticeManager;
import com.evbenix.wmsp.pmws.sc.notice.data.NoticeListData;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;
import com.evbenix.wmsp.pmws.sc.user.data.UserData;

import java.util.ArrayList;

/**
 * 로그인 이후 화면(메뉴 목록, 공지사항)을 Display하기 위한 Action Class
 * <p>
 */
public class LoginAfterFormAction extends AuthenticationAction {
    public LoginAfterFormAction() {
        super();
    }

    public LoginAfterFormAction(String commandCode) {
        super(commandCode);
    }

    public LoginAfterFormAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public LoginAfterFormAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    protected ResponseSender execute() throws Exception {
        JspMessage jspMsg = new JspMessage();
        MenuListData menuListData = null;
        NoticeListData noticeListData = null;
        UserData userData = null;
        String nextPage = null;

        // loadAuthorityInfo runs before the try block, so an exception from it escapes execute
        // rather than reaching the error page below.
        Authenticator authenticator = Authenticator.loadAuthorityInfo(hsRequest);
        try {
            // Both this check and the user-data check return early to the shared message page with
            // next URL "#/", so none of the request attributes further down are stored.
            if (authenticator == null) {
                ResponseSender responseSender = new PageResponseSender("#/common/common_msg.jsp");
                JspMessage jspMessage = new JspMessage();
                jspMessage.setType("SCUHVNSI");
                jspMessage.setMessage("You have not sign in yet!\nSign In first!");
                jspMessage.setNextUrl("#/");
                hsRequest.setAttribute("message", jspMessage);
                return responseSender;
            }
            userData = authenticator.getUserData();
            if (userData == null) {
                ResponseSender responseSender = new PageResponseSender("#/common/common_msg.jsp");
                JspMessage jspMessage = new JspMessage();
                jspMessage.setType("SCUHVNSI");
                jspMessage.setMessage("You have not sign in yet!\nSign In first!");
                jspMessage.setNextUrl("#/");
                hsRequest.setAttribute("message", jspMessage);
                return responseSender;
            }
            // 전체 메뉴 목록을 조회한다.

            MenuManager menuManager = new MenuManager();
            menuListData = menuManager.getListData();

            NoticeManager ntManager = new NoticeManager();

            // 본 메뉴에 대한 접근 권한을 가진 전체 menu에 대한 Notice 만을 추출한다.
            String targetMenu = "";
            if (menuListData != null && menuListData.getList() != null) {
                ArrayList list = menuListData.getList();
                for (int i = 0; i < list.size(); i++) {
                    MenuData data = (MenuData) list.get(i);
                    if (authenticator.authorize(data.getMenuId(), "r,w,d,m,e")) {
                        // Java reads the left side of += before the inner assignment runs, so each
                        // pass appends the menu's condition plus a comma: two authorized menus
                        // with conditions c1 and c2 give "c1,c2,".
                        targetMenu += (targetMenu = MenuData.getMenuCodeCondition(data.getRefOrder() + "") + ",");
                    }
                }
                // Drops the trailing comma, so "c1,c2," becomes "c1,c2"; with no authorized menu
                // the string stays empty and is passed as is.
                if (targetMenu.length() > 0) {
                    targetMenu = targetMenu.substring(0, targetMenu.length() - 1);
                }
            }

            // The same current date string is given as both date arguments of the notice query.
            String ntDt = DateUtil.getCurDateFull();
            noticeListData = ntManager.getListData(targetMenu, ntDt, ntDt, "Y", null, null, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the error page is rendered with the message attached.
            nextPage = errorPage;

            jspMsg.setMessage("Authenticating user is failed.");
            hsRequest.setAttribute("message", jspMsg);
        }

        // These attributes are set after a failure as well, so the error page may receive null for
        // whatever was not yet loaded.
        hsRequest.setAttribute("_WMSP_AUTHENTICATOR_", authenticator);
        hsRequest.setAttribute("MENU_LIST_DATA", menuListData);
        hsRequest.setAttribute("USER_DATA", userData);
        hsRequest.setAttribute("NOTICE_LIST_DATA", noticeListData);

        // nextPage stays null only when no exception occurred, which selects successPage.
        return new PageResponseSender(nextPage != null ? nextPage : successPage);
    }
}
