package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.helper.FileCmdAction;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class BatchConfirm extends BatchMgrImpl {
    PPCommandAction ppCmd = null;
    FileCmdAction cmd = null;
    StringBuffer sql = null;
    
    
    public static final String ALBUM_IMAGE_ORIGINAL = "NULL";
    private static final String ALBUM_IMAGE_96 = "96*96";
    private static final String ALBUM_IMAGE_200 = "200*200";
    
    // コーディック種別
    private static final String DEFAULT_CODEC_TYPE = "CTM10192";
    private static final String PACKAGING_CODEC_TYPE = "CTM00064";
    
    public static final String ARTIST_IMAGE_ORIGINAL = "NULL";
    public static final String ARTIST_IMAGE_316 = "316*75";
    public static final String ARTIST_IMAGE_236 = "236*75";
    
    // コーディック種別ごとの配列インデックス
    private static final int CTM00064 = 0;
    private static final int CTM01064 = 1;
    private static final int CTM10192 = 2;
    
    
    private String[] labelName;
    
    private boolean isAlbumImage = false;
    private boolean[] isSource = null;
    private int[] srcID = null;
    private String[] prelisten = null;
    
    
    
    /**
     * コンストラクタ
     */
    public BatchConfirm() { 
        cmd = FileCmdAction.getCmdAction();
        ppCmd = new PPCommandAction();
    }
    
    
    public void run() {}
    
    
    /**
     * 処理区分に応じてメタ情報を登録・更新・削除する。
     * @param trID
     * @param labelID
     * @param actionFlg I:新規登録 U:更新 D:削除
     * @return
     * @throws SQLException 
     */
    public boolean setConfirm(long trID, int labelID, String actionFlg)
    throws SQLException, Exception {
    	boolean isSuccess = false;
    	
    	// actionFlg must not be null or this throws NullPointerException; any value other than I,
    	// U or D returns false without doing anything.
    	if (actionFlg.equals("I")) {
    		// 新規登録
    		isSuccess = insertMeta(trID, labelID);
    	} else if (actionFlg.equals("U")) {
    		// 更新
    		isSuccess = updateMeta(trID, labelID);
    	} else if (actionFlg.equals("D")) {
    		// 削除
    		isSuccess = deleteMeta(trID, labelID);
    	}
    	
    	return isSuccess;
    }
    
    
    /**
     *　アーティストをチェックする
     */
    private String checkArtist(Connection conn, String artistName) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String artistID = null;
         String sql = " SELECT ARTIST_ID FROM CM_ARTIST_TB WHERE ARTIST_NM =  ? \n";
        try {
            pstmt = conn.prepareStatement(sql);
            if (pstmt != null) {
                pstmt.clearParameters();
                pstmt.setString(1, artistName);
                rs = pstmt.executeQuery();
                if (rs.next()) { 
                   artistID = rs.getString("ARTIST_ID");   
                   // A second matching row makes the result an empty string, so callers can tell
                   // "several artists share this name" apart from "no artist found" (null).
                   if (rs.next()){
                       // 複数データがあれば正しくない →新しくアーティストIDを発行
                       artistID = "";
                   }
                }
             }
        } catch (SQLException sqle) {
               // A query failure is only logged, and null is returned, so the caller sees it as no
               // match and issues a new artist ID.
               log("ERROR", "BatchMgr.checkArtist:name=" + artistName + " sql=" + sql, sqle.toString(), 4);
        } finally {
               try {
                   if(rs != null) {
                       rs.close();
                   }
                   if(pstmt != null) {
                       pstmt.close();
                   }
               } catch(Exception e) {
                   e.printStackTrace();
               }
           }
        return artistID; // 該当なしはnull、複数該当は空文字が戻る
    }
    
    
    /**
     *　アーティストTBを更新する
     *　ここで元のアーティストＩＤをMAP（key=アーティスト名)に格納し、更新時に再利用する
     */
    private HashMap insertArtist(long trID) {
    	PropertyMgr pm = new PropertyMgr();
    	pm.getProp("MGMT.PATH");
    	pm.getProp("FTP.PATH");
    	Connection conn = null;
    	SQLExecutor sqlExecutor = null;
    	SQLRows sqlRowsArtist = null;
    	String tmpArtistID = "";
    	int commitCnt = 0;
    	
    	HashMap<String, String> hmArtist = new HashMap<String, String>();
    	try {
    		conn = SysToolKit.getConnection(this);
    		sqlExecutor = new SQLExecutor(conn);
    		
    		sqlRowsArtist = getPPArtistList(sqlExecutor, trID);
        	
    		
	    	while (sqlRowsArtist.next()) {
				String stArtistID = sqlRowsArtist.getString("ARTIST_ID");
				String stArtistName = sqlRowsArtist.getString("ARTIST_NM");
				String imgPath = sqlRowsArtist.getString("ARTIST_IMG_PATH");
				
				tmpArtistID = hmArtist.get(stArtistName);
	    		// An empty string is treated like a missing entry, so a name is looked up again
	    		// whenever its stored ID is empty.
	    		if (tmpArtistID == null || "".equals(tmpArtistID)) {
	    			// アーチストが一度も出てこない場合
	    			
	    			// アーティストあるかチェックしてなかったら新規登録
					String artistIDStr = checkArtist(conn, stArtistName);
					if (artistIDStr != null && artistIDStr.length() != 0) {
						// アーティスト情報あり 取得した値を元にアルバム処理する
		    			hmArtist.put(stArtistName.trim(), artistIDStr);
		    			// An existing artist skips the rest of the loop, so updatePPArtist is not
		    			// called for this row and commitCnt keeps its previous value.
		    			continue;
					}
					
					// 新しく仮でアーティストIDを振る
					tmpArtistID = getArtistIDSeq(sqlExecutor);
					hmArtist.put(stArtistName.trim(), tmpArtistID);
					// アーティスト情報登録
	    			insertArtist(sqlExecutor, tmpArtistID, stArtistName);
	    			// アーティストImg登録
	    			if (imgPath != null && !imgPath.equals("")) {
	    				// The sequence value is parsed as an int here, so a value that is not a
	    				// plain integer within int range throws NumberFormatException, which is
	    				// caught by the generic handler and ends the loop.
	    				setArtistImg(conn, Integer.parseInt(tmpArtistID), imgPath);
	    			}
	    		}
	    		
	    		// ★１件更新処理
	    		commitCnt = updatePPArtist(sqlExecutor, tmpArtistID, stArtistID);
	    	} 
	     	
			
    	} catch(SQLException e) {
    		e.printStackTrace();
    		if(conn != null) {
    			try {
					// Rollback runs only for SQLException; other exceptions close the connection
					// without it, and the partly filled map is still returned.
					conn.rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
        	}
    	} catch(Exception e) {
    		e.printStackTrace();
    		
    	} finally {
			if(conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
    	}
    	
    	return hmArtist;
    }
    
private boolean insertAlbumArr(SQLRows sqlRowsAlbum, long trID, int labelID) {
        		
        PropertyMgr pm = new PropertyMgr();
        String labelNameList = pm.getProp("LABEL_NAME");
        // labelName is a field, so it is reset on every call and shared by later methods of this
        // instance.
        labelName = getLabelList(labelNameList);
        
        // insert artistList
        HashMap hmArtist = insertArtist(trID);
        
        boolean rslt = true;
        
		while(sqlRowsAlbum.next()) {
			// insertAlbum is called before the result is combined, so every row is processed even
			// after an earlier failure.
			boolean rslt2 = insertAlbum(sqlRowsAlbum, trID, labelID, hmArtist);
			rslt = rslt && rslt2;
		}
        
        return rslt;
        
    }

}
