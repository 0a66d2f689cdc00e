package com.evbenix.wmsp.pmws.sc.msg.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.msg.data.MsgData;

/**
 * msg 등록 화면용 Action Class
 * 
 */
public class MsgRegisterFormAction extends MsgAction
{
    /**
     * 기본 생성자 
     */
    public MsgRegisterFormAction()
    {
        super();
    }

    /**
     * @param commandCode 명령 코드
     */
    public MsgRegisterFormAction(String commandCode)
    {
        super(commandCode);
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     */
    public MsgRegisterFormAction(String commandCode, String successPage)
    {
        super(commandCode, successPage);
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     * @param errorPage 실패시 이동될 페이지명
     */

    public MsgRegisterFormAction(String commandCode, String successPage, String errorPage)
    {
        super(commandCode, successPage, errorPage);
    }

    /**
     * @return 이동할 페이지의 ResponseSender
     * @throws Exception
     */
    protected ResponseSender execute() throws Exception
    {
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
        MsgData paramData = new MsgData();
        String nextPage = null;
        try
        {
            /** 1. 파라미터 VO Pack */
            EntityDataPacker.pack(hsRequest, pagingData);
            // This action only packs the request and calls no manager, so packing is the only step
            // that can fail here.
            EntityDataPacker.pack(hsRequest, paramData);
            /** 2. 성공 시 페이지 설정 */
            nextPage = this.successPage;
            // No type is set on success. Only the failure path sets one.
            jspMsg.setMessage("CommonCode registration is successfully completed.");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            /** 3. 실패 시 에러메시지 설정 및 실패페이지 이동 */
            nextPage = this.errorPage;
            jspMsg.setType("SC0000RFF");
            jspMsg.setThrowable(e);
            jspMsg.setMessage("CommonCode registration is failed.");
        }
        // In the Servlet API, setting a null value removes the attribute, so no list is exposed to
        // the form page.
        hsRequest.setAttribute("LIST_DATA", null);
        // The packed request values are returned so the form page can show what was sent.
        hsRequest.setAttribute("PARAM_DATA", paramData);
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage);
    }
}
