package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;
import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.WMSPException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

public class BatchConfirm extends BatchMgrImpl {
	
	private String[] labelName;

	public boolean insertMeta(long trID, int labelID) throws SQLException, Exception{
		boolean rslt = false;
		try {
			rslt = insertAlbumArr(getPPAlbumList(trID), trID, labelID);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			log("ERROR", "BATCH_CONFIRM_ERROR : "+trID, 4);
			new WMSPException("DB0000CE", sqle);
		}
		return rslt;
	}
	
	
	private int updateArtist(long trID){
		Connection conn = null;
		SQLExecutor sqlExecutor = null;
		SQLRows sqlRowsArtist = null;
		int commitCnt = 0;
		String stArtistName = "";
		String stArtistID   = "";
		String tmpArtistID  = "";
		String imgPath = "";
		// artist name -> artist id assigned during this run
		HashMap<String, String> hmArtist = new HashMap<String, String>();
		try{
			
			conn = SysToolKit.getConnection(this);
			sqlExecutor = new SQLExecutor(conn);
			
			sqlRowsArtist = getPPArtistList(sqlExecutor, trID);
			while(sqlRowsArtist.next()) {
				stArtistID   = sqlRowsArtist.getString("ARTIST_ID");
				stArtistName = sqlRowsArtist.getString("ARTIST_NM");
				imgPath 	 = sqlRowsArtist.getString("ARTIST_IMG_PATH");
				
				tmpArtistID = hmArtist.get(stArtistName);
				
				// A name already seen in this run reuses its new ID, so repeated rows with one
				// name share one inserted artist and get one image.
				if (tmpArtistID == null || "".equals(tmpArtistID)){
					tmpArtistID = getArtistIDSeq(sqlExecutor); 
					hmArtist.put(stArtistName.trim(), tmpArtistID);
					insertArtist(sqlExecutor, tmpArtistID, stArtistName);
					if(imgPath != null && !imgPath.equals("")){
						// parseInt throws on a non-numeric sequence value; that lands in the
						// generic catch without a rollback.
						setArtistImg(conn, Integer.parseInt(tmpArtistID), imgPath);
					}
				}
				
				// Only the last row's count is kept; zero rows, or a failure before the first
				// update, gives 0.
				commitCnt = updatePPArtist(sqlExecutor, tmpArtistID, stArtistID);	
			}
		} catch (SQLException e) {
			e.printStackTrace();
			if (conn != null){
				try { conn.rollback();
				} catch (SQLException e1) { e1.printStackTrace();}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null){
				try { conn.close();
				} catch (SQLException e) { e.printStackTrace();}
			}
		}
		return commitCnt;
	}
	
	private boolean updateAlbumArr(SQLRows sqlRowsAlbum, long trID, int labelID){
		PropertyMgr pm = new PropertyMgr();
		// Label names are reloaded from properties on every call.
		this.labelName = getLabelList(pm.getProp("LABEL_NAME"));
		
		boolean rslt = true;
		while(sqlRowsAlbum.next()) {
			// Once one update returns false, the && short-circuits and updateAlbum is not called
			// for the remaining rows, though the loop still advances through them; the result
			// stays false.
			rslt = rslt && updateAlbum(sqlRowsAlbum, trID, labelID);
		}
		
		return rslt;
	}
}
