/*
 * Confirms uploaded transactions in one batch pass: doBatchConfirm() reads every CM_PP_INFO_TB row
 * with STATUS_CD 'LP000008' and SUCCESS_CNT > 0 into BatchConfirmData objects, then
 * doBatchConfirmArray hands each one to the private doBatchConfirm(data). That per-row step calls
 * BatchConfirm.setConfirm and writes 'LP000010' through BatchMgr.updateTrStatus on a true result,
 * or 'LP000009' on false. The query connection is opened and closed before any row is confirmed,
 * so confirmation does not use it. doBatchConfirmInit drives the whole pass between start and end
 * log lines, and main runs it once.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.action;

import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchConfirm;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchMgr;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchMgrImpl;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 파일 업로드 처리시 batch job으로 작업
 * 하는 스케줄러 클래스
 * EXECUTE_CONFIRM 상태의 레이블들을 조회해서
 * 순차적으로 프로그램을 실행해준다
 */
public class BatchConfirmAction extends BatchMgrImpl {
	
	/**
	 * Both fields get fresh instances for every row in doBatchConfirm(data), so between rows they
	 * only hold the objects of the row last processed.
	 */
	BatchConfirm bc;
	BatchMgr bm;
	public void doBatchConfirmInit() {
		log("INFO", "EXECUTE_CONFIRM_START", 4);
		try {
			// The list is fully read, and its connection closed, before the first confirmation
			// runs; an empty result means no confirmation at all, only the two log lines.
			doBatchConfirmArray(doBatchConfirm());
		} catch(Exception e) {
			e.printStackTrace();
			new WMSPException("CMS000PP",e);
		}
		log("INFO", "EXECUTE_CONFIRM_END", 4);
	}

	
	public ArrayList<BatchConfirmData> doBatchConfirm() {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BatchConfirmData data = null;
		ArrayList<BatchConfirmData> dataArr = new ArrayList<BatchConfirmData>();
		try {
			conn = this.getConnection(this);
			pstmt = conn.prepareStatement(getExecuteConfirmList());
			rs = pstmt.executeQuery();
						
			while (rs.next()) {
				data = (BatchConfirmData)new BatchConfirmData();
				// Under JDBC, an SQL NULL in TR_ID or LABEL_ID comes back as 0 here.
				data.setTr_id(rs.getLong("TR_ID"));
				data.setUpload_file_nm(rs.getString("UPLOAD_FILE_NM"));
				data.setLabel_id(rs.getInt("LABEL_ID"));
				data.setAction_flg(rs.getString("ACTION_FLG"));
				dataArr.add(data);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			new WMSPException("CMS000PP",e);
		} catch (Exception e) {
			e.printStackTrace();
			new WMSPException("CMS000PP",e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
					new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
					pstmt = null;
				} catch (SQLException e) {
					new WMSPException("DB0000CE",e);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE",sqle);
				}
			}
		}
		return dataArr;
	}	

	private void doBatchConfirmArray(ArrayList<BatchConfirmData> dataArr) throws Exception {
		Iterator<BatchConfirmData> it = (Iterator<BatchConfirmData>)dataArr.iterator();
		while (it.hasNext()) {
			try{
				doBatchConfirm((BatchConfirmData)it.next());
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception(e);
			}
		}
	}

	
	/**
	 * TR_ID 별로 컨펌을 실행하고 트렌젝션 상태를 갱신
	 * 
	 * @param data 컨펌 대상 트렌젝션 정보
	 */
	private void doBatchConfirm(BatchConfirmData data) throws Exception {
		try {
			bm = new BatchMgr();
			bc = new BatchConfirm();
			log("INFO", "TR_CONFIRM_START_FOR_THIS_TR_ID : " + data.getTr_id(), 4);
			
			// A false result and a thrown exception differ: false still writes 'LP000009', while
			// an exception from setConfirm leaves the status unchanged and is only logged, so the
			// next row still runs.
			if(bc.setConfirm(data.getTr_id(), data.getLabel_id(), data.getAction_flg())) {
				bm.updateTrStatus(data.getTr_id(), "LP000010");
				log("SUCCESS", "TR_CONFIRM_SUCCESS_FOR_THIS_TR_ID : " + data.getTr_id(), 4);
			} else {
				bm.updateTrStatus(data.getTr_id(), "LP000009");
				log("ERROR", "TR_CONFIRM_FAIL_FOR_THIS_TR_ID : " + data.getTr_id(), 4);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			log("ERROR", "TR_CONFIRM_FAIL_WITH_EXCPETION_FOR_THIS_TR_ID : " + data.getTr_id(), 4);
		} catch (Exception e) {
			e.printStackTrace();
			log("ERROR", "TR_CONFIRM_FAIL_WITH_EXCPETION_FOR_THIS_TR_ID : " + data.getTr_id(), 4);
		}
		return;
	}
		
	/**
	 * 컨펌 대상인 트렌젝션 리스트 조회 쿼리
	 * 
	 * @return 조회 SQL
	 */
	public String getExecuteConfirmList() {
		StringBuffer sql = new StringBuffer();
		// Rows that BatchLoaderAction sets to 'LP000008' after a load with no failed inserts are
		// picked up here, provided their SUCCESS_CNT is above zero.
		sql.append("\n SELECT \t TR_ID, ")
			.append("\n \t\t UPLOAD_FILE_NM, ")
			.append("\n \t\t LABEL_ID, ")
			.append("\n \t\t ACTION_FLG ")
			.append(" \n FROM    CM_PP_INFO_TB ")
      .append(" \n WHERE   STATUS_CD = 'LP000008' ")
      .append(" \n AND\t SUCCESS_CNT > 0 ");

		return sql.toString();
	}	
	
	/**
	 * Holds one selected row; ACTION_FLG is passed to setConfirm, while upload_file_nm is stored
	 * but never read in this class.
	 */
	public static class BatchConfirmData {
    private long tr_id;
    private String upload_file_nm;
    private int label_id;
    private String action_flg;
    
    public BatchConfirmData(){
    }
    
    public String getAction_flg() {
      return action_flg;
    }
    public void setAction_flg(String action_flg) {
      this.action_flg = action_flg;
    }
    public int getLabel_id() {
      return label_id;
    }
    public void setLabel_id(int label_id) {
      this.label_id = label_id;
    }
    public long getTr_id() {
      return tr_id;
    }
    public void setTr_id(long tr_id) {
      this.tr_id = tr_id;
    }
    public String getUpload_file_nm() {
      return upload_file_nm;
    }
    public void setUpload_file_nm(String upload_file_nm) {
      this.upload_file_nm = upload_file_nm;
    }
	}
	public static void main(String[] args) {
		BatchConfirmAction bca = new BatchConfirmAction();
		bca.doBatchConfirmInit();
	}
	
}
