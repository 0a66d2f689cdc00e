/*
 * Reads and writes boards, their filter values, notices and notice attachments through JDBC, and
 * moves, copies or removes attachment files on disk. Each public method gets its own connection
 * from WebToolKit.getConnection, builds its SQL with BoardQuery, and closes the connection in a
 * finally block. The private helpers take that open connection, so their statements run inside the
 * caller's transaction. Writing methods turn auto-commit off, run the main statement, then the
 * dependent filter or file statements, and commit once at the end. Failures are rewrapped as
 * WMSPException with a message code, and list results come back as ArrayLists of positional
 * ArrayLists.
 */
package com.evbenix.wmsp.pmws.sm.board.action.manager;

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
import com.evbenix.wmsp.pmws.sm.board.BoardQuery;
import com.evbenix.wmsp.pmws.sm.board.data.BoardData;
import com.evbenix.wmsp.pmws.sm.board.data.BoardListData;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeData;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeInfoData;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeListData;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeSearchData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Keeps no database state between calls; connections live only inside one method call, and the
 * single field is the file command object.
 */
public class BoardManager {
	
	//--- file command object
    FileCmdAction fileCmdAction = null;
    
    public BoardManager() {}
    
    /*--------------------------
     * Popup Message
     * --------------------------
     * COM000SI : Success
     * COM000SF : Fail
     * COM00NDE : Exception
     * SHM000MS : Modification Success
     * SHM000MF : Modification Fail
     * SHM000DS : Delete Success
     * SHM000DF : Delete Fail
     * SHMLDMF  : Start DM Fail
     * SHM00AFF : File Attach Fail
     * SHM00AFS : File Attach Success
     * SHMNFMF  : File Move Fail 
     * SHMNFCF  : File Copy Fail    
     * SHMNFDF  : File Delete Fail    
     * SHMNCOF  : Config Object Create Fail
     * SHMNCRF  : Config Read Fail    
     */ 
    
    //--- Get Board List
    public BoardListData getBoardList(BoardListData boardListData) throws WMSPException {
    	
    	Connection conn = null;    	
    	SQLRows sqlRows = null; 
    	SQLColumns sqlColumns = null; 
    	sqlColumns = new SQLColumns();  
    	String query = null; 
		ArrayList resArr = null;
		ArrayList tmpArr = null; 
    	
		//--- Query string
		query = BoardQuery.getBoardInfo(false, 0L);   
		    	
    	try {
    		
    		//--- Get Connection
    		conn = WebToolKit.getConnection(this);
    		if(conn == null) throw new WMSPException("DB000GCE");
    		
    		//--- Create SQLExecutor Object
    		SQLExecutor sqlExecutor = new SQLExecutor(conn);
    		     		
    		//--- Get Board Record
    		sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns,
    				boardListData.getBSize(), boardListData.getCurPage());
    	
			resArr = new ArrayList();
			tmpArr = new ArrayList();
			
			// A null SQLRows leaves the board list and total unset on boardListData; only the log
			// text differs from the normal path.
			if (sqlRows != null) {
				
				// Each row becomes a six-element list read by position: 0 board ID as Long, 1
				// name, 2 description, 3 formatted registration date, 4 registering user ID, 5
				// active flag.
				while (sqlRows.next()) {
					tmpArr.add(0, new Long(sqlRows.getLong("BOARD_ID")));
					tmpArr.add(1, sqlRows.getString("BOARD_NM"));			
		        	tmpArr.add(2, sqlRows.getString("BOARD_DESC"));			
		        	tmpArr.add(3, WebToolKit.outDateString(sqlRows.getString("REG_DT")));		        	
		        	tmpArr.add(4, sqlRows.getString("REG_USR_ID"));		        	
		        	tmpArr.add(5, sqlRows.getString("BOARD_ACT_FLG"));		        	
		        	resArr.add(tmpArr);
		        	// A new list is needed per row because resArr keeps references and add(index,
		        	// value) inserts; reusing one list would make every entry the same growing
		        	// object.
		        	tmpArr = null;
		        	tmpArr = new ArrayList();		 
		        }	
			
				//--- Set result array
				boardListData.setBoardList(resArr);   
				// The count runs as a second statement on the same connection, which is still open
				// because the finally block has not run yet.
				boardListData.setTotCnt(getMaxCnt(conn, BoardQuery.getBoardInfo(true, 0L)));
				MsgLog.log(this, "[getBoardList]", "COM000SI", "[Board Count:"+boardListData.getTotCnt()+"]");
			} else
				MsgLog.log(this, "[getBoardList]", "COM000SI", "[Board Count:0]");  	
    		
    	} catch (WMSPException e) {
    		// Codes raised inside the try, such as a missing connection, are wrapped again under
    		// COM00NDE with the first exception kept as the cause.
    		throw new WMSPException("COM00NDE", e); 
        } catch (SQLException e) {
        	throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
        	throw new WMSPException("COM00NDE", e);
        } finally {
        	// The connection is closed on both the normal and the error path; a failure to close
        	// is thrown as DB0000CF and replaces any exception already on its way out.
        	if (conn != null) { 
                try { conn.close(); }
                catch (SQLException e) { throw new WMSPException("DB0000CF", e); }
            }
        }
    	
    	return boardListData;
    }
    
    /**
     * Get a row count from a count query
     * 
     * @param conn It has the value of the DB connection for this object.
     * @param query It has the value of the query string
     * @return It returns the row count
     * @throws WMSPException
     */
	private int getMaxCnt(Connection conn, String query) throws WMSPException{	
		PreparedStatement pstmt = null;  
		ResultSet rs = null;  
		int totCnt = 0;
		
		try {
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();			
			// With no row the count stays 0; otherwise the first column is read as an int, so the
			// count query must return the count first.
			if (rs.next()) {
				totCnt = rs.getInt(1);
			}
			
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			// The result set closes before its statement; the connection belongs to the caller and
			// stays open for the caller's next statement.
			if (rs != null) {
	            try { rs.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CF", e); }
	        }
			
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CF", e); }
	        }
		}
		return totCnt;
	}
	
	/**
	 * Get a board information 
	 * @param BoardData boardData
	 * @return BoardData
	 * @throws WMSPException
	 */
	public BoardData getBoardInfo(BoardData boardData) throws WMSPException {
		
		Connection conn = null; 
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		String query =  null;  
		
		//--- Query string
		query = BoardQuery.getBoardInfo(false, boardData.getBoardID());
		
		try {   
			
			//--- Get Connection
			conn = WebToolKit.getConnection(this);
			if(conn == null) throw new WMSPException("DB000GCE");
			
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			
			// Only the first matching row is copied onto the passed object, which overwrites its
			// fields including the ID; with no match the object comes back as it was sent.
			if (rs.next()) {				
				
                boardData.setBoardID(rs.getLong("BOARD_ID"));
                boardData.setBoardNM(rs.getString("BOARD_NM"));
                boardData.setBoardDesc(rs.getString("BOARD_DESC"));
                boardData.setFileLimitCnt(rs.getInt("FILE_LIMIT_CNT"));
                boardData.setBoardActFlg(rs.getString("BOARD_ACT_FLG"));         
                // outDateString converts each stored date for display; insertBoardInfo and
                // updateBoardData pass dates through inDateString instead.
                boardData.setStartDT(WebToolKit.outDateString(rs.getString("START_DT")));           
                boardData.setEndDT(WebToolKit.outDateString(rs.getString("END_DT")));                
                boardData.setRegDT(WebToolKit.outDateString(rs.getString("REG_DT")));                
                boardData.setModDT(WebToolKit.outDateString(rs.getString("MOD_DT")));                
                boardData.setRegUsrID(rs.getString("REG_USR_ID"));                
                boardData.setModUsrID(rs.getString("MOD_USR_ID"));                
                // Filters are loaded on the same connection before it closes, as a list of
                // [sequence number, filter value] pairs.
                boardData.setFilterVal(this.getBoardFilterInfo(conn, BoardQuery.getBoardFilterInfo(boardData.getBoardID())));
                MsgLog.log(this, "[getBoardInfo]", "COM000SI", "[boardID:"+boardData.getBoardID()+"]");
			} else 
				MsgLog.log(this, "[getBoardList]", "COM000SI", "[board detail info not found]"); 
			
		} catch (WMSPException e) {
    		// Helper failures, including filter loading, are rewrapped under COM00NDE with the
    		// original as cause.
    		throw new WMSPException("COM00NDE", e); 
        } catch (SQLException e) {
        	throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
        	throw new WMSPException("COM00NDE", e);
        } finally {			
			// Resources close in reverse order of opening: result set, statement, then connection.
			if (rs != null) {
	            try { rs.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
			
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
			
			if (conn != null) {
	            try { conn.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}		
		return boardData;
	}
	
	/**
	 * Get a board filter(definition) information
	 * @param conn It has the value of the DB connection for this object.
     * @param query It has the value of the query string
	 * @return It returns the board filter(definition) information 
	 * @throws WMSPException
	 */
	private ArrayList getBoardFilterInfo(Connection conn, String query) throws WMSPException {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList resArr = null;
		ArrayList tmpArr = null;
		
		try {
			
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();	
			// The lists are created only after the query succeeds, so an SQL error sends DB0000CE
			// to the caller and nothing is returned.
			tmpArr = new ArrayList();
			resArr = new ArrayList();
			
			// Each filter row is a two-element list: index 0 is SEQ_NO as Long and index 1 is
			// FILTER_VAL. No rows gives an empty list, not null.
			while (rs.next()) {
				tmpArr.add(0, new Long(rs.getLong("SEQ_NO")));
				tmpArr.add(1, rs.getString("FILTER_VAL"));
				resArr.add(tmpArr);
				tmpArr = null;
				tmpArr = new ArrayList();		 
		    }			
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			
			if (rs != null) {
	            try { rs.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
			
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}
		return resArr;
	}
	
	/**
	 * Insert the board information.
	 * @param boardData The value object
	 * @throws WMSPException
	 */
	public void insertBoardInfo(BoardData boardData) throws WMSPException {
						
		Connection conn = null;  	
		PreparedStatement pstmt = null;
		
		ArrayList paramArray = new ArrayList();
		
		String query =  null; 		
		int updCheck = 0;
		String filter[] = null;
		
		//--- Query string
		query = BoardQuery.getInsertBoard();
		
		//--- Add parameter Array data
		paramArray.add(0, boardData.getBoardNM());
		paramArray.add(1, boardData.getBoardDesc());
		paramArray.add(2, new Integer(boardData.getFileLimitCnt()));
		paramArray.add(3, boardData.getBoardActFlg());
		// Start and end dates go through inDateString before binding, the reverse direction of
		// outDateString used when reading.
		paramArray.add(4, WebToolKit.inDateString(boardData.getStartDT()));
		paramArray.add(5, WebToolKit.inDateString(boardData.getEndDT()));
		paramArray.add(6, boardData.getUsrID());
				            			
		try {
			//--- Get Connection
			conn = WebToolKit.getConnection(this);
			if (conn == null) throw new WMSPException("DB000GCE");
			//--- Starting Transaction
			conn.setAutoCommit(false);
						
			pstmt = conn.prepareStatement(query);			
			pstmt = DBUtil.getPstmt(pstmt, paramArray);	
			
			updCheck = pstmt.executeUpdate();		
			
			// Filters are written only if the board insert reported at least one row; otherwise
			// the fail code is logged and the commit still runs.
			if (updCheck > 0) {				
				
				// Each filter value produces its own INSERT string through
				// BoardQuery.getInsertFilter, which takes only the value, and runs on this
				// connection inside the open transaction.
				if (boardData.getFilter() != null && boardData.getFilter().length > 0) {
					
					filter = new String[boardData.getFilter().length];
					filter = boardData.getFilter();
					//--- Insert Sub Filter information
					for (int i=0; i < filter.length; i++)
						this.insertBoardFilter(conn, BoardQuery.getInsertFilter(filter[i]));				
				}
				MsgLog.log(this, "[insertBoardInfo]", "SHM000RS", "[board-info]");				
			} else 
				MsgLog.log(this, "[insertBoardInfo]", "SHM000RF", "[board-info]");			
			
			// One commit covers the board row and every filter row written above.
			conn.commit();
			
		} catch (WMSPException e) {
			// A failed filter insert arrives here as WMSPException; the rollback discards the
			// board row as well before the error is rewrapped.
			if (conn != null) {
                try { conn.rollback(); }
                catch (SQLException e1) { throw new WMSPException("DB000RWF", e); }
            }
			throw new WMSPException("SHM000RS", e);
		} catch (SQLException e) {
			// SQL errors from the board insert itself roll back the same way and surface as
			// DB0000CE.
			if (conn != null) {
                try { conn.rollback(); }
                catch (SQLException e1) { throw new WMSPException("DB000RWF", e); }
            }
        	throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
        	throw new WMSPException("COM00NDE", e);
        } finally {
		   // The statement closes before the connection; both are closed on success and on
		   // failure.
		   if (pstmt != null) {
               try { pstmt.close(); }
               catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
           }
		    
		   if (conn != null) {
	            try { conn.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}
	}
	
	/**
	 * Insert the board filter(definition) information.
	 * @param conn It has the value of the DB connection for this object.
     * @param query It has the value of the query string
	 * @throws WMSPException
	 */
	private void insertBoardFilter(Connection conn, String query) throws WMSPException {		
				
		PreparedStatement pstmt = null;
		       
       try {       	
       	// Runs the prepared filter statement on the caller's connection without committing; the
       	// caller decides between commit and rollback.
       	pstmt = conn.prepareStatement(query);         	
       	pstmt.executeUpdate();
       	
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}
	}
	
	/**
	 * Update the board information using value object
	 * @param boardData The value object
	 * @throws WMSPException
	 */
	public void updateBoardData(BoardData boardData) throws WMSPException {
		
		Connection conn = null;  	
		PreparedStatement pstmt = null;		
		ArrayList paramArray = new ArrayList();		
			
		String query =  null; 		
		int updCheck = 0;
		String filter[] = null;
		
		//--- Query string
		query = BoardQuery.getUpdateBoard();
		
		//--- Add parameter Array data
		paramArray.add(0, boardData.getBoardNM());
		paramArray.add(1, boardData.getBoardDesc());
		paramArray.add(2, new Integer(boardData.getFileLimitCnt()));
		paramArray.add(3, boardData.getBoardActFlg());
		paramArray.add(4, WebToolKit.inDateString(boardData.getStartDT()));
		paramArray.add(5, WebToolKit.inDateString(boardData.getEndDT()));		
		paramArray.add(6, boardData.getUsrID());
		paramArray.add(7, new Long(boardData.getBoardID()));
		
		try {
			//--- Get Connection
			conn = WebToolKit.getConnection(this);
			if (conn == null) throw new WMSPException("DB000GCE");
			//--- Starting Transaction
			conn.setAutoCommit(false);
			
			pstmt = conn.prepareStatement(query);			
			pstmt = DBUtil.getPstmt(pstmt, paramArray);			
			updCheck = pstmt.executeUpdate();
			
			// Filters are replaced only after the board update touched at least one row and a
			// non-empty filter array was given; a null or empty array keeps the stored filters.
			if (updCheck > 0) {
				
				if (boardData.getFilter() != null && boardData.getFilter().length > 0) {
					
					filter = new String[boardData.getFilter().length];
					filter = boardData.getFilter();
					
					// All existing filter rows for the board are deleted before the new set is
					// inserted, so the result holds only the new values; because both share the
					// transaction, a failed insert rolls the deletion back.
					this.deleteInfo(conn, BoardQuery.getDeleteFilter(String.valueOf(boardData.getBoardID())));						
					
					//--- Insert Sub Filter information
					for (int i=0; i < filter.length; i++)
						this.insertBoardFilter(conn, BoardQuery.getUpdateFilter(filter[i], boardData.getBoardID()));						
				}
				MsgLog.log(this, "[updateBoardData]", "SHM000MS");				
			} else 
				MsgLog.log(this, "[updateBoardData]", "SHM000MF");			
			
			// One commit covers the board update and the full filter replacement.
			conn.commit();
			
		} catch (WMSPException e) {			
			if (conn != null) {
                try { conn.rollback(); }
                catch (SQLException e1) { throw new WMSPException("DB000RWE", e); }
            }
			// Helper failures are rolled back and rewrapped under SHM000MF.
			throw new WMSPException("SHM000MF", e);
		} catch (SQLException e) {
			if (conn != null) {
                try { conn.rollback(); }
                catch (SQLException e1) { throw new WMSPException("DB000RWE", e); }
            }
        	throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
        	throw new WMSPException("COM00NDE", e);
        } finally {
		   if (pstmt != null) {
               try { pstmt.close(); }
               catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
           }
		    
		   if (conn != null) {
	            try { conn.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}
	}
	
	/**
	 * Delete the board information.
	 * @param boardData The Value Object
	 * @return It returns the result messages and the success and fail counts of the deletion.
	 * @throws WMSPException
	 */
	public ResponseData deleteBoardInfo(BoardData boardData) throws WMSPException {
				
		ResponseData response = new ResponseData();
		Connection conn = null; 
		PreparedStatement pstmt = null;
		String query =  null; 
		int failCnt = 0;
		int successCnt = 0;
		String boardListID[] = null;		
		// Collects one HTML line break plus reason for each board that was refused; it is handed
		// back in the response.
		StringBuffer resMsg = new StringBuffer();		
		
		try {
			
			//--- Get Connection
			conn = WebToolKit.getConnection(this);
			if(conn == null) throw new WMSPException("DB000GCE");
			//--- Starting Transaction
			conn.setAutoCommit(false);
			
			//--- If Multiple selection
			if (boardData.getBoardIDChk() != null && boardData.getBoardIDChk().length() > 0) {
				
				boardListID = new String[boardData.getBoardList().length];
				boardListID = boardData.getBoardList();
				
				// Each selected board is handled on its own: one with notices is counted as failed
				// and skipped, the others are deleted, and everything is committed together after
				// the loop.
				for (int i=0; i < boardListID.length; i++ ) {
					// noticeChk answers true when the count query's first column is above zero,
					// and also when it returns no row; in both cases the board is kept.
					if (this.noticeChk(conn, BoardQuery.getNoticeExist(boardListID[i]))) {
						failCnt += 1;					
						MsgLog.log(this, "[deleteBoardInfo]", "SHM000DF", "[boardID:"+boardListID[i]+"]");
						resMsg.append("</BR>"+boardListID[i]+": The child notice board exist.");
						
					} else {
						//--- Query string
						query = BoardQuery.getDeleteBoard(boardListID[i]);
						//--- Delete to filter information
						this.deleteInfo(conn, BoardQuery.getDeleteFilter(boardListID[i]));
						
						pstmt = conn.prepareStatement(query);
						pstmt.executeUpdate();
						pstmt = null;						
						
						successCnt += 1;
						MsgLog.log(this, "[deleteBoardInfo]", "SHM000DS", "[boardID:"+boardListID[i]+"]");										
					}
				}				
			} else {
				// The single-ID path applies the same notice check, filter deletion and board
				// deletion as one pass of the loop.
				if (this.noticeChk(conn, BoardQuery.getNoticeExist(String.valueOf(boardData.getBoardID())))) {
					failCnt += 1;
					MsgLog.log(this, "[deleteBoardInfo]", "SHM000DF", "[boardID:"+boardData.getBoardID()+"]");
					resMsg.append("</BR>"+boardData.getBoardID()+": The child notice board exist.");	
					
				} else {
					//--- Query string
					query = BoardQuery.getDeleteBoard(String.valueOf(boardData.getBoardID()));
					//--- Delete to filter information
					this.deleteInfo(conn, BoardQuery.getDeleteFilter(String.valueOf(boardData.getBoardID())));
					pstmt = conn.prepareStatement(query);
					pstmt.executeUpdate();
					successCnt += 1;
					MsgLog.log(this, "[deleteBoardInfo]", "SHM000DS", "[boardID:"+boardData.getBoardID()+"]");					
				}
			}
			
			// Both totals are logged before the commit; the counts then decide the response built
			// below.
			MsgLog.log(this, "[deleteBoardInfo]", "SHM000DS", "[SUCCESS:"+successCnt+"]");
			MsgLog.log(this, "[deleteBoardInfo]", "SHM000DF", "[FAIL:"+failCnt+"]");
			conn.commit();
			
		} catch (WMSPException e) {
			// A helper failure surfaces as SHM000DF with the original exception as cause.
			throw new WMSPException("SHM000DF", e);
        } catch (SQLException e) {
        	// SQL errors roll back every deletion made so far in this call, including boards
        	// already counted as successes.
        	if (conn != null) {
                try { conn.rollback(); }
                catch (SQLException e1) { throw new WMSPException("DB000RWE", e); }
            }
        	throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
			
			if (conn != null) {
	            try { conn.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}
		
		// Worked case: three boards selected, one still has notices, so successCnt is 2 and
		// failCnt 1 and the mixed branch is chosen; with zero successes the not-deleted message is
		// used.
		if ((successCnt) > 0 && failCnt == 0) {
			if((successCnt) == 1)
				response.setResponseMsg("Selected board are successfully deleted.");
			else 
				response.setResponseMsg("Selected items are successfully deleted.");						
		} else if (successCnt > 0 && failCnt > 0) {
			response.setResponseMsg("Selected items are successfully deleted.");
			response.setExtMsg("Child notice exist");
		} else {
			response.setResponseMsg("Selected items are not deleted.");
			response.setExtMsg("Child notice exist");			
		}		
		// The counts and the collected per-board reasons go back to the caller in the response.
		response.setFailCnt(failCnt);
		response.setSuccessCnt(successCnt);
		response.setExtMsg(resMsg.toString());
		
		return response;
	}
	
	/**
	 * 
	 * @param conn It has the value of the DB connection for this object.
     * @param query It has the value of the query string
	 * @return Is there the current board that the lower notice exist.
	 * @throws WMSPException
	 */
	private boolean noticeChk(Connection conn, String query) throws WMSPException{
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean result = false;
		
		try {
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			
			// The first column of the count query decides. Example: a count of 0 returns false and
			// lets the board be deleted, a count of 2 returns true, and an empty result also
			// returns true.
			if (rs.next()) {
				if (rs.getInt(1) > 0)
					result = true;
				else
					result = false;				
			} else
				result = true;
			
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (rs != null) {
	            try { rs.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
			
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}
		return result;		
	}
	
	/**
	 * Delete the information on the Board and Notice
	 * @param conn It has the value of the DB connection for this object.
     * @param query It has the value of the query string
	 * @throws WMSPException
	 */
	private void deleteInfo(Connection conn, String query) throws WMSPException {
		
		// Thin alias for executeUpdate used for delete statements; it runs on the caller's
		// connection and does not commit.
		this.executeUpdate(conn, query);		
	}
	
	/**
	 * Execute the update query string
	 * @param conn It has the value of the DB connection for this object.
     * @param query It has the value of the query string
	 * @throws WMSPException
	 */
	private void executeUpdate(Connection conn, String query) throws WMSPException{		
		
		PreparedStatement pstmt = null;
		try {			
			// The affected-row count is not used; only an exception signals failure, as DB0000CE
			// for SQL errors and COM00NDE otherwise.
			pstmt = conn.prepareStatement(query);
			pstmt.executeUpdate();
			
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }	
		}		
	}
	/**
	 * Get the Notice List
	 * @param noticeListData The value object
	 * @param noticeSearchData The search condition
	 * @return NoticeListData
	 * @throws WMSPException
	 */
	public NoticeListData getNoticeList(NoticeListData noticeListData, NoticeSearchData noticeSearchData) throws WMSPException {
		
		Connection conn = null;    	
    	SQLRows sqlRows = null; 
    	SQLColumns sqlColumns = null; 
    	sqlColumns = new SQLColumns();  
    	String query = null; 
		ArrayList resArr = null;
		ArrayList tmpArr = null; 
    	
		//--- Query string
		query = BoardQuery.getNoticeInfo(false, true, noticeListData.getBoardID(), 0L, 0L, 0L, null, noticeSearchData);   
		    	
    	try {
    		
    		//--- Get Connection
    		conn = WebToolKit.getConnection(this);
    		if(conn == null) throw new WMSPException("DB000GCE");
    		
    		//--- Create SQLExecutor Object
    		SQLExecutor sqlExecutor = new SQLExecutor(conn);    		
    		     		
    		//--- Get Notice Record
    		sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns,
    				noticeListData.getBSize(), noticeListData.getCurPage());
    	
			resArr = new ArrayList();
			tmpArr = new ArrayList();
			
			if (sqlRows != null) {			
				// Each notice row is a six-element list: 0 notice ID as Long, 1 title, 2
				// registering user, 3 formatted registration date, 4 active flag, 5 read count as
				// a String.
				while (sqlRows.next()) {
					tmpArr.add(0, new Long(sqlRows.getLong("NOTICE_ID")));
					tmpArr.add(1, sqlRows.getString("TITLE"));			
		        	tmpArr.add(2, sqlRows.getString("REG_USR_ID"));		        	
		        	tmpArr.add(3, WebToolKit.outDateString(sqlRows.getString("REG_DT")));		  
		        	tmpArr.add(4, sqlRows.getString("NOTICE_ACT_FLG")); 
		        	tmpArr.add(5, sqlRows.getString("READ_CNT"));
		        		
		        	resArr.add(tmpArr);
		        	tmpArr = null;
		        	tmpArr = new ArrayList();		 
		        }	
			
				//--- Set result array
				noticeListData.setNoticeList(resArr);
				// The total runs on the same still-open connection before the finally block closes
				// it.
				noticeListData.setTotCnt(this.getMaxCnt(conn, BoardQuery.getNoticeInfo(true, true, noticeListData.getBoardID(), 0L, 0L, 0L, null, noticeSearchData)));
				MsgLog.log(this, "[getNoticeList]", "COM000SI", "[COUNT:"+noticeListData.getTotCnt()+"]");
			} else
				MsgLog.log(this, "[getNoticeList]", "COM000SI", "[COUNT:0]");  	
    		
    	} catch (WMSPException e) {
    		// Helper failures and a missing connection are rewrapped under SHM000MF.
    		throw new WMSPException("SHM000MF", e); 
        } catch (SQLException e) {
        	throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
        	throw new WMSPException("COM00NDE", e);
        } finally {
        	if (conn != null) { 
                try { conn.close(); }
                catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
            }
        }    	
    	return noticeListData;
	}
	
	/**
	 * Get the Notice resource Information
	 * @param noticeData The Value Object
	 * @param code It has the value of the code passed to the notice query
	 * @return It returns the Notice information
	 * @throws WMSPException
	 */
	public NoticeData getNoticeInfo(NoticeData noticeData, String code) throws WMSPException {
		
		Connection conn = null; 
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		String query =  null;  
		StringBuffer descriptBuf = new StringBuffer();
				
		//--- Query string
		query = BoardQuery.getNoticeInfo(false, false, noticeData.getBoardID(), noticeData.getNoticeID(), noticeData.getPrevID(), noticeData.getNextID(), code, null);
		
		try {           			
			
			//--- Get Connection
			conn = WebToolKit.getConnection(this);
			if(conn == null) throw new WMSPException("DB000GCE");
			
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			
			// Only the first row is read; with no match noticeData comes back holding the values
			// it was called with.
			if (rs.next()) {
				
				noticeData.setNoticeID(rs.getLong("NOTICE_ID"));
				noticeData.setBoardID(rs.getLong("BOARD_ID"));
				noticeData.setTitle(rs.getString("TITLE"));           
				noticeData.setEditFlag(rs.getString("EDIT_FLG"));
				noticeData.setParentSeqNO(rs.getLong("PARENT_SEQ_NO"));  
                noticeData.setDirectNode(rs.getInt("DIRECT_NODE"));
                noticeData.setTypeFlag(rs.getString("TYPE_FLG"));
                noticeData.setFilterVal(rs.getString("FILTER_VAL"));
                noticeData.setNoticeActFlag(rs.getString("NOTICE_ACT_FLG")); 
                noticeData.setStartDT(WebToolKit.outDateString(rs.getString("START_DT")));      
                noticeData.setEndDT(WebToolKit.outDateString(rs.getString("END_DT")));                
                noticeData.setReadCnt(rs.getInt("READ_CNT"));                
                noticeData.setRegDT(WebToolKit.outDateString(rs.getString("REG_DT")));
                noticeData.setModDT(WebToolKit.outDateString(rs.getString("MOD_DT"))); 
                noticeData.setRegUsrID(rs.getString("REG_USR_ID"));
                noticeData.setModUsrID(rs.getString("MOD_USR_ID"));
                // PREV_ID and NEXT_ID from the row overwrite the IDs that were sent in, so the
                // returned object carries the neighbours the query reported.
                noticeData.setPrevID(rs.getLong("PREV_ID"));
                noticeData.setNextID(rs.getLong("NEXT_ID"));
                
                // DESCRIPT is read as a character stream and appended in full; a null stream
                // leaves the description as an empty string.
                Reader instream = rs.getCharacterStream("DESCRIPT");
                if (instream != null) {
                    try {
                        char[] buffer = new char[1024];
                        int length = 0;
                        
                        // read returns how many chars it filled, so only the first length chars of
                        // the 1024-char buffer are appended each pass; -1 ends the loop.
                        while ( (length = instream.read(buffer)) != -1 ) {
                              for( int i=0; i < length; i++)  descriptBuf.append(buffer[i]);
                        }
                    } finally {
                        // The stream is closed even if a read fails partway.
                        instream.close();
                    }
                }
                
                noticeData.setDescript(descriptBuf.toString());                
                // Attachments load on the same open connection as lists of [file name, path, size,
                // sequence number].
                noticeData.setFileInfos(this.getNoticeFileInfo(conn, BoardQuery.getNoticeFileInfo(noticeData.getNoticeID())));
				MsgLog.log(this, "[getNoticeInfo]", "COM000SI", "[noticeID:"+noticeData.getNoticeID()+"]");
                
			} else 
				MsgLog.log(this, "[getNoticeInfo]", "COM000SI", "[notice detail info not found]"); 
			
		} catch (WMSPException e) {
			throw new WMSPException("SHM000MF", e);
		} catch (SQLException e) {
        	throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
        	throw new WMSPException("COM00NDE", e);
        } finally {			
			if (rs != null) {
	            try { rs.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
			
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
			
			if (conn != null) {
	            try { conn.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}	
		return noticeData;
	}	
	
	/**
	 * Get the Notice resource file(attach file) information 
	 * @param conn It has the value of the DB connection for this object.
     * @param query It has the value of the query string
	 * @return It returns a file(attachment file) information
	 * @throws WMSPException
	 */
	private ArrayList getNoticeFileInfo(Connection conn, String query) throws WMSPException {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList resArr = null;
		ArrayList tmpArr = null;
		
		try {			
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();	
			tmpArr = new ArrayList();
			resArr = new ArrayList();
			// Each row: 0 FILE_NM, 1 FILE_PATH, 2 FILE_SIZE as Long, 3 SEQ_NO as Long. This layout
			// differs from the lists insertNoticeInfo hands to fileProcess, which read the
			// extension from index 2 and directories from 4 and 5.
			while (rs.next()) {
				tmpArr.add(0, rs.getString("FILE_NM"));
				tmpArr.add(1, rs.getString("FILE_PATH"));
				tmpArr.add(2, new Long(rs.getLong("FILE_SIZE")));
				tmpArr.add(3, new Long(rs.getLong("SEQ_NO")));				
				resArr.add(tmpArr);
				tmpArr = null;
				tmpArr = new ArrayList();		 
		    }			
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (rs != null) {
	            try { rs.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
			
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}
		return resArr;
	}
	
	/**
	 * Insert the Notice information using value object
	 * @param noticeData The value object
	 * @param nasDir It has the value of the file path in the NAS
	 * @throws WMSPException
	 */
	public void insertNoticeInfo(NoticeData noticeData, String nasDir) throws WMSPException {  		
		
		Connection conn = null;  	
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		String query =  null; 		
		int updCheck = 0;
		ArrayList file = null;
		ArrayList fileInfo = null;
		boolean chk = false;
		
		//--- Query string
		query = BoardQuery.getInsertNotice();
				
		try {
			//--- Get Connection
			conn = WebToolKit.getConnection(this);
			if (conn == null) throw new WMSPException("DB000GCE");
			//--- Starting Transaction
			conn.setAutoCommit(false);
			
			// The notice ID is drawn from the SM_BOARD_ARTICLE_SQ sequence before the insert, so
			// it can be bound as column 1 and appended to file paths below; getSeqNO returns 0 if
			// the sequence query yields no row.
			noticeData.setNoticeID(this.getSeqNO(conn, BoardQuery.getSequenceNo("SM_BOARD_ARTICLE_SQ")));
	
			// Fourteen values are bound directly by position rather than through DBUtil.getPstmt;
			// parent sequence, direct node and read count go in with setLong.
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, noticeData.getNoticeID());
			pstmt.setLong(2, noticeData.getBoardID());
			pstmt.setString(3, noticeData.getTitle());
			pstmt.setString(4, noticeData.getEditFlag());
			pstmt.setLong(5, noticeData.getParentSeqNO());
			pstmt.setLong(6, noticeData.getDirectNode());
			pstmt.setString(7, noticeData.getTypeFlag());
			pstmt.setString(8, noticeData.getFilterVal());
			pstmt.setString(9, noticeData.getNoticeActFlag());
			pstmt.setString(10, WebToolKit.inDateString(noticeData.getStartDT()));			
			pstmt.setString(11, WebToolKit.inDateString(noticeData.getEndDT()));
			pstmt.setLong(12, noticeData.getReadCnt());
			pstmt.setString(13, noticeData.getUsrID());
			pstmt.setString(14, noticeData.getDescript());
						
			updCheck = pstmt.executeUpdate();
			
			if (updCheck > 0) {
				
				// getFileInfos must not be null here because size() is called on it; a null list
				// surfaces as COM00NDE from the generic catch.
				if (noticeData.getFileInfos().size() > 0) {
					
					file = noticeData.getFileInfos();
					
					for (int i=0; i < file.size(); i++) {						
						// Each attachment is an ArrayList read by position: 0 name, 2 extension, 4
						// temporary directory, 5 save directory; index 1 is rewritten as well.
						fileInfo = (ArrayList)file.get(i);
						// The new notice ID is appended to indexes 1 and 5. Example: a save
						// directory of /files/3/ and notice ID 42 become /files/3/42, so
						// fileProcess targets /files/3/42/report.pdf for name report and extension
						// pdf.
						fileInfo.set(1, fileInfo.get(1)+String.valueOf(noticeData.getNoticeID()));
						fileInfo.set(5, fileInfo.get(5)+String.valueOf(noticeData.getNoticeID()));
						// A move that returns false is only logged; the attachment row is still
						// inserted.
						chk = this.fileProcess("MOVE", fileInfo, nasDir);
						
						if (!chk) 							
							MsgLog.log(this, "[insertNoticeInfo]", "SHM00AFF", "[noticeID:"+noticeData.getNoticeID()+",attach:"+fileInfo.get(0)+"."+fileInfo.get(2)+"]");						
						
						// The attachment row is built from the updated fileInfo, so it carries the
						// paths with the notice ID appended.
						this.insertFile(conn, BoardQuery.getInsertNoticeFile(fileInfo, noticeData.getNoticeID()));
						
						MsgLog.log(this, "[insertNoticeInfo]", "SHM00AFS", "[noticeID:"+noticeData.getNoticeID()+",attach:"+fileInfo.get(0)+"."+fileInfo.get(2)+"]");
						// Resetting fileInfo to an empty list after each finished file means the
						// cleanup in the SQL catch acts only on the file still in progress;
						// fileProcess returns false at once for an empty list.
						fileInfo = new ArrayList();
					}
					MsgLog.log(this, "[insertNoticeInfo]", "SHM00AFS", "[noticeID:"+noticeData.getNoticeID()+"]");
				}				
			}
			
			conn.commit();
		
		} catch (WMSPException e) {			
			// Prints the message and stack trace to the console before rewrapping under SHM000MF.
			System.out.println("WMSPException:"+e.getMessage());
			e.printStackTrace();
			throw new WMSPException("SHM000MF", e);
			
		} catch (SQLException e) {
			System.out.println("SQLException:"+e.getMessage());
			e.printStackTrace();
			// After the rollback, the attachment still held in fileInfo is passed to fileProcess
			// with DELETE, which removes the path built from indexes 4, 0 and 2.
			if (conn != null) {
                try { conn.rollback(); }
                catch (SQLException e1) { throw new WMSPException("DB000RWE", e); }
                try {
                	if (fileInfo != null) this.fileProcess("DELETE", fileInfo, null);
                } catch (Exception e1) {
                	throw new WMSPException("COM00NDE", e);
                }            	
            }
        	throw new WMSPException("DB0000CE", e);
			
		} catch (ClassCastException e) {
			// A file entry that is not an ArrayList ends here and is rewrapped as COM00NDE.
			System.out.println("ClassCastException:"+e.getMessage());
			e.printStackTrace();
			throw new WMSPException("COM00NDE", e);
        	
		} catch (Exception e) {
			System.out.println("Exception:"+e.getMessage());
			e.printStackTrace();
			throw new WMSPException("COM00NDE", e);
		
        } finally {
			if (rs != null) {
	            try { rs.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
			
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
			
			// The connection closes last, after the statement.
			if (conn != null) {
	            try { conn.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}
	}
	
	/**
	 * Process the resource file(attachment file)
	 * @param code It has the value of the "MOVE", "COPY" or "DELETE"
	 * @param fileInfo The file information
	 * @param nasDir The file path in the NAS
	 * @return It returns the result of the file command
	 * @throws WMSPException
	 */
	private boolean fileProcess(String code, ArrayList fileInfo, String nasDir) throws WMSPException { 
		
		boolean retFlg = false;
		String tempDir = null;
		String saveDir = null;
		
		// A null or empty code or file list returns false before any file command runs.
		if (code == null || code.length() < 1) return false;
		if (fileInfo == null || fileInfo.size() < 1) return false;
			
		// The file command object is fetched again and stored in the field before every use.
		fileCmdAction = FileCmdAction.getCmdAction();		
		// Paths are directory + "/" + name + "." + extension. Example: index 4 /tmp/up, index 0
		// report, index 2 pdf give /tmp/up/report.pdf as the source.
		tempDir = fileInfo.get(4)+"/"+fileInfo.get(0)+"."+fileInfo.get(2);
		saveDir = fileInfo.get(5)+"/"+fileInfo.get(0)+"."+fileInfo.get(2);
		
		try {
			
			// MOVE and COPY go from the temporary path to the save path with true passed through;
			// DELETE removes the temporary path; any other code leaves retFlg false.
			if ( "MOVE".equals(code) ) {
				retFlg = this.fileCmdAction.moveTo(tempDir, saveDir, true);
				
			} else if ( "COPY".equals(code) ) {
				retFlg = this.fileCmdAction.copyTo(tempDir, saveDir, true);
				
			} else if ( "DELETE".equals(code) ) {
				retFlg = this.fileCmdAction.remove(tempDir);				
			}

			try {							
				// A DmTransferMgr runnable is started on its own thread with the save path, nasDir
				// and the tag SM; the method does not wait for it, and a failure to start is only
				// logged.
				new Thread(new DmTransferMgr(saveDir, nasDir, "SM")).start();
			} catch (Exception e) {
				MsgLog.log(this, "[fileProcess]DM ERROR", "SHMLDMF", "[attach:"+saveDir+"]");				
			}
									
		} catch(NullPointerException ne) {
			ne.printStackTrace();
			if (code.equals("MOVE")) {
				throw new WMSPException("SHMNFMF", ne);
			} else if (code.equals("COPY")) {
				throw new WMSPException("SHMNFCF", ne);
			} else if (code.equals("DELETE")) {
				throw new WMSPException("SHMNFDF", ne);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (code.equals("MOVE")) {
				throw new WMSPException("SHMNFMF", e);
			} else if (code.equals("COPY")) {
				throw new WMSPException("SHMNFCF", e);
			} else if (code.equals("DELETE")) {
				throw new WMSPException("SHMNFDF", e);				
			}
		}
		return retFlg;
	}
	
	/**
	 * Gets a sequence number of the specified sequence. 
	 * @param conn It has the value of the DB connection for this object.
     * @param query It has the value of the query string
	 * @return It returns the sequence number of the specified sequence of the articles
	 * @throws WMSPException
	 */
	private long getSeqNO(Connection conn, String query) throws WMSPException{
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		long seqNO = 0L;
		
		try {
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			
			// Reads the first column as a long; with no row the result stays 0.
			if(rs.next()) 
				seqNO = rs.getLong(1);			
			
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (rs != null) {
				try { rs.close(); }
				catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
			}
			
			if (pstmt != null) {
				try { pstmt.close(); }
				catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
			}
		}
		return seqNO;
	}
	
	/**
	 * Insert the file(attachment file) information
	 * @param conn It has the value of the DB connection for this object.
     * @param query It has the value of the query string
	 * @throws WMSPException
	 */
	private void insertFile(Connection conn, String query) throws WMSPException {		
		// Runs the prepared attachment INSERT on the caller's connection, inside its open
		// transaction.
		this.executeUpdate(conn, query);
	}
	
	/**
	 * Update the Notice information using value object
	 * @param noticeData The value object
	 * @param nasDir It has the value of the file path in the NAS
	 * @throws WMSPException
	 */
	public void updateNoticeInfo(NoticeData noticeData, String nasDir) throws WMSPException {
		
		Connection conn = null;  		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		ArrayList paramArray = new ArrayList();		
		String query =  null; 	
		ArrayList file = null;
		ArrayList fileInfo = null;
		int updCheck = 0;
		
		//--- Query string
		query = BoardQuery.getUpdateNotice();
		
		//--- Add parameter Array data	
		paramArray.add(0, noticeData.getTitle());
		paramArray.add(1, noticeData.getEditFlag());
		paramArray.add(2, new Long(noticeData.getParentSeqNO()));  
		paramArray.add(3, new Integer(noticeData.getDirectNode()));
		paramArray.add(4, noticeData.getFilterVal());
		paramArray.add(5, noticeData.getNoticeActFlag()); 
		paramArray.add(6, WebToolKit.inDateString(noticeData.getStartDT()));      
		paramArray.add(7, WebToolKit.inDateString(noticeData.getEndDT()));                
		paramArray.add(8, new Integer(noticeData.getReadCnt()));                
		paramArray.add(9, noticeData.getUsrID());
		paramArray.add(10, noticeData.getDescript());
		paramArray.add(11, new Long(noticeData.getBoardID()));
		paramArray.add(12, new Long(noticeData.getNoticeID()));
		
		try {
			
			//--- Get Connection
			conn = WebToolKit.getConnection(this);
			if (conn == null) 	throw new WMSPException("DB000GCE");
			//--- Starting Transaction
			conn.setAutoCommit(false);
			
			pstmt = conn.prepareStatement(query);			
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			updCheck = pstmt.executeUpdate();
			
			// Attachments are processed only when the notice update touched at least one row;
			// otherwise only the fail code is logged before the commit.
			if (updCheck > 0) {
				
				// Unlike insertNoticeInfo, the paths in each fileInfo are used as sent, with no
				// notice ID appended.
				file = noticeData.getFileInfos();
				
				for (int i=0; i < file.size(); i++) {
					fileInfo = (ArrayList)file.get(i);
					// A move that returns false is only logged; the row below is still inserted.
					if (!this.fileProcess("MOVE", fileInfo, nasDir)) 
						MsgLog.log(this, "[updateNoticeInfo]", "SHM00AFF", "[noticeID:"+noticeData.getNoticeID()+",attach:"+fileInfo.get(0)+"."+fileInfo.get(2)+"]");											
					
					// The same list object is fetched again by file.get(i) to build the attachment
					// row.
					this.insertFile(conn, BoardQuery.getInsertNoticeFile((ArrayList)file.get(i), noticeData.getNoticeID()));
					
					MsgLog.log(this, "[updateNoticeInfo]", "SHM00AFS", "[noticeID:"+noticeData.getNoticeID()+",attach:"+fileInfo.get(0)+"."+fileInfo.get(2)+"]");
					fileInfo = new ArrayList();
				}				
				MsgLog.log(this, "[updateNoticeInfo]", "SHM000MS");				
			} else 
				MsgLog.log(this, "[updateNoticeInfo]", "SHM000MF");
			
			// One commit covers the notice update and every attachment row added in the loop.
			conn.commit();
			
		} catch (WMSPException e) {			
			throw new WMSPException("SHM000MF", e);
		} catch (SQLException e) {
			if (conn != null) {
                try { conn.rollback(); }
                catch (SQLException e1) { throw new WMSPException("DB000RWE", e); }
            }
        	throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
        	throw new WMSPException("COM00NDE", e);
        } finally {
			if (pstmt != null) {
				try { pstmt.close(); }
				catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
			}
			
			if (conn != null) {
				try { conn.close(); }
				catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
			}
		}		
	}
	
	/**
	 * Delete the Notice information.
	 * @param noticeData The Value Object
	 * @return It returns the result messages and the success and fail counts of the deletion.
	 * @throws WMSPException
	 */
	public ResponseData deleteNoticeInfo(NoticeData noticeData) throws WMSPException {
		
		ResponseData response = new ResponseData();
		Connection conn = null; 
		PreparedStatement pstmt = null;
		
		String query =  null; 		
		int updCheck = 0;
		int successCnt = 0;
		int failCnt = 0;
		String noticeID[] = null;
		StringBuffer resMsg = new StringBuffer();
		
		try {
			
			conn = WebToolKit.getConnection(this);
			if (conn == null) 	throw new WMSPException("DB000GCE");
			//--- Starting Transaction
			conn.setAutoCommit(false);
			
			// A non-empty noticeIDChk switches to the ID array from getNoticeList; otherwise the
			// single noticeID is deleted.
			if (noticeData.getNoticeIDChk() != null && noticeData.getNoticeIDChk().length() > 0) {
				//--- Multiple selection
				noticeID = new String[noticeData.getNoticeList().length];
				noticeID = noticeData.getNoticeList();
				
				for (int i=0; i < noticeID.length; i++) {
					
					query = BoardQuery.getDeleteNotice(noticeID[i]);
					
					//--- Delete the resource files of the notice
					this.deleteFileInfo(conn, BoardQuery.getFileName(noticeID[i], 0L));
					this.deleteInfo(conn, BoardQuery.getDeleteFile(noticeID[i], 0L));
					pstmt = conn.prepareStatement(query);
					
					updCheck = pstmt.executeUpdate();
					if (updCheck < 0) {
						MsgLog.log(this, "[deleteNoticeInfo]", "SHM000DF", "[noticeID:"+noticeID[i]+"]");
						resMsg.append("</BR>"+noticeID[i]+": The remove of files is not properly completed.");
						failCnt += 1;						
					}
					
					// The statement is closed and cleared each pass so the next notice gets a
					// fresh one and the finally block does not close it again.
					if (pstmt != null) {
						pstmt.close();
						pstmt = null;
					}
					MsgLog.log(this, "[deleteNoticeInfo]", "SHM000DS", "[noticeID:"+noticeID[i]+"]");
					successCnt += 1;					
				}				
			} else {
				
				query = BoardQuery.getDeleteNotice(String.valueOf(noticeData.getNoticeID()));
				
				// The single-ID path follows the same order: disk files, attachment rows, then the
				// notice row.
				this.deleteFileInfo(conn, BoardQuery.getFileName(String.valueOf(noticeData.getNoticeID()), 0L));
				this.deleteInfo(conn, BoardQuery.getDeleteFile(String.valueOf(noticeData.getNoticeID()), 0L));
				
				pstmt = conn.prepareStatement(query);			
				updCheck = pstmt.executeUpdate();
				
				if (updCheck < 0) {
					MsgLog.log(this, "[deleteNoticeInfo]", "SHM000DF", "[noticeID:"+noticeData.getNoticeID()+"]");
					resMsg.append("</BR>"+noticeData.getNoticeID()+": The remove of files is not properly completed.");
					failCnt += 1;					
				}
				
				if (pstmt != null) {
					pstmt.close();					
					pstmt = null;
				}			
				MsgLog.log(this, "[deleteNoticeInfo]", "SHM000DS", "[noticeID:"+noticeData.getNoticeID()+"]");
				successCnt += 1;
			}			
			
			MsgLog.log(this, "[deleteNoticeInfo]", "SHM000DS", "[SUCCESS:"+successCnt+"]");
			MsgLog.log(this, "[deleteNoticeInfo]", "SHM000DF", "[FAIL:"+failCnt+"]");
			
			// Disk removal happens during the loop, so it is not part of the database transaction
			// that this commit ends.
			conn.commit();
			
		} catch (SQLException e) {
			if (conn != null) {
                // An SQL error rolls back the row deletions of every notice handled in this call.
                try { conn.rollback(); }
                catch (SQLException e1) { throw new WMSPException("DB000RWE", e); }
            }	
			throw new WMSPException("DB0000CE", e);
			
		} catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
			
		} finally {
			
			if (pstmt != null) {
				try { pstmt.close(); }
				catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
			}
			
			if (conn != null) {
				try { conn.close(); }
				catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
			}
		}
		
		// Worked case: two notices deleted with no failure gives the plural message; one notice
		// gives the singular one.
		if ((successCnt) > 0 && failCnt == 0) {
			if((successCnt) == 1) {
				response.setResponseMsg("Selected notice are successfully deleted.");
			} else {
				response.setResponseMsg("Selected items are successfully deleted.");
			}
		} else if (successCnt > 0 && failCnt > 0) {
			response.setResponseMsg("Selected items are successfully deleted.");
			response.setExtMsg("attach file(s) not found");
		} else {
			response.setResponseMsg("Selected items are not deleted.");
			response.setExtMsg("attach file(s) not found");
		}
		response.setFailCnt(failCnt);
		response.setSuccessCnt(successCnt);
		// The counts and collected messages go back to the caller in the response.
		response.setExtMsg(resMsg.toString());
		return response;
	}
	
	/**
	 * Delete the resource file information of the notice.
	 * @param saveDir It has the value of the file path
	 * @param seqNO It has the value of the resource file sequence number
	 * @throws WMSPException
	 */
	public void deleteFileInfo(String saveDir, long seqNO) throws WMSPException {
		
		Connection conn = null;
		try {			
			conn = WebToolKit.getConnection(this);
			if (conn == null) throw new WMSPException("DB000GCE");
			//--- Starting Transaction
			conn.setAutoCommit(false);				
				
			// The query is built from a null notice ID and seqNO; the private overload removes
			// from disk every file it returns and reports whether any row was found.
			if (!this.deleteFileInfo(conn, BoardQuery.getFileName(null, seqNO))) {
				MsgLog.log(this, "[deleteNoticeInfo]", "SHM000DS", "[attach:"+saveDir+"]");				
			} else 
				MsgLog.log(this, "[deleteNoticeInfo]", "SHM000DS", "[attach:"+saveDir+"]");
			
			// The attachment row for the same seqNO is then deleted; saveDir is used only in the
			// log text.
			this.deleteInfo(conn, BoardQuery.getDeleteFile(null, seqNO));
			
			conn.commit();
			
		} catch (WMSPException e) {
			throw new WMSPException("SHM000MF", e);
        } catch (SQLException e) {
        	if (conn != null) {
                try { conn.rollback(); }
                catch (SQLException e1) { throw new WMSPException("DB000RWE", e); }
            }
        	throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
			throw new WMSPException("COM00NDE", e);
		} finally {
			if (conn != null) {
	            try { conn.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}
	}
	
	/**
	 * Delete the resource files of the notice found by the query
	 * @param conn It has the value of the DB connection for this object.
     * @param query It has the value of the query string
	 * @return It returns true if at least one file was processed
	 * @throws WMSPException
	 */
	private boolean deleteFileInfo(Connection conn, String query) throws WMSPException {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String boardID = null;
		String fileNM = null;
		String noticeID = null;
		boolean result = false;
		Config conf = null;
		String saveDir; 
				
		try {
			// The base directory comes from the pmws_conf configuration under
			// FU.DIR.SAVEPATH.SM_NOTICE; failing to load the config raises SHMNCOF and failing to
			// read the key raises SHMNCRF, both before any query runs.
			conf = WebToolKit.getConfig("pmws_conf");
			saveDir = null;
		} catch (Exception e) {
			throw new WMSPException("SHMNCOF", e);
		}
		
		try {
			saveDir = conf.get("FU.DIR.SAVEPATH.SM_NOTICE");
		} catch (Exception e) {
			throw new WMSPException("SHMNCRF", e);
		}		
		
		try {
			
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			
			// Each row's directory is base/board ID/notice ID/. Example: base /data/sm, board 3,
			// notice 42 and file a.txt remove /data/sm/3/42/a.txt.
			while (rs.next()) {
				
				fileNM = rs.getString("FILE_NM");
				boardID = rs.getString("BOARD_ID");
				noticeID = rs.getString("NOTICE_ID");				
				String noticeDir = saveDir + "/"+boardID+"/"+noticeID+"/";
				// Two String arguments resolve to the public deleteFileInfo(String, String), which
				// removes the file, not to this overload.
				this.deleteFileInfo(noticeDir, fileNM);
				result = true;
			}
		} catch (SQLException e) {
			// SQL and file errors are not thrown from here; they only make the result false, and
			// the callers go on to delete the rows.
			result = false;
		} catch (Exception e) {
			result = false;
		} finally {	
			if (rs != null) {
	            try { rs.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }        
			
			if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}		
		return result;
	}
	
	/**
	 * Get the notice board information 
	 * @param boardID It has the value of the notice board identifier
	 * @return NoticeInfoData
	 * @throws WMSPException
	 */
	public NoticeInfoData getNoticeInfoData(long boardID) throws WMSPException {
		
		NoticeInfoData noticeInfoData = new NoticeInfoData(); 
		Connection conn = null; 
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query =  null;
		
		//--- Query string
		query = BoardQuery.getFileCnt(boardID);  		 
		    	
    	try { 
    		
    		//--- Get Connection
    		conn = WebToolKit.getConnection(this);
    		if(conn == null) throw new WMSPException("DB000GCE");
    		
    		pstmt = conn.prepareStatement(query);
    		rs = pstmt.executeQuery();
    		// With no row both fields keep their defaults; the filter list is still loaded.
    		if (rs.next()) { 
    			noticeInfoData.setFileCnt(rs.getInt(1));
    			noticeInfoData.setBoardNM(rs.getString(2));
    		}    
    		// Filters load on the same connection as [sequence number, filter value] pairs before
    		// the connection closes.
    		noticeInfoData.setFilterList(this.getBoardFilterInfo(conn, BoardQuery.getBoardFilterInfo(boardID)));
    		    		
        } catch (WMSPException e) {
        	throw new WMSPException("SHM000MF", e);
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
        	throw new WMSPException("COM00NDE", e);
        } finally {        	
        	if (rs != null) {
	            try { rs.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }    	
        	
        	if (pstmt != null) {
	            try { pstmt.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
        	
        	if (conn != null) {
	            try { conn.close(); }
	            catch (SQLException e) { throw new WMSPException("DB0000CE", e); }
	        }
		}    	
        return noticeInfoData;
	}
	
	/**
	 * Delete File
	 * @param saveDir It has the value of the file path
	 * @param fileNM resource file name
	 * @throws WMSPException
	 */
	public void deleteFileInfo(String saveDir, String fileNM) throws WMSPException { 
		
		fileCmdAction = FileCmdAction.getCmdAction();		
		try {
			// The path is a plain concatenation, so saveDir must end with a separator; the private
			// overload supplies a trailing slash.
			fileCmdAction.remove(saveDir+fileNM);
		} catch (Exception e) {
			throw new WMSPException("SHMNFDF", e);
		}		
	}	
}
