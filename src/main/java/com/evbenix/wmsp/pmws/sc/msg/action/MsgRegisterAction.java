package com.evbenix.wmsp.pmws.sc.msg.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.msg.action.manager.MsgXMLWriter;
import com.evbenix.wmsp.pmws.sc.msg.data.MsgData;

/**
 * msg 등록용 Action Class
 * 
 */
public class MsgRegisterAction extends MsgAction
{
    /**
     * 기본 생성자 
     */
    public MsgRegisterAction()
    {
        super();
    }

    /**
     * @param commandCode 명령 코드
     */
    public MsgRegisterAction(String commandCode)
    {
        super(commandCode);
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     */
    public MsgRegisterAction(String commandCode, String successPage)
    {
        super(commandCode, successPage);
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     * @param errorPage 실패시 이동될 페이지명
     */

    public MsgRegisterAction(String commandCode, String successPage, String errorPage)
    {
        super(commandCode, successPage, errorPage);
    }
    /** 
     *  - msg 정보 insert
     *  - msg XML 파일 동적 update
     * @return 등록 후 이동할 페이지의 ResponseSender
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
            // The paging parameters are packed only so they can be returned under PAGE_PARAMETER
            // on both outcomes.
            EntityDataPacker.pack(hsRequest, pagingData);


            /** 2. Msg 등록 */
            
            msgManager.insert(paramData);
            
            /** 3.  메시지 동적 Update */
            
            MsgXMLWriter writerClient = new MsgXMLWriter();
            // Looks up the new row by the msgCd taken from the request, so the request must carry
            // the code. The XML then receives the stored row.
            writerClient.putMsg(msgManager.getData(paramData.getMsgCd()));
            // If the XML write fails, the catch reports failure even though msgManager.insert has
            // already run. This method does not undo it.
            writerClient.writeXML(writerClient.getMsgFilePath());

            /** 4. 등록성공 시 성공페이지 설정 */
            nextPage = this.successPage;
            jspMsg.setType("SC0000RS");
            jspMsg.setNextUrl("#/config/msg/Search");
            jspMsg.setMessage("Msg registration is successfully completed.");
        }
        catch(Exception e)
        {
            // Any exception from packing, insert, the read-back or the XML write is handled here
            // and not rethrown.
            e.printStackTrace();
            /** 5. 등록실패 시 에러메시지 설정 및 실패페이지 이동 */
            nextPage = this.errorPage;
            jspMsg.setType("SC0000RF");
            jspMsg.setThrowable(e);
            jspMsg.setMessage("Msg registration is failed.");
        }
        // Set after the try/catch so both pages receive the paging state and the message.
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage);
    }
}
