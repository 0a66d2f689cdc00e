/*
 * Builds the policy detail screen. After init, an existing configuration is read and copied into
 * the entity when a prod conf id is present. Then the SV and PT code lists, the bill codes and the
 * applied DRM system names are loaded. Every result is placed in request attributes, including
 * nulls left when a failure cut the sequence short.
 */
package com.evbenix.wmsp.pmws.pms.policy.action;

import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.policy.PolicyEntity;
import com.evbenix.wmsp.pmws.pms.policy.action.manager.PolicyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <PRE>
 * <b>PolicyDetailSearchAction</b>
 *	send Entity to Policy Manager, validate and process,
 *  set result to response and forward to Policy jsp page.
 * </PRE>
 *
 */
public class PolicyDetailSearchAction extends PolicyAction {
	
	PolicyEntity entity = null;
	
	public PolicyDetailSearchAction() {
		super();
	}

	public PolicyDetailSearchAction(String commandCode) {
		super(commandCode);
	}

	public PolicyDetailSearchAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public PolicyDetailSearchAction(String commandCode, String successPage,String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	
	protected ResponseSender execute() throws Exception {
		
		this.entity = new PolicyEntity();
		this.manager = new PolicyManager(entity);
		String nextPage = null;
		String dispMgs = "";
		
		SQLRows siteRows = null;
		SQLRows prodTypeRows = null;
		SQLRows dataRows = null;
		SQLRows billCdRows = null;
		
		Object[] tmpNames = null;
		Object[] drmNames = null;
		
		List dlWebRightList = new ArrayList();
		List dlWapRightList = new ArrayList();
		
		Map dlWebContTypeMap = null;
		Map dlWapContTypeMap = null;
			
		
		try {
			manager.init(this.hsRequest);
			
			// The getter maps null to "", so without an id this lookup is skipped and DataRows
			// reaches the page as null.
			if(!"".equals(manager.getEntity().getProdConfId())){
				
				dataRows = manager.getDetailData();
				// This moves to the first row so the getString calls below read it.
				dataRows.next();
				
				manager.getEntity().setProdConfNm(dataRows.getString("PROD_CONF_NM"));
				manager.getEntity().setSiteCd(dataRows.getString("SVC_SITE_CD"));
				manager.getEntity().setProdTypeCd(dataRows.getString("PROD_TYPE_CD"));
				manager.getEntity().setSourceTypeFlg(dataRows.getString("SOURCE_TYPE_FLG"));
				manager.getEntity().setProdConfDesc(dataRows.getString("PROD_CONF_DESC"));
				manager.getEntity().setProdDfltFlg(dataRows.getString("PROD_DFLT_FLG"));
				manager.getEntity().setPrice(dataRows.getString("PRICE"));
				
	   		    // Rewinds the rows after the copy, so the page receiving DataRows can iterate from
	   		    // the first row.
	   		    dataRows.goFirst();
			}
			
			siteRows = manager.getCodeLists("SV");
			prodTypeRows = manager.getCodeLists("PT");
			
			billCdRows = manager.getBillCd();
			
			tmpNames = manager.getApplyDrmName().toArray();
			
			// Both branches size the array to tmpNames.length, so an empty DRM list gives the page
			// an empty array instead of null.
			if( tmpNames.length > 0){
				drmNames = new String[tmpNames.length];
			}else{
				drmNames = new String[0];
			}
			
			for(int i=0;i<tmpNames.length;i++){
				// Each element is cast to SQLColumns. Any other element type throws
				// ClassCastException, which the catch turns into the error page.
				drmNames[i] = ((SQLColumns)tmpNames[i]).getString("DRM_SYS_NM");
			}
			
			nextPage = this.successPage;
			
		} catch (Exception e) {
			dispMgs = e.toString();
			nextPage = this.errorPage; 
			MsgLog.log(this, "execute()", "PMS000SE",e.toString()); 
		}finally{
			manager.release();
		}		
		
		hsRequest.setAttribute("Entity", manager.getEntity());
		hsRequest.setAttribute("Manager", manager);
		hsRequest.setAttribute("SiteRows", siteRows);
		hsRequest.setAttribute("ProdTypeRows", prodTypeRows);
		hsRequest.setAttribute("BillCdRows", billCdRows);
		hsRequest.setAttribute("DataRows", dataRows);
		
		hsRequest.setAttribute("DRMNames",drmNames);
		hsRequest.setAttribute("msg",dispMgs);
		
		return new PageResponseSender(nextPage);		
	}
}
