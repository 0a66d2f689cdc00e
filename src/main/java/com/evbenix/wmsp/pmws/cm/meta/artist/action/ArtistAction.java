package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.evbenix.wmsp.pmws.cm.meta.artist.action.helper.ArtistDataPacker;
import com.evbenix.wmsp.pmws.cm.meta.artist.action.manager.ArtistManager;
import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistData;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

import java.util.Map;

/**
 * Artist 메타 Action 추상 클래스
 * 
 * @FileName ArtistAction.java
 */

public abstract class ArtistAction extends ActionForJsp {
	/**
	 * One manager per action instance; packArtistDataFromRequest sets the user ID on it before any
	 * update call.
	 */
	protected ArtistManager artistManager = new ArtistManager();
	
	/** 사용자 ID **/
	public String userID = null;
	
	/**
	 * 기본 생성자
	 */
	protected ArtistAction() {}

    /**
     * 생성자
     * 
     * @param actionCommand
     */
    protected ArtistAction(ActionCommand actionCommand) {
        super(actionCommand);
    }

    /** 생성자
     * @param actionCommand
     * @param successPage
     */
    protected ArtistAction(ActionCommand actionCommand, String successPage) {
        super(actionCommand, successPage);
    }

    /**
     * 생성자
     * 
     * @param actionCommand
     * @param successPage
     * @param errorPage
     */
    protected ArtistAction(ActionCommand actionCommand, String successPage, String errorPage) {
        super(actionCommand, successPage, errorPage);
    }
    
    /** 생성자
     * @param commandCode
     */
    protected ArtistAction(String commandCode) {
        super(commandCode);
    }
    
    /** 생성자
     * @param commandCode
     * @param successPage
     */
    protected ArtistAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    /** 생성자
     * @param commandCode
     * @param successPage
     * @param errorPage
     */
    protected ArtistAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }
    
    /** 요청 파라미터 Map을 ArtistDataPacker를 이용하여 ArtistData로 패킹해서 반환
     * @param parameterMap JSP Page에서 Request된 파라미터 Map
     * @return 
     * 	ArtistData
     */
	protected ArtistData packArtistDataFromRequest(Map parameterMap) throws WMSPException {
		// A new packer is made on each call, so no packing state carries over between requests.
		ArtistDataPacker artistDataPacker = new ArtistDataPacker();
		ArtistData artistData = null;

		// If any step here throws, the failure is passed to the caller as a WMSPException.
		try {
			Authenticator authenticator = null;
			// The authenticator is read from a request attribute set earlier in the request; if it
			// is absent, the next line throws.
			authenticator = (Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
			// userID is stored on the action as well as on the manager, so later code in the same
			// action can read the requesting user.
			userID = authenticator.getUsrId();
			// The user ID goes to the manager before packing, so a later manager update in the
			// same request can use it.
			artistManager.setUserID(userID);
			artistData = artistDataPacker.pack(parameterMap);	
		} catch (Exception e) {
			throw new WMSPException("CMS0000CE", e);
		}
		
		return artistData;
	}
	
}
