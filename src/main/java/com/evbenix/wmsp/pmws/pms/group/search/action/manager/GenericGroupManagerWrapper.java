package com.evbenix.wmsp.pmws.pms.group.search.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.servlet.FileUploader;
import com.evbenix.wmsp.pmws.common.PagingUtil;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.group.GroupEntity;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

public class GenericGroupManagerWrapper extends ResourceImpl {

	/** Connection */
	protected Connection conn = null;

	/** sqlExecutor Object */
	protected SQLExecutor sqlExecutor = null;

	/** Row Mapping */
	protected SQLColumns sqlColumns = null;

	/** String Buffer for sql query */
	protected StringBuffer sql = null;

	/** HttpServletRequest 객체 */
	protected HttpServletRequest hsRequest;

	/** GroupEntity 데이터 객체 */
	protected GroupEntity entity;

	/** String Util Object */
	protected StringUtil strUtil = null;

	/** paging Util Object */
	protected PagingUtil pageUtil = null;

	/** 화면에 보여질 행의 갯수 */
	private String displayCount = "";

	/** 그룹 안에서의 페이지 값 */
	private String pg = "";

	/** 전체 행의 값 */
	private String totalCount = "";

	/** 현재 페이지의 값 */
	private String currPg = "";

	/**
	 * 페이지당 처리될 첫번째 번호
	 */
	private int startIdx = 0;

	/**
	 * 페이지당 처리될 마지막 번호
	 */
	private int endIdx = 0;

	/**
	 * 처리될 그룹의 첫번째 번호
	 */
	private int startGpIdx = 0;

	/**
	 * 처리될 그룹의 마지막 번호
	 */
	private int endGpIdx = 0;

	/**
	 * 처리될 그룹
	 */
	private int gpIdx = 0;

	/**
	 * 그룹당 페이지 수
	 */
	private int pgCnt = 0;

	/** FileUploader 객체 */
	protected FileUploader fileUploader;

	/** NAS 파일 저장 패스 */
	protected String fileSavePath = null;


	/**
	 * Default Constructor
	 *  
	 */
	public GenericGroupManagerWrapper() {
		super();
		setConfig("pmws_conf");
		getConnection();
	}

	/**
	 * Constructor with GroupEntity Object
	 * 
	 * @param entity
	 *            [GroupEntity Object]
	 */
	public GenericGroupManagerWrapper(GroupEntity entity) {
		super();
		setConfig("pmws_conf");
		getConnection();
		this.entity = entity;

		//NAS 폴더 패스.
		fileSavePath = (String) getConfig("NAS.PATH");
	}

	public void init(HttpServletRequest hsRequest_) throws Exception {
		hsRequest = hsRequest_;
		try {

			//[FORM DATA SET START]-----------------------------------
			entity.setUsrId(((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId());
			//selected ProdCD 
			entity.setSelectedProduct(hsRequest.getParameter("selectedProduct"));
			entity.setStatCd(hsRequest.getParameter("statCd"));
			entity.setToStatCd(hsRequest.getParameter("toStatCd"));
			entity.setCpId(new CommonManager().getCpId(hsRequest));
			entity.setReasonCode(hsRequest.getParameter("reasonCode"));
			entity.setSvcSiteCd(hsRequest.getParameter("svcSiteCd"));
			//[FORM DATA SET END]-------------------------------------

			//Paging Processing START----------------------------------
			setPg(StringUtil.nvl(hsRequest.getParameter("pg"), "1"));
			setDisplayCount(StringUtil.nvl(hsRequest.getParameter("displayCnt"), (String) getConfig("COMMON.MAINLINECNT") ));
			setPgCnt(Integer.parseInt((String) getConfig("COMMON.PAGECNT")));

			if (this.getPg() == null || this.getPg().equals("")) {
				this.setPg("1");
			}
			this.setCurrPg(this.getPg());
			this.setPg(Integer.toString(Integer.parseInt(this.getCurrPg())	% this.getPgCnt()));

			if (Integer.parseInt(this.getPg()) == 0) {
				this.setPg(Integer.toString((Integer.parseInt(this.getCurrPg()) - 1) % this.getPgCnt() + 1));
			}

			if (this.getDisplayCount() == null || this.getDisplayCount().equals("")) {
				this.setDisplayCount((String) getConfig("COMMON.MAINLINECNT"));
			}

			int tmpPgMuxDispcnt = (Integer.parseInt(this.getCurrPg()) * Integer.parseInt(this.getDisplayCount()));

			this.setStartIdx(tmpPgMuxDispcnt - Integer.parseInt(this.getDisplayCount()) + 1);
			this.setEndIdx(tmpPgMuxDispcnt);
			this.setGpIdx(Integer.parseInt(this.getCurrPg()) / this.getPgCnt());

			if ((Integer.parseInt(this.getCurrPg()) % this.getPgCnt()) != 0) {
				this.setGpIdx(this.getGpIdx() + 1);
			}

			this.setEndGpIdx((this.getGpIdx() * this.getPgCnt()	* Integer.parseInt(this.getDisplayCount())) + 1);
			this.setStartGpIdx((this.getEndGpIdx() - (this.getPgCnt() * Integer.parseInt(this.getDisplayCount()))));
			//Paging Processing END------------------------------------

			MsgLog.log(this, "init(HttpServletRequest)", "PMS000PS");
		} catch (Exception e) {
			throw new WMSPException("PMS000PE", e);
		}
	}
	
	public void initMulti(HttpServletRequest hsRequest_) throws Exception {		
		hsRequest = hsRequest_;
		
		fileUploader = new FileUploader(hsRequest_, getLoggerObj());
		fileUploader.fileUpload();
        
		try {
		
			entity.setUsrId(((com.evbenix.wmsp.pmws.sc.security.Authenticator) hsRequest.getAttribute("_WMSP_AUTHENTICATOR_")).getUsrId());
			entity.setCpId(new CommonManager().getCpId(hsRequest));
			entity.setSelectedProduct(fileUploader.getParameter("selectedProduct"));
			entity.setProdNm(fileUploader.getParameter("prodNm"));
			entity.setGrpImgName(fileUploader.getOriginalFileName("grpImgName"));
			entity.setBillCd(fileUploader.getParameter("billCd"));
			entity.setSaleStartDt(fileUploader.getParameter("saleStartDt"));
			entity.setSaleEndDt(fileUploader.getParameter("saleEndDt"));
			entity.setDcFlg(fileUploader.getParameter("dcFlg"));
			entity.setDcRate(fileUploader.getParameter("dcRate"));
			entity.setDcBillCd(fileUploader.getParameter("dcBillCd"));
			entity.setDcStartDt(fileUploader.getParameter("dcStartDt"));
			entity.setDcEndDt(fileUploader.getParameter("dcEndDt"));
			entity.setGrpTypeCd(fileUploader.getParameter("grpTypeCd"));
			entity.setSvcSiteCd(fileUploader.getParameter("svcSiteCd"));
			entity.setRepCpId(fileUploader.getParameter("RepCpId"));
			entity.setSelectedProductArray(entity.getSelectedProduct().split(","));
			
			MsgLog.log(this, "initMulti(HttpServletRequest)", "PMS000PS");
		} catch (Exception e) {
			throw new WMSPException("PMS000PE", e);
		}		
	}

	/**
	 * Connection객체를 얻어오는 메소드
	 *  
	 */
	public void getConnection() {
		try {
			this.conn = WebToolKit.getConnection(this);
			this.sqlExecutor = new SQLExecutor(conn);
		} catch (Exception e) {
			MsgLog.log(this, "getConnection()", "DB000GCE");
		}
	}

	/**
	 * Connection객체를 닫는 메소드
	 *  
	 */
	public void release() {
		try {
			if (conn != null)
				conn.close();
		} catch (SQLException e) {
			MsgLog.log(this, "release()", "DB0000CE");
		}
	}

	/**
	 * return GroupEntity Object
	 * 
	 * @return GroupEntity
	 */
	public GroupEntity getEntity() {
		return entity;
	}


	/**
	 * @return currPg을 리턴합니다.
	 */
	public String getCurrPg() {
		return currPg;
	}

	/**
	 * @param currPg
	 *            currPg을 설정합니다.
	 */
	public void setCurrPg(String currPg) {
		this.currPg = currPg;
	}

	/**
	 * @return displayCount을 리턴합니다.
	 */
	public String getDisplayCount() {
		return displayCount;
	}

	/**
	 * @param displayCount
	 *            displayCount을 설정합니다.
	 */
	public void setDisplayCount(String displayCount) {
		this.displayCount = displayCount;
	}

	/**
	 * @return endGpIdx을 리턴합니다.
	 */
	public int getEndGpIdx() {
		return endGpIdx;
	}

	/**
	 * @param endGpIdx
	 *            endGpIdx을 설정합니다.
	 */
	public void setEndGpIdx(int endGpIdx) {
		this.endGpIdx = endGpIdx;
	}

	/**
	 * @return endIdx을 리턴합니다.
	 */
	public int getEndIdx() {
		return endIdx;
	}

	/**
	 * @param endIdx
	 *            endIdx을 설정합니다.
	 */
	public void setEndIdx(int endIdx) {
		this.endIdx = endIdx;
	}

	/**
	 * @return gpIdx을 리턴합니다.
	 */
	public int getGpIdx() {
		return gpIdx;
	}

	/**
	 * @param gpIdx
	 *            gpIdx을 설정합니다.
	 */
	public void setGpIdx(int gpIdx) {
		this.gpIdx = gpIdx;
	}

	/**
	 * @return pg을 리턴합니다.
	 */
	public String getPg() {
		return pg;
	}

	/**
	 * @param pg
	 *            pg을 설정합니다.
	 */
	public void setPg(String pg) {
		this.pg = pg;
	}

	/**
	 * @return pgCnt을 리턴합니다.
	 */
	public int getPgCnt() {
		return pgCnt;
	}

	/**
	 * @param pgCnt
	 *            pgCnt을 설정합니다.
	 */
	public void setPgCnt(int pgCnt) {
		this.pgCnt = pgCnt;
	}

	/**
	 * @return startGpIdx을 리턴합니다.
	 */
	public int getStartGpIdx() {
		return startGpIdx;
	}

	/**
	 * @param startGpIdx
	 *            startGpIdx을 설정합니다.
	 */
	public void setStartGpIdx(int startGpIdx) {
		this.startGpIdx = startGpIdx;
	}

	/**
	 * @return startIdx을 리턴합니다.
	 */
	public int getStartIdx() {
		return startIdx;
	}

	/**
	 * @param startIdx
	 *            startIdx을 설정합니다.
	 */
	public void setStartIdx(int startIdx) {
		this.startIdx = startIdx;
	}

	/**
	 * @return totalCount을 리턴합니다.
	 */
	public String getTotalCount() {
		return totalCount;
	}

	/**
	 * @param totalCount
	 *            totalCount을 설정합니다.
	 */
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * @return pageUtil을 리턴합니다.
	 */
	public PagingUtil getPageUtil() {
		return pageUtil;
	}
}
