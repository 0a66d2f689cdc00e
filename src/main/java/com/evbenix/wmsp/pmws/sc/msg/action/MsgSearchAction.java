/*
 * Handles a message search: request parameters are packed into a MsgData filter and a
 * PagingParameterData, the search type chooses which of four filter values receives the search
 * word, and msgManager returns one page of results plus the total match count. Whether the search
 * succeeds or fails, the filter, the list, the paging data and a JspMessage are stored as request
 * attributes for the success or error page.
 */
package com.evbenix.wmsp.pmws.sc.msg.action;

import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sc.msg.data.MsgData;
import com.evbenix.wmsp.pmws.sc.msg.data.MsgListData;

/**
 * msg 검색용 Action Class
 * 
 */
public class MsgSearchAction extends MsgAction
{
    public MsgSearchAction()
    {
        super();
    }

    /**
     * @param commandCode 명령 코드
     */
    public MsgSearchAction(String commandCode)
    {
        super(commandCode);
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     */
    public MsgSearchAction(String commandCode, String successPage)
    {
        super(commandCode, successPage);
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     * @param errorPage 실패시 이동될 페이지명
     */

    public MsgSearchAction(String commandCode, String successPage, String errorPage)
    {
        super(commandCode, successPage, errorPage);
    }
    
    /** 
     *  - 입력파라미터 VO Pack
     *  - 검색결과 Paging 조회
     *  - 검색된 Msg 정보 Count
     * 
     * @return 이동할 페이지의 ResponseSender
     */

    protected ResponseSender execute() throws Exception
    {
        // Return Value
        String nextPage = null;
        // Action 처리결과 Msg 표시용 객체
        JspMessage jspMsg = null;

        // Stays null when the search throws, so the error page sees a null LIST_DATA.
        MsgListData listData = null;

        MsgData paramData = new MsgData();
        PagingParameterData pagingData = null;
        
        try
        {
            jspMsg = new JspMessage();
            // Created before packing, so PAGE_PARAMETER still holds a non-null object if packing
            // fails.
            pagingData = new PagingParameterData();
            /** 1. 파라미터 VO Pack */
            EntityDataPacker.pack(hsRequest, paramData);
            EntityDataPacker.pack(hsRequest, pagingData);
            
            // 검색 타입에 따라 검색어를 해당 조건에 넣는다
            String msgStatusFlg = null;
            // At most one of these four filters is set below; the rest stay null.
            String msgNm       = null;
            String msgTitle    = null;
            String msgUsrId    = null;

            // The type is trimmed and compared without case, so " s " also selects the status
            // filter; a null or unknown type leaves all four filters null.
            if (pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("S"))
            {
                msgStatusFlg    =  pagingData.getSrchWord();
            }

            if (pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("N"))
            {
                msgNm   =  pagingData.getSrchWord(); 
            }
            
            if (pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("I"))
            {
                msgTitle   =  pagingData.getSrchWord();  
            }
            
            // For example, srchType "U" with srchWord "kim" sets only msgUsrId to "kim".
            if (pagingData.getSrchType() != null && pagingData.getSrchType().trim().equalsIgnoreCase("U"))
            {
                msgUsrId =  pagingData.getSrchWord();  
            }
            
            /** 2. 검색결과 Paging 조회 */
            listData = msgManager.getListData(paramData.getMsgTypeCd(),
                                              paramData.getMsgLevelCd(),
                                              msgStatusFlg,
                                              msgNm,
                                              msgTitle,
                                              msgUsrId,
                                              pagingData.getPg(),
                                              pagingData.getRowSize());
                        
            // The count takes the same filters but no page or row size, so totCnt is the number of
            // all matches, not the size of this page.
            listData.setTotCnt(msgManager.getCount(paramData.getMsgTypeCd(),
                                                   paramData.getMsgLevelCd(),
                                                   msgStatusFlg,
                                                   msgNm,
                                                   msgTitle,
                                                   msgUsrId));

            /** 3. 성공 시 List조회 및 Set 후 성공지정 페이지명 */
            nextPage = this.successPage;
            jspMsg.setMessage("Msg search is successfully completed.");
        }
        catch(Exception e)
        {
            // Any exception from packing, listing or counting sends control here, and the error
            // page is chosen.
            e.printStackTrace();
            /** 4. 실패 시 에러메시지 설정 및 실패페이지 이동 */
            nextPage = this.errorPage;
            jspMsg.setType("SC0000SF");
            // The exception is attached so the error page can show its cause.
            jspMsg.setThrowable(e);
            jspMsg.setMessage("Msg search is failed");
        }
        // These are set after the try/catch, so they are present whichever page is shown.
        hsRequest.setAttribute("PARAM_DATA", paramData);
        hsRequest.setAttribute("LIST_DATA", listData);
        hsRequest.setAttribute("PAGE_PARAMETER", pagingData);
        hsRequest.setAttribute("MESSAGE", jspMsg);
        return new PageResponseSender(nextPage);
    }
}
