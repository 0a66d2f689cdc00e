/*
 * Updates an artist's metadata from a multipart form post. The inherited packArtistDataFromRequest
 * packs the parameters into ArtistData, and numbered group member fields become a list of ORDER,
 * ID and NAME maps. artistManager.updateArtist then receives the data, the uploaded imgPath file's
 * source and stored names, and a delete flag. A biography update follows only when the packed data
 * carries one. Either way the action code and a message are put on the request before the page
 * response is returned.
 */
package com.evbenix.wmsp.pmws.cm.meta.artist.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.servlet.FileUploader;
import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * 아티스트 메타 정보 업데이트
 * </pre>
 * 
 * @Method Action 클래스의 Execute()메소드를 Override합니다.
 * @Description
 *	 artistData = packArtistDataFromRequest(parameterMap);
 *
 *	 artistManager.updateArtist(
 *					artistData, srcFileName, filesystemName, isDelete);
 *
 *	 artistManager.updateArtistBio(artistData);
 *
 *	* Attribute
 *	-------------------------------
 *		hsRequest.setAttribute("actionCode", getActionCommandCode());
 *		hsRequest.setAttribute("message", jspMessage);
 * 
 * @FileName ArtistModifyAction.java
 */
public class ArtistModifyAction extends ArtistAction {
	protected FileUploader fileUploader;

	/**
	 * <pre>
	 * 기본생성자
	 * </pre>
	 */
	public ArtistModifyAction() {
		super();
	}

	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 */
	public ArtistModifyAction(String commandCode) {
		super(commandCode);
	}

	/**
	 * <pre>
	 * 생성자
	 * </pre>
	 * @param commandCode
	 * @param successPage
	 */
	public ArtistModifyAction(String commandCode, String successPage) {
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
	public ArtistModifyAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}
	
	/**
	 * <pre>
	 * 멀티파트 요청으로 받은 아티스트 정보를 수정
	 * </pre>
	 */
	@Override
	protected ResponseSender execute() throws Exception {
		
		// variable define
		// 서브커맨드
		String subCommand = null;
		String nextPage = null;
		ArtistData resultData = null;

        JspMessage jspMessage = new JspMessage();
        ArtistData artistData = null;
		nextPage = successPage;
		ArrayList arrList = null;
		Map parameterMap = null;
		int iCnt = 0;
		HashMap hashMap = null;
		String isThumnail = null;
		
		// 멀티 파트 리퀘스트 헬퍼
		MultipartRequestHelper multipartRequestHelper = null;
		boolean isMultiPartRequest = true;
		MultipartRequest multipartRequest = null;

		// Multi파트 여부 판단
		try {
			multipartRequestHelper	= new MultipartRequestHelper();
			// Any exception while parsing marks the request as not multipart, and the packing step
			// below is then skipped.
			parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
		} catch(Exception e) {
			isMultiPartRequest = false;
		}
		
		try
        {
        	// 1. 패킹 작업을 함
			if(isMultiPartRequest) {
				multipartRequest = multipartRequestHelper.getMultipartRequest();
				// Packing also reads the authenticator and sets the user ID on artistManager, so
				// it must run before updateArtist; its failures arrive wrapped in a WMSPException.
				artistData = packArtistDataFromRequest(parameterMap);
								
				// The member count says how many numbered member fields to read.
				iCnt = artistData.getMemCount();
				// The delete flag defaults to N through StringUtil.nvl when the packed value is
				// absent.
				isThumnail = StringUtil.nvl((artistData.getIsDelete()), "N");
			}
			
			String[] memID = new String[iCnt];
			String[] memName = new String[iCnt];
			String[] memOrder = new String[iCnt];
			
			if ( iCnt > 0 )
			{
				arrList = new ArrayList();
				for ( int i=0; i<iCnt; i++ )
				{
					hashMap = new HashMap();
                    // Fields are numbered from 1 and read from the servlet request, not the
                    // multipart map; with a count of 2, memOrder1, memID1, memName1 and then
                    // memOrder2, memID2, memName2 are read.
                    hashMap.put("ORDER", hsRequest.getParameter("memOrder" + (i+1) ));
					hashMap.put( "ID", hsRequest.getParameter("memID" + (i+1) )); 
					hashMap.put( "NAME", hsRequest.getParameter("memName" + (i+1)));
					arrList.add(hashMap);
				}
				// The group member list replaces the packed one only when the count is above zero.
				artistData.setGroupMember(arrList);
			}

		    // Both names refer to the imgPath upload: the name the client sent and the name it was
		    // stored under.
		    resultData = artistManager.updateArtist
		    				(artistData, multipartRequestHelper.getSrcFileName("imgPath"), multipartRequest.getFilesystemName("imgPath"), isThumnail);
		    
		    // The biography is written as a second step after the main update, and only when the
		    // field is non-null.
		    if ( artistData.getBiography() != null)
		    {
		    	artistManager.updateArtistBio(artistData);
		    }
        } 
        catch (Exception e)
        {
            // Exception
            e.printStackTrace();
            jspMessage.setMessage(e.toString());
            nextPage = errorPage;
        }

        // Attribute 작업
		hsRequest.setAttribute("actionCode", getActionCommandCode());	
        hsRequest.setAttribute("message", jspMessage);
        
        return new PageResponseSender(nextPage);
	}	
}
