package com.evbenix.wmsp.pmws.sc.msg.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.msg.data.MsgData;

/**
 * msg 삭제용 Action Class
 * 
 */
public class MsgDeleteAction extends MsgAction
{
    /**
     * 기본 생성자 
     */
    public MsgDeleteAction()
    {
        super();
    }

    /**
     * @param commandCode 명령 코드
     */
    public MsgDeleteAction(String commandCode)
    {
        super(commandCode);
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     */
    public MsgDeleteAction(String commandCode, String successPage)
    {
        super(commandCode, successPage);
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     * @param errorPage 실패시 이동될 페이지명
     */

    public MsgDeleteAction(String commandCode, String successPage, String errorPage)
    {
        super(commandCode, successPage, errorPage);
    }
    
    /** 
     *  - msg 정보 delete
     *  
     * @return 삭제 후 이동할 페이지의 ResponseSender
     */

    protected ResponseSender execute() throws Exception
    {
        MsgData paramData = new MsgData();
        PagingParameterData pagingData = new PagingParameterData();
        JspMessage jspMsg = new JspMessage();
        String nextPage = null;
        try
        {
            /** 1.  파라미터 VO Pack */
            EntityDataPacker.pack(hsRequest, paramData);
            // The paging and search state is packed so it can go back under PAGE_PARAMETER on both
            // outcomes.
            EntityDataPacker.pack(hsRequest, pagingData);
            
            /** 2. Msg 삭제 */
            msgManager.delete(paramData.getMsgCd());
            
            /** 3. 성공 시 메시지 설정 및 성공페이지 이동 */
            nextPage = this.successPage;
            jspMsg.setType("SC0000DS");
            jspMsg.setNextUrl("#/config/msg/Search");
            jspMsg.setMessage("Msg deletion is successfully completed.");
        }
        catch(Exception e)
        {
            // Any exception from packing or from delete is handled here and not rethrown.
            // Execution continues to the error page.
            e.printStackTrace();
            /** 4. 삭제실패 시 에러메시지 설정 및 실패페이지 이동 */
            nextPage = this.errorPage;
            jspMsg.setType("SC0000DF");
            jspMsg.setThrowable(e);
            jspMsg.setMessage("Msg deletion is failed.");
        }
        // These attributes are set after the try/catch so that both the success page and the error
        // page receive them. If packing failed, pagingData may be only partly filled.
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage);
    }
}
