/*
 * Stores and serves banner image records: it reads one banner or a paged list, inserts a banner
 * under a sequence-generated id and moves its uploaded file into a per-id folder, updates banner
 * fields, and deletes banners once their stored file is removed. Every public method opens its own
 * connection through WebToolKit, closes what it opened in finally, and turns failures into
 * WMSPException codes. Inserts, updates and deletes turn auto-commit off and commit once at the
 * end, so all their statements land together. The private helpers run on the caller's connection
 * and never close it. All SQL text comes from ShopMainQuery.
 */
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
import com.evbenix.wmsp.pmws.sm.main.data.BannerData;
import com.evbenix.wmsp.pmws.sm.main.data.BannerListData;
import com.evbenix.wmsp.pmws.sm.main.data.MainFileInfoData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class BannerManager{
    /**
     * Reassigned from FileCmdAction.getCmdAction() at the start of each file step, so no value is
     * carried from one call to the next.
     */
    FileCmdAction fileCmdAction = null;

    /**
     * Fills the passed bannerData in place from the image query built from its id, prev/next ids,
     * file type flag and category, then returns that same object.
     */
    public BannerData getBannerInfo(BannerData bannerData, String code) throws WMSPException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		query = ShopMainQuery.getImgInfo(false, false, code, bannerData.getImgID(), bannerData.getPrevID(), bannerData.getNextID(), bannerData.getFileTypeFlag(), bannerData.getCategory());
		
		try{
			conn = WebToolKit.getConnection(this);
			if(conn == null){
				throw new WMSPException("DB000GCE");				
			}
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			// Each row overwrites every field, so if several rows come back the last one wins;
			// with no rows the object is returned unchanged, still holding the ids it came in
			// with.
			while(rs.next()){
				bannerData.setImgID(rs.getLong("IMG_ID"));
				bannerData.setFileNM(rs.getString("FILE_NM"));
				bannerData.setFilePath(rs.getString("FILE_PATH"));
				bannerData.setFileExt(rs.getString("FILE_EXT"));
				bannerData.setFileLink(rs.getString("FILE_LINK"));
				bannerData.setFileTypeFlag(rs.getString("FILE_TYPE_FLG"));
				bannerData.setDisplayFlag(rs.getString("DISPLAY_FLG"));
				// Date columns pass through WebToolKit.outDateString before being stored; inserts
				// and updates use inDateString for the reverse direction.
				bannerData.setStartDT(WebToolKit.outDateString(rs.getString("START_DT")));
				bannerData.setEndDT(WebToolKit.outDateString(rs.getString("END_DT")));
				bannerData.setRegDT(WebToolKit.outDateString(rs.getString("REG_DT")));
				bannerData.setModDT(WebToolKit.outDateString(rs.getString("MOD_DT")));
				bannerData.setRegUsrID(rs.getString("REG_USR_ID"));
				bannerData.setModUsrID(rs.getString("MOD_USR_ID"));
				bannerData.setDescript(rs.getString("DESCRIPT"));
				bannerData.setCategory(rs.getString("CATEGORY"));
				bannerData.setPrevID(rs.getLong("PREV_ID"));
				bannerData.setNextID(rs.getLong("NEXT_ID"));
			}
			
			MsgLog.log(this, "[getBannerInfo]","COM000SI", "[bannerID:"+bannerData.getImgID()+"]");
		}catch(SQLException e){			
			// Any failure, including the DB000GCE thrown when no connection is available, reaches
			// one of these two catches and is rethrown under a generic code.
			throw new WMSPException("DB0000CE", e);
		}catch(Exception e){
			throw new WMSPException("COM00NDE", e);
		}finally{
			if(rs != null){
				try{
					rs.close();
				} catch (java.sql.SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
			
			if(pstmt != null){
				try{
					pstmt.close();
				} catch (java.sql.SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
			
			if(conn != null) {
				try {
					conn.close();

				} catch (java.sql.SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return bannerData;
    }

    /**
     * Fills one page of banner rows and the total row count into bannerListData, using its page
     * size and current page.
     */
    public BannerListData getBannerListInfo(BannerListData bannerListData) throws WMSPException{

		Connection conn = null;
		SQLRows sqlRows = null;
		SQLColumns sqlColumns = null;
		String query = null;

		ArrayList resultArr = null;
	    ArrayList tempArr = null;

		sqlColumns = new SQLColumns();
		// The second flag set to true asks for the list form of the image query, and nulls and
		// zeros stand in for the single-image ids; the same builder with the first flag also set
		// is later used as the count query.
		query = ShopMainQuery.getImgInfo(false, true, null, 0, 0, 0, bannerListData.getFileTypeFlag(), bannerListData.getCategory());

	    try{
			conn = WebToolKit.getConnection(this);
			if(conn == null){
				throw new WMSPException("DB000GCE");				
			}

			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			// getSplitRows limits the rows to the requested page, so the list holds at most BSize
			// entries while the total count below covers every match.
			sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, bannerListData.getBSize(), bannerListData.getCurPage());
			resultArr = new ArrayList();
			tempArr = new ArrayList();

			if(sqlRows != null){
				// Each row becomes a positional list: 0 image id (Long), 1 file name, 2 extension,
				// 3 formatted registration date, 4 registering user, 5 display flag, 6 category;
				// readers of bannerInfo depend on this order.
				while (sqlRows.next()) {	
					tempArr.add(0, new Long(sqlRows.getLong("IMG_ID")));
					tempArr.add(1, sqlRows.getString("FILE_NM"));
					tempArr.add(2, sqlRows.getString("FILE_EXT"));
					tempArr.add(3, WebToolKit.outDateString(sqlRows.getString("REG_DT")));
					tempArr.add(4, sqlRows.getString("REG_USR_ID"));
					tempArr.add(5, sqlRows.getString("DISPLAY_FLG"));
					tempArr.add(6, sqlRows.getString("CATEGORY"));
					resultArr.add(tempArr);
					// A new list is started for the next row; reusing the old one would make every
					// result entry share the same contents.
					tempArr = new ArrayList();
				}
				bannerListData.setBannerInfo(resultArr);
				// The count runs on the same open connection before the finally closes it.
				bannerListData.setTotCnt(getMaxCnt(conn, ShopMainQuery.getImgInfo(true, true, null, 0, 0, 0, bannerListData.getFileTypeFlag(), bannerListData.getCategory())));
				MsgLog.log(this, "[getBannerListInfo]","COM000SI", "[COUNT:"+bannerListData.getTotCnt()+"]");
			}else{
				MsgLog.log(this, "[getBannerListInfo]","COM000SI", "[COUNT:0]");
			}

		} catch (SQLException e){
			throw new WMSPException("DB0000CE", e);
		}catch(Exception e){
			throw new WMSPException("COM00NDE", e);
		}finally{
			if(conn != null) {
				try {
					conn.close();
				} catch (java.sql.SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return bannerListData;
    }

	/**
	 * Returns the integer in the first column of the first row, or 0 when the query yields no row;
	 * the caller's connection is left open.
	 */
	private int getMaxCnt(Connection conn, String query) throws WMSPException{
	    int totCnt = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				totCnt = rs.getInt(1);
			}
		} catch (java.sql.SQLException e) {			
			throw new WMSPException("DB0000CE", e);
		}catch(Exception e){
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (java.sql.SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (java.sql.SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}

		}
	    return totCnt;
	}

    /**
     * Inserts a banner row and moves its uploaded file from the temp folder into a folder named
     * after the new id, all on a single connection with auto-commit off.
     */
    public void insertBannerInfo(BannerData bannerData, MainFileInfoData mainFileInfoData, String nasDir) throws WMSPException{

		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;

		query = ShopMainQuery.insertImgInfo();
		try {
			conn = WebToolKit.getConnection(this);
			if(conn == null){
				throw new WMSPException("DB000GCE");				
			}
				conn.setAutoCommit(false);
			// The id is drawn from the SM_IMG_SQ sequence before the insert and written back into
			// bannerData, so the stored FILE_PATH, the folder the file moves into and the log
			// lines all use the same number.
			bannerData.setImgID(getSeqNo(conn, ShopMainQuery.getSequenceNo("SM_IMG_SQ")));

				paramArray = new ArrayList();
			paramArray.add(0, new Long(bannerData.getImgID()));
				paramArray.add(1, mainFileInfoData.getFileName());
			// FILE_PATH is the save-dir value plus the new id: a save-dir value of "/banner" and
			// id 42 gives "/banner/42".
			paramArray.add(2, mainFileInfoData.getSaveDirValue()+"/"+bannerData.getImgID());
			paramArray.add(3, mainFileInfoData.getFileExt());
			paramArray.add(4, bannerData.getFileLink());
				paramArray.add(5, bannerData.getFileTypeFlag());
				paramArray.add(6, bannerData.getDisplayFlag());
				paramArray.add(7, WebToolKit.inDateString(bannerData.getStartDT()));
				paramArray.add(8, WebToolKit.inDateString(bannerData.getEndDT()));
			paramArray.add(9, bannerData.getUsrID());
				paramArray.add(10, bannerData.getDescript());
				paramArray.add(11, bannerData.getCategory());

				pstmt = conn.prepareStatement(query);
			// DBUtil.getPstmt binds the list in index order, so these twelve positions must match
			// the placeholders in insertImgInfo.
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
				if (pstmt.executeUpdate() > 0){
				MsgLog.log(this, "[insertBannerInfo]","SHM000RS", "[bannerID:"+bannerData.getImgID()+"]");
				// The file is moved only after the row is written; a failed move is just logged
				// and the row is still committed.
				if(fileProcess("MOVE" , mainFileInfoData, bannerData.getImgID(), nasDir)){
					MsgLog.log(this, "[insertBannerInfo]","SHM00AFS", "[bannerID:"+bannerData.getImgID()+",attach:"+mainFileInfoData.getFileName()+"."+mainFileInfoData.getFileExt()+"]");
				} else {
					MsgLog.log(this, "[insertBannerInfo]","SHM00AFF", "[bannerID:"+bannerData.getImgID()+",attach:"+mainFileInfoData.getFileName()+"."+mainFileInfoData.getFileExt()+"]");
				}
				} else {
				MsgLog.log(this, "[insertBannerInfo]", "SHM000RF", "[bannerID:"+bannerData.getImgID()+"]");
				}
				// Commit runs even when the update count is zero, in which case only the failure
				// log line is written.
				conn.commit();
		} catch(com.evbenix.wmsp.pmws.common.WMSPException e){			
			// A WMSPException from the sequence lookup, the file move or the missing-connection
			// check is rewrapped as SHM000MF without an explicit rollback.
			throw new WMSPException("SHM000MF", e);
		}catch(java.sql.SQLException se){
			// On an SQL error the insert is rolled back and a DELETE is run against the
			// temp-folder copy of the upload; failures in either step replace the original
			// exception.
			if(conn != null) {
			    try{
					conn.rollback();
			    }catch(SQLException sse){
					throw new WMSPException("DB000RWE", sse);
					}
				try{
					fileProcess("DELETE", mainFileInfoData, bannerData.getImgID(), nasDir);
				}catch(Exception e1){
					throw new WMSPException("COM00NDE", e1);
				}
			}
			throw new WMSPException("DB0000CE", se);
		} catch(Exception e){
			throw new WMSPException("COM00NDE", e);
		}finally{
			if ((pstmt != null)) {
				try{
					pstmt.close();
				} catch (java.sql.SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}

			if(conn != null) {
				try {
					conn.close();
				} catch (java.sql.SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
    }

	/**
	 * Reads the next sequence value from the first column of the first row, or returns 0 when no
	 * row comes back; the caller's connection stays open.
	 */
	private long getSeqNo(Connection conn, String query) throws WMSPException{
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        long seqNo = 0;

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();
            if(rs.next()){
                seqNo = rs.getInt(1);
            }

        } catch (java.sql.SQLException e){
        	throw new WMSPException("DB0000CE", e);
        }catch(Exception e){
        	throw new WMSPException("COM00NDE", e);
        }finally{
            if(rs != null){
                try{
                    rs.close();
                } catch (java.sql.SQLException e){
                	throw new WMSPException("DB0000CE", e);
                }
            }
            if((pstmt != null)){
                try{
                    pstmt.close();
                } catch (java.sql.SQLException e){
                	throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return seqNo;
    }

    /**
     * Rewrites display flag, dates, user, description, category and link for one banner; the image
     * id is bound last, after the seven new values.
     */
    public void updateBannerInfo(BannerData bannerData) throws WMSPException{

		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;

		query = ShopMainQuery.updateImgInfo("F");
		paramArray = new ArrayList();
		paramArray.add(0, bannerData.getDisplayFlag());
		paramArray.add(1, WebToolKit.inDateString(bannerData.getStartDT()));
		paramArray.add(2, WebToolKit.inDateString(bannerData.getEndDT()));
		paramArray.add(3, bannerData.getUsrID());
		paramArray.add(4, bannerData.getDescript());
		paramArray.add(5, bannerData.getCategory());
		paramArray.add(6, bannerData.getFileLink());
		paramArray.add(7, new Long(bannerData.getImgID()));

		try {
			conn = WebToolKit.getConnection(this);
			if(conn == null){
				throw new WMSPException("DB000GCE");				
			}
			conn.setAutoCommit(false);
				pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			// The affected row count is not checked, so an id that matches no row still logs
			// success and commits.
			pstmt.executeUpdate();

			MsgLog.log(this, "[updateBannerInfo]","SHM000MS", "[bannerID:"+bannerData.getImgID()+"]");
			conn.commit();
		} catch(java.sql.SQLException se){
			if(conn != null) {
			    try{
					conn.rollback();
			    }catch(java.sql.SQLException sse){
					throw new WMSPException("DB000RWE", sse);
					}
			}
			throw new WMSPException("DB0000CE", se);
		} catch(Exception e){
			throw new WMSPException("COM00NDE", e);
		}finally{

			if ((pstmt != null)) {
				try{
					pstmt.close();
				} catch (java.sql.SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}

			if(conn != null) {
				try {
					conn.close();
				} catch (java.sql.SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}

		}
    }

    /**
     * Deletes one banner or a selected list, removing each stored file first and deleting the row
     * only when that removal reports success; per-image results are counted rather than thrown.
     */
    public ResponseData deleteBannerInfo(BannerData bannerData) throws WMSPException{

		Connection conn = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResponseData responseData = new ResponseData();

		StringBuffer resMsg = new StringBuffer();
		String[] imgID = null;
		int failCnt = 0;
		int successCnt = 0;

		try {
			conn = WebToolKit.getConnection(this);
			if(conn == null){
				throw new WMSPException("DB000GCE");				
			}
			conn.setAutoCommit(false);
			// A non-empty imgIDChk switches to list mode over getImgList(); otherwise the single
			// imgID on bannerData is deleted.
			if(bannerData.getImgIDChk() != null && bannerData.getImgIDChk().length() > 0){
				String[] imgList = bannerData.getImgList();
				imgID = new String[imgList.length];
				for(int i = 0; i < imgList.length; i++){
					// All ids are parsed before any deletion starts, so a non-numeric entry
					// throws, becomes COM00NDE and removes nothing; parsing also normalises the
					// text, so "007" becomes "7".
					imgID[i] = String.valueOf(Long.parseLong(imgList[i]));
				}
	    		for(int i = 0; i < imgID.length; i++){
					query = ShopMainQuery.deleteImgInfo(imgID[i]);
					// deleteFileInfo looks up the stored file name by id and removes that file;
					// only when it returns true is the row deleted.
					if(deleteFileInfo(conn, ShopMainQuery.getFileName(imgID[i]))){
						pstmt = conn.prepareStatement(query);
						pstmt.executeUpdate();
						if(pstmt != null){
							// Each statement is closed inside the loop because the next iteration
							// reassigns pstmt; the finally block closes only the last one.
							pstmt.close();
							pstmt = null;
						}
						MsgLog.log(this, "[deleteBannerInfo]","SHM000DS", "[bannerID:"+bannerData.getImgID()+"]");
						successCnt++;
					}else{
						MsgLog.log(this, "[deleteBannerInfo]","SHM000DF", "[bannerID:"+bannerData.getImgID()+"]");
						// Failure notes are collected with an HTML line-break prefix, one per
						// image, and returned to the caller as extMsg.
						resMsg.append("</BR>" +imgID[i] + ": The remove of files is not properly completed.");
						failCnt++;
					}
				}

			}else{
				query = ShopMainQuery.deleteImgInfo(String.valueOf(bannerData.getImgID()));
				if(deleteFileInfo(conn, ShopMainQuery.getFileName(String.valueOf(bannerData.getImgID())))){
				pstmt = conn.prepareStatement(query);
				pstmt.executeUpdate();
					MsgLog.log(this, "[deleteBannerInfo]","SHM000DS", "[bannerID:"+bannerData.getImgID()+"]");
					successCnt++;
				}else{
					MsgLog.log(this, "[deleteBannerInfo]","SHM000DF", "[bannerID:"+bannerData.getImgID()+"]");
					resMsg.append("</BR>"+ bannerData.getImgID() +": The remove of files is not properly completed.");
					failCnt++;
				}
			}
			MsgLog.log(this, "[deleteBannerInfo]","SHM000DS", "[SUCCESS:"+successCnt +"]");
			MsgLog.log(this, "[deleteBannerInfo]","SHM000DF", "[FAIL:"+ failCnt+"]");
			// One commit covers every row deleted in this call; on an SQL error the rollback
			// restores only rows, and no step restores files already removed.
			conn.commit();
		} catch(java.sql.SQLException se){
			if(conn != null) {
			    try{
					conn.rollback();
			    }catch(java.sql.SQLException sse){
					throw new WMSPException("DB000RWE", sse);
					}
			}
			throw new WMSPException("DB0000CE", se);
		} catch(Exception e){
			throw new WMSPException("COM00NDE", e);
		}finally{
			if ((pstmt != null)) {
				try{
					pstmt.close();
				} catch (java.sql.SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}

			if(conn != null) {
				try {
					conn.close();
				} catch (java.sql.SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}

		// The message is chosen from the counts: all succeeded gives the banner or items message
		// depending on whether one or several were removed; with 3 selected, 2 removed and 1
		// failed the mixed branch is taken; with none removed the not-deleted message is used.
		if(successCnt > 0 && failCnt == 0){
			if(successCnt == 1){
				responseData.setResponseMsg("Selected banner are successfully deleted.");
			}else{
				responseData.setResponseMsg("Selected items are successfully deleted.");
			}
		}else if(successCnt > 0 && failCnt > 0){
			responseData.setResponseMsg("Selected items are successfully deleted.");
			responseData.setExtMsg("attach file(s) not found.");
		}else{
			responseData.setResponseMsg("Selected items are not deleted.");
			responseData.setExtMsg("attach file(s) not found.");
		}
		responseData.setFailCnt(failCnt);
		responseData.setSuccessCnt(successCnt);
		// Whichever branch ran, extMsg ends up as the collected failure text, which is empty when
		// every image succeeded.
		responseData.setExtMsg(resMsg.toString());
		return responseData;
    }

	/**
	 * Reports whether the stored file for one banner is gone: true when the removal succeeds or
	 * when the lookup finds no row, false when removal fails or the lookup throws.
	 */
	private boolean deleteFileInfo(Connection conn, String query) throws WMSPException{
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String fileNM = null;
	    Config conf = null;
	    String saveDir = null;

	    try{
	        // Configuration is read again on every call; failing to load it or to read the key
	        // aborts with its own code before any query runs.
	        conf = WebToolKit.getConfig("pmws_conf");
	    }catch(Exception e){
	        throw new WMSPException("SHMBCOF", e);
	    }

	    try{
	    	saveDir = conf.get("FU.DIR.SAVEPATH.SM_BANNER");
	    }catch(Exception e){
	        throw new WMSPException("SHMBCRF", e);
	    }

		fileCmdAction = FileCmdAction.getCmdAction();
		boolean result = false;

		try {
				pstmt = conn.prepareStatement(query);
				rs = pstmt.executeQuery();
				if(rs.next()){
					fileNM = rs.getString("FILE_NM");
					// The configured save path and the file name are joined with no separator, so
					// the configured path must supply any trailing slash.
					result = fileCmdAction.remove(saveDir + fileNM);
					if(result){
						MsgLog.log(this, "[deleteFileInfo]","SHM00AFS", "[attach:"+fileNM+"]");
					} else {
						MsgLog.log(this, "[deleteFileInfo]","SHM00AFF", "[attach:"+fileNM+"]");
					}
				}else{
					// No matching row is treated as success, so a banner row whose file record is
					// absent can still be deleted.
					result = true;
				}
		} catch(java.sql.SQLException e){
			// Query errors are turned into false rather than thrown, so the caller counts them as
			// a file failure and keeps going.
			result = false;
		}catch(Exception e){
			result = false;
		}finally{
			if(rs != null){
				try{
					rs.close();
				} catch (java.sql.SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
			if(pstmt != null){
				try{
					pstmt.close();
				} catch (java.sql.SQLException e){
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		return result;
	}

	/**
	 * Runs one file action on the uploaded file: MOVE and COPY go from the temp path to
	 * saveDir/imgID/name.ext, DELETE removes the temp path; an empty code or null file data
	 * returns false at once.
	 */
	private boolean fileProcess(String code, MainFileInfoData mainFileInfoData, long imgID, String nasDir) throws  WMSPException{
	    boolean retFlg = false;
	    if(code == null || code.length() < 1) return false;
	    if(mainFileInfoData == null) return false;

	    fileCmdAction = FileCmdAction.getCmdAction();
	    String tempDir = mainFileInfoData.getTempDir()+"/"+mainFileInfoData.getFileName()+"."+mainFileInfoData.getFileExt();
	    // With save dir "/data", id 42, name "top" and extension "jpg" the target is
	    // "/data/42/top.jpg".
	    String saveDir = mainFileInfoData.getSaveDir()+ "/"+imgID+"/"+mainFileInfoData.getFileName()+"."+mainFileInfoData.getFileExt();

	    try {
	        if("MOVE".equals(code)){
	            retFlg = fileCmdAction.moveTo(tempDir, saveDir, true);
	        }else if("COPY".equals(code)){
	            retFlg = fileCmdAction.copyTo(tempDir, saveDir, true);
	        }else if("DELETE".equals(code)){
	            retFlg = fileCmdAction.remove(tempDir);
	        }
	        // hand the saved file over to the NAS transfer in the background
	        try{
	            // The transfer thread is started after the action for every code that gets this
	            // far, whatever retFlg holds, and always receives the save-dir target path;
	            // failure to start it is only logged.
	            new Thread(new DmTransferMgr(saveDir, nasDir, "SM")).start();
	        }catch(Exception e){
	            MsgLog.log(this, "[fileProcess]DM ERROR", "SHMLDMF", "[attach:"+saveDir+"]");
	        }
	    }catch(NullPointerException ne){
	    	ne.printStackTrace();
	    	if(code.equals("MOVE")){
	    		throw new WMSPException("SHMBFMF", ne);
	    	}else if(code.equals("COPY")){
	    		throw new WMSPException("SHMBFCF", ne);	    	
	    	}else if(code.equals("DELETE")){
	    		throw new WMSPException("SHMBFDF", ne);	    	
	    	}
	    }catch(Exception e){
	    	e.printStackTrace();
	    	if(code.equals("MOVE")){
	    		throw new WMSPException("SHMBFMF", e);
	    	}else if(code.equals("COPY")){
	    		throw new WMSPException("SHMBFCF", e);	    	
	    	}else if(code.equals("DELETE")){
	    		throw new WMSPException("SHMBFDF", e);	    	
	    	}
	    }
	    return retFlg;
	}

    /**
     * Returns the code rows for the given type flattened into one list, two strings per row, so
     * entry 2n and 2n+1 come from the same row.
     */
    public ArrayList getCategoryList(String type) throws WMSPException
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList rlstArr = new ArrayList();

        try
        {
			conn = WebToolKit.getConnection(this);
			if(conn == null){
				throw new WMSPException("DB000GCE");				
			}
			pstmt = conn.prepareStatement(ShopMainQuery.getCcCode(type));
			rs = pstmt.executeQuery();
			while (rs.next()) {
			    rlstArr.add(rs.getString(1));
			    rlstArr.add(rs.getString(2));
			}
        } catch (SQLException se) {
			// ignored: the entries read so far are returned
        } catch (Exception e) {
			// ignored: the entries read so far are returned
        } finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (java.sql.SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (java.sql.SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}

	        if (conn != null) {
				try {
					conn.close();
				} catch (java.sql.SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
        	}
        }

        return rlstArr;
    }
}
