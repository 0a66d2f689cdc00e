/*
 * Publishes, lists, restores and purges the online store main page. insertShopMainPage has
 * ShopMainGenerator save the content of a URL as a new HTML file and copies that file over
 * saveDir/Main.html. It then, in one transaction, runs the deactivation update and inserts a row
 * for the new page, hands Main.html to DmTransferMgr on a new thread, and commits.
 * restoreShopMainPage copies an earlier page back over Main.html and updates that page's row
 * through the same deactivate, update and transfer steps. deleteShopMainPage removes the files
 * named by a query and then runs a delete statement, while getMainListInfo fills one page of rows
 * plus a total count. Each public method opens, uses and closes its own connection from
 * getConnection.
 */
package com.evbenix.wmsp.pmws.sm.main.action.manager;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.FileCmdAction;
import com.evbenix.wmsp.pmws.dm.mgr.DmTransferMgr;
import com.evbenix.wmsp.pmws.sm.main.ShopMainQuery;
import com.evbenix.wmsp.pmws.sm.main.batch.ShopMainGenerator;
import com.evbenix.wmsp.pmws.sm.main.data.ShopMainListData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ShopMainBatchManager {
	/**
	 * Reassigned from FileCmdAction.getCmdAction() on every fileProcess call, so it holds only
	 * what the most recent call obtained.
	 */
	FileCmdAction fileCmdAction = null;

	/**
	 * The batch programs take their connection from the SYS realm; ShopMainManager, the web
	 * side of the same work, takes it from the WEB realm.
	 */
	protected Connection getConnection() throws Exception {
		return SysToolKit.getConnection(this);
	}

	/**
	 * Online Store Main
	 * <p> 33. Online Store Main
	 * <p> URL로부터 Online Store Main을 생성한다
	 * <p> @param fileNM 저장될 파일명
	 * <p> @param saveDir 저장 경로
	 * <p> @param mainUrl 호출할 URL
	 */
	private boolean shopMainGenerator(String fileNM, String saveDir, String mainUrl){
		// Stays false when generateMain throws a WMSPException, because the exception is printed
		// and swallowed here, so callers see only the boolean.
		boolean result = false;
		
		ShopMainGenerator generator = new ShopMainGenerator(fileNM, saveDir, mainUrl); 
		
		try {
			result = generator.generateMain();
		} catch (WMSPException e) {
			e.printStackTrace();
		}

		System.out.println("Main.html Generation : "+result); // 성공여부
		return result;
	}
	
	/**
	 * fileNM is a base name without extension: with fileNM "SMX" the page is written to
	 * saveDir/SMX/SMX.html and copied to saveDir/Main.html, while saveDirValue is used only to
	 * build the path value stored in the new row.
	 */
	public void insertShopMainPage(String fileNM,String saveDir,String mainUrl, String usrID, String saveDirValue) throws WMSPException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList paramArray = null;
		String query = null;
		query = ShopMainQuery.getInsertShopMainPage();
		
		paramArray = new ArrayList();
		// Positions must match the placeholders of getInsertShopMainPage: page file name, user,
		// stored path built from saveDirValue, then the user a second time.
		paramArray.add(0,fileNM+".html");
		paramArray.add(1, usrID);
		paramArray.add(2, saveDirValue+"/"+fileNM);
		paramArray.add(3, usrID);
		
		System.out.println("Online Store - Main.html make start!");
		System.out.println("Main.html:Save Directory="+saveDirValue+"/"+fileNM);
		
		try {
			try {
				conn = getConnection();
				System.out.println("SysToolKit Pool");
			} catch (Exception e) {
				e.printStackTrace();
				throw new WMSPException("DB000GCE",e);
			}
			
			if (conn == null) {
				System.out.println("ConnectionPool is null!!");
				throw new WMSPException("DB000GCE");
			}
			
			//WEB URL 페이지를 읽어서 파일을 생성한다.
			if(!shopMainGenerator(fileNM+".html", saveDir+"/"+fileNM, mainUrl)){
				throw new Exception("Online Store Main Page generator Fail!");
			}
			//생성된 파일을 Main.html로 복사한다.
			if(!fileProcess(fileNM+".html","Main.html", saveDir+"/"+fileNM, saveDir, "COPY")){
				throw new Exception("Online Store Main Page Move Fail!");
			}
			
			// The deactivation update and the insert share one transaction, so a failure in either
			// reaches the SQLException branch, which rolls back both.
			conn.setAutoCommit(false);	
			
			// updateQuery reports failure as false instead of throwing, so it is turned into an
			// SQLException here to reach the rollback branch.
			if(!updateQuery(conn, ShopMainQuery.getUpdateAct())){
				throw new SQLException("Old MainPage Activation Change Fail!"); // 실패여부
			}
						
			pstmt = conn.prepareStatement(query);
			
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			pstmt.executeUpdate();			
			System.out.println("Main Page Inserted = Success");
			
			// The transfer runs on its own thread and this method does not wait for it; an
			// exception while constructing or starting it is only logged and does not prevent the
			// commit.
			try{
				// DM으로 바통터치
				DmTransferMgr dmTrMgr = new DmTransferMgr((saveDir+"/"+"Main.html"), saveDir, "SM");
				Thread th = new Thread(dmTrMgr);
				th.start();
    		} catch(Exception e){
    			System.out.println("[fileProcess]DM ERRORSHMLDMF[attach:"+saveDir+"]");
    		}
			
			System.out.println("Main Page Nas = Success");
			conn.commit();
						
		} catch (SQLException se) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new WMSPException("DB000RWE",e1);
				}
			}
			System.out.println("Main Page Inserted = Fail");
			System.out.println("SQLExce : "+se.getMessage());
			se.printStackTrace();
			throw new WMSPException("DB0000CE",se);
		} catch (Exception e){
			System.out.println("Main Page Inserted = Fail");
			System.out.println("Exce : "+e.getMessage());
			e.printStackTrace();
			fileProcess(fileNM+".html","Main.html", saveDir+"/"+fileNM, saveDir, "DELETE");
			throw new WMSPException("SHMM0GF",e);
		} finally {
			// Close failures here are rethrown as WMSPException "DB0000CE".
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
					throw new WMSPException("DB0000CE",e1);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
					throw new WMSPException("DB0000CE",e1);
				}
			}
		}
	}
	/**
	 * File process
	 * <p> 33. Online Store Main
	 * <p> 파일 이동/복사 ,삭제 
	 * <p> @param saveNM 저장될 파일명
	 * <p> @param regNM 저장될 파일명(등록시)
	 * <p> @param savePath 저장 경로
	 * <p> @param regPath 저장 경로(등록시)
	 * <p> @param code MOVE, COPY, DELETE
	 * <p> @throws WMSPException 
	 */
	private boolean fileProcess(String saveNM, String regNM, String savePath, String regPath, String code) throws WMSPException{
		// A null or empty code returns false without touching any file, and an unrecognised code
		// also falls through to the final false.
		if(code == null || code.length()<1) return false;
		fileCmdAction = FileCmdAction.getCmdAction();
		try{		
			if("MOVE".equals(code)){
				// Both ends are joined as path plus "/" plus name: savePath "d/SMX", saveNM
				// "SMX.html", regPath "d", regNM "Main.html" copies d/SMX/SMX.html to d/Main.html,
				// with the third argument true passed through to FileCmdAction.
				return fileCmdAction.moveTo(savePath+"/"+saveNM, regPath+"/"+regNM, true);
			}else if("COPY".equals(code)){
				return fileCmdAction.copyTo(savePath+"/"+saveNM, regPath+"/"+regNM, true);
			}else if("DELETE".equals(code)){
				// DELETE uses only savePath and saveNM and ignores regNM and regPath, which is why
				// deleteShopMainPage passes empty strings for them.
				return fileCmdAction.remove(savePath+"/"+saveNM);
			}
		}catch(NullPointerException ne){
			ne.printStackTrace();
			if(code.equals("MOVE")){
				throw new WMSPException("SHMMFMF",ne);
			}else if(code.equals("COPY")){
				throw new WMSPException("SHMMFCF",ne);
			}else if(code.equals("DELETE")){
				throw new WMSPException("SHMMFDF",ne);
			}
		}catch(Exception e){
			e.printStackTrace();
			if(code.equals("MOVE")){
				throw new WMSPException("SHMMFMF",e);
			}else if(code.equals("COPY")){
				throw new WMSPException("SHMMFCF",e);
			}else if(code.equals("DELETE")){
				throw new WMSPException("SHMMFDF",e);
			}
		}
		return false;
	}
	
	/**
	 * Runs one update without parameters on the caller's connection and neither commits nor closes
	 * it, so transaction control stays with the caller; any exception is logged and reported as
	 * false.
	 */
	private boolean updateQuery(Connection conn, String query){
		PreparedStatement pstmt = null;
		
		try {
			pstmt = conn.prepareStatement(query);
			
			pstmt.executeUpdate();
		}catch (SQLException se) {
			System.out.println("Main Page Activation Set Change = Fail");
			se.printStackTrace();
			return false;
		} catch (Exception e){
			System.out.println("Main Page Activation Set Change = Fail");
			e.printStackTrace();
			return false;
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}			
		}
		System.out.println("Main Page Activation Set Change = Success");
		return true;
	}
	
	//삭제 배치
	public void deleteShopMainPage(String saveDir)throws WMSPException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;		
		query = ShopMainQuery.getDeleteShopMainPageInfo();
		
		try {
			try {
				conn = getConnection();
				System.out.println("SysToolKit Pool");
			} catch (Exception e) {
				e.printStackTrace();
				throw new WMSPException("DB000GCE",e);
			}
			
			if (conn == null) {
				System.out.println("ConnectionPool is null!!");
				throw new WMSPException("DB000GCE");
			}
			
			conn.setAutoCommit(false);	
			
			pstmt = conn.prepareStatement(query);
			
			// Each result row carries, in its first column, the name of a file to remove from
			// saveDir.
			rs = pstmt.executeQuery();
			
			while(rs.next()){
				// The first delete that returns false stops the loop with a WMSPException, so the
				// delete statement below runs only after every listed file was removed.
				if(!fileProcess(rs.getString(1) , "", saveDir, "", "DELETE")){
					throw new WMSPException("Online Store Main Page Delete Fail!");
				}
			}
			// The boolean result is not inspected here, and the commit follows directly.
			updateQuery(conn, ShopMainQuery.getDeleteShopMainPage());
			conn.commit();
			
		} catch (SQLException se) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new WMSPException("DB000RWE",e1);
				}
			}
			System.out.println("Main Page Delete = Fail");
			System.out.println("SQLExce : "+se.getMessage());
			se.printStackTrace();
			throw new WMSPException("DB0000CE",se);
		} catch (Exception e){
			e.printStackTrace();
			throw new WMSPException("SHMM0DF",e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
					throw new WMSPException("DB0000CE",e1);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
					throw new WMSPException("DB0000CE",e1);
				}
			}
		}
	}

	
	/**
	 * Online Store Main Restore
	 * <p> 33. Online Store Main
	 * <p> 이전 페이지(saveDir/pageNM/pageNM.html)를 Main.html로 복사하고 활성 페이지로 바꾼다
	 * <p> @param pageNM 복원할 페이지명 (PAGE_NM, ".html"은 있어도 없어도 된다)
	 */
	public void restoreShopMainPage(String pageNM,String saveDir,String mainUrl, String usrID, String saveDirValue) throws WMSPException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ArrayList paramArray = null;
		// fileNM is stripped of ".html" so both forms work: "SMX.html" and "SMX" both become
		// "SMX", and the file read is saveDir/SMX/SMX.html.
		String fileNM = pageNM;
		
		if(fileNM == null || fileNM.length() < 1){
			throw new WMSPException("SHMM0GF");
		}
		if(fileNM.endsWith(".html")){
			fileNM = fileNM.substring(0, fileNM.length()-5);
		}
		
		paramArray = new ArrayList();
		// Positions must match the placeholders of getUpdateShopMainPage: user, then the page file
		// name.
		paramArray.add(0, usrID);
		paramArray.add(1, fileNM+".html");
		
		System.out.println("Online Store - Main.html restore start! page="+fileNM);
		
		try {
			try {
				conn = getConnection();
			} catch (Exception e) {
				e.printStackTrace();
				throw new WMSPException("DB000GCE",e);
			}
			
			if (conn == null) {
				System.out.println("ConnectionPool is null!!");
				throw new WMSPException("DB000GCE");
			}
			
			//이전 페이지를 Main.html로 복사한다.
			if(!fileProcess(fileNM+".html","Main.html", saveDir+"/"+fileNM, saveDir, "COPY")){
				throw new Exception("Online Store Main Page Restore Copy Fail!");
			}
			
			conn.setAutoCommit(false);
			
			if(!updateQuery(conn, ShopMainQuery.getUpdateAct())){
				throw new SQLException("Old MainPage Activation Change Fail!");
			}
			
			pstmt = conn.prepareStatement(ShopMainQuery.getUpdateShopMainPage());
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			// Zero updated rows means no row matched the page name; throwing SQLException rolls
			// back the deactivation update as well.
			if(pstmt.executeUpdate() < 1){
				throw new SQLException("Main Page Not Found : "+fileNM);
			}
			System.out.println("Main Page Restored = Success");
			
			try{
				// DM으로 바통터치
				DmTransferMgr dmTrMgr = new DmTransferMgr((saveDir+"/"+"Main.html"), saveDir, "SM");
				Thread th = new Thread(dmTrMgr);
				th.start();
    		} catch(Exception e){
    			System.out.println("[fileProcess]DM ERRORSHMLDMF[attach:"+saveDir+"]");
    		}
			
			conn.commit();
			
		} catch (SQLException se) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new WMSPException("DB000RWE",e1);
				}
			}
			System.out.println("Main Page Restored = Fail");
			se.printStackTrace();
			throw new WMSPException("DB0000CE",se);
		} catch (WMSPException e){
			throw e;
		} catch (Exception e){
			System.out.println("Main Page Restored = Fail");
			e.printStackTrace();
			throw new WMSPException("SHMM0GF",e);
		} finally {
			// Unlike the insert and delete methods, close failures here are only printed, not
			// rethrown.
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Online Store Main List
	 * <p> 33. Online Store Main
	 * <p> 최근 7일의 메인 페이지 목록(한 페이지)과 전체 건수를 가져온다
	 */
	public ShopMainListData getMainListInfo(ShopMainListData shopMainListData) throws WMSPException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SQLRows sqlRows = null;
		ArrayList resultArr = null;
		ArrayList tempArr = null;
		
		try {
			conn = getConnection();
			if (conn == null) {
				throw new WMSPException("DB000GCE");
			}
			
			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			// getShopMainInfo(false) supplies the row query, which getSplitRows pages by the block
			// size and current page held in shopMainListData; getShopMainInfo(true) supplies the
			// count query run further down.
			sqlRows = sqlExecutor.getSplitRows(new StringBuffer(ShopMainQuery.getShopMainInfo(false)), new SQLColumns(), shopMainListData.getBSize(), shopMainListData.getCurPage());
			resultArr = new ArrayList();
			
			if(sqlRows != null){
				while (sqlRows.next()) {
					// Each row becomes a seven-element list in fixed order PAGE_NM, REG_DT,
					// REG_USR_ID, FILE_PATH, MAIN_ACT_FLG, APP_USR_ID, APP_DT, so readers must
					// index by position.
					tempArr = new ArrayList();
					tempArr.add(0, sqlRows.getString("PAGE_NM"));
					tempArr.add(1, sqlRows.getString("REG_DT"));
					tempArr.add(2, sqlRows.getString("REG_USR_ID"));
					tempArr.add(3, sqlRows.getString("FILE_PATH"));
					tempArr.add(4, sqlRows.getString("MAIN_ACT_FLG"));
					tempArr.add(5, sqlRows.getString("APP_USR_ID"));
					tempArr.add(6, sqlRows.getString("APP_DT"));
					resultArr.add(tempArr);
				}
			}
			// An empty list is set when getSplitRows returns null or no rows.
			shopMainListData.setMainList(resultArr);
			
			pstmt = conn.prepareStatement(ShopMainQuery.getShopMainInfo(true));
			rs = pstmt.executeQuery();
			// The total count keeps its previous value when the count query returns no row.
			if (rs.next()) {
				shopMainListData.setTotCnt(rs.getInt(1));
			}
		} catch (WMSPException e) {
			throw e;
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
		}
		return shopMainListData;
	}
}
