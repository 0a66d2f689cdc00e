/*
 * Loads uploaded Excel files into the database in one batch pass over a single connection.
 * doBatchLoad lists CM_PP_INFO_TB rows with STATUS_CD 'LP000004' through getUploadTransList, reads
 * each file under the MGMT.PATH property with BatchXlsReader, stores its rows through
 * BatchXlsRegister.insertMetaDB and records the outcome with updateTrans, which commits each
 * status change at once. A row is set to 'LP000006' on a bad header, any exception or failed
 * inserts, to 'LP000005' when every insert succeeds and the confirm flag is "1", and to 'LP000008'
 * otherwise, the state BatchConfirmAction selects.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.action;

import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchMgrImpl;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchXlsReader;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchXlsRegister;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 파일 업로드 처리시 batch job으로 작업
 * 하는 스케줄러 클래스
 *
 */
public class BatchLoaderAction extends BatchMgrImpl {
	
	/**
	 * Rebuilt on each updateTrans call; getUploadTransList builds its own local buffer instead.
	 */
	private StringBuffer sql = null;
	private PropertyMgr pm = new PropertyMgr();
	
	public boolean doBatchLoad() {
		log("INFO", "EXECUTE_LOADER_START", 3);

		String mgmtRoot = pm.getProp("MGMT.PATH");
		//DB 커넥션 생성(Batch job type)
		Connection conn = null;
		BatchXlsReader xReader = null;
		BatchXlsRegister xRegister = null;
		
		ArrayList alMetaList = null;
		ArrayList<String[]> al = null;
		try {
			//DB 커넥션 생성
			conn = this.getConnection(this);
			// If this query throws, the outer catch skips every file and the finally block still
			// closes the connection.
			al = getUploadTransList(conn);

	    // 배열 0 : trID
	    // 배열 1 : file nm
	    // 배열 2 : label id
	    // 배열 3 : confirm flg
	    
	    // 루프를 돌며 해당파일을 읽어 들인다
	    String[] saTransInfo = (String[]) null;
	    String trID = "";
	    String fileName = "";
	    String labelID = "";
	    String confirmFlg = "";
	    for (int i = 0; i < al.size(); i++) {
	    	saTransInfo = (String[])al.get(i);
	    	trID = saTransInfo[0];
	    	fileName = saTransInfo[1];
	    	labelID = saTransInfo[2];
	    	confirmFlg = saTransInfo[3];
	    	// xls reader & register 초기화
	    	xReader = new BatchXlsReader();
	    	xRegister = new BatchXlsRegister();
	    	try {
					// The stored name is appended straight to the root, e.g. "/up/" and "a.xls"
					// give "/up/a.xls", so the root needs its trailing separator.
					fileName = mgmtRoot + fileName;
	    		
	    		xReader.setResource(fileName);
	    		boolean isRightHeader = xReader.isCorrectHeader();
	    		if (isRightHeader) {
	    			// 읽어 들인 뒤에 업데이트 하자
	    			alMetaList = xReader.getXlsDataList();
	    			// Indexes 0 and 1 are the success and failure counts that updateTrans writes;
	    			// index 2 is tested for zero first, so e.g. {3, 2, 5} takes the
	    			// partial-failure branch keeping counts 3 and 2, while {4, 0, 4} with flag "1"
	    			// becomes 'LP000005'.
	    			int[] resultCnt = xRegister.insertMetaDB(conn, trID, labelID, alMetaList);
    				// 하나의 insert도 수행되지 않음
	    			if (resultCnt[2] == 0) {
	    				// new int[2] holds two zeros, enough for updateTrans, which reads only
	    				// indexes 0 and 1.
	    				updateTrans(conn, trID, "LP000006", new int[2]);
	  					log("ERROR", "EXCEL_FILE_LOAD_ERROR_FOR_THIS_TR_ID-DB INSERT ERROR : " + trID, 3);
	    			}
	    			// 하나라도 insert에 실패함
	    			else if (resultCnt[1] > 0) {
	  					updateTrans(conn, trID, "LP000006", resultCnt);
	  					log("SUCCESS", "SOME_EXCEL_FILE_LOAD_ERROR_FOR_THIS_TR_ID : " + trID, 3);
	    			}
	    			// 1건도 db insert error가 없음
	    			else {
		    			// 컨펌을 기다려야 하는 조건
		    			// 컨펌 플래그가 1인 경우
		    			if ("1".equals(confirmFlg)) {
		    				updateTrans(conn, trID, "LP000005", resultCnt);
		    				log("SUCCESS", "EXCEL_FILE_LOAD_SUCCESS_AND_CONFIRM_WAITING_FOR_THIS_TR_ID : " + trID, 3);
		    			} else {
		    				// 컨펌을 기다리지 않음 :: 전 과정 성공
		    				updateTrans(conn, trID, "LP000008", resultCnt);
		    				log("SUCCESS", "EXCEL_FILE_LOAD_SUCCESS_FOR_THIS_TR_ID : " + trID, 3);
		    			}
	    			}
	    		} else {
						updateTrans(conn, trID, "LP000006", new int[2]);
  					log("ERROR", "EXCEL_FILE_LOAD_ERROR_FOR_THIS_TR_ID-INVALID EXCEL HEADER : " + trID, 3);
	    		}
	    	} catch (Exception e) {
	    		e.printStackTrace();
  				// If updateTrans throws here, nothing in the loop catches it, so the outer catch
  				// ends the pass and the remaining rows are not loaded.
  				updateTrans(conn, trID, "LP000006", new int[2]);
					log("ERROR", "EXCEL_FILE_LOAD_ERROR_FOR_THIS_TR_ID-INVALID EXCEL FILE : " + trID, 3);

	    	}
	    }	    
	    log("INFO", "EXECUTE_LOADER_END", 3);		 
		} catch (Exception e) {
	  	e.printStackTrace();
	  	new WMSPException("CMS000PP",e);
	  } finally{
      if(conn != null) {
	      try {
		      conn.close();
		  	} catch(SQLException sqle) {
		  		new WMSPException("DB0000CE",sqle);
		  	}
      }
	  }
		// Reached after both success and caught failure, so every normal return gives true.
		return true;
	}
	
		
	/**
	 * 상태가 LP000004인 트렌젝션 리스트를 조회
	 * 
	 * @param conn
	 * @return 트렌젝션 정보 배열의 리스트
	 * @throws SQLException
	 * @throws Exception
	 */
	public ArrayList getUploadTransList(Connection conn) throws SQLException, Exception {
		PreparedStatement pstmt = null;
    ResultSet rs = null;
    StringBuffer sql = new StringBuffer();
    ArrayList<String[]> al = new ArrayList<String[]>();
    String[] saTransInfo = (String[])null;

    sql.append("\n SELECT \t TR_ID, ")
    	.append("\n \t\t UPLOAD_FILE_NM, ")
    	.append("\n \t\t LABEL_ID, ")
    	.append("\n \t\t CONFIRM_FLG ")
    	.append(" \n FROM    CM_PP_INFO_TB ")
      .append(" \n WHERE   STATUS_CD = 'LP000004' ");

    try {
    	pstmt = conn.prepareStatement(sql.toString());
    	if (pstmt != null) {
    		pstmt.clearParameters();
    		rs = pstmt.executeQuery();
    		
    		while(rs.next()) {
    			saTransInfo = new String[4];  
    			// All four columns are read as strings, so TR_ID and LABEL_ID reach insertMetaDB
    			// and updateTrans as text.
    			saTransInfo[0] = rs.getString("TR_ID");
    			saTransInfo[1] = rs.getString("UPLOAD_FILE_NM");
    			saTransInfo[2] = rs.getString("LABEL_ID");
    			saTransInfo[3] = rs.getString("CONFIRM_FLG");
    			al.add(saTransInfo);
    		}
    	}
    }
    catch(SQLException sqle) {
    	// The SQLException is logged and rethrown as WMSPException, which doBatchLoad's outer
    	// catch receives.
    	log("ERROR", "BatchMgr.getUploadTransList", sqle.toString(), 3);
    	throw new WMSPException("DB0000CE",sqle);
    }
	return al;
	}
	
	/**
	 * 트렌젝션 업데이트
	 * 
	 * @param conn
	 * @param trID
	 * @param statusCD
	 * @param resultCnt
	 * @return true
	 * @throws SQLException
	 * @throws Exception
	 */
	public boolean updateTrans(Connection conn, String trID, String statusCD, int[] resultCnt) 
		throws SQLException, Exception {
		sql = new StringBuffer();
		PreparedStatement pstmt = null;

		sql.append("\n UPDATE\tCM_PP_INFO_TB ")
			.append("\n SET\tSUCCESS_CNT = ?, ")
			.append("\n \t\tFAIL_CNT = ?, ")
			.append("\n \t\tSTATUS_CD = ?, ")
			.append("\n \t\tEXE_DT = sysdate ")
			.append("\n WHERE \tTR_ID = ? ");
					
		try {
			pstmt = conn.prepareStatement(sql.toString());
			if (pstmt != null) {
				pstmt.clearParameters();
				// SUCCESS_CNT and FAIL_CNT are overwritten, not added to, so resultCnt needs at
				// least two elements; EXE_DT takes the database sysdate.
				pstmt.setInt(1, resultCnt[0]);
				pstmt.setInt(2, resultCnt[1]);
				pstmt.setString(3, statusCD);
				pstmt.setString(4, trID);
				pstmt.executeUpdate();
			}
			
			// Committing per call makes each transaction's status durable before the next file is
			// processed.
			conn.commit();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BatchMgr.updateTrans", sqle.toString(), 3);
			throw new WMSPException("DB0000CE",sqle);
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {throw new WMSPException("DB0000CE",e);}
		}
		return true;
	}
	
	public static void main(String[] args) {
		BatchLoaderAction bla = new BatchLoaderAction();
		bla.doBatchLoad();
	}

}
