/*
 * Builds the system configuration controller's table of actions and marks which codes may be
 * reached before login. initAction registers login and main-view actions and then seven CRUD
 * blocks (users, user groups, permissions, menus, cc codes, detail codes, messages) plus a notice
 * block with attachments. Each constructor takes a code, a result target and a message or error
 * target. Most targets are "#"-prefixed JSPs, while two targets are "*"-prefixed paths ending in a
 * code registered here. isOpen flags the login codes so that the base servlet can tell them from
 * the rest.
 */
package com.evbenix.wmsp.pmws.sc.servlet;

import com.evbenix.wmsp.pmws.common.servlet.PmwsServlet;
import com.evbenix.wmsp.pmws.sc.cc.action.CcDeleteAction;
import com.evbenix.wmsp.pmws.sc.cc.action.CcModifyAction;
import com.evbenix.wmsp.pmws.sc.cc.action.CcRegisterAction;
import com.evbenix.wmsp.pmws.sc.cc.action.CcRegisterFormAction;
import com.evbenix.wmsp.pmws.sc.cc.action.CcSearchAction;
import com.evbenix.wmsp.pmws.sc.cc.action.CcViewAction;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.CcDtlDeleteAction;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.CcDtlModifyAction;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.CcDtlRegisterAction;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.CcDtlRegisterFormAction;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.CcDtlSearchAction;
import com.evbenix.wmsp.pmws.sc.dtlcd.action.CcDtlViewAction;
import com.evbenix.wmsp.pmws.sc.main.action.MainViewAction;
import com.evbenix.wmsp.pmws.sc.menu.action.MenuDeleteAction;
import com.evbenix.wmsp.pmws.sc.menu.action.MenuModifyAction;
import com.evbenix.wmsp.pmws.sc.menu.action.MenuRegisterAction;
import com.evbenix.wmsp.pmws.sc.menu.action.MenuRegisterFormAction;
import com.evbenix.wmsp.pmws.sc.menu.action.MenuSearchAction;
import com.evbenix.wmsp.pmws.sc.menu.action.MenuViewAction;
import com.evbenix.wmsp.pmws.sc.msg.action.MsgDeleteAction;
import com.evbenix.wmsp.pmws.sc.msg.action.MsgModifyAction;
import com.evbenix.wmsp.pmws.sc.msg.action.MsgRegisterAction;
import com.evbenix.wmsp.pmws.sc.msg.action.MsgRegisterFormAction;
import com.evbenix.wmsp.pmws.sc.msg.action.MsgSearchAction;
import com.evbenix.wmsp.pmws.sc.msg.action.MsgViewAction;
import com.evbenix.wmsp.pmws.sc.notice.action.NoticeAttachDeleteAction;
import com.evbenix.wmsp.pmws.sc.notice.action.NoticeAttachUploadAction;
import com.evbenix.wmsp.pmws.sc.notice.action.NoticeDeleteAction;
import com.evbenix.wmsp.pmws.sc.notice.action.NoticeModifyAction;
import com.evbenix.wmsp.pmws.sc.notice.action.NoticeRegisterAction;
import com.evbenix.wmsp.pmws.sc.notice.action.NoticeRegisterFormAction;
import com.evbenix.wmsp.pmws.sc.notice.action.NoticeSearchAction;
import com.evbenix.wmsp.pmws.sc.notice.action.NoticeViewAction;
import com.evbenix.wmsp.pmws.sc.permission.action.PermissionDeleteAction;
import com.evbenix.wmsp.pmws.sc.permission.action.PermissionModifyAction;
import com.evbenix.wmsp.pmws.sc.permission.action.PermissionRegisterAction;
import com.evbenix.wmsp.pmws.sc.permission.action.PermissionRegisterFormAction;
import com.evbenix.wmsp.pmws.sc.permission.action.PermissionSearchAction;
import com.evbenix.wmsp.pmws.sc.permission.action.PermissionViewAction;
import com.evbenix.wmsp.pmws.sc.security.action.LoginAction;
import com.evbenix.wmsp.pmws.sc.security.action.LoginAfterFormAction;
import com.evbenix.wmsp.pmws.sc.security.action.LoginFormAction;
import com.evbenix.wmsp.pmws.sc.security.action.LogoutAction;
import com.evbenix.wmsp.pmws.sc.user.action.UserDeleteAction;
import com.evbenix.wmsp.pmws.sc.user.action.UserModifyAction;
import com.evbenix.wmsp.pmws.sc.user.action.UserRegisterAction;
import com.evbenix.wmsp.pmws.sc.user.action.UserRegisterFormAction;
import com.evbenix.wmsp.pmws.sc.user.action.UserSearchAction;
import com.evbenix.wmsp.pmws.sc.user.action.UserViewAction;
import com.evbenix.wmsp.pmws.sc.usergroup.action.UserGroupDeleteAction;
import com.evbenix.wmsp.pmws.sc.usergroup.action.UserGroupModifyAction;
import com.evbenix.wmsp.pmws.sc.usergroup.action.UserGroupRegisterAction;
import com.evbenix.wmsp.pmws.sc.usergroup.action.UserGroupRegisterFormAction;
import com.evbenix.wmsp.pmws.sc.usergroup.action.UserGroupSearchAction;
import com.evbenix.wmsp.pmws.sc.usergroup.action.UserGroupViewAction;

/**
 * The system config controller, mapped on /config/*.
 */
public class ConfigServlet extends PmwsServlet {

    /**
     * Registers 55 actions, in the written order. A constructor that throws leaves the actions
     * after it unregistered.
     */
    protected void initAction() throws Exception {
        // Both targets are loginForm.jsp, so the form is shown again whatever the outcome.
        actionFactory.putAction(new LoginFormAction("login/LoginForm", "#/sc/login/loginForm.jsp", "#/sc/login/loginForm.jsp"));
        // The success target is a "*" path naming login/LoginAfter under /config, the code
        // registered just below, and a failed login shows the form again. Renaming either code
        // means changing this string too.
        actionFactory.putAction(new LoginAction("login/Login", "*/config/login/LoginAfter", "#/sc/login/loginForm.jsp"));
        // Its code starts with login/, so isOpen returns true for it as well.
        actionFactory.putAction(new LoginAfterFormAction("login/LoginAfter", "#/sc/login/loginAfter.jsp", "#/common/common_msg.jsp"));
        // After logout the target is the "*" path to the login/LoginForm code, so renaming that
        // code means changing this string too.
        actionFactory.putAction(new LogoutAction("login/Logout", "*/config/login/LoginForm", "#/common/common_msg.jsp"));
        // main/View does not start with login/, so isOpen returns false for it.
        actionFactory.putAction(new MainViewAction("main/View", "#/sc/main/mainView.jsp", "#/common/common_msg.jsp"));

        // Each CRUD block follows one pattern. Search, View and RegisterForm get their own JSP in
        // /sc/<prefix>/, named after the prefix.
        actionFactory.putAction(new UserSearchAction("usr/Search", "#/sc/usr/usrSearch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new UserViewAction("usr/View", "#/sc/usr/usrView.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new UserRegisterFormAction("usr/RegisterForm", "#/sc/usr/usrRegisterForm.jsp", "#/common/common_msg.jsp"));
        // Register, Modify and Delete use common_msg.jsp for both targets, so success and failure
        // end on the same JSP; this holds for every block down to the notices.
        actionFactory.putAction(new UserRegisterAction("usr/Register", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new UserModifyAction("usr/Modify", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new UserDeleteAction("usr/Delete", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));

        // The code prefix is usrgrp, and that is also the name of its JSP folder and file prefix.
        actionFactory.putAction(new UserGroupSearchAction("usrgrp/Search", "#/sc/usrgrp/usrgrpSearch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new UserGroupViewAction("usrgrp/View", "#/sc/usrgrp/usrgrpView.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new UserGroupRegisterFormAction("usrgrp/RegisterForm", "#/sc/usrgrp/usrgrpRegisterForm.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new UserGroupRegisterAction("usrgrp/Register", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new UserGroupModifyAction("usrgrp/Modify", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new UserGroupDeleteAction("usrgrp/Delete", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));

        // Permissions follow the same six-code pattern under perm/.
        actionFactory.putAction(new PermissionSearchAction("perm/Search", "#/sc/perm/permSearch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new PermissionViewAction("perm/View", "#/sc/perm/permView.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new PermissionRegisterFormAction("perm/RegisterForm", "#/sc/perm/permRegisterForm.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new PermissionRegisterAction("perm/Register", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new PermissionModifyAction("perm/Modify", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new PermissionDeleteAction("perm/Delete", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));

        actionFactory.putAction(new MenuSearchAction("menu/Search", "#/sc/menu/menuSearch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MenuViewAction("menu/View", "#/sc/menu/menuView.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MenuRegisterFormAction("menu/RegisterForm", "#/sc/menu/menuRegisterForm.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MenuRegisterAction("menu/Register", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MenuModifyAction("menu/Modify", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MenuDeleteAction("menu/Delete", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));

        // The cc codes use the Cc* action classes from the sc.cc package.
        actionFactory.putAction(new CcSearchAction("cc/Search", "#/sc/cc/ccSearch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CcViewAction("cc/View", "#/sc/cc/ccView.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CcRegisterFormAction("cc/RegisterForm", "#/sc/cc/ccRegisterForm.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CcRegisterAction("cc/Register", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CcModifyAction("cc/Modify", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CcDeleteAction("cc/Delete", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));

        // The dtlcd codes use the CcDtl* classes from the sc.dtlcd package, not classes named
        // after dtlcd.
        actionFactory.putAction(new CcDtlSearchAction("dtlcd/Search", "#/sc/dtlcd/dtlcdSearch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CcDtlViewAction("dtlcd/View", "#/sc/dtlcd/dtlcdView.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CcDtlRegisterFormAction("dtlcd/RegisterForm", "#/sc/dtlcd/dtlcdRegisterForm.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CcDtlRegisterAction("dtlcd/Register", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CcDtlModifyAction("dtlcd/Modify", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CcDtlDeleteAction("dtlcd/Delete", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));

        // Messages follow the same six-code pattern under msg/.
        actionFactory.putAction(new MsgSearchAction("msg/Search", "#/sc/msg/msgSearch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MsgViewAction("msg/View", "#/sc/msg/msgView.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MsgRegisterFormAction("msg/RegisterForm", "#/sc/msg/msgRegisterForm.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MsgRegisterAction("msg/Register", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MsgModifyAction("msg/Modify", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new MsgDeleteAction("msg/Delete", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));

        // Notices have eight codes: the usual six plus the two attachment codes below.
        actionFactory.putAction(new NoticeSearchAction("nt/Search", "#/sc/nt/ntSearch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new NoticeViewAction("nt/View", "#/sc/nt/ntView.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new NoticeRegisterFormAction("nt/RegisterForm", "#/sc/nt/ntRegisterForm.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new NoticeRegisterAction("nt/Register", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new NoticeModifyAction("nt/Modify", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new NoticeDeleteAction("nt/Delete", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        // The two attachment codes have their own JSPs instead of the shared message JSP.
        actionFactory.putAction(new NoticeAttachUploadAction("nt/AttachUpload", "#/sc/nt/ntAttachUpload.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new NoticeAttachDeleteAction("nt/AttachDelete", "#/sc/nt/ntAttachDelete.jsp", "#/common/common_msg.jsp"));
    }

    /**
     * Returns true only for codes that start with "login/", so "login/Logout" gives true and
     * "usr/Search" gives false. The test is case-sensitive, and a null code throws
     * NullPointerException.
     */
    protected boolean isOpen(String code) {
        return code.startsWith("login/");
    }
}
