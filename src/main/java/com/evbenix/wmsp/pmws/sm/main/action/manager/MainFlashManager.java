package com.evbenix.wmsp.pmws.sm.main.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.FileCmdAction;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.dm.mgr.DmTransferMgr;
import com.evbenix.wmsp.pmws.sm.main.ShopMainQuery;
import com.evbenix.wmsp.pmws.sm.main.data.MainFileInfoData;
import com.evbenix.wmsp.pmws.sm.main.data.MainFlashData;
import com.evbenix.wmsp.pmws.sm.main.data.MainFlashListData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/*
 * Flash 관리와 관련된 업무 클래스
 */

public class MainFlashManager {
	
	// 파일 처리를 위한 클래스 변수
	FileCmdAction fileCmdAction = null;
	
	/**
	 * Flash 목록 정보를 가져오는 프로그램
	 * 페이지 정보가 같이 넘어 온다고 가정 함.
	 */
	public MainFlashListData getFlashListInfo(MainFlashListData mainFlashListData) throws WMSPException {
		
		// 필요한 변수 오브젝트 선언 및 초기화
		Connection conn = null;
		SQLRows rows = null;
		SQLColumns columns = null;
		String queryList = null;
		ArrayList rsUserArr = null;
		ArrayList tempArr = null;
		
		// Query 실행 후 결과 값을 받을 컬럼명을 정의
		columns = new SQLColumns();
		
		// 쿼리 스트링 가져오기
		queryList = ShopMainQuery.getImgInfo(false, true, null, 0, 0, 0, mainFlashListData.getFileTypeFlag(), mainFlashListData.getCategory());			
		
		try {
			// 보통은 DataSource를 이용하지만 Config 에 맞게 connection을 가져오는 메소드를 사용한다. (사용법 예)
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				// This WMSPException is thrown inside the try, so the catch (Exception) below
				// catches it and rethrows it as the cause of a COM00NDE.
				throw new WMSPException("DB000GCE");
			}
			
			// sql query를 실행하기 위한 SQL Executor를 생성한다.
			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			
			// getSplitRows 메서드는 페이지 처리된 결과를 얻어내기 위한 메서드다.
			// 여기서 인자로 넘어가는 columns는 query를 실행한 후 결과를 받을 컬럼명을 의미한다.
			// 이전 단계에서 만들어둔 columns 객체를 지정하면 된다.
			// bsize는 한 페이지당 출력되는 리스트의 row수에 대한 설정이고 페이지 네비게이션을 위한 값이다.
			// page 는 현재 페이지 값을 의미한다.
			rows = sqlExecutor.getSplitRows(new StringBuffer(queryList), columns, mainFlashListData.getBSize(), mainFlashListData.getCurPage());
			
			// 리턴할 ArrayList 객체 선언
			rsUserArr = new ArrayList();
			tempArr = new ArrayList();
			
			// null체크를 해준다.
			if (rows != null) {
				
				// Columns are stored by fixed index: 0 ID, 1 name, 2 extension, 3 formatted
				// register date, 4 register user, 5 display flag, 6 category. Readers of flashInfo
				// depend on this order.
				while (rows.next()) {
					
					// ArrayList 추가
					tempArr.add(0, new Long(rows.getLong("IMG_ID")));	// 파일 ID
					tempArr.add(1, rows.getString("FILE_NM"));			// 파일명
					tempArr.add(2, rows.getString("FILE_EXT"));  		// 확장자
					tempArr.add(3, WebToolKit.outDateString(rows.getString("REG_DT")));  // 등록 일자
					tempArr.add(4, rows.getString("REG_USR_ID"));		// 등록 ID
					tempArr.add(5, rows.getString("DISPLAY_FLG"));		// 디스플레이 플래그
					tempArr.add(6, rows.getString("CATEGORY"));		// Category
					
					rsUserArr.add(tempArr);
					
					// Each row needs its own list. The previous list is now held by rsUserArr, and
					// add(0, ...) on a reused list would insert in front of the old values instead
					// of replacing them.
					tempArr = new ArrayList();
					
				}
				// rsUserArr를 mainFlashListData의 flashInfo 필드에 setting 한다.
				mainFlashListData.setFlashInfo(rsUserArr);
				// Flash 목록의 전체 count 값을 구한다.
				int count = getMaxCnt(conn, ShopMainQuery.getImgInfo(true, true, null, 0, 0, 0, mainFlashListData.getFileTypeFlag(), mainFlashListData.getCategory()));
				// 전체 카운트를 업데이트 한다.
				mainFlashListData.setTotCnt(count);
				
				// 로그를 확인한다.
				MsgLog.log(this, "[getFlashListInfo]", "COM000SI", "[COUNT:" + mainFlashListData.getTotCnt() + "]");
			}
			else{
				MsgLog.log(this, "[getFlashListInfo]", "COM000SI", "[COUNT:0]");
			}
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			// A close failure throws from finally and replaces any exception already on its way
			// out of the try.
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		// 리턴
		return mainFlashListData;		
	}

	/**
	 * 전체 레코드 개수 리턴
	 * @param conn 사용할 커넥션
	 * @param queryCount count 쿼리
	 * @return int
	 */
	private int getMaxCnt(Connection conn, String queryCount) throws WMSPException {
		// Returns 0 when the count query yields no row. The connection belongs to the caller and
		// is not closed here.
		int totCnt = 0;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// 전체 레코드 개수를 조회한다.
		try {
			pstmt = conn.prepareStatement(queryCount);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				totCnt = rs.getInt(1);
			}
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return totCnt;
	}
	
	
	
	/**
	 * Main Flash Manage Flash - Flash Detail
	 * 1개의 Main Flash Info
	 */
	public MainFlashData getFlashInfo(MainFlashData mainFlashData, String mode) throws WMSPException {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		// 쿼리 스트링 변수 선언 및 초기화
		String queryList = null;
		
		// 쿼리 스트링 가져오기
		queryList = ShopMainQuery.getImgInfo(false, false, mode, mainFlashData.getImgID(), mainFlashData.getPrevID(), mainFlashData.getNextID(), mainFlashData.getFileTypeFlag(), mainFlashData.getCategory());
		
		try {			
			// Connection 얻기
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			// PreparedStatement 얻기
			pstmt = conn.prepareStatement(queryList);
			// 쿼리 실행
			rs = pstmt.executeQuery();
			
			// 메인 등록 정보를 저장
			while (rs.next()) {
				
				// 이미지 ID
				mainFlashData.setImgID(rs.getLong("IMG_ID"));
				// 파일 명
				mainFlashData.setFileNM(rs.getString("FILE_NM"));
				// FILE PATH
				mainFlashData.setFilePath(rs.getString("FILE_PATH"));
				// FILE 종류
				mainFlashData.setFileExt(rs.getString("FILE_EXT"));
				// Flash 링크
				mainFlashData.setFileLink(rs.getString("FILE_LINK"));
				// 파일 타입 플래그
				mainFlashData.setFileTypeFlag(rs.getString("FILE_TYPE_FLG"));
				// 파일 디스플레이 플래그
				mainFlashData.setDisplayFlag(rs.getString("DISPLAY_FLG"));
				// 시작일자
				mainFlashData.setStartDT(WebToolKit.outDateString(rs.getString("START_DT")));
				// 종료일자
				mainFlashData.setEndDT(WebToolKit.outDateString(rs.getString("END_DT")));
				// 등록일
				mainFlashData.setRegDT(WebToolKit.outDateString(rs.getString("REG_DT")));
				// 수정일
				mainFlashData.setModDT(WebToolKit.outDateString(rs.getString("MOD_DT")));
				// 등록자 ID
				mainFlashData.setRegUsrID(rs.getString("REG_USR_ID"));
				// 수정자 ID
				mainFlashData.setModUsrID(rs.getString("MOD_USR_ID"));
				// 설명
				mainFlashData.setDescript(rs.getString("DESCRIPT"));
				// Category
				mainFlashData.setCategory(rs.getString("CATEGORY"));
				// 이전 ID
				mainFlashData.setPrevID(rs.getLong("PREV_ID"));
				// 다음 ID
				mainFlashData.setNextID(rs.getLong("NEXT_ID"));
			}
			
			// 로그 확인
			MsgLog.log(this, "[getFlashInfo]", "COM000SI", "[flashID:"+mainFlashData.getImgID()+"]");
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}

			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		// return
		return mainFlashData;
	}

	
	// 파일 업로드 시 데이터 입력 하는 부분 
	public void insertFlashInfo(MainFlashData mainFlashData, MainFileInfoData mainFileInfoData, String nasDir ) throws WMSPException {
		
		// sql 처리시에 필요한 변수 선언 및 초기화
		Connection conn = null;
		PreparedStatement pstmt = null;
		String insertQuery = null;
		ArrayList paramArray = null;
		
		// insert Query 스트링 가져오기
		insertQuery = ShopMainQuery.insertImgInfo();
		
		try {
			// 디비 커넥션 가져오기
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			
			// auto commit off
			conn.setAutoCommit(false);
			
			// 자동 생성 ID
			mainFlashData.setImgID(getSeqNo(conn, ShopMainQuery.getSequenceNo("SM_IMG_SQ")));

			/**
			 * Array List를 이용한 Param 값 강제 추가
			 * Step 1 : ArrayList 생성
			 * Step 2 : 각각의 field는 순서를 정해서 index를 0부터 부여한다.
			 * Step 3 : 일반적으로 request 객체를 이용하여 클라이언트에서 입력 받은 값을 넣는다.
			 * Step 4 : DBUtil.getPstmt 인자에 넘기는 값은 반드시 insert문의 {?} 순서와 일치하여야 한다.
			 * 			즉 ShopMainQuery.insertImgInfo() 메서드의 prepared statement의 {?}의 순서와 동일해야만 한다.
			 */
			
			paramArray = new ArrayList();

			paramArray.add(0, new Long(mainFlashData.getImgID()));																// 파일 ID
			paramArray.add(1, mainFileInfoData.getFileName());  													// 서버 파일 명
			// The stored path is the save dir value plus "/" plus the new ID, for example ".../42"
			// for ID 42. fileProcess moves the file to "<saveDir>/42/<name>.<ext>", so both rely
			// on the ID being set above.
			paramArray.add(2, mainFileInfoData.getSaveDirValue() + "/" + mainFlashData.getImgID()); 				// 서버 저장 위치
			paramArray.add(3, mainFileInfoData.getFileExt());														// 파일 확장자
			paramArray.add(4, mainFlashData.getFileLink()); 									   					// 파일 Link
			paramArray.add(5, mainFlashData.getFileTypeFlag()); 													// 파일 타입 플래그
			paramArray.add(6, mainFlashData.getDisplayFlag());													    // 파일 디스플레이 플래그
			paramArray.add(7, WebToolKit.inDateString(mainFlashData.getStartDT())); 								// 시작 일자
			paramArray.add(8, WebToolKit.inDateString(mainFlashData.getEndDT()));  									// 종료 일자
			paramArray.add(9, mainFlashData.getUsrID());                    							     			// 등록자 ID 
			paramArray.add(10, mainFlashData.getDescript());                    							     	// 설명 
			paramArray.add(11, mainFlashData.getCategory());															// Category
			
			// PreparedStatement 얻기
			pstmt = conn.prepareStatement(insertQuery);
			
			// PreparedStatement 값 설정 및 생성
			// 주의할 점은 위에서 만든 insert query의 {?} 순서와 getPstmt 메서드로 넘어오는 배열의 index 순서와 일치해야만 한다.
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			// 쿼리 실행
			if (pstmt.executeUpdate() > 0) {
				MsgLog.log(this, "[insertFlashInfo]", "SHM000RS", "[flashID:"+mainFlashData.getImgID()+"]");
				
				// 파일 move
				if(fileProcess("MOVE", mainFileInfoData, mainFlashData.getImgID(), nasDir)) {
					MsgLog.log(this, "[insertFlashInfo]", "SHM00AFS", "[flashID:"+mainFlashData.getImgID()+",attach:"+mainFileInfoData.getFileName()+"."+mainFileInfoData.getFileExt()+"]");
				}
				else {
					MsgLog.log(this, "[insertFlashInfo]", "SHM00AFF", "[flashID:"+mainFlashData.getImgID()+",attach:"+mainFileInfoData.getFileName()+"."+mainFileInfoData.getFileExt()+"]");
				}
			}
			else {
				MsgLog.log(this, "[insertFlashInfo]", "SHM000RF", "[flashID:"+mainFlashData.getImgID()+"]");
			}
			// The commit happens after the file move, and a failed move is only logged. The
			// inserted row stays even when its file did not reach the save directory.
			conn.commit();
		} catch (WMSPException e) {
			// A WMSPException raised inside the try, such as a null connection or a failed file
			// command, is wrapped as SHM000MF without a rollback.
			throw new WMSPException("SHM000MF", e);
		} catch (SQLException se) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sse) {
					throw new WMSPException("DB000RWE", sse);
				}
				// 업로드 된 파일 삭제
				try{
					// On an SQL failure the insert is rolled back, and then the uploaded file is
					// removed from the temp directory.
					fileProcess("DELETE", mainFileInfoData, mainFlashData.getImgID(), nasDir);
				} catch (Exception e) {
					throw new WMSPException("COM00NDE", e);
				}
			}
			throw new WMSPException("DB0000CE", se);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
	}
	
	private long getSeqNo(Connection conn, String querySeq) throws WMSPException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Returns 0 when the sequence query yields no row. It runs on the caller's connection, so
		// it shares the insert's transaction.
		long seqNo = 0;

		try {

			pstmt = conn.prepareStatement(querySeq);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				seqNo = rs.getInt(1);
			}
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return seqNo;
	}
	
		
	/**
	 * Main Flash Manage [M] - Flash Management Data Update
	 * 
	 */
	public void updateFlashInfo(MainFlashData mainFlashData)
			throws WMSPException {

		// sql 처리시에 필요한 변수 선언 및 초기화
		Connection conn = null;
		PreparedStatement pstmt = null;
		String queryMod = null;
		ArrayList paramArray = null;

		// update Query 스트링 가져오기
		queryMod = ShopMainQuery.updateImgInfo("F");
		
		paramArray = new ArrayList();

		// The order must match the placeholders of updateImgInfo("F"), with the image ID last at
		// index 7.
		paramArray.add(0, mainFlashData.getDisplayFlag()); 			         							// 디스플레이 플래그
		paramArray.add(1, WebToolKit.inDateString(mainFlashData.getStartDT())); 							// 시작 일자
		paramArray.add(2, WebToolKit.inDateString(mainFlashData.getEndDT()));  							// 종료 일자
		paramArray.add(3, mainFlashData.getUsrID());                                       					// 수정자 ID
		paramArray.add(4, mainFlashData.getDescript()); 											         	// 설명
		paramArray.add(5, mainFlashData.getCategory());		           	           							// Category
		paramArray.add(6, mainFlashData.getFileLink());		           	           							// File Link
		paramArray.add(7, new Long(mainFlashData.getImgID()));																// 파일 ID

		try {

			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}

			conn.setAutoCommit(false);

			// PreparedStatement 얻기
			pstmt = conn.prepareStatement(queryMod);

			// PreparedStatement 값 설정
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			// The affected row count is not checked. An update that matches no row is still logged
			// as success and committed.
			pstmt.executeUpdate();

			MsgLog.log(this, "[updateFlashInfo]", "SHM000MS", "[flashID:"+mainFlashData.getImgID()+"]");

			conn.commit();

		} catch (SQLException se) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sse) {
					throw new WMSPException("DB000RWE", sse);
				}
			}
			throw new WMSPException("DB0000CE", se);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}

	}

	/** 
	 * 파일 삭제
	 * Flash Image Id 구해서 파일 삭제 및 DB 삭제
	 * 파일 삭제에 성공한 경우에만 DB 정보를 삭제한다.
	 * **/
	public ResponseData deleteFlashInfo(MainFlashData mainFlashData) throws WMSPException {
		
		// sql 처리시에 필요한 변수 선언 및 초기화
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResponseData responseData = new ResponseData();
		String queryRemove = null;
		String [] imgID = null;
		int successCnt = 0;
		int failCnt = 0;
		StringBuffer resMsg = new StringBuffer();
		
		try {

			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			
			// auto commit off
			conn.setAutoCommit(false);
			
			// A non-empty ImgIDChk selects the multi-delete path over getImgList(). Otherwise only
			// the single getImgID() is deleted.
			if (mainFlashData.getImgIDChk() != null && mainFlashData.getImgIDChk().length() > 0) {
				imgID = new String[mainFlashData.getImgList().length];
				imgID = mainFlashData.getImgList();
				for (int i = 0;i < imgID.length;i++) {
					// Parsing and rebuilding the ID turns "0042" into "42". A non-numeric entry
					// throws, which ends the whole call with COM00NDE before the commit.
					String idValue = String.valueOf(Long.parseLong(imgID[i]));
					queryRemove = ShopMainQuery.deleteImgInfo(idValue);
					// The file is removed before its row, and the row is deleted only when
					// deleteFileInfo returns true, which includes the case where no file row was
					// found. A failed item is counted and the loop moves on to the next one.
					if (deleteFileInfo(conn, ShopMainQuery.getFileName(idValue))) {
						pstmt = conn.prepareStatement(queryRemove);
						pstmt.executeUpdate();
						// prepare statement close
						if (pstmt != null) {
							// The statement is closed and nulled on each pass, so the next item
							// prepares a fresh one and finally does not close it a second time.
							pstmt.close();
							pstmt = null;
						}
						MsgLog.log(this, "[deleteFlashInfo]", "SHM000DS", "[flashID:"+imgID[i]+"]");
						successCnt++;
					}
					else {
						MsgLog.log(this, "[deleteFlashInfo]", "SHM000DF", "[flashID:"+imgID[i]+"]");
						resMsg.append("</BR>"+imgID[i]+": The remove of files is not properly completed.");
						failCnt++;
					}
				}
			}
			else {
				queryRemove = ShopMainQuery.deleteImgInfo(String.valueOf(mainFlashData.getImgID()));
				if (deleteFileInfo(conn, ShopMainQuery.getFileName(String.valueOf(mainFlashData.getImgID())))) {
					// PreparedStatement 얻기
					pstmt = conn.prepareStatement(queryRemove);
					// 쿼리 실행
					pstmt.executeUpdate();
					MsgLog.log(this, "[deleteFlashInfo]", "SHM000DS", "[flashID:"+mainFlashData.getImgID()+"]");
					successCnt++;
				}
				else {
					MsgLog.log(this, "[deleteFlashInfo]", "SHM000DF", "[flashID:"+mainFlashData.getImgID()+"]");
					resMsg.append("</BR>"+mainFlashData.getImgID()+": The remove of files is not properly completed.");
					failCnt++;
				}
			}

			// 성공 시
			MsgLog.log(this, "[deleteFlashInfo]", "SHM000DS", "[SUCCESS:"+successCnt+"]");

			// 실패 시
			MsgLog.log(this, "[deleteFlashInfo]", "SHM000DF", "[FAIL:"+failCnt+"]");

			// All row deletes from this call are committed together here, while the file removals
			// before them have already happened.
			conn.commit();
			
		} catch (WMSPException e) {
			throw new WMSPException("SHM000MF", e);
		} catch (SQLException se) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sse) {
					throw new WMSPException("DB000RWE", sse);
				}
			}
			throw new WMSPException("DB0000CE", se);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		
		// The wording depends on the counts. One success says "flash", several say "items", and
		// any failure gives the partial or not-deleted message.
		if (successCnt > 0 && failCnt==0) {
			if (successCnt==1) {
				responseData.setResponseMsg("Selected flash are successfully deleted.");
			}
			else {
				responseData.setResponseMsg("Selected items are successfully deleted.");
			}
		}
		else if (successCnt > 0 && failCnt>0) {
			responseData.setResponseMsg("Selected items are successfully deleted.");
			responseData.setExtMsg("attach file(s) not found." );
		}
		else {
			responseData.setResponseMsg("Selected items are not deleted.");
			responseData.setExtMsg("attach file(s) not found.");
		}
		responseData.setFailCnt(failCnt);
		responseData.setSuccessCnt(successCnt);
		responseData.setExtMsg(resMsg.toString());
		
		return responseData;

	}
	
	/**
	 * 조회 쿼리로 파일 명칭을 구한다.
	 * 구해진 파일을 삭제 한다. 
	 * 로컬 디렉토리 파일만 삭제 한다. 
	 * 조회 결과가 없으면 true 를 반환한다.
	 * */
	
	private boolean deleteFileInfo(Connection conn, String querySelect) throws WMSPException {

		PreparedStatement pstmt = null;
		fileCmdAction = FileCmdAction.getCmdAction();
		ResultSet rs = null;
		String filePathNNM = null;
		boolean result = false;
		
		
		Config conf = null;
		try {
			conf = WebToolKit.getConfig("pmws_conf");
		} catch (Exception e) {
			throw new WMSPException("SHMMCOF", e);
		}
		String saveDir = null;
		try {
			// The path is formed by plain concatenation with FILE_NM and no separator is added.
			// "/data/flash/" plus "a.swf" works, but a value without a trailing "/" would join the
			// two names.
			saveDir = conf.get("FU.DIR.SAVEPATH.SM_FLASH");
		} catch (Exception e) {
			throw new WMSPException("SHMMCRF", e);
		}
		
		try {
			// PreparedStatement 얻기
			pstmt = conn.prepareStatement(querySelect);

			// 쿼리 실행
			rs = pstmt.executeQuery();

			// Only the first row is used. When no row is found, true is returned so the caller
			// still deletes the DB row.
			if (rs.next()) {
				filePathNNM = rs.getString("FILE_NM");
				result = fileCmdAction.remove(saveDir + filePathNNM);
				if (result == true) {
					MsgLog.log(this, "[deleteFileInfo]", "SHM00AFS", "[attach:"+filePathNNM+"]");
				} else {
					MsgLog.log(this, "[deleteFileInfo]", "SHM00AFF", "[attach:"+filePathNNM+"]");
				}
			} else {
				result = true;
			}

		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}

		return result;
	}
	
	/**
	 * 파일 처리를 위한 메소드
	 * @param code 함수 지정 parameter ("MOVE", "COPY", "DELETE")
	 * 입력 되지 않은 경우는 FALSE return
	 * @param mainFileInfoData 파일 정보 오브젝트
	 * @param imgID 저장 경로에 사용할 이미지 ID
	 * @param nasDir DM 전송 대상 디렉토리
	 * @return 처리 성공 여부
	 * @throws WMSPException 파일 명령 실행 실패
	 */
	
	private boolean fileProcess(String code, MainFileInfoData mainFileInfoData, long imgID, String nasDir) throws WMSPException{
		
		// 처리 결과 플래그
		boolean retFlg = false;
		
		// 간단하게 입력 여부 검사
		if(code == null || code.length() < 1) {
			return false;
		}
		else if (mainFileInfoData == null) {
			return false;
		}
		
		fileCmdAction = FileCmdAction.getCmdAction();
		
		// 임시 경로와 저장 경로 생성
		String tempDir = mainFileInfoData.getTempDir() +"/" +mainFileInfoData.getFileName() +"." +mainFileInfoData.getFileExt();
		String saveDir = mainFileInfoData.getSaveDir() + "/" + imgID+ "/" +mainFileInfoData.getFileName() + "." + mainFileInfoData.getFileExt();
		
		try{
			if("MOVE".equals(code)) {
				retFlg = fileCmdAction.moveTo(tempDir, saveDir, true);
			}
			else if("COPY".equals(code)) {
				retFlg = fileCmdAction.copyTo(tempDir, saveDir, true);
			}
			else if("DELETE".equals(code)) {
				retFlg = fileCmdAction.remove(tempDir);
			}
			
			// DM transfer
			try {
				// The DM transfer of saveDir runs on its own thread, so this method does not wait
				// for it. A failure to start it is only logged.
				new Thread( new DmTransferMgr(saveDir, nasDir, "SM")).start();
			}catch (Exception e) {
				MsgLog.log(this, "[fileProcess]DM ERROR", "SHMLDMF", "[attach:" + saveDir + "]");
			}
		} catch (NullPointerException ne) {
			// Both catch blocks map the failure to a code per command. An unknown code falls
			// through and returns retFlg.
			ne.printStackTrace();
			if (code.equals("MOVE")) {
				throw new WMSPException("SHMFFMF", ne);
			}
			else if (code.equals("COPY")) {
				throw new WMSPException("SHMFFCF", ne);
			}
			else if (code.equals("DELETE")) {
				throw new WMSPException("SHMFFDF", ne);
			}
		} catch(Exception e) {
			e.printStackTrace();
			if (code.equals("MOVE")) {
				throw new WMSPException("SHMFFMF", e);
			}
			else if (code.equals("COPY")) {
				throw new WMSPException("SHMFFCF", e);
			}
			else if (code.equals("DELETE")) {
				throw new WMSPException("SHMFFDF", e);
			}
		} 
		
		// return
		return retFlg;
	}
	
	/**
	 * Category 코드 리스트를 가져오는 method
	 * 오류 시에는 그때까지 조회된 리스트를 반환한다.
	 */
	public ArrayList getCategoryList(String category) throws WMSPException {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		ArrayList rlstArr = new ArrayList();

		try {
			conn = WebToolKit.getConnection(this);
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			
			// 쿼리 스트링 가져오기
			String queryList = ShopMainQuery.getCcCode(category);
			
			pstmt = conn.prepareStatement(queryList);
			rs = pstmt.executeQuery();
			
			// Each row adds two entries, column 1 then column 2, so the list reads in steps of
			// two.
			while (rs.next()) {
				rlstArr.add(rs.getString(1));
				rlstArr.add(rs.getString(2));
			}
			
			
		} catch (SQLException e) {
		} catch (Exception e) {
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return rlstArr;
	}

}
