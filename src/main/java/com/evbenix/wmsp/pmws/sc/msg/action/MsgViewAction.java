package com.evbenix.wmsp.pmws.sc.msg.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.msg.data.MsgData;

/**
 * msg 조회용 Action Class
 * 
 */
public class MsgViewAction extends MsgAction
{
    /**
     * 기본 생성자 
     */
    public MsgViewAction()
    {
        super();
    }

    /**
     * @param commandCode 명령 코드
     */
    public MsgViewAction(String commandCode)
    {
        super(commandCode);
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     */
    public MsgViewAction(String commandCode, String successPage)
    {
        super(commandCode, successPage);
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     * @param errorPage 실패시 이동될 페이지명
     */

    public MsgViewAction(String commandCode, String successPage, String errorPage)
    {
        super(commandCode, successPage, errorPage);
    }

    /** 주어진 msgCd을 조회한다.
     *  
     * @return 이동할 페이지의 ResponseSender
     */
    protected ResponseSender execute() throws Exception
    {
        MsgData data = new MsgData();
        MsgData paramData = new MsgData();
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;
        String nextJsp =  hsRequest.getParameter("nextJsp")!= null? hsRequest.getParameter("nextJsp"):""; // nextJsp 파라미터가 successPage 폴더 안의 페이지면 해당 페이지로 이동


        try
        {
            /** 1.  파라미터 VO Pack */
            EntityDataPacker.pack(hsRequest, data);
            EntityDataPacker.pack(hsRequest, paramData);
            EntityDataPacker.pack(hsRequest, pagingData);
            /** 2. msg 정보 Get */
            data = msgManager.getData(data.getMsgCd());
            /** 3. 성공 시 성공페이지 설정 */
            if(nextJsp != null && !nextJsp.equals(""))
            {
                nextPage   =  nextJspPage(nextJsp);
            }
            else
            {
                nextPage = this.successPage;
            }
            jspMsg.setMessage("Msg registration is successfully completed.");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            /** 4. 실패 시 에러메시지 설정 및 실패페이지 이동 */
            nextPage = this.errorPage;
            jspMsg.setType("SC0000VF");
            jspMsg.setThrowable(e);
            jspMsg.setMessage("Msg registration is failed.");
        }
        hsRequest.setAttribute("PARAM_DATA", paramData);
        hsRequest.setAttribute("VIEW_DATA", data);
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage);
    }
}
