package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

/**
 * <pre>
 * 아티스트 메타 정보 삭제
 * </pre>
 * 
 * @Method Action 클래스의 Execute()메소드를 Override합니다.
 * @Description
 *	ArrayList resultArr = null;
 *	String[] arrArtistID = (String[])null;
 *
 *	//chk 파라미터는 JSP에서 checkbox로 Multiple Select를 제공해줄때 
 *	//array형태로 넘어오기 때문에 아래와 같이 처리가 필요함.
 *	arrArtistID = hsRequest.getParameterValues("chk");
 *	
 *	resultArr = artistManager.deleteArtist(arrArtistID);
 *
 *	* Attribute
 *	-------------------------------
 *		hsRequest.setAttribute("resultArr", resultArr);
 *		hsRequest.setAttribute("actionCode", getActionCommandCode());
 *		hsRequest.setAttribute("message", jspMessage);
 * 
 * @FileName ArtistDeleteAction.java
 */

public class ArtistDeleteAction extends com.evbenix.wmsp.pmws.cm.meta.artist.action.ArtistAction {
	/**
	 * <pre>
	 *  기본생성자
	 * </pre>
	 */
	public ArtistDeleteAction() {
		super();
	}
	
	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 */
	public ArtistDeleteAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 * @param successPage
	 */
	public ArtistDeleteAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}
	
	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * 
	 * @param commandCode
	 * @param successPage
	 * @param errorPage
	 */
	public ArtistDeleteAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * <pre>
	 * 선택된 아티스트를 삭제
	 * </pre>
	 */
	@Override
	protected ResponseSender execute() throws Exception {

		String nextPage = null;
		JspMessage jspMessage = new JspMessage();
		nextPage = successPage;
		
		// 1. JAVA library investigations
		ArrayList resultArr = null;
		// This stays null if no checkbox is sent, and that null is passed on to the manager
		// unchanged.
		String[] arrArtistID = (String[])null;
		
		// 2. Setting of Parameters
		try {
		// 3. Processing of Business Requirements
			//chk 파라미터는 JSP에서 checkbox로 Multiple Select를 제공해줄때 
			//array형태로 넘어오기 때문에 아래와 같이 처리가 필요함.
			arrArtistID = hsRequest.getParameterValues("chk");
			
			// The returned list holds entries that could not be deleted; an empty or null list
			// means every deletion succeeded.
			resultArr = artistManager.deleteArtist(arrArtistID);
			
			// 삭제 결과가 있으면 에러 페이지로 이동
			if (resultArr != null && resultArr.size() > 0) {
				hsRequest.setAttribute("resultArr", resultArr);
				nextPage = errorPage;
			} else {
				// This resets nextPage to the success page, which is also its starting value.
				nextPage = successPage;
			}
			
		} catch (Exception e) {
            // Exception
            e.printStackTrace();
            jspMessage.setMessage(e.toString());
            nextPage = errorPage;
		}

		// 4. Setting of Return Parameters
		hsRequest.setAttribute("actionCode", getActionCommandCode());
		// The page reads actionCode and message on every path, so both are set whether or not the
		// delete succeeded.
		hsRequest.setAttribute("message", jspMessage);

		return new PageResponseSender(nextPage);
	}
}
