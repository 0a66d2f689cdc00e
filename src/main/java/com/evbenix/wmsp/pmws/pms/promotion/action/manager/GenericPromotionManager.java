/*
 * Base manager for promotion work. The constructors load the pmws_conf configuration and open a
 * database connection with an SQLExecutor over it; init copies request parameters into the entity
 * and works out paging numbers; release closes the connection. The connection, executor, SQL
 * buffer, request and entity are protected for subclasses to use between init and release. Callers
 * create the manager, call init, do their queries and then call release, as the actions in this
 * package do.
 */
package com.evbenix.wmsp.pmws.pms.promotion.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.pmws.common.PagingUtil;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.promotion.PromotionEntity;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

public class GenericPromotionManager extends ResourceImpl {
	
	protected Connection conn = null;
	
	protected SQLExecutor sqlExecutor = null;
	
	protected SQLColumns sqlColumns = null;
	
	protected StringBuffer sql = null;
	
	protected HttpServletRequest hsRequest;
	
	protected PromotionEntity entity;
	
	protected StringUtil strUtil = null;
	
	protected PagingUtil pageUtil = null;
	
	private String displayCount = "";
	
	private String pg = "";
	
	private String totalCount = "";
	private String currPg = "";
	private int startIdx = 0;
	private int endIdx = 0;
	private int startGpIdx = 0;
	private int endGpIdx = 0;
	private int gpIdx = 0;
	private int pgCnt = 0;
	
	
	/**
	 * With this constructor entity stays null, so init fails on its first entity call and only
	 * logs it, unless setEntity is called first.
	 */
	public GenericPromotionManager() {
		setConfig("pmws_conf");
		getConnection();
	}

	public GenericPromotionManager(PromotionEntity entity) {
		setConfig("pmws_conf");
		getConnection();
		this.entity = entity;
	}
	
	/**
	 * Every exception in the body is caught and logged, so init never throws. Values set before a
	 * failure keep their new values while later ones stay at their defaults; for example, a pg of
	 * "abc" leaves the entity filled but all paging indexes at 0.
	 */
	public void init(HttpServletRequest hsRequest) {
		this.hsRequest = hsRequest;

		try {
			entity.setUsrId("admin");
			entity.setCondTmpId(hsRequest.getParameter("condTmpId"));
			entity.setActTmpId(hsRequest.getParameter("actTmpId"));
			entity.setSDate(hsRequest.getParameter("sDate"));
			entity.setEDate(hsRequest.getParameter("eDate"));
			entity.setShh(hsRequest.getParameter("shh"));
			entity.setEhh(hsRequest.getParameter("ehh"));
			entity.setSmi(hsRequest.getParameter("smi"));
			entity.setEmi(hsRequest.getParameter("emi"));
			entity.setCondActIdArray(hsRequest.getParameterValues("condActId"));
			entity.setStatusCd(hsRequest.getParameter("statusCd"));
			
			this.setPg(strUtil.nvl(hsRequest.getParameter("pg"), "1"));
			this.setDisplayCount(strUtil.nvl(hsRequest.getParameter("displayCnt"),(String) this.getConfig("COMMON.MAINLINECNT")));
			// A COMMON.PAGECNT of 0 makes the modulo below throw ArithmeticException, which ends
			// init through the catch.
			this.setPgCnt(Integer.parseInt((String) this.getConfig("COMMON.PAGECNT")));		
			
		
			// Whatever nvl returned, a null or empty pg becomes "1" here.
			if(this.getPg() ==null || this.getPg().equals(""))
				this.setPg("1");
			this.setCurrPg(this.getPg());
			
	
			// pg becomes the page's position inside its group, from 1 to pgCnt. With pgCnt 10,
			// page 23 gives 3, and page 20 gives 0, which the next step turns into ((20-1)%10)+1 =
			// 10.
			this.setPg(Integer.toString(Integer.parseInt(this.getCurrPg())%this.getPgCnt()));
			
			if(Integer.parseInt(this.getPg()) == 0)
				this.setPg(Integer.toString(((Integer.parseInt(this.getCurrPg())-1)%this.getPgCnt())+1));
		
			if(this.getDisplayCount() ==null || this.getDisplayCount().equals(""))
				this.setDisplayCount((String) this.getConfig("COMMON.MAINLINECNT"));
		

			// Row range of the page over all rows, as SQLExecutor.getSplitRows takes it. With currPg
			// 3 and displayCnt 15, startIdx is 31 and endIdx is 45.
			int tmpPgMuxDispcnt = Integer.parseInt(this.getCurrPg())*Integer.parseInt(this.getDisplayCount());
			this.setStartIdx(tmpPgMuxDispcnt - Integer.parseInt(this.getDisplayCount())+1);
			this.setEndIdx(tmpPgMuxDispcnt);
			
	
			// Integer division plus the correction below rounds up to the 1-based group number:
			// page 23 with pgCnt 10 gives 2, then 3.
			this.setGpIdx(Integer.parseInt(this.getCurrPg())/this.getPgCnt());
			
			
			if(Integer.parseInt(this.getCurrPg())%this.getPgCnt() != 0)
				this.setGpIdx(this.getGpIdx()+1);  
			
			// These are the group's row bounds. With gpIdx 3, pgCnt 10 and displayCnt 15, endGpIdx
			// is 451, one past the group's last row 450, and startGpIdx is 301, its first row.
			this.setEndGpIdx(this.getGpIdx()*this.getPgCnt()*Integer.parseInt(this.getDisplayCount())+1);
			this.setStartGpIdx(this.getEndGpIdx() - this.getPgCnt()*Integer.parseInt(this.getDisplayCount()));
			
		
			MsgLog.log(this, "initMulti(HttpServletRequest)", "PMS000PS");

		} catch (Exception e) {
			MsgLog.log(this, "initMulti(HttpServletRequest)", "PMS000PE", e.toString());
		}
	}

	/**
	 * Generate Database Connection
	 */
	public void getConnection() {
		
		// A failure is only logged, leaving conn and sqlExecutor null; release then skips closing.
		try {
			conn = WebToolKit.getConnection(this);
			sqlExecutor = new SQLExecutor(conn);
		} catch (Exception e) {
			MsgLog.log(this, "getConnection()", "DB000GCE", e.toString());
		}
	}


	public void release() {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			MsgLog.log(this, "release()", "DB0000CE", e.toString());
		}
	}
	public String getCurrPg() {
		return currPg;
	}

	
	public void setCurrPg(String currPg) {
		this.currPg = currPg;
	}

	
	public String getDisplayCount() {
		return displayCount;
	}

	
	public void setDisplayCount(String displayCount) {
		this.displayCount = displayCount;
	}

	
	public int getEndGpIdx() {
		return endGpIdx;
	}

	
	public void setEndGpIdx(int endGpIdx) {
		this.endGpIdx = endGpIdx;
	}

	
	public int getEndIdx() {
		return endIdx;
	}

	
	public void setEndIdx(int endIdx) {
		this.endIdx = endIdx;
	}

	 
	public PromotionEntity getEntity() {
		return entity;
	}

	
	public void setEntity(PromotionEntity entity) {
		this.entity = entity;
	}

	
	public int getGpIdx() {
		return gpIdx;
	}

	
	public void setGpIdx(int gpIdx) {
		this.gpIdx = gpIdx;
	}

	
	public String getPg() {
		return pg;
	}

	
	public void setPg(String pg) {
		this.pg = pg;
	}

	
	public int getPgCnt() {
		return pgCnt;
	}

	
	public void setPgCnt(int pgCnt) {
		this.pgCnt = pgCnt;
	}

	
	public int getStartGpIdx() {
		return startGpIdx;
	}

	
	public void setStartGpIdx(int startGpIdx) {
		this.startGpIdx = startGpIdx;
	}

	
	public int getStartIdx() {
		return startIdx;
	}

	
	public void setStartIdx(int startIdx) {
		this.startIdx = startIdx;
	}

	
	public String getTotalCount() {
		return totalCount;
	}

	
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	
	public PagingUtil getPageUtil() {
		return pageUtil;
	}

	
	public void setPageUtil(PagingUtil pageUtil) {
		this.pageUtil = pageUtil;
	}

	
	
}
