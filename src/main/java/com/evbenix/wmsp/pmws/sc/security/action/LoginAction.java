package com.evbenix.wmsp.pmws.sc.security.action;

import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;
import com.evbenix.wmsp.pmws.sc.user.action.manager.UserManager;
import com.evbenix.wmsp.pmws.sc.user.data.UserData;

/**
 * 사용자 Login Action Class
 * <p>
 */
public class LoginAction extends AuthenticationAction {
    public LoginAction() {
        super();
    }

    public LoginAction(String commandCode) {
        super(commandCode);
    }

    public LoginAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public LoginAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    /**
     * Every outcome, including an exception, ends on a page; a failed login sets errorPage and a
     * JspMessage type rather than throwing.
     */
    protected ResponseSender execute() throws Exception {
        UserData data = new UserData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;

        try {
            EntityDataPacker.pack(hsRequest, data);

            UserManager userManager = new UserManager();
            // After this call data holds the stored user or null, so a null result means the ID is
            // not registered.
            data = userManager.getData(data.getUsrId(), data.getPasswd());

            if (data != null) {
                // Only a status flag of "Y", compared without regard to case, lets the login go
                // on; any other value is reported as an invalid login.
                if ("Y".equalsIgnoreCase(data.getStatusFlg())) { // 사용 가능한 User ID인 경우.
                    // getPasswd is the value entered and getEncPasswd the stored one; a null
                    // entered password throws here and ends in the system error branch.
                    if (data.getPasswd().equals(data.getEncPasswd())) {// Password가 일치하는 경우.
                        // The session or cookie state is written only after the password check
                        // passes; a false return keeps the user on errorPage.
                        boolean isOk = Authenticator.setAuthorizedInfo(hsRequest, hsResponse, data);

                        if (isOk) {
                            nextPage = successPage; // 로그인 성공
                        } else {
                            jspMsg.setType("SC00SAPF");
                            jspMsg.setMessage("The attempt to store the encrypted information of your account is failed.");
                            nextPage = errorPage; // 인증 정보를 저장하지 못함
                        }
                    } else {
                        jspMsg.setType("SC00SIPE");
                        jspMsg.setMessage("Invalid user ID or password");
                        nextPage = errorPage; // Login Error 로그인 정보 불일치
                    }
                } else {
                    jspMsg.setType("SC00SIPE");
                    jspMsg.setMessage("Invalid user ID or password");
                    nextPage = errorPage; // Login Error 사용할 수 없는 User ID임
                }
            } else {
                jspMsg.setType("SC00SIPE");
                jspMsg.setMessage("Invalid user ID or password");
                nextPage = errorPage;// Login Error 등록되지 않은 User ID임
            }
        } catch (Exception e) {
            e.printStackTrace();
            nextPage = errorPage;
            jspMsg.setType("SC000SSE");
            jspMsg.setMessage("Security System Error.");

        }

        // data may be null here when the ID is unknown or getData threw, so the page must handle a
        // null USER_VIEW_DATA.
        hsRequest.setAttribute("USER_VIEW_DATA", data);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage); // 성공 페이지나 오류 페이지로 이동.
    }
}
