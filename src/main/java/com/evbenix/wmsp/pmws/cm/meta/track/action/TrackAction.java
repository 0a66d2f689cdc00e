package com.evbenix.wmsp.pmws.cm.meta.track.action;

import com.evbenix.wmsp.pmws.cm.meta.track.action.helper.TrackDataArrPacker;
import com.evbenix.wmsp.pmws.cm.meta.track.action.helper.TrackDataPacker;
import com.evbenix.wmsp.pmws.cm.meta.track.action.manager.TrackManager;
import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackData;
import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackDataArr;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

import java.util.Map;

/**
 *  오디오 정보 관리 기능 수행에 필요한 Action 실행 클래스이다.
 */
public abstract class TrackAction extends ActionForJsp {
    /**
     * Every action instance has its own manager, and the user ID is set on it before each pack.
     */
    protected TrackManager trackManager = new TrackManager();
    /**
     * Set as a side effect of the pack methods and left null until one of them runs.
     */
    public String userID = null;                             // 사용자 아이디 

    protected TrackAction(){ super(); }
    protected TrackAction(ActionCommand actionCommand){ super(actionCommand); }
    protected TrackAction(ActionCommand actionCommand, String successPage){ super(actionCommand, successPage); }
    protected TrackAction(ActionCommand actionCommand, String successPage, String errorPage){ super(actionCommand, successPage, errorPage); }
    protected TrackAction(String commandCode){ super(commandCode); }
    protected TrackAction(String commandCode, String successPage){ super(commandCode, successPage); }
    protected TrackAction(String commandCode, String successPage, String errorPage){ super(commandCode, successPage, errorPage); }

    /**
     * 요청을 파싱해서 TrackDataArr를 만든다.
     *
     * @return 전송받은 파라미터를 파싱해서 구성한 {@link TrackDataArr}
     */
    protected TrackDataArr packTrackDataArrFromRequest(Map requestInfoMap) {
        TrackDataArrPacker packer = new TrackDataArrPacker();
        TrackDataArr retListData = null;

        try {
            Authenticator auth = null;
			// This attribute must be set by the authentication step beforehand; if it is missing,
			// auth is null and the call throws.
			auth = (Authenticator)hsRequest.getAttribute("_WMSP_AUTHENTICATOR_"); //page(service)별 인증권한 정보
			userID = auth.getUsrId();
            trackManager.setUserID(userID);
            retListData = packer.pack(requestInfoMap);
        } catch (Exception e) {
            // Any failure is rethrown with its cause.
            throw new RuntimeException(new WMSPException("CMS0000CE", e));
        }
        return retListData;
    }

    /**
     * 요청을 파싱해서 TrackData를 만든다.
     *
     * @return 전송받은 파라미터를 파싱해서 구성한 {@link TrackData}
     */
    protected TrackData packTrackDataFromRequest(Map requestInfoMap) {
        TrackDataPacker packer = new TrackDataPacker();
        TrackData retListData = null;

        try {
            Authenticator auth = null;
			// Same precondition as above: without the authenticator attribute the call throws.
			auth = (Authenticator)hsRequest.getAttribute("_WMSP_AUTHENTICATOR_"); //page(service)별 인증권한 정보
			userID = auth.getUsrId();
            trackManager.setUserID(userID);
            retListData = packer.pack(requestInfoMap);
        } catch (Exception e) {
            throw new RuntimeException(new WMSPException("CMS0000CE", e));
        }
        return retListData;
    }
}
