/*
 * Registers an artist from a multipart form, then loads the genre code list for the page that
 * follows. When "isFrm" is missing or empty, it parses the multipart parameters and packs them
 * into an ArtistData. It collects the group members, inserts the artist together with the uploaded
 * "imgPath" image, and stores the biography separately. Whichever way the request goes, the "GR"
 * codes with refNo 1 are placed under "domesticGnrList". Any exception sends the request to
 * errorPage with the exception text.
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
import com.evbenix.wmsp.pmws.sc.dtlcd.action.manager.CcDtlManager;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlData;
import com.evbenix.wmsp.pmws.sc.dtlcd.data.CcDtlListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ArtistRegisterAction extends ArtistAction {
	protected FileUploader fileUploader;

	public ArtistRegisterAction() {
		super();
	}

	public ArtistRegisterAction(String commandCode) {
		super(commandCode);
	}

	public ArtistRegisterAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public ArtistRegisterAction(String commandCode, String successPage, String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {
		String nextPage = null;
		ArtistData resultData = null;
		JspMessage jspMessage = new JspMessage();

		ArtistData artistData = null;

		nextPage = successPage;

		StringUtil strUtil = new StringUtil();

		ArrayList arrList = null;
		MultipartRequestHelper multipartRequestHelper = null;
		Map parameterMap = null;

		int memberCnt = 0;

		HashMap group = null;
		boolean isMultipart = true;

		ArrayList ccDtlList = null;
		ArrayList domesticGnrList = null;
		ArrayList foreignGnrList = null;
		MultipartRequest multipartRequest = null;
		try {
			//isFrm 값이 없을 때만 등록을 수행함.
			if("".equals(StringUtil.nvl(hsRequest.getParameter("isFrm"),""))) {
				try {
					multipartRequestHelper = new MultipartRequestHelper();
					parameterMap = multipartRequestHelper.getParameterMap(hsRequest);
				} catch ( Exception e) {
					isMultipart = false;
				}
				if(isMultipart) {
					multipartRequest = multipartRequestHelper.getMultipartRequest();
					artistData = packArtistDataFromRequest(parameterMap);
					memberCnt = artistData.getMemCount();
				}
				String[] memID = new String[memberCnt];
				String[] memName = new String[memberCnt];
				String[] memOrder = new String[memberCnt];

				if(memberCnt > 0) {
					arrList = new ArrayList();
					// Member fields are numbered from 1. For memCount 2 the loop reads memOrder1,
					// memID1, memName1, then memOrder2, memID2, memName2, one map per member keyed
					// ORDER, ID and NAME. These values come from hsRequest, not from parameterMap.
					for(int i=0; i<memberCnt; i++ ){
						group = new HashMap();
						group.put("ORDER", hsRequest.getParameter("memOrder" + (i+1)));
						group.put("ID", hsRequest.getParameter("memID" + (i+1)));
						group.put("NAME", hsRequest.getParameter("memName" + (i+1)));

						arrList.add(group);
					}
					artistData.setGroupMember(arrList);
				}


				// Passes both the client's original file name and the name the upload was stored
				// under on disk, each for the "imgPath" field.
				resultData = artistManager.insertArtist(artistData, multipartRequestHelper.getSrcFileName("imgPath") ,multipartRequest.getFilesystemName("imgPath"));

				// The biography is written in a second call after the insert, and only when it is
				// non-null.
				if(artistData.getBiography() != null){
					artistManager.updateArtistBio(artistData);
				}
			}
			CcDtlManager ccDtlManager = new CcDtlManager();
			CcDtlListData listData = ccDtlManager.getListData("", "GR", "", "");
			domesticGnrList = new ArrayList();
			foreignGnrList = new ArrayList();

			if(listData != null) {
				ccDtlList = listData.getList();
				for(int i=0; i < ccDtlList.size(); i++) {
					CcDtlData data = (CcDtlData)ccDtlList.get(i);
					// Only codes with refNo 1 are kept here. All other genre codes are dropped,
					// and foreignGnrList is never filled or exposed.
					if(data.getRefNo() == 1L) {
						domesticGnrList.add(data);
					}
				}
			}

			hsRequest.setAttribute("domesticGnrList", domesticGnrList);

		} catch (Exception e) {
			e.printStackTrace();
			jspMessage.setMessage(e.toString());
			nextPage = errorPage;
		}
		// These two attributes are set on both the success path and the error path.
		hsRequest.setAttribute( "actionCode" , this.getActionCommandCode() );
		hsRequest.setAttribute( "message" , jspMessage );

		return new PageResponseSender(nextPage);
	}

}
