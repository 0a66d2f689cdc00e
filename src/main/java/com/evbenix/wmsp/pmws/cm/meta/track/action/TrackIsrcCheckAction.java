package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

/**
 *  오디오 등록시 기 등재된 ISRC 검사 기능을 구현한 Action Class이다.
 */
public class TrackIsrcCheckAction extends TrackAction {
    /**
     * 기본 생성자.
     */
    public TrackIsrcCheckAction(){ super(); }

    /**
     * 생성자.
     *
     * @param commandCode	요청에 대한 수행위 판별을 위한 명령코드.
     */
    public TrackIsrcCheckAction(String commandCode){ super(commandCode); }

    /**
     * 생성자.
     *
     * @param commandCode	요청에 대한 수행위 판별을 위한 명령코드.
     * @param successPage	수행 성공시 전송할 페이지.
     */
    public TrackIsrcCheckAction(String commandCode, String successPage){ super(commandCode, successPage); }

    /**
     * 생성자.
     *
     * @param commandCode	요청에 대한 수행위 판별을 위한 명령코드.
     * @param successPage	수행 성공시 전송할 페이지.
     * @param errorPage	수행 실패시 전송할 페이지.
     */
    public TrackIsrcCheckAction(String commandCode, String successPage, String errorPage){ super(commandCode, successPage, errorPage); }

    /**
     * ISRC가 Track테이블내에 이미 등록되어 있는지 여부 체크.
     *
     * @return 현재 요청에 대한 처리 완료 후 전송할 페이지.
     */
    protected ResponseSender execute() throws Exception {
        boolean isUsable = false;
        String nextPage = null;
        String isrc = null;

        try{
            isrc = hsRequest.getParameter("isrc");
            // A null isrc is not equal to "", so checkIsrc is still called with null; only an
            // empty string skips the check and leaves isUsable false.
            if (!"".equals(isrc)) { isUsable = trackManager.checkIsrc(isrc); }
            nextPage = successPage;
        }catch(Exception e){
            new WMSPException("CMS002SE", e);
            nextPage = successPage;
            // This is overwritten below, so the attribute always reflects isUsable.
            hsRequest.setAttribute("is_usable", new Boolean(isUsable));
        }

        hsRequest.setAttribute("isrc", isrc);
        hsRequest.setAttribute("is_usable", new Boolean(isUsable));

        return new PageResponseSender(nextPage);
    }
}
