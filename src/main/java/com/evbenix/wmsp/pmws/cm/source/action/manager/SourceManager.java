/*
 * Keeps audio source rows in the content database and moves them through their status life cycle.
 * Low-level helpers each bind a value list to one SourceQuery statement on the caller's
 * connection. The public entry points open a connection from ContentManager.getConnection, run
 * checks, status updates, action logs, settlement-queue inserts and product changes, then commit
 * or roll back. The batch transitions take source ID strings and a caseCommit flag: false stages
 * every passing ID and applies them as one group, true handles IDs one by one, and both return a
 * list of maps keyed fail_source_id and fail_desc. Several transitions then pass their not-found
 * failures to rejectSource, which works per track on fresh connections, and requestSource ends
 * with doPackaging, which groups pending tracks and hands them to packaging. The userID field
 * feeds every action log written through the short insertActionLog overloads, so setUserID should
 * be called before a transition or null is logged as the user.
 */
package com.evbenix.wmsp.pmws.cm.source.action.manager;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.lanrenia.proxy.content.pvs.action.PvsAction;
import com.lanrenia.proxy.content.pvs.data.PvsResData;
import com.lanrenia.proxy.content.pvs.data.PvsResTrackData;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.common.ContentManager;
import com.evbenix.wmsp.pmws.cm.common.data.CodeData;
import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackData;
import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackDataList;
import com.evbenix.wmsp.pmws.cm.source.SourceException;
import com.evbenix.wmsp.pmws.cm.source.SourceQuery;
import com.evbenix.wmsp.pmws.cm.source.data.SearchData;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.data.SourceDataList;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.DateUtil;
import com.evbenix.wmsp.pmws.common.util.Encryptor;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.dm.mgr.DmTransferMgr;
import com.evbenix.wmsp.pmws.pms.album.search.action.manager.AlbumManager;
import com.evbenix.wmsp.pmws.pms.single.search.action.manager.SingleManager;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.naming.NamingException;

/**
 * 음원 소스의 등록, 검색, 상태 변경, 패키징을 처리하는 매니저.
 */
public class SourceManager extends ContentManager {
    /**
     * Settings from the pmws_conf config. This class reads NAS.PATH for deploySource,
     * COMMON.MAINLINECNT for getListCount and the PVS real flag for packaging.
     */
    Config conf = WebToolKit.getConfig("pmws_conf");
    /**
     * Used by packaging to send an album ID and its track IDs when the PVS real flag is Y. The
     * result it returns carries a list of per-track data that packaging walks.
     */
    public PvsAction pvs = new PvsAction();

    /**
     * 액션 로그에 기록되는 사용자 ID.
     */
    public String userID = null;

    /**
     * Set through setBpID. The value -1 matches what the search methods use for no bpId condition,
     * since they bind bpId only when it is greater than -1.
     */
    public long bpID = -1;

    /**
     * Used as fail_desc when isAbleApprovalSource refuses an ID. approvalSource then matches it
     * with equals to pick the IDs sent to rejectSource_approval with code RJ000020, so both uses
     * must keep reading this one field.
     */
    private String pvsFailMsg = "One or more of the sources in the same album has failed packaging, "
            + "and therefore the selected source cannot be made 'Available'.";
    /**
     * Plays the same role as pvsFailMsg for IDs that existPriceCode refuses. approvalSource
     * matches it to send those IDs to rejectSource_approval with code RJ000060.
     */
    private String priceFailMsg = "Doesn't exsit price code.";

    /**
     * source model object를 SOURCE 테이블에 insert 처리함.
     *
     * @param conn            DB Connection
     * @param sourceData      Model 객체 데이터
     * @throws SourceException Manager Exception
     */

    protected void insertSource(Connection conn, SourceData sourceData)
            throws SourceException {
    	// Passes an empty source type, so SourceQuery builds the plain insert and the four group
    	// values that type B adds are not bound.
    	insertSource(conn, sourceData, "");
    }
    
    /**
     * Reads the next group ID: runs the parameterless SourceQuery.getGrpIdSeq statement and
     * returns GRP_ID from its first row. It uses the caller's connection and leaves it open; only
     * the result set and statement are closed here.
     */
    protected int getGrpIdSeq(Connection conn)
    throws SourceException {
        int newSourceID = 0;

        PreparedStatement pstmt = null;
        ResultSet 			rs 			= null;
        String 				query 		= null;
        ArrayList 			paramArray 	= null;

        query 		= SourceQuery.getGrpIdSeq();

        paramArray 	= new ArrayList();

        try {
            pstmt 	= conn.prepareStatement(query);

            pstmt 	= DBUtil.getPstmt(pstmt, paramArray);

            rs   	= pstmt.executeQuery();

            rs.next();

            newSourceID = rs.getInt("GRP_ID");
        } catch (SQLException sqle) {
            // SQL errors become a SourceException carrying the cause. The message is shared with
            // getSourceCurrSeq, so only the cause tells the two apart in a log.
            throw new SourceException("Get current source sequence error.", sqle);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                	// The WMSPException is built and dropped, neither kept nor thrown, so a
                	// failure to close does not escape the finally block or replace the result.
                	// The same pattern recurs across this class.
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle); 
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle); 
                }
            }
        }

        return newSourceID;
    }
    
    /**
     * Inserts one source row. Values go into paramArray in the exact placeholder order of
     * SourceQuery.getInsertSource(sourceType), so adding a column means changing both places. Only
     * type B appends group ID, group code, group name and music flag, and the B form of the
     * statement must expect them as its last four placeholders.
     */
    protected void insertSource(Connection conn, SourceData sourceData, String sourceType)
    	throws SourceException {
		PreparedStatement pstmt = null;
		String query 			= null;
		ArrayList paramArray 	= null;
	
		query = SourceQuery.getInsertSource(sourceType);
	
		paramArray = new ArrayList();
		
		paramArray.add(sourceData.getSourceNm());
		paramArray.add(sourceData.getSourceTypeFlg());
		paramArray.add(sourceData.getStatusCd());
		paramArray.add(sourceData.getArtistNm());
	
		paramArray.add(sourceData.getAlbumNm());
		paramArray.add(sourceData.getTrackNm());
		paramArray.add(sourceData.getStartDt());
		paramArray.add(sourceData.getEndDt());
	
		paramArray.add(sourceData.getCpID());
		paramArray.add(sourceData.getUserID());
		// Numeric IDs are boxed as Integer so they can sit in the Object list beside the string
		// values. The string getters, such as file size and original path, go in as they are.
		paramArray.add(new Integer(sourceData.getAlbumID()));
		paramArray.add(new Integer(sourceData.getTrackID()));
		paramArray.add(new Integer(sourceData.getArtistID()));
		paramArray.add(sourceData.getCodecTypeCd());
		paramArray.add(sourceData.getSourceFileSize());
		paramArray.add(sourceData.getOrgPath());
		// equals is called on sourceType, so a null type throws NullPointerException here, before
		// any statement is prepared. The two-argument overload passes an empty string, which never
		// reaches that case.
		if(sourceType.equals("B")){
			paramArray.add(sourceData.getGrpID());
			paramArray.add(sourceData.getGrpCd());
			paramArray.add(sourceData.getGrpNm());
			paramArray.add(sourceData.getMusicFlg());
		}
		
		try {
			pstmt = conn.prepareStatement(query);
			// Prints the statement with its values filled in to standard error on every insert. It
			// uses the toQuery helper of a different DBUtil class from the one that binds the
			// values.
			System.err.println(com.lanrenia.proxy.common.db.DBUtil.toQuery(query,paramArray));
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
	
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
            // The error code CMS001RF is attached to a WMSPException that is then dropped. The
            // caller sees only the SourceException with the SQL cause.
            @SuppressWarnings("unused")
            WMSPException wse = new WMSPException("CMS001RF",sqle); 
            throw new SourceException("Insert source error", sqle);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException sqle) { 
	            	@SuppressWarnings("unused")
	            	WMSPException wse = new WMSPException("DB0000CE",sqle);
				}
			}
		}
    }
    
    /**
     * Inserts a source row with the no-argument SourceQuery.getInsertSource statement. It binds
     * the first fifteen values of insertSource in the same order but no original path and no group
     * value, so its statement must expect exactly these fifteen placeholders.
     */
    protected void insertSourceGroup(Connection conn, SourceData sourceData)
	throws SourceException {
		PreparedStatement pstmt = null;
		String query 			= null;
		ArrayList paramArray 	= null;
	
		query = SourceQuery.getInsertSource();
	
		paramArray = new ArrayList();
		
		paramArray.add(sourceData.getSourceNm());
		paramArray.add(sourceData.getSourceTypeFlg());
		paramArray.add(sourceData.getStatusCd());
		paramArray.add(sourceData.getArtistNm());
	
		paramArray.add(sourceData.getAlbumNm());
		paramArray.add(sourceData.getTrackNm());
		paramArray.add(sourceData.getStartDt());
		paramArray.add(sourceData.getEndDt());
	
		paramArray.add(sourceData.getCpID());
		paramArray.add(sourceData.getUserID());
		paramArray.add(new Integer(sourceData.getAlbumID()));
		paramArray.add(new Integer(sourceData.getTrackID()));
		paramArray.add(new Integer(sourceData.getArtistID()));
		paramArray.add(sourceData.getCodecTypeCd());
		paramArray.add(sourceData.getSourceFileSize());
		
		try {
			pstmt = conn.prepareStatement(query);
	
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
	
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
            @SuppressWarnings("unused")
            WMSPException wse = new WMSPException("CMS001RF",sqle); 
            throw new SourceException("Insert source error", sqle);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException sqle) { 
	            	@SuppressWarnings("unused")
	            	WMSPException wse = new WMSPException("DB0000CE",sqle);
				}
			}
		}
}

    /**
     * 소스 코드 시퀀스테이블의 등록된 소스 시퀀스를 얻어오는 메서드.
     *
     * @param conn            DB Connection
     * @throws SourceException Manager Exception
     */

    protected int getSourceCurrSeq(Connection conn)
            throws SourceException {
        int newSourceID = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        ArrayList paramArray = null;

        // The query takes no parameters. Like getGrpIdSeq, this reads one column from the first
        // row on the caller's connection and leaves that connection open.
        query = SourceQuery.getSourceCurrSeq();
        paramArray = new ArrayList();
        try {
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();
            rs.next();
            newSourceID = rs.getInt("SOURCE_ID");
        } catch (SQLException sqle) {
            throw new SourceException("Get current source sequence error.", sqle);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle); 
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle); 
                }
            }
        }
        return newSourceID;
    }
    
    /**
     * 소스 파일 경로와 미리듣기 경로를 SOURCE 테이블에 UPDATE 처리함.
     *
     * @param conn            DB Connection
     * @param sourceData      source Model 데이터
     * @throws SourceException Source Manager Exception
     */
    protected void updateSourceFile(Connection conn, SourceData sourceData)
            throws SourceException {
        PreparedStatement pstmt 			= null;
        String query 						= null;
        ArrayList paramArray 				= null;
        
        query 			= SourceQuery.getUpdateSourceFile();

        paramArray 		= new ArrayList();
        // The order is path, prelisten path, then source ID. The source ID is the WHERE key of
        // SourceQuery.getUpdateSourceFile.
        paramArray.add(sourceData.getSourcePath());
        paramArray.add(sourceData.getPrelistenPath());
        paramArray.add(new Integer(sourceData.getSourceID()));

        try {
            pstmt 	= conn.prepareStatement(query);
            pstmt 	= DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new SourceException("Insert source error.", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle); 
                }
            }
        }
    }
    
    /**
     * 소스 파일 경로, 미리듣기 경로와 파일 체크값을 SOURCE 테이블에 UPDATE 처리함.
     *
     * @param conn            DB Connection
     * @param sourceData      source Model 데이터
     * @param fileChk         파일 체크값
     * @throws SourceException Source Manager Exception
     */
    protected void updateSourceFile(Connection conn, SourceData sourceData, String fileChk)
            throws SourceException {
        PreparedStatement pstmt 			= null;
        String query 						= null;
        ArrayList paramArray 				= null;
        
        query 			= SourceQuery.getUpdateSourceFiles();

        paramArray 		= new ArrayList();
        paramArray.add(sourceData.getSourcePath());
        paramArray.add(sourceData.getPrelistenPath());
        // The check value goes third, between the prelisten path and the source ID.
        // SourceQuery.getUpdateSourceFiles must therefore place its check-value placeholder just
        // before the WHERE key.
        paramArray.add(fileChk);
        paramArray.add(new Integer(sourceData.getSourceID()));

        try {
            pstmt 	= conn.prepareStatement(query);
            pstmt 	= DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new SourceException("Insert source error.", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle); 
                }
            }
        }
    }

    /**
     * 음원소스 테이블에서 선택된 소스코드의 레코드를 source model 오브젝트
     * 형태로 만들어 주는 메서드.
     *
     * @param conn            DB Connection
     * @param sourceID        음원 코드
     * @throws SourceException 음원 메니저 오류
     */
    protected SourceData getSourceData(Connection conn, int sourceID)
    	throws SourceException {
    	SourceData sourceData = null;
    	PreparedStatement pstmt	= null;
    	ResultSet rs = null;
    	String query = null;
    	String dateTmp  = null;
    	ArrayList paramArray = null;
    	String tmpCpId 	= null;
    	query = SourceQuery.getSourceData();
    	paramArray = new ArrayList();
    	paramArray.add(new Integer(sourceID));
    	try {
    		pstmt = conn.prepareStatement(query);
    		pstmt = DBUtil.getPstmt(pstmt, paramArray);
    		rs = pstmt.executeQuery();
    		if (rs != null) {
    			// The object is created before rs.next(), so an unknown source ID yields an empty
    			// SourceData with default field values rather than null. Callers cannot use null
    			// to detect a missing source.
    			sourceData = new SourceData();
    			if (rs.next()) {
    				// CP_ID is read once into tmpCpId because it is stored on the object and also
    				// passed to getBpNm below.
    				tmpCpId = rs.getString("CP_ID");    	            	
    				sourceData.setSourceID(rs.getInt("SOURCE_ID"));
    				sourceData.setSourceNm(rs.getString("SOURCE_NM"));        	            	
    				sourceData.setSourceTypeFlg(rs.getString("SOURCE_TYPE_FLG"));
    				sourceData.setSourcePath(rs.getString("SOURCE_PATH"));          
    				sourceData.setStatusCd(rs.getString("STATUS_CD"));        	            	
    				sourceData.setArtistNm(rs.getString("ARTIST_NM"));
    				sourceData.setAlbumNm(rs.getString("ALBUM_NM"));
    				sourceData.setTrackNm(rs.getString("TRACK_NM"));
    				// Each date column goes through DateUtil.getCmToCommon and is then cut. More
    				// than 13 characters keeps the first 14, more than 7 keeps the first 8, and
    				// anything shorter passes unchanged. A 17-character value keeps 14 characters,
    				// a 10-character value keeps 8, a 6-character value stays whole, and null
    				// reaches WebToolKit.outDateString as null.
    				dateTmp = DateUtil.getCmToCommon(rs.getString("START_DT"));
    				if (dateTmp != null && dateTmp.length() > 13) {
    					dateTmp = dateTmp.substring(0,14);
    				} else if (dateTmp != null && dateTmp.length() > 7) {
    		    		dateTmp = dateTmp.substring(0,8);
    		    	}
    				sourceData.setStartDt(WebToolKit.outDateString(dateTmp));
    				// END_DT, REG_DT and MOD_DT below repeat the START_DT trimming. A change to
    				// the rule has to be made in all four places.
    				dateTmp = DateUtil.getCmToCommon(rs.getString("END_DT"));
    				if (dateTmp != null && dateTmp.length() > 13) {
    					dateTmp = dateTmp.substring(0,14);
    				} else if (dateTmp != null && dateTmp.length() > 7) {
    		    		dateTmp = dateTmp.substring(0,8);
    		    	}
    				sourceData.setEndDt(WebToolKit.outDateString(dateTmp));
    		        sourceData.setCpID(tmpCpId);
    		        // getBpNm opens and closes its own connection while this method's statement
    		        // and result set are still open. This read therefore holds two connections at
    		        // once.
    		        sourceData.setBpNm(getBpNm(tmpCpId));
    				sourceData.setPrelistenPath(rs.getString("PRELISTEN_PATH"));
    				dateTmp = DateUtil.getCmToCommon(rs.getString("REG_DT"));
    				if (dateTmp != null && dateTmp.length() > 13) {
    					dateTmp = dateTmp.substring(0,14);
    				} else if (dateTmp != null && dateTmp.length() > 7) {
    		    		dateTmp = dateTmp.substring(0,8);
    		    	}
    				sourceData.setRegDt(WebToolKit.outDateString(dateTmp));
    				sourceData.setRegUsrID(rs.getString("REG_USR_ID"));
    				dateTmp = DateUtil.getCmToCommon(rs.getString("MOD_DT"));
    				if (dateTmp != null && dateTmp.length() > 13) {
    					dateTmp = dateTmp.substring(0,14);
    				} else if (dateTmp != null && dateTmp.length() > 7) {
    		    		dateTmp = dateTmp.substring(0,8);
    		    	}
    				sourceData.setModDt(WebToolKit.outDateString(dateTmp));
    				sourceData.setModUsrID(rs.getString("MOD_USR_ID"));            	            	
    				sourceData.setAlbumID(rs.getInt("ALBUM_ID"));
    				sourceData.setTrackID(rs.getInt("TRACK_ID"));
    				sourceData.setArtistID(rs.getInt("ARTIST_ID"));  
    				sourceData.setCodecTypeCd(rs.getString("CODEC_TYPE_CD"));
    				sourceData.setTrackGenre(rs.getString("TRACK_GENRE"));
    				sourceData.setGrpID(rs.getInt("GRP_ID"));
    				sourceData.setGrpCd(rs.getString("GRP_CD"));
    				sourceData.setGrpNm(rs.getString("GRP_NM"));
    				sourceData.setMusicFlg(rs.getString("MUSIC_FLG"));
    				sourceData.setSourceFileSize(rs.getString("SOURCE_FILE_SIZE"));
    			}
    		}
    	} catch (SQLException sqle) {
    		throw new SourceException("DB Error.", sqle);
        } catch (Exception e) {
            throw new SourceException("Error.", e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle); 
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle); 
                }
            }
        }

        return sourceData;
    }

    /**
     * 오디오 소스 오브젝트를 이용해서 소스테이블에 UPDATE 처리함.
     *
     * @param conn            DB Connection
     * @param sourceData      source data object
     * @throws SourceException Source Manager Exception
     */
    protected void updateSource(Connection conn, SourceData sourceData)
            throws SourceException {
    	// An empty source type selects the non-B update statement, so group code, group name and
    	// music flag are not bound.
    	updateSource(conn, sourceData, "");
    }

    /**
     * Updates one source row by ID. SourceQuery.getUpdateSource receives the type and the file
     * size, and the bind list below repeats the same two decisions. The statement's placeholders
     * and these values stay in step only while both sides test the same conditions.
     */
    protected void updateSource(Connection conn, SourceData sourceData, String sourceType)
    		throws SourceException {
    	PreparedStatement pstmt 			= null;
    	String query 						= null;
    	ArrayList paramArray 				= null;
    	
    	query 			= SourceQuery.getUpdateSource(sourceType, sourceData.getSourceFileSize());
    	
    	paramArray = new ArrayList();
    	paramArray.add(sourceData.getSourceNm());
    	paramArray.add(sourceData.getSourceTypeFlg());
    	paramArray.add(sourceData.getSourcePath());
    	paramArray.add(sourceData.getStatusCd());
    	
    	
    	// Artist, album and track names are bound as an empty string instead of null.
    	paramArray.add(StringUtil.nvl(sourceData.getArtistNm(), ""));
    	paramArray.add(StringUtil.nvl(sourceData.getAlbumNm(), ""));
    	paramArray.add(StringUtil.nvl(sourceData.getTrackNm(), ""));
    	
    	// The CP ID is boxed as an Integer here, while insertSource binds the getter's value as it
    	// is.
    	paramArray.add(new Integer(sourceData.getCpID()));
    	paramArray.add(sourceData.getPrelistenPath());
    	paramArray.add(sourceData.getUserID());
    	
    	paramArray.add(new Integer(sourceData.getAlbumID()));
    	paramArray.add(new Integer(sourceData.getTrackID()));
    	paramArray.add(new Integer(sourceData.getArtistID()));
    	paramArray.add(sourceData.getCodecTypeCd());
    	paramArray.add(sourceData.getOrgPath());
    	
    	
    	// The file size is bound only when it is not null, not empty and not the text null.
    	// SourceQuery.getUpdateSource got the same value, so in those three cases its statement
    	// must leave out the size placeholder. Inside this check the value is never null, so the
    	// nvl default of 0 never applies.
    	if(sourceData.getSourceFileSize()!= null && !sourceData.getSourceFileSize().equals("") 
    			  && !sourceData.getSourceFileSize().equals("null")){
    		paramArray.add(StringUtil.nvl(sourceData.getSourceFileSize(),"0"));
    	}
    	// For type B the group code (empty string when null), group name and music flag follow.
    	// Unlike the B insert, the group ID is not bound.
    	if(sourceType.equals("B")){
    		paramArray.add(StringUtil.nvl(sourceData.getGrpCd(), ""));
    		paramArray.add(sourceData.getGrpNm());
    		paramArray.add(sourceData.getMusicFlg());
    	}
    	
    	// The source ID is bound last, as the WHERE key.
    	paramArray.add(new Integer(sourceData.getSourceID()));
    	
    	try {
    		pstmt = conn.prepareStatement(query);
    		pstmt = DBUtil.getPstmt(pstmt, paramArray);
			pstmt.executeUpdate();
    	} catch (SQLException sqle) {
    		throw new SourceException("Update source error", sqle);
    	} finally {
    		if (pstmt != null) {
    			try {
    				pstmt.close();
    			} catch (SQLException sqle) { 
    				@SuppressWarnings("unused")
    				WMSPException wse = new WMSPException("DB0000CE",sqle);
    			}
    		}
    	}
    }

    /**
     * 음원소스 테이블에서 조건값과 페이징 값으로 음원소스 목록을 검색한다.
     *
     * @param sourceType      소스 종류
     * @param statusCode      상태 코드
     * @param searchType      검색조건
     * @param searchKeyword   검색조건값
     * @param pageNumber      페이지 번호
     * @param blockSize       블럭 크기
     * @param currBlock       현재 블럭
     * @throws SourceException Source Manager Exception
     */
    public SourceDataList searchSource(
            String sourceType, 
            String statusCode,
            String searchType,
            String searchKeyword,
            int pageNumber,
            int blockSize,
            String currBlock)
            throws SourceException {
        // Delegates with bpID -1 and totCnt 0, so no bpId condition is added and the total is
        // counted.
        return searchSource(sourceType, statusCode, searchType, searchKeyword, pageNumber, blockSize, currBlock, -1, 0);
    }

    /**
     * Pages through sources. If the caller passes a totCnt above zero, that total is reused and
     * the count query is skipped, for example when paging on from a total found earlier; otherwise
     * searchModTotalCount runs. When the total is zero the row query is skipped, and
     * SourceDataList receives a null list, not an empty one.
     */
    public SourceDataList searchSource(
            String sourceType, 
            String statusCode, 
            String searchType,
            String searchKeyword,
            int pageNumber,
            int blockSize,
            String currBlock, 
            long bpID,
            int totCnt)
            throws SourceException {
        SourceDataList            sourceDataList 		= null;
        ArrayList                 sourceDataArr 		= null;
        Connection                conn 					= null;
        int                       searchedModTotalCount= 0;

        try {
            conn = getConnection(this);
            if (conn == null) {
                // The NullPointerException is thrown inside the try, so the generic catch below
                // turns it into a SourceException with the message Error.
                throw new NullPointerException("Fail to get connection");
            }

            if (totCnt > 0) {
                searchedModTotalCount = totCnt;
            } else {
                searchedModTotalCount = searchModTotalCount(conn, sourceType, statusCode, searchType, searchKeyword, bpID);
            }
    
            if (searchedModTotalCount > 0) {
                sourceDataArr = searchSourceData(conn, sourceType, statusCode, searchType, searchKeyword, pageNumber, blockSize, bpID);
            }

            sourceDataList = new SourceDataList(searchedModTotalCount, sourceDataArr);
        } catch (SourceException ae) {
            // A SourceException from the helpers passes through unwrapped. Other exceptions, such
            // as a NumberFormatException from a non-numeric SOURCE_ID keyword, are wrapped below.
            throw ae;
        } catch (Exception e) {
            throw new SourceException("Error.", e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return sourceDataList;
    }

    /**
     * Counts sources for the simple search. Values are added in the order source type, SOURCE_ID
     * keyword, status, name keyword, bpId. Each optional value is added under the same condition
     * that SourceQuery.getSearchSourceTotalCount uses to add its placeholder. For example,
     * searchType ALBUM_NM with status ALL and bpId -1 binds just the source type and the keyword.
     */
    private int searchModTotalCount(
            Connection conn,
            String sourceType,
            String statusCode,
            String searchType,
            String searchKeyword,
            long bpId)
            throws SourceException {
        int searchedTotalCount 				= 0;
    	
        PreparedStatement 			pstmt 					= null;
        ResultSet 				rs 					= null;
        String 					query 				= null;
        ArrayList 				paramArray 			= null;

        query 			= SourceQuery.getSearchSourceTotalCount(sourceType, statusCode, searchType, bpId);
        paramArray 		= new ArrayList();

        try {
            paramArray.add(sourceType);

            if ("SOURCE_ID".equals(searchType)) {
                // The keyword is parsed with new Integer, so a non-numeric keyword throws
                // NumberFormatException. Only SQLException is caught here, so the exception
                // reaches searchSource, which wraps it.
                paramArray.add(new Integer(searchKeyword));
            }

            // Status is skipped for the empty string and for ALL. A null status is neither, so it
            // would be bound as null.
            if (!"".equals(statusCode) && !"ALL".equals(statusCode)) {
                paramArray.add(statusCode);
            }

            if ("SOURCE_NM".equals(searchType)
                    || "ALBUM_NM".equals(searchType)
                    || "TRACK_NM".equals(searchType)
                    || "ARTIST_NM".equals(searchType)) {
                paramArray.add(searchKeyword);
            }

            // bpId is bound only when it is above -1, the value the seven-argument searchSource
            // passes for no bpId condition.
            if (bpId > -1) {
                paramArray.add(new Long(bpId));
            }

            pstmt 			= conn.prepareStatement(query);
            pstmt 			= DBUtil.getPstmt(pstmt, paramArray);
            rs 				= pstmt.executeQuery();

            // The count is the first column of the first row. If no row comes back, it stays at
            // zero.
            if (rs != null && rs.next()) {
                searchedTotalCount = rs.getInt(1);
            }
        } catch (SQLException sqle) {
            throw new SourceException("DB error.", sqle);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return searchedTotalCount;
    }

    /**
     * Reads one page of sources for the simple search. A SOURCE_ID search binds only the type, the
     * numeric ID and the status, with no paging values. Other searches bind type, status, keyword,
     * block size, page number, then status and keyword again, bpId, block size and type.
     * SourceQuery.getSearchSourceData must therefore contain the filters twice in this order.
     * Block size and page number go in raw, so the statement itself works out the row window.
     */
    private ArrayList searchSourceData(
            Connection conn,
            String sourceType,
            String statusCode,
            String searchType,
            String searchKeyword,
            int pageNumber,
            int blockSize,
            long bpId)
            throws SourceException {
        ArrayList 				sourceDataArr 			= null;
        SourceData 				sourceData 			= null;
        String 					query 				= null;
        PreparedStatement 		pstmt 				= null;
        ResultSet 				rs 					= null;
        ArrayList 				paramArray 			= null;

        query 			= SourceQuery.getSearchSourceData(sourceType, statusCode, searchType, bpId);
        sourceDataArr 	= new ArrayList();

        try {
            paramArray 	= new ArrayList();

            paramArray.add(sourceType);

            if ("SOURCE_ID".equals(searchType)) {
                paramArray.add(new Integer(searchKeyword));

                if (!"".equals(statusCode) && !"ALL".equals(statusCode)) {
                    paramArray.add(statusCode);
                }
            } else {
                Integer  pageNum 								= new Integer(pageNumber);
                Integer  blkSize 								= new Integer(blockSize);

                if (!"".equals(statusCode) && !"ALL".equals(statusCode)) {
                    paramArray.add(statusCode);
                }

                if ("SOURCE_NM".equals(searchType)
                        || "ALBUM_NM".equals(searchType)
                        || "TRACK_NM".equals(searchType)
                        || "ARTIST_NM".equals(searchType)) {
                    paramArray.add(searchKeyword);
                }

                // For a TRACK_NM search with status ALL, bpId -1, block size 10 and page 2, the
                // list becomes type, keyword, 10, 2, keyword, 10, type.
                paramArray.add(blkSize);
                paramArray.add(pageNum);

                if (!"".equals(statusCode) && !"ALL".equals(statusCode)) {
                    paramArray.add(statusCode);
                }

                if ("SOURCE_NM".equals(searchType)
                        || "ALBUM_NM".equals(searchType)
                        || "TRACK_NM".equals(searchType)
                        || "ARTIST_NM".equals(searchType)) {
                    paramArray.add(searchKeyword);
                }

                // bpId appears only in the second group of filters, not the first.
                if (bpId > -1) {
                    paramArray.add(new Long(bpId));
                }

                paramArray.add(blkSize);
                paramArray.add(sourceType);
            }

            pstmt 					= conn.prepareStatement(query);
            pstmt 					= DBUtil.getPstmt(pstmt, paramArray);
            rs 						= pstmt.executeQuery();

            if (rs != null) {
                // Each row becomes a SourceData with null strings turned into empty strings. The
                // DESCRIPTION column is stored through setActDescrition.
                while (rs.next()) {
                    sourceData = new SourceData();
                    sourceData.setSourceID(rs.getInt("SOURCE_ID"));
                    sourceData.setSourceNm(StringUtil.nvl(rs.getString("SOURCE_NM"), ""));
                    sourceData.setSourceTypeFlg(StringUtil.nvl(rs.getString("SOURCE_TYPE_FLG"), ""));
                    sourceData.setAlbumNm(StringUtil.nvl(rs.getString("ALBUM_NM"), ""));
                    sourceData.setTrackNm(StringUtil.nvl(rs.getString("TRACK_NM"), ""));
                    sourceData.setArtistNm(StringUtil.nvl(rs.getString("ARTIST_NM"), ""));
                    sourceData.setEndDt(StringUtil.nvl(rs.getString("END_DT"), ""));
                    sourceData.setStatusCd(StringUtil.nvl(rs.getString("STATUS_CD"), ""));
                    sourceData.setActDescrition(StringUtil.nvl(rs.getString("DESCRIPTION"), ""));
                    sourceData.setBitrate(StringUtil.nvl(rs.getString("BITRATE"), ""));
                    sourceData.setSourcePath(StringUtil.nvl(rs.getString("SOURCE_PATH"), ""));
                    sourceData.setCodecTypeCd(StringUtil.nvl(rs.getString("CODEC_TYPE_CD"), ""));
                    sourceDataArr.add(sourceData);
                }
                
                // Returning inside the try still runs the finally block, so the result set and
                // statement are closed. The log below is reached only when the result set is null.
                return sourceDataArr;
            }
            MsgLog.log(this, "ModManager.searchModData",
                    "CMS001SI",
                    "No search result.");
        } catch (SQLException sqle) {
            throw new SourceException("DB error.", sqle);
        } catch (Exception e) {
            throw new SourceException("Error.", e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return sourceDataArr;
    }

    /**
     * Maps each listed source ID to a DTL_NM value. The IDs are joined into a comma list with a
     * trailing 0 appended to close the last comma, so IDs 12 and 15 give 12,15,0, and an empty
     * list gives an empty string. The list is handed to SourceQuery.getActionCodeList to build the
     * statement, and nothing is bound. Naming and SQL errors are printed and swallowed: a failure
     * before the map exists returns null, and a failure while reading rows returns a partial map.
     */
    public HashMap getActionCodeList(SourceDataList sourceDataList) {
        HashMap 					actionCodeList	 = null;
        Connection 				conn 			= null;
        PreparedStatement 		pstmt 			= null;
        ResultSet 				rs 				= null;
        String 					query 			= null;
        StringBuffer 				sourceIDStr 	= null;
        ArrayList 				sourceDataArr 	= null;
        SourceData 			sourceData 		= null;

        sourceDataArr 	= sourceDataList.getSourceDataArr();
        sourceIDStr 	= new StringBuffer();

        for (int i=0; i<sourceDataArr.size(); i++) {
            sourceData = (SourceData)sourceDataArr.get(i);
            sourceIDStr.append(sourceData.getSourceID()).append(",");
        }
        if (sourceIDStr.length() > 0) {
            sourceIDStr.append("0");
        }
        query 			= SourceQuery.getActionCodeList(sourceIDStr.toString());

        try {
            conn 		= getConnection(this);
            pstmt 		= conn.prepareStatement(query);
            rs 			= pstmt.executeQuery();
            if (rs != null) {
                actionCodeList = new HashMap();
                while (rs.next()) {
                    // Keys are SOURCE_ID as a string. A second row for the same source replaces
                    // the earlier DTL_NM.
                    actionCodeList.put(rs.getString("SOURCE_ID"), rs.getString("DTL_NM"));
                }
            }
        } catch (NamingException ne) {
            ne.printStackTrace();
        	@SuppressWarnings("unused")
        	WMSPException  wse = new WMSPException("CMS001SE",ne);
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        	@SuppressWarnings("unused")
			WMSPException wse = new WMSPException("CMS001SE",sqle);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return actionCodeList;
    }

    /**
     * Runs the advanced search: a count with searchAdvSourceTotalCount, then a page with
     * searchAdvSourceData only when the count is positive. Unlike searchSource, a zero count gives
     * an empty list rather than null. A missing connection raises a WMSPException, which the
     * generic catch wraps in a SourceException whose message includes the original text.
     */
    public SourceDataList searchAdvSource(
            SearchData searchData,            
            int pageNumber,
            int blockSize)
            throws SourceException {
        SourceDataList            sourceDataList 		= null;
        ArrayList                 sourceDataArr 		= null;
        Connection                conn 					= null;
        int                       searchedModTotalCount= 0;

        try {                   	
            conn = getConnection(this);
            if (conn == null) {
                throw new WMSPException("DB000CCE", new Exception());
            }

            searchedModTotalCount = searchAdvSourceTotalCount(conn, searchData);

            // The count is logged before any rows are read, including when it is zero.
            MsgLog.log(this, "SourceManager.searchAdvSource",
                    "CMS001SI",
                    "Mod advanced search:" + searchedModTotalCount);

            if (searchedModTotalCount > 0) {                                
                sourceDataArr = searchAdvSourceData(conn, searchData, pageNumber, blockSize);
            } else {                            
                sourceDataArr = new ArrayList();
            }                        

            sourceDataList = new SourceDataList(searchedModTotalCount, sourceDataArr);
        } catch (SourceException ae) {
        	ae.printStackTrace();
            throw ae;
        } catch (Exception e) {
            e.printStackTrace();
            throw new SourceException("Error:" + e.toString(), e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return sourceDataList;
    }
    
    /**
     * Counts sources for the advanced search. Each SearchData value is added only when it is not
     * the empty string, in this order: album genre, track genre, category, source type, source ID,
     * source name, album ID, track ID, artist ID, status, CP ID and poly. That order must follow
     * the placeholder order of SourceQuery.getAdvSearchSourceCount. A null value does not equal
     * the empty string, so it is bound as null.
     */
    private int  searchAdvSourceTotalCount(
            Connection conn,
            SearchData searchData)
            throws SourceException {
                int 					searchedTotalCount		= 0;
                PreparedStatement 			pstmt 					= null;
                ResultSet 				rs 						= null;
                String 					query 					= null;
                ArrayList 				paramArray 			= null;

                query 			= SourceQuery.getAdvSearchSourceCount(searchData);
                paramArray 		= new ArrayList();

                try {            	
                	if(!"".equals(searchData.getAlbumGenre())){
                	paramArray.add(searchData.getAlbumGenre());
                	}
                	if(!"".equals(searchData.getTrackGenre())){
                    	paramArray.add(searchData.getTrackGenre());
                    	}
                	
                	if(!"".equals(searchData.getCategory())){
                    	paramArray.add(searchData.getCategory());
                    	}
                		
                	// The source type is bound in every case, even when it is empty.
                	paramArray.add(searchData.getSourceType());
                	
                	if(!"".equals(searchData.getSourceID())){
                    	paramArray.add(searchData.getSourceID());
                    	}
                	if(!"".equals(searchData.getSourceName())){
                    	paramArray.add(searchData.getSourceName());
                    	}
                	if(!"".equals(searchData.getAlbumID())){
                    	paramArray.add(searchData.getAlbumID());
                    	}
                	if(!"".equals(searchData.getTrackID())){
                    	paramArray.add(searchData.getTrackID());
                    	}
                	if(!"".equals(searchData.getArtistID())){
                    	paramArray.add(searchData.getArtistID());
                    	}
                	if(!"".equals(searchData.getStatus())){
                    	paramArray.add(searchData.getStatus());
                    	}
                	if(!"".equals(searchData.getCpId())){
                    	paramArray.add(searchData.getCpId());
                    	}
                	if(!"".equals(searchData.getPoly())){
                    	paramArray.add(searchData.getPoly());
                    	}
                	
                    pstmt 			= conn.prepareStatement(query);
                    pstmt 			= DBUtil.getPstmt(pstmt, paramArray);
                    rs 				= pstmt.executeQuery();

                    if (rs != null && rs.next()) {
                        searchedTotalCount = rs.getInt(1);
                    }                
                } catch (SQLException sqle) {
                    throw new SourceException("DB error.", sqle);
                } finally {
                    if (rs != null) {
                        try {
                            rs.close();
                        } catch (SQLException sqle) { 
                        	@SuppressWarnings("unused")
                        	WMSPException wse = new WMSPException("DB0000CE",sqle);
                        }
                    }

                    if (pstmt != null) {
                        try {
                            pstmt.close();
                        } catch (SQLException sqle) { 
                        	@SuppressWarnings("unused")
                        	WMSPException wse = new WMSPException("DB0000CE",sqle);
                        }
                    }
                }
                return searchedTotalCount;
    }
    
    
    /**
     * Fetches one page for the advanced search. It binds the same filter values as the count,
     * followed by the row window.
     */
    private ArrayList searchAdvSourceData(
            Connection conn,
            SearchData searchData,
            int pageNumber,
            int blockSize)
            throws SourceException {
        ArrayList 				sourceDataArr 			= null;
        SourceData 			sourceData 			= null;
        String 					query 				= null;
        PreparedStatement 		pstmt 				= null;
        ResultSet 				rs 					= null;
        ArrayList 				paramArray 			= null;
        int 					start 				= 0;
        int 					end 				= 0;

        query 			= SourceQuery.getAdvSearchSource(searchData);
        sourceDataArr 	= new ArrayList();

        try {
            paramArray 	= new ArrayList();   
            
            // Window bounds are start = blockSize * (pageNumber - 1) and end = blockSize *
            // pageNumber, so block size 20 and page 3 give start 40 and end 60. End is bound
            // before start, so the statement's upper-bound placeholder must come first.
            start = blockSize * (pageNumber - 1);
            end = blockSize * pageNumber;

            if(!"".equals(searchData.getAlbumGenre())){
				paramArray.add(searchData.getAlbumGenre());
				}
			if(!"".equals(searchData.getTrackGenre())){
				paramArray.add(searchData.getTrackGenre());
				}
			
			if(!"".equals(searchData.getCategory())){
				paramArray.add(searchData.getCategory());
				}
				
			paramArray.add(searchData.getSourceType());
			
			if(!"".equals(searchData.getSourceID())){
				paramArray.add(searchData.getSourceID());
				}
			if(!"".equals(searchData.getSourceName())){
				paramArray.add(searchData.getSourceName());
				}
			if(!"".equals(searchData.getAlbumID())){
				paramArray.add(searchData.getAlbumID());
				}
			if(!"".equals(searchData.getTrackID())){
				paramArray.add(searchData.getTrackID());
				}
			if(!"".equals(searchData.getArtistID())){
				paramArray.add(searchData.getArtistID());
				}
			if(!"".equals(searchData.getStatus())){
				paramArray.add(searchData.getStatus());
				}
			if(!"".equals(searchData.getCpId())){
				paramArray.add(searchData.getCpId());
				}
			if(!"".equals(searchData.getPoly())){
				paramArray.add(searchData.getPoly());
				}        	
    	
	    	paramArray.add(new Integer(end));
	        paramArray.add(new Integer(start));
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs    = pstmt.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    sourceData = new SourceData();
                    sourceData.setSourceID(rs.getInt("SOURCE_ID"));
                    sourceData.setSourceNm(StringUtil.nvl(rs.getString("SOURCE_NM"), ""));
                    sourceData.setSourceTypeFlg(StringUtil.nvl(rs.getString("SOURCE_TYPE_FLG"), ""));
                    sourceData.setAlbumNm(StringUtil.nvl(rs.getString("ALBUM_NM"), ""));
                    sourceData.setTrackNm(StringUtil.nvl(rs.getString("TRACK_NM"), ""));
                    sourceData.setArtistNm(StringUtil.nvl(rs.getString("ARTIST_NM"), ""));
                    sourceData.setEndDt(StringUtil.nvl(rs.getString("END_DT"), ""));
                    sourceData.setStatusCd(StringUtil.nvl(rs.getString("STATUS_CD"), ""));
                    sourceData.setActDescrition(StringUtil.nvl(rs.getString("DESCRIPTION"), ""));
                    sourceData.setBitrate(StringUtil.nvl(rs.getString("BITRATE"), ""));
                    sourceData.setSourcePath(StringUtil.nvl(rs.getString("SOURCE_PATH"), ""));
                    sourceData.setCodecTypeCd(StringUtil.nvl(rs.getString("CODEC_TYPE_CD"), ""));
                    
                    // The searched track, album and artist IDs are copied onto every row, because
                    // the row reading above does not take them from the result. Integer.valueOf
                    // throws NumberFormatException for non-numeric text, and the generic catch
                    // wraps that as Error.
                    if (searchData.getTrackID() != null && searchData.getTrackID().length() > 0) {
                    	sourceData.setTrackID(Integer.valueOf(searchData.getTrackID()).intValue());
                    }
                    
                    if (searchData.getAlbumID() != null && searchData.getAlbumID().length() > 0) {
                    	sourceData.setAlbumID(Integer.valueOf(searchData.getAlbumID()).intValue());
                    }
                    
                    if (searchData.getArtistID() != null && searchData.getArtistID().length() > 0) {
                    	sourceData.setArtistID(Integer.valueOf(searchData.getArtistID()).intValue());
                    }
                    
                    sourceDataArr.add(sourceData);
                }
                
                return sourceDataArr;
            }
            MsgLog.log(this, "ModManager.searchAdvModData",
                    "CMS001SI",
                    "No search result.");
        } catch (SQLException sqle) {
            throw new SourceException("DB error.", sqle);
        } catch (Exception e) {
            throw new SourceException("Error.", e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                	@SuppressWarnings("unused")
                	WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return sourceDataArr;
    }

    /**
     * The SQLColumns names for category, poly and CP ID are keyed as "CATEGORY", "POLY" and "CPID"
     * respectively. They are bound by position, in the order of SourceQuery.getSearchSourceForExcel.
     */
    public SQLRows searchSourceForExcel (SearchData searchData) throws Exception {
       
       // Adds named SQLColumns only for non-empty SearchData values. The column set and the
       // statement from SourceQuery.getSearchSourceForExcel must agree on which filters are
       // present. Unlike the paged advanced search, this one also filters on album, track and
       // artist names, skips an empty source type, and treats status ALL like no status.
       SQLColumns sqlColumns = null;
       Connection conn = null;
       SQLRows sqlRows  = null;	
       String query =null;
       
       try {
           sqlColumns = new SQLColumns();
           
           if(!"".equals(searchData.getAlbumGenre())){
				sqlColumns.addColumn("ALBUM_GENRE", searchData.getAlbumGenre());
				}
			if(!"".equals(searchData.getTrackGenre())){
				sqlColumns.addColumn("TRACK_GENRE", searchData.getTrackGenre());
				}
			if(!"".equals(searchData.getCategory())){
				sqlColumns.addColumn("CATEGORY", searchData.getCategory());
				}
				
			if(!"".equals(searchData.getSourceType())){
				sqlColumns.addColumn("SOURCE_TYPE", searchData.getSourceType());
				}
			
			if(!"".equals(searchData.getSourceID())){
				sqlColumns.addColumn("SOURCE_ID", searchData.getSourceID());
				}
			if(!"".equals(searchData.getSourceName())){
				sqlColumns.addColumn("SOURCE_NM", searchData.getSourceName());
				}
			if(!"".equals(searchData.getAlbumName())){
				sqlColumns.addColumn("ALBUM_NM", searchData.getAlbumName());
				}
			if(!"".equals(searchData.getTrackName())){
				sqlColumns.addColumn("TRACK_NM", searchData.getTrackName());
				}
			if(!"".equals(searchData.getArtistName())){
				sqlColumns.addColumn("ARTIST_NM", searchData.getArtistName());
				}
			if(!"".equals(searchData.getStatus()) && !"ALL".equals(searchData.getStatus())){
				sqlColumns.addColumn("STATUS", searchData.getStatus());
				}
			if(!"".equals(searchData.getCpId())){
				sqlColumns.addColumn("CPID", searchData.getCpId());
				}
			if(!"".equals(searchData.getPoly())){
				sqlColumns.addColumn("POLY", searchData.getPoly());
				}
   	
           // The window can span several pages: block size 100, start page 2 and end page 3 give
           // start 100 and end 300. All three strings go through Integer.parseInt, so a blank or
           // non-numeric value throws NumberFormatException, which this method lets through
           // because it throws Exception.
           int start = Integer.parseInt(searchData.getBlockSize()) * (Integer.parseInt(searchData.getStartPage())-1);
           int end   = Integer.parseInt(searchData.getBlockSize()) * Integer.parseInt(searchData.getEndPage());
           
           // END_NUM is added before START_NUM, the same end-then-start order used by the other
           // paged queries.
           sqlColumns.addColumn("END_NUM", end);
           sqlColumns.addColumn("START_NUM", start);
           
           // Takes the connection from WebToolKit.getConnection rather than
           // ContentManager.getConnection, and the finally block closes it.
           conn = WebToolKit.getConnection(this);
           if (conn == null){
               throw new WMSPException("DB000CCE", new Exception());
           }
       
           SQLExecutor sqlExecutor = new SQLExecutor(conn);
           query = SourceQuery.getSearchSourceForExcel(searchData);
           sqlRows = sqlExecutor.getRows(new StringBuffer(query), sqlColumns);
       
       } catch (SQLException sqle){
           // Both catches rethrow unchanged, so callers receive the original SQLException or other
           // exception.
           throw sqle;
       } catch (Exception e){
           throw e;
       } finally { 
           if (conn != null) { 
               try {
                   conn.close();
               } catch (SQLException sqle) { 
               	@SuppressWarnings("unused")
               	WMSPException wse = new WMSPException("DB0000CE",sqle);
               }
           }
       }
               
       return sqlRows;
   }
	
	/**
	 * Moves sources to status CodeData.CONTENT_STATUS[1] with action CodeData.CONTENT_ACTION[1],
	 * then starts packaging; each ID must pass isAbleRequestSource. With caseCommit false, passing
	 * IDs are collected and updated together, and a check that throws aborts the whole call with a
	 * rollback. With caseCommit true, each passing ID is updated at once and errors are only
	 * recorded. In both modes one commit at the end saves the successful updates. After the
	 * connection closes, doPackaging runs and the not-found failures go to rejectSource.
	 */
	public ArrayList requestSource(String[] sourceIDArr, boolean caseCommit)
			throws SourceException {
		ArrayList failSourceIDArr = null;
		HashMap failMap = null;
		Connection conn = null;
		ArrayList targetSourceIDArr = null;
		
		try{
			conn = getConnection(this);
			// Auto-commit is off so status changes and action logs commit or roll back together.
			// The finally block turns it back on before closing.
			conn.setAutoCommit(false);
			failSourceIDArr = new ArrayList();
			
			if(!caseCommit) {
				targetSourceIDArr = new ArrayList();
				for(int i=0; i<sourceIDArr.length; i++) {
					try{
						// sourceID check
						if(!isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
							failMap = new HashMap();
							failMap.put("fail_source_id", sourceIDArr[i]);
							failMap.put("fail_desc", "Album Image or Source File Not Found.");
							failSourceIDArr.add(failMap);
						} else {
							targetSourceIDArr.add(sourceIDArr[i]);
						}
					} catch (SourceException me) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", me.toString());
						failSourceIDArr.add(failMap);
						// Rethrowing leaves the loop. The outer catch rolls back and wraps the
						// error, and the failure map just added is discarded with the rest of the
						// result.
						throw me; 
					} catch (NumberFormatException nfe) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", "Number format is not match.");
						failSourceIDArr.add(failMap);
						// A non-numeric ID aborts the batch the same way, and the outer catch
						// rolls back.
						throw new SourceException("Number format is not match.", nfe); 
					}
				}
				
				if(targetSourceIDArr.size() > 0) {
					// Status is set per track, because updateSourceStatus first maps the source
					// IDs to distinct track IDs. insertActionLog, in contrast, writes one row per
					// source ID.
					updateSourceStatus(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[1]);
					insertActionLog(conn, targetSourceIDArr, CodeData.CONTENT_ACTION[1]);
				}

				// Commits even when no ID passed; there is then nothing to save.
				conn.commit();
			} else {
				for(int i=0; i<sourceIDArr.length; i++) {
					try{
						//source check
						if(isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
							updateSourceStatus(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[1]);
							insertActionLog(conn,Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_ACTION[1]);
						} else {
							failMap = new HashMap();
							failMap.put("fail_source_id", sourceIDArr[i]);
							failMap.put("fail_desc", "Album Image or Source File Not Found.");
							failSourceIDArr.add(failMap);
						}
					} catch (SourceException ae) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", ae.toString());
						failSourceIDArr.add(failMap);
					} catch (NumberFormatException nfe) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", "Number format is not match.");
						failSourceIDArr.add(failMap);
					}
					
				}	
				// Commits every successful ID together, even when other IDs failed.
				conn.commit();
			}
		} catch (SQLException sqle) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException isqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",isqle);
				}
			}
			throw new SourceException("Request mod source error.", sqle);
		} catch (Exception e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB000RWE",sqle);
				}
			}
			throw new SourceException("Request mod source error.", e);
		} finally {
			if (conn != null) {
				try {
					conn.setAutoCommit(true);
					conn.close();
				} catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
				}
			}				
		}
		
		// Runs after the transaction is closed, on every call, including one with no passing IDs.
		// doPackaging catches its own exceptions, so a packaging failure does not make this method
		// throw.
		doPackaging();
								
		// Only failures whose fail_desc is exactly the not-found text are rejected. Exception
		// texts and number-format failures stay in the returned list but are not rejected.
		// rejectSource is still called when the filtered list is empty, and then does nothing.
		if(failSourceIDArr.size() > 0) {
			ArrayList list = new ArrayList();
			Iterator iter = failSourceIDArr.iterator();
			int count = 0;
			while(iter.hasNext()) {
				HashMap map = (HashMap) iter.next();
				String reason = (String) map.get("fail_desc");
				if(reason.equals("Album Image or Source File Not Found.")) {
					list.add((String)map.get("fail_source_id"));
				}
			}
			MsgLog.log("[REJECT] Album Image or Source File Not Found. List = "+list.size());
			
			// rejectSource works on its own connections, so this reject is not part of the
			// transaction committed above and cannot be rolled back with it.
			rejectSource(list, CodeData.CONTENT_ACTION[3], "RJ000030", "Album Image or Source File Not Found.", false);
		}
		return failSourceIDArr;
	}
	
    /**
     * Makes the same status and action change as requestSource, but without packaging. The per-ID
     * mode differs: it commits right after each successful ID, records commit failures as DB
     * error., and issues the closing commit only when no ID failed. The not-found failures are
     * then passed to rejectSource in the same way.
     */
    public ArrayList requestMod(String[] sourceIDArr, boolean caseCommit)
    		throws SourceException {
    		ArrayList failSourceIDArr	= null;
    		HashMap failMap = null;
    		Connection conn = null;
    		ArrayList targetSourceIDArr = null;
    		
    		try{
    			conn = getConnection(this);
    			conn.setAutoCommit(false);
    			failSourceIDArr = new ArrayList();
    			
    			if(!caseCommit) {
    				targetSourceIDArr = new ArrayList();
    				for(int i=0; i<sourceIDArr.length; i++) {
    					try{
    						// sourceID check
    						if(!isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
    							failMap = new HashMap();
    							failMap.put("fail_source_id", sourceIDArr[i]);
    							failMap.put("fail_desc", "Album Image or Source File Not Found.");
    							failSourceIDArr.add(failMap);
    						} else {
    							targetSourceIDArr.add(sourceIDArr[i]);
    						}
    					} catch (SourceException me) {
    						failMap = new HashMap();
    						failMap.put("fail_source_id", sourceIDArr[i]);
    						failMap.put("fail_desc", me.toString());
    						failSourceIDArr.add(failMap);
    						throw me; 
    					} catch (NumberFormatException nfe) {
    						failMap = new HashMap();
    						failMap.put("fail_source_id", sourceIDArr[i]);
    						failMap.put("fail_desc", "Number format is not match.");
    						failSourceIDArr.add(failMap);
    						throw new SourceException("Number format is not match.", nfe); 
    					}
    				}
    				
    				if(targetSourceIDArr.size() > 0) {
    					updateSourceStatus(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[1]);
    					insertActionLog(conn, targetSourceIDArr, CodeData.CONTENT_ACTION[1]);
    				}                				
    				conn.commit();
    			} else {
    				for(int i=0; i<sourceIDArr.length; i++) {
    					try{
    						//source check
    						if(isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
    							updateSourceStatus(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[1]);
    							insertActionLog(conn,Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_ACTION[1]);
    							// commit
    							if(caseCommit) {
    								conn.commit();
    				    		}
    			    		} else {
    							failMap = new HashMap();
    							failMap.put("fail_source_id", sourceIDArr[i]);
    							failMap.put("fail_desc", "Album Image or Source File Not Found.");
    							failSourceIDArr.add(failMap);
    						}
    					} catch (SourceException ae) {
    						failMap = new HashMap();
    						failMap.put("fail_source_id", sourceIDArr[i]);
    						failMap.put("fail_desc", ae.toString());
    						failSourceIDArr.add(failMap);
    					} catch (NumberFormatException nfe) {
    						failMap = new HashMap();
    						failMap.put("fail_source_id", sourceIDArr[i]);
    						failMap.put("fail_desc", "Number format is not match.");
    						failSourceIDArr.add(failMap);
    					} catch (SQLException sqle) {
    						failMap = new HashMap();
    						failMap.put("fail_source_id", sourceIDArr[i]);
    						failMap.put("fail_desc", "DB error.");
    						failSourceIDArr.add(failMap);
    					} 
    					
    				}	
    				
    				// IDs that succeeded were already committed one by one, so this commit
    				// concerns only work still pending.
    				if(failSourceIDArr.size() == 0) {
    					conn.commit();
    				}
    			}
    		} catch (SQLException sqle) {
    			if (conn != null) {
    				try {
    					conn.rollback();
    				} catch (SQLException isqle) {
                        @SuppressWarnings("unused")
                        WMSPException wse = new WMSPException("DB000RWE",isqle);
    				}
    			}
    			throw new SourceException("Request mod source error.", sqle);
    		} catch (Exception e) {
    			if (conn != null) {
    				try {
    					conn.rollback();
    				} catch (SQLException sqle) { 
    	                @SuppressWarnings("unused")
    	                WMSPException wse = new WMSPException("DB000RWE",sqle);
    				}
    			}
    			throw new SourceException("Request mod source error.", e);
    		} finally {
    			if (conn != null) {
    				try {
    					conn.setAutoCommit(true);
    					conn.close();
    				} catch (SQLException sqle) { 
    	                @SuppressWarnings("unused")
    	                WMSPException wse = new WMSPException("DB0000CE",sqle);
    				}
       			}				
    		}
    		
    		if(failSourceIDArr.size() > 0) {
    			ArrayList list = new ArrayList();
    			Iterator iter = failSourceIDArr.iterator();
    			int count = 0;
    			while(iter.hasNext()) {
    				HashMap map = (HashMap) iter.next();
    				String reason = (String) map.get("fail_desc");
    				if(reason.equals("Album Image or Source File Not Found.")) {
    					list.add((String)map.get("fail_source_id"));
    				}
    			}
    			MsgLog.log("[REJECT] Album Image or Source File Not Found. List = "+list.size());
    			
    			rejectSource(list, CodeData.CONTENT_ACTION[3], "RJ000030", "Album Image or Source File Not Found.", false);
    		}
    		
    		return failSourceIDArr;
    	}

    /**
     * 단일 음원 소스를 삭제 처리함.
     *
     * @param sourceID 음원 코드
     * @throws SourceException Source Manager Exception
     */
    public ArrayList removeSource(String sourceID, boolean caseCommit)
            throws SourceException {
        // Wraps the single ID in an array and calls the array form with the same caseCommit.
        String[] sourceIDArr = new String[1];
        sourceIDArr[0] = sourceID;
        return removeSource(sourceIDArr, caseCommit);
    }

    /**
     * Removes sources that isAbleRemoveMod accepts. For each one it deletes the mod rows, then the
     * source rows, then queues a D settlement entry, then changes the product status to
     * CodeData.CONTENT_STATUS[6] with code AR000109. Batch mode aborts on any check exception;
     * per-ID mode commits each ID after its four steps and records failures. Unlike the status
     * transitions, refused IDs are returned but not passed to rejectSource.
     */
    public ArrayList removeSource(String[] sourceIDArr, boolean caseCommit)
    		throws SourceException {
		ArrayList failSourceIDArr 	= null;
		HashMap failMap 			= null;
		Connection conn 			= null;
		ArrayList targetSourceIDArr = null;
		
		try{
			conn = getConnection(this);
			conn.setAutoCommit(false);
			
			failSourceIDArr = new ArrayList();
			
			if(!caseCommit) {
				targetSourceIDArr = new ArrayList();
				for(int i=0; i<sourceIDArr.length; i++) {
					try{
						// removable check
						if(!isAbleRemoveMod(conn, Integer.parseInt(sourceIDArr[i]))) {
							failMap = new HashMap();
							failMap.put("fail_source_id", sourceIDArr[i]);
							failMap.put("fail_desc", "Not a mod source is removable.");
							failSourceIDArr.add(failMap);
						} else {
							targetSourceIDArr.add(sourceIDArr[i]);
						}
					} catch (SourceException me) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", me.toString());
						failSourceIDArr.add(failMap);
						throw me; 
					} catch (NumberFormatException nfe) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", "Number format is not match.");
						failSourceIDArr.add(failMap);
						throw new SourceException("Number format is not match.", nfe); 
					}
				}

				if(targetSourceIDArr.size() > 0) {
					// The four steps share this connection and transaction, so in batch mode a
					// failure in any of them rolls back the deletes too.
					deleteMod(conn, targetSourceIDArr);
					deleteSource(conn, targetSourceIDArr);  
					insertSettlementQueue(conn, targetSourceIDArr, "D");
					updateProduct(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[6], "AR000109");
				}				
				conn.commit();
			} else {
				for(int i=0; i<sourceIDArr.length; i++) {
					try{
						// removable check
						if(isAbleRemoveMod(conn, Integer.parseInt(sourceIDArr[i]))) {		
							deleteMod(conn, Integer.parseInt(sourceIDArr[i]));
							deleteSource(conn, Integer.parseInt(sourceIDArr[i]));
							insertSettlementQueue(conn, Integer.parseInt(sourceIDArr[i]), "D");
							updateProduct(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[6], "AR000109");
							
							// caseCommit is true on this branch, so each removed ID is committed
							// at once.
							if(caseCommit) {
								conn.commit();        			
							}
						} else {
							failMap = new HashMap();
							failMap.put("fail_source_id", sourceIDArr[i]);
							failMap.put("fail_desc", "Not a mod source is removable.");
							failSourceIDArr.add(failMap);
						}
					} catch (SourceException ae) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", ae.toString());
						failSourceIDArr.add(failMap);
					} catch (NumberFormatException nfe) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", "Number format is not match.");
						failSourceIDArr.add(failMap);
					} catch (SQLException sqle) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", "DB error.");
						failSourceIDArr.add(failMap);
					} 
				}
				
				if(failSourceIDArr.size() == 0) {
					conn.commit();
				}
			}
		} catch (SQLException sqle) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException isqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",isqle);
				}
			}
			throw new SourceException("Remove mod source error.", sqle);
		} catch (Exception e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB000RWE",sqle);
				}
			}
			throw new SourceException("Remove mod source error.", e);
		} finally {
			if (conn != null) {
				try {
					conn.setAutoCommit(true);
					conn.close();
				} catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
				}
			}				
		}
		return failSourceIDArr;
    }
    
	/**
	 * Deletes mod rows for many sources with one prepared statement. Each ID is parsed from its
	 * string, bound as the only parameter and queued with addBatch, and executeBatch sends them
	 * together. A non-numeric ID throws NumberFormatException, which is not caught here.
	 */
	private void deleteMod(Connection conn, ArrayList sourceIDArr)
		throws SourceException {
	PreparedStatement pstmt	= null;
	String query 			= null;
	
	try {
		query = SourceQuery.getDeleteMod();

		pstmt = conn.prepareStatement(query);
		
		for(int i=0; i<sourceIDArr.size(); i++) {
			pstmt.setInt(1, Integer.parseInt((String)sourceIDArr.get(i)));
			pstmt.addBatch();
		}
		pstmt.executeBatch();
	} catch (SQLException sqle) {
		throw new SourceException("Delete mod source error.", sqle);
	} finally {
		if (pstmt != null) {
			try {
				// clearBatch before close leaves no queued entries on the statement if
				// executeBatch was never reached.
				pstmt.clearBatch();
				pstmt.close();
			} catch (SQLException sqle) { 
                @SuppressWarnings("unused")
                WMSPException wse = new WMSPException("DB0000CE",sqle);
			}
		}
	}
}
    
	/**
	 * Single-ID form of deleteMod; it binds the source ID once through DBUtil.getPstmt.
	 */
	private void deleteMod(Connection conn, int sourceID)
    	throws SourceException {
		PreparedStatement pstmt 	= null;
		String query 				= null;
		ArrayList paramArray 		= null;
		Integer sourceIDInt 		= new Integer(sourceID);
	
		query = SourceQuery.getDeleteMod();
	
		paramArray = new ArrayList();
	
		try {
			paramArray.add(sourceIDInt);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw new SourceException("Delete mod source error.", sqle);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException sqle) { 
	               @SuppressWarnings("unused")
	               WMSPException wse = new WMSPException("DB0000CE",sqle);
				}
			}
		}
}

	/**
	 * Batch delete of source rows, built like the batch deleteMod and using the same error
	 * message. Only the cause tells the two apart.
	 */
	private void deleteSource(Connection conn, ArrayList sourceIDArr)
		throws SourceException {
	PreparedStatement pstmt	= null;
	String query 			= null;
	
	try {
		query = SourceQuery.getDeleteSource();

		pstmt = conn.prepareStatement(query);
		
		for(int i=0; i<sourceIDArr.size(); i++) {
			pstmt.setInt(1, Integer.parseInt((String)sourceIDArr.get(i)));
			pstmt.addBatch();
		}
		pstmt.executeBatch();
	} catch (SQLException sqle) {
		throw new SourceException("Delete mod source error.", sqle);
	} finally {
		if (pstmt != null) {
			try {
				pstmt.clearBatch();
				pstmt.close();
			} catch (SQLException sqle) { 
                @SuppressWarnings("unused")
                WMSPException wse = new WMSPException("DB0000CE",sqle);
			}
		}
	}
}


	private void deleteSource(Connection conn, int sourceID)
    throws SourceException {
	PreparedStatement pstmt 	= null;
	String query 				= null;
	ArrayList paramArray 		= null;
	// albumIDInt holds the source ID that is bound as the delete key.
	Integer albumIDInt 			= new Integer(sourceID);

	query = SourceQuery.getDeleteSource();

	paramArray = new ArrayList();

	try {
		paramArray.add(albumIDInt);
		pstmt = conn.prepareStatement(query);
		pstmt = DBUtil.getPstmt(pstmt, paramArray);
		
		pstmt.executeUpdate();
	} catch (SQLException sqle) {
		throw new SourceException("Delete mod source error.", sqle);
	} finally {
		if (pstmt != null) {
			try {
				pstmt.close();
			} catch (SQLException sqle) { 
                @SuppressWarnings("unused")
                WMSPException wse = new WMSPException("DB0000CE",sqle);
			}
		}
	}
}
    
	
	 /**
	  * Approves sources to CodeData.CONTENT_STATUS[2] with action CodeData.CONTENT_ACTION[2] and
	  * queues a C settlement entry. An ID must pass isAbleApprovalSource and then existPriceCode,
	  * and the failure text tells which check refused it. The three arrays are read by the same
	  * index, so codecTypeArr and sourcePathArr need at least as many entries as sourceIDArr. Only
	  * the batch branch calls updateSourceKeyId; the per-ID branch commits or rolls back each ID
	  * on its own.
	  */
	 public ArrayList approvalSource(String[] sourceIDArr,
	            String[] codecTypeArr,
	            String[] sourcePathArr,
	            boolean caseCommit)
	            throws SourceException {
	        ArrayList failSourceIDArr 	= null;
	        HashMap failMap 			= null;
	        Connection conn 			= null;
	        ArrayList targetSourceIDArr = null;
	        ArrayList targetCodecTypeArr= null;
	        ArrayList targetSourcePathArr= null;
	        ArrayList<Integer> rejectal = null;

	        try{
	            conn = getConnection(this);
	            conn.setAutoCommit(false);
	            
	            failSourceIDArr 		= new ArrayList();
	            targetSourceIDArr 		= new ArrayList();
	            targetCodecTypeArr 		= new ArrayList();
	            targetSourcePathArr 	= new ArrayList();

	            if (!caseCommit) {
	            	for(int i=0; i<sourceIDArr.length; i++) {
	                    try{                	
	    	            	// approvable check                         	
	    	                if(!isAbleApprovalSource(conn, Integer.parseInt(sourceIDArr[i]))) {                 
	    	                    failMap = new HashMap();
	    	                    failMap.put("fail_source_id", sourceIDArr[i]);
	    	                    failMap.put("fail_desc", pvsFailMsg);
	    	                    failSourceIDArr.add(failMap);
                    		} else if (!existPriceCode(conn, Integer.parseInt(sourceIDArr[i]))){
                    			failMap = new HashMap();
	    	                    failMap.put("fail_source_id", sourceIDArr[i]);
	    	                    failMap.put("fail_desc", priceFailMsg);
	    	                    failSourceIDArr.add(failMap);                    			
	    	                } else {
	    	                    // The codec type and path are copied with the same index, so the
	    	                    // three target lists stay parallel.
	    	                    targetSourceIDArr.add(sourceIDArr[i]);
	    	                    targetCodecTypeArr.add(codecTypeArr[i]);
	    	                    targetSourcePathArr.add(sourcePathArr[i]);
	    	                }
	                    } catch (SourceException me) {                	
	                        failMap = new HashMap();
	                        failMap.put("fail_source_id", sourceIDArr[i]);
	                        failMap.put("fail_desc", me.toString());
	                        failSourceIDArr.add(failMap);
	                        throw me; 
	                    } catch (NumberFormatException nfe) {
	                        failMap = new HashMap();
	                        failMap.put("fail_source_id", sourceIDArr[i]);
	                        failMap.put("fail_desc", "Number format is not match.");
	                        failSourceIDArr.add(failMap);
	                        throw new SourceException("Number format is not match.", nfe); 
	                    }
	                }
	                
	                if(targetSourceIDArr.size() > 0) {
	                	// The keys are made before any update, in the order of targetSourceIDArr,
	                	// so the i-th key goes to the i-th source in updateSourceKeyId.
	                	ArrayList hexCEKArr = getSourceCEK(targetSourceIDArr);
	                	updateSourceStatus(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[2]);                    
	                    updateSourceKeyId(conn, targetSourceIDArr, hexCEKArr);
	                    insertActionLog(conn, targetSourceIDArr, CodeData.CONTENT_ACTION[2]);
	                    insertSettlementQueue(conn, targetSourceIDArr, "C");
	                }                				            				
	                // One commit covers status, keys, action logs and settlement rows for all
	                // passing IDs.
	                conn.commit();
	            } else {
	                for(int i=0; i<sourceIDArr.length; i++) {
	                    try{
	                        // approvable check                	    	            	
	                        if(isAbleApprovalSource(conn, Integer.parseInt(sourceIDArr[i]))) {
	                        	if (existPriceCode(conn, Integer.parseInt(sourceIDArr[i]))){
		                            updateSourceStatus(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[2]);
		                            insertActionLog(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_ACTION[2]);
		                            insertSettlementQueue(conn, Integer.parseInt(sourceIDArr[i]), "C");
		                            targetSourceIDArr.add(sourceIDArr[i]);
		                            targetCodecTypeArr.add(codecTypeArr[i]);
		                            targetSourcePathArr.add(sourcePathArr[i]);
	    	                    	// Each ID is committed on its own, so a later ID's failure
	    	                    	// rolls back only that ID's work.
	    	                    	conn.commit();
	                    		} else {
		                            failMap = new HashMap();
		                            failMap.put("fail_source_id", sourceIDArr[i]);
		                            failMap.put("fail_desc", priceFailMsg);
		                            failSourceIDArr.add(failMap);
	                    		}               
	                        } else {
	                            failMap = new HashMap();
	                            failMap.put("fail_source_id", sourceIDArr[i]);
	                            failMap.put("fail_desc", pvsFailMsg);
	                            failSourceIDArr.add(failMap);
	                        }
	                    } catch (SourceException ae) {
	                        try {
	                            // Rolls back whatever this ID wrote since the last commit; earlier
	                            // IDs are already committed.
	                            conn.rollback();
	                        } catch (SQLException isqle) {
	                            @SuppressWarnings("unused")
	                            WMSPException wse = new WMSPException("DB000RWE",isqle);
	                        }
	                        
	                        failMap = new HashMap();
	                        failMap.put("fail_source_id", sourceIDArr[i]);
	                        failMap.put("fail_desc", ae.toString());
	                        failSourceIDArr.add(failMap);
	                    } catch (NumberFormatException nfe) {
	                        try {
	                            conn.rollback();
	                        } catch (SQLException isqle) {
	                            @SuppressWarnings("unused")
	                            WMSPException wse = new WMSPException("DB000RWE",isqle);
	                        }
	                        
	                        failMap = new HashMap();
	                        failMap.put("fail_source_id", sourceIDArr[i]);
	                        failMap.put("fail_desc", "Number format is not match.");
	                        failSourceIDArr.add(failMap);
	                    } catch (SQLException sqle) {
	                        try {
	                            conn.rollback();
	                        } catch (SQLException isqle) {
	                            @SuppressWarnings("unused")
	                            WMSPException wse = new WMSPException("DB000RWE",isqle);
	                        }
	                        
	                        failMap = new HashMap();
	                        failMap.put("fail_source_id", sourceIDArr[i]);
	                        failMap.put("fail_desc", "DB error.");
	                        failSourceIDArr.add(failMap);
	                    } catch (Exception e) {
	                        try {
	                            conn.rollback();
	                        } catch (SQLException isqle) {
	                            @SuppressWarnings("unused")
	    						WMSPException wse = new WMSPException("DB000RWE",isqle);
	                        }
	                        
	                        failMap = new HashMap();
	                        failMap.put("fail_source_id", sourceIDArr[i]);
	                        failMap.put("fail_desc", "Error.");
	                        failSourceIDArr.add(failMap);
	                    } 
	                }                
	            } 
	            
	        	// Closing here and setting conn to null means the finally block skips the
	        	// auto-commit reset and close. Any exception after this point finds no connection
	        	// to roll back. Both modes have committed or rolled back their work by now.
	        	try {
	        		conn.close();
	        		conn = null;
	        	} catch (SQLException sqle) { 
	    			@SuppressWarnings("unused")
	    			WMSPException wse = new WMSPException("DB0000CE",sqle);
	    		}
	        	
	        } catch (SQLException sqle) {       
	        	sqle.printStackTrace();
	            if (conn != null) {
	                try {
	                    conn.rollback();
	                } catch (SQLException isqle) {
	                    @SuppressWarnings("unused")
						WMSPException wse = new WMSPException("DB000RWE",isqle);
	                }
	            }
	            throw new SourceException("Approval mod source error.", sqle);
	        } catch (Exception e) {
	            MsgLog.log("[Approval Exception] " + e.toString());
	            e.printStackTrace();
	            if (conn != null) {
	                try {
	                    conn.rollback();
	                } catch (SQLException sqle) { 
	                    @SuppressWarnings("unused")
						WMSPException wse = new WMSPException("DB000RWE",sqle);
	                }
	            }
	            throw new SourceException("Approval mod source error.", e);
	        } finally {                 
	            if (conn != null) {
	                try {
	                    conn.setAutoCommit(true);
	                    conn.close();
	                } catch (SQLException sqle) { 
	                    @SuppressWarnings("unused")
						WMSPException wse = new WMSPException("DB0000CE",sqle);
	                }
	            }                               
	        }
	        
            // Failures are sorted by their exact fail_desc: the packaging text goes to
            // rejectSource_approval with RJ000020, and the price text with RJ000060. Exception,
            // number-format, DB and Error. failures match neither and are only returned. Both
            // reject calls run even with an empty list, which does nothing.
            if(failSourceIDArr.size() > 0) {
    			ArrayList pvs = new ArrayList();
    			ArrayList price = new ArrayList();
    			Iterator iter = failSourceIDArr.iterator();
    			int count = 0;
    			while(iter.hasNext()) {
    				HashMap map = (HashMap) iter.next();
    				String reason = (String) map.get("fail_desc");
    				if(reason.equals(pvsFailMsg)) {
    					pvs.add((String)map.get("fail_source_id"));
    				} else if(reason.equals(priceFailMsg)){
    					price.add((String)map.get("fail_source_id"));	    					
    				}
    			}
    			MsgLog.log("[REJECT] Failed Test Packaging. List = "+pvs.size());
    			MsgLog.log("[REJECT] Doesn't exist price code. List = "+price.size());
    			
    			rejectSource_approval(pvs, CodeData.CONTENT_ACTION[3], "RJ000020", pvsFailMsg, false);        			
    			rejectSource_approval(price, CodeData.CONTENT_ACTION[3], "RJ000060", priceFailMsg, false);	    			
    		}
	        
	        return failSourceIDArr;
	    }
	    /**
	     * Returns, as Integers, the SOURCE_ID values of the rows SourceQuery.getRejectSource finds
	     * for one source, or an empty list when there are none. The ID string is parsed with new
	     * Integer, and a NumberFormatException from that parse is not caught.
	     */
	    public ArrayList getRejectSourceArr(Connection conn, String sourceID) throws SourceException {
	        ArrayList retal = new ArrayList();
	        PreparedStatement pstmt = null;
	        ResultSet rs = null;
	        String query = null;
	        ArrayList paramArray = new ArrayList();
	        int tmpint = 0;
	        
	        query = SourceQuery.getRejectSource();
	        try {
	            paramArray.add(new Integer(sourceID));
	            
	            pstmt = conn.prepareStatement(query);
	            pstmt = DBUtil.getPstmt(pstmt, paramArray);
	            rs    = pstmt.executeQuery();
	
	            if (rs != null) {
	                while (rs.next()) {
	                    tmpint = rs.getInt("SOURCE_ID");
	                    retal.add(new Integer(tmpint));
	                }
	                
	                return retal;
	            }
	        } catch (SQLException sqle) {
	            throw new SourceException("Request check error.", sqle);
	        } finally {
	            if (rs != null) {
	                try {
	                    rs.close();
	                } catch (SQLException sqle) { 
	                    @SuppressWarnings("unused")
	                    WMSPException wse = new WMSPException("DB0000CE",sqle);
	                }
	            }
	            
	            if (pstmt != null) {
	                try {
	                    pstmt.close();
	                } catch (SQLException sqle) { 
	                    @SuppressWarnings("unused")
	                    WMSPException wse = new WMSPException("DB0000CE",sqle);
	                }
	            }
	        }
	        
	        return retal;
	    }
	    
	 /**
	  * Checks one source for the request-style transitions. The ID is bound twice, so the
	  * statement uses it in two places. The answer is false when any row has STATUS null or N, and
	  * true otherwise, including when no row comes back.
	  */
	 private boolean isAbleRequestSource(Connection conn, int sourceID)
    		throws SourceException {
    		boolean isRequest			= true;
    		PreparedStatement pstmt 	= null;
    		ResultSet rs 				= null;
    		String query 				= null;
    		ArrayList paramArray 		= null;
    		Integer sourceIDInt 		= new Integer(sourceID);
    		
    		query = SourceQuery.getRequestCheckMod();
    		
    		paramArray = new ArrayList();
    		
    		try {
    			paramArray.add(sourceIDInt);
    			paramArray.add(sourceIDInt);
    			
    			pstmt = conn.prepareStatement(query);
    			pstmt = DBUtil.getPstmt(pstmt, paramArray);
    			rs = pstmt.executeQuery();
    			if (rs != null) {
    				while(rs.next()) {
    					String result = rs.getString("STATUS");
    					// One row with STATUS null or N is enough; a later Y row does not reset
    					// the flag. For example, rows Y then N give false.
    					if(result == null 
    					|| result.equals("N")) {
    						isRequest = false;
    					}
    				}
    				
    				return isRequest;
    			} 
    		} catch (SQLException sqle) {
    			throw new SourceException("Request check error.", sqle);
    		} finally {
    			if (rs != null) {
    				try {
    					rs.close();
    				} catch (SQLException sqle) { 
    	                @SuppressWarnings("unused")
    	                WMSPException wse = new WMSPException("DB0000CE",sqle);
    				}
    			}
    	
    			if (pstmt != null) {
    				try {
    					pstmt.close();
    				} catch (SQLException sqle) { 
    	                @SuppressWarnings("unused")
    	                WMSPException wse = new WMSPException("DB0000CE",sqle);
    				}
    			}
    		}
    	
    		return isRequest;
    	}
    	
    /**
     * Checks DEPLOY_FLG on every row for the source: any N makes the answer false, and no rows
     * leaves it true. A null DEPLOY_FLG throws NullPointerException at equals. In approvalSource
     * that aborts batch mode, and in per-ID mode it is recorded as Error.
     */
    private boolean isAbleApprovalSource(Connection conn, int sourceID)
    	throws SourceException {
		boolean isApprovable		= true;
		PreparedStatement pstmt 	= null;
		ResultSet rs 				= null;
		String query 				= null;
		ArrayList paramArray 		= null;
		Integer sourceIDInt 		= new Integer(sourceID);
		
		query = SourceQuery.getApprovableCheckMod();
		
		paramArray = new ArrayList();
		
		try {
			paramArray.add(sourceIDInt);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			rs = pstmt.executeQuery();
			if (rs != null) {
				while(rs.next()) {
					String flg = rs.getString("DEPLOY_FLG");
					if(flg.equals("N")) {
							isApprovable = false;		
					}
				}
				
				return isApprovable;
			} 
		} catch (SQLException sqle) {
			throw new SourceException("Approval check error.", sqle);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
				}
			}
	
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
				}
			}
		}
	
		return isApprovable;
	}
    /**
     * Applies the same rule as isAbleApprovalSource to PRICE_FLG from
     * SourceQuery.getExistPriceCDCheckMod: false when any row holds N, true when none does or no
     * row exists.
     */
    private boolean existPriceCode(Connection conn, int sourceID)
	throws SourceException {
	boolean isApprovable		= true;
	PreparedStatement pstmt 	= null;
	ResultSet rs 				= null;
	String query 				= null;
	ArrayList paramArray 		= null;
	Integer sourceIDInt 		= new Integer(sourceID);
	
	query = SourceQuery.getExistPriceCDCheckMod();
	
	paramArray = new ArrayList();
	
	try {
		paramArray.add(sourceIDInt);
		
		pstmt = conn.prepareStatement(query);
		pstmt = DBUtil.getPstmt(pstmt, paramArray);
		rs = pstmt.executeQuery();
		if (rs != null) {
			while(rs.next()) {
				String flg = rs.getString("PRICE_FLG");
				if(flg.equals("N")) {
						isApprovable = false;		
				}
			}
			
			return isApprovable;
		} 
	} catch (SQLException sqle) {
		throw new SourceException("Approval check error.", sqle);
	} finally {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException sqle) { 
                @SuppressWarnings("unused")
                WMSPException wse = new WMSPException("DB0000CE",sqle);
			}
		}

		if (pstmt != null) {
			try {
				pstmt.close();
			} catch (SQLException sqle) { 
                @SuppressWarnings("unused")
                WMSPException wse = new WMSPException("DB0000CE",sqle);
			}
		}
	}

	return isApprovable;
}
	
    /**
     * Returns true without a query and ignores its arguments, so the batch mode of rejectSource
     * accepts every numeric ID.
     */
    private boolean isAbleRejectSource(Connection conn, int sourceID)
    	throws SourceException {
    	boolean isAbleReject = true;
    	
    	return isAbleReject;
    }
    
    /**
     * A source is removable exactly when SourceQuery.getRemovableCheckMod returns at least one row
     * for it; the row's contents are not read.
     */
    private boolean isAbleRemoveMod(Connection conn, int sourceID)
    	throws SourceException {
    	boolean isRemovable			= false;
    	PreparedStatement pstmt 	= null;
    	ResultSet rs 				= null;
    	String query 				= null;
    	ArrayList paramArray 		= null;
    	Integer sourceIDInt 		= new Integer(sourceID);
    	
    	query = SourceQuery.getRemovableCheckMod();
    	
    	paramArray = new ArrayList();
    	
    	try {
    		paramArray.add(sourceIDInt);
    		
    		pstmt = conn.prepareStatement(query);
    		pstmt = DBUtil.getPstmt(pstmt, paramArray);
    		rs = pstmt.executeQuery();
    		if (rs != null && rs.next()) {	    			
    			isRemovable = true;
    		} 
    	} catch (SQLException sqle) {
    		throw new SourceException("Remove check error.", sqle);
    	} finally {
    		if (rs != null) {
    			try {
    				rs.close();
    			} catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
    			}
    		}
    
    		if (pstmt != null) {
    			try {
    				pstmt.close();
    			} catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
    			}
    		}
    	}
    
    	return isRemovable;
    }

    /**
     * 소스에 해당하는 트랙들의 상태를 변경하고 반려 사유를 기록함.
     *
     * @param sourceIDArr 음원코드 목록
     * @throws SourceException 음원 메니저 오류
     */
    public void rejectSource(ArrayList sourceIDArr, String action, String descCd, String descript, boolean caseCommit) 
			throws SourceException {
		
		// Resolves the sources to distinct track IDs, then for each track runs updateStatus with
		// the action and records a reason. Only the action AN000023 writes the given code and
		// text; any other action runs the reason statement of updateSourceReject(int), which takes
		// no code or text. Each step opens and closes its own connection, so nothing here joins a
		// caller's transaction, and a failure on one track leaves earlier tracks already changed.
		ArrayList trackIDArr = getTrackIDList(sourceIDArr);
		Iterator iter = trackIDArr.iterator();
		int idx=0;
		while(iter.hasNext()) {
			String trackIDStr = (String)iter.next();
			// For a source with no track, the track ID is null, and Integer.parseInt throws
			// NumberFormatException before any update for that track.
			int trackID = Integer.parseInt(trackIDStr);
			updateStatus(trackID, action);
		
			if(action.equals("AN000023")) {
				updateSourceReject(trackIDStr, descCd, descript);
			} else {
				updateSourceReject(trackID);
			}
		}
    }
    
    public void rejectSource_approval(ArrayList sourceIDArr, String action, String descCd, String descript, boolean caseCommit) 
			throws SourceException {
		
		// Approval variant of the list reject. updateStatus_approval runs the album-check
		// statement for every track. Besides AN000023, the code RJ000060 also writes the given
		// code and text; other codes, such as RJ000020 from approvalSource, run the text-free
		// reason statement.
		ArrayList trackIDArr = getTrackIDList(sourceIDArr);
		Iterator iter = trackIDArr.iterator();
		int idx=0;
		while(iter.hasNext()) {
			String trackIDStr = (String)iter.next();
			int trackID = Integer.parseInt(trackIDStr);
			updateStatus_approval(trackID, action);
		
			if(action.equals("AN000023")) {
				updateSourceReject(trackIDStr, descCd, descript);
			} else {
				if(descCd!=null && descCd.equals("RJ000060")){
					updateSourceReject(trackIDStr, descCd, descript);					
				}else{
					updateSourceReject(trackID);
				}
			}
		}
    }
    
    /**
     * Rejects sources to CodeData.CONTENT_STATUS[3] and writes the action, or
     * CodeData.CONTENT_ACTION[3] when the action is null, with descCd and descript into the action
     * log. Batch mode checks IDs with isAbleRejectSource, which accepts every numeric ID. Per-ID
     * mode uses isAbleRequestSource instead and commits each ID on its own. Refused IDs are
     * returned and not rejected again.
     */
    public ArrayList rejectSource(String[] sourceIDArr,
            String action,
            String descCd,
            String descript,
            boolean caseCommit)
            throws SourceException {
        ArrayList failSourceIDArr 	= null;
        HashMap failMap 			= null;
        Connection conn 			= null;
        String contentAction 		= null;
        ArrayList targetSourceIDArr = null;

        try{
            conn = getConnection(this);
            conn.setAutoCommit(false);
            
            failSourceIDArr = new ArrayList();
            contentAction = (action == null) ? CodeData.CONTENT_ACTION[3] : action;

            if (!caseCommit) {
                targetSourceIDArr = new ArrayList();
                for(int i=0; i<sourceIDArr.length; i++) {
                    try{ 
                    	// sourceID check
                    	if(isAbleRejectSource(conn, Integer.parseInt(sourceIDArr[i]))) {
                    		targetSourceIDArr.add(sourceIDArr[i]);
                    	} 
                    } catch (SourceException me) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", me.toString());
                        failSourceIDArr.add(failMap);
                        throw me; 
                    } catch (NumberFormatException nfe) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "Number format is not match.");
                        failSourceIDArr.add(failMap);
                        throw new SourceException("Number format is not match.", nfe); 
                    }
                }
                
                if(targetSourceIDArr.size() > 0) {
                    updateSourceStatus(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[3]);
                    
                    insertActionLog(conn, targetSourceIDArr, contentAction, descCd, descript);
                }                				            			
                conn.commit();
            } else {
                for(int i=0; i<sourceIDArr.length; i++) {
                    try{
                        // sourceID check                
                        if(isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
                            updateSourceStatus(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[3]);
                            insertActionLog(conn, Integer.parseInt(sourceIDArr[i]), contentAction, descCd, descript);
                            // commit
                            if(caseCommit) {
                                // caseCommit is true on this branch, so every rejected ID is
                                // committed at once.
                                conn.commit();
                            }
                        } else {
                            failMap = new HashMap();
                            failMap.put("fail_source_id", sourceIDArr[i]);
                            failMap.put("fail_desc", "Album Image or Source File Not Found.");
                            failSourceIDArr.add(failMap);
                        }
                    } catch (SourceException ae) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", ae.toString());
                        failSourceIDArr.add(failMap);
                    } catch (NumberFormatException nfe) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "Number format is not match.");
                        failSourceIDArr.add(failMap);
                    } catch (SQLException sqle) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "DB error.");
                        failSourceIDArr.add(failMap);
                    } 
                }
                
                if(failSourceIDArr.size() == 0) {
                    conn.commit();
                }
            }
        } catch (SQLException sqle) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",isqle);
                }
            }
            throw new SourceException("Reject mod source error.", sqle);
        } catch (Exception e) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",sqle);
                }
            }
            throw new SourceException("Reject mod source error.", e);
        } finally {
            if (conn != null) {
                try {
                    conn.setAutoCommit(true);
                    conn.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",sqle);
                }
            }				
        }
        
        return failSourceIDArr;
    }
    
    /**
     * 음원 소스를 취소 상태로 변경함.
     *
     * @param sourceIDArr 음원 코드 목록
     * @throws SourceException 음원정보 메니저 오류.
     */
    public ArrayList cancelSource(String[] sourceIDArr, boolean caseCommit)
	throws SourceException {
		// Cancels sources to CodeData.CONTENT_STATUS[7] with action CodeData.CONTENT_ACTION[7]. It
		// uses the same check, commit modes and follow-up reject of not-found failures as
		// requestMod.
		ArrayList failSourceIDArr 	= null;
		HashMap failMap 			= null;
		Connection conn 			= null;
		ArrayList targetSourceIDArr = null;
		
		try{
			conn = getConnection(this);
			conn.setAutoCommit(false);
			
			failSourceIDArr = new ArrayList();
			
			if(!caseCommit) {
				targetSourceIDArr = new ArrayList();
				for(int i=0; i<sourceIDArr.length; i++) {
					try{
						// sourceID check
						if(!isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
							failMap = new HashMap();
							failMap.put("fail_source_id", sourceIDArr[i]);
							failMap.put("fail_desc", "Album Image or Source File Not Found.");
							failSourceIDArr.add(failMap);
						} else {
							targetSourceIDArr.add(sourceIDArr[i]);
					}
					} catch (SourceException me) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", me.toString());
						failSourceIDArr.add(failMap);
						throw me; 
					} catch (NumberFormatException nfe) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", "Number format is not match.");
						failSourceIDArr.add(failMap);
						throw new SourceException("Number format is not match.", nfe); 
					}
				}
				
				if(targetSourceIDArr.size() > 0) {
					updateSourceStatus(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[7]);
					insertActionLog(conn, targetSourceIDArr, CodeData.CONTENT_ACTION[7]);
				}                				            				
				conn.commit();
			} else {
				for(int i=0; i<sourceIDArr.length; i++) {
					try{
						// sourceID check                	    	            	
						if(isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
							updateSourceStatus(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[7]);
							insertActionLog(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_ACTION[7]);
							// commit
							if(caseCommit) {
								conn.commit();
				    		}
			    		} else {
							failMap = new HashMap();
							failMap.put("fail_source_id", sourceIDArr[i]);
							failMap.put("fail_desc", "Album Image or Source File Not Found.");
							failSourceIDArr.add(failMap);
						}
					} catch (SourceException ae) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", ae.toString());
						failSourceIDArr.add(failMap);
					} catch (NumberFormatException nfe) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", "Number format is not match.");
						failSourceIDArr.add(failMap);
					} catch (SQLException sqle) {
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", "DB error.");
						failSourceIDArr.add(failMap);
					} 
				}
				
				if(failSourceIDArr.size() == 0) {
					conn.commit();
				}
			}
		} catch (SQLException sqle) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException isqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",isqle);
				}
			}
			throw new SourceException("Cancel mod source error.", sqle);
		} catch (Exception e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB000RWE",sqle);
				}
			}
			throw new SourceException("Cancel mod source error.", e);
		} finally {
			if (conn != null) {
				try {
					conn.setAutoCommit(true);
					conn.close();
				} catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
				}
			}				
		}
		
		if(failSourceIDArr.size() > 0) {
			ArrayList list = new ArrayList();
			Iterator iter = failSourceIDArr.iterator();
			int count = 0;
			while(iter.hasNext()) {
				HashMap map = (HashMap) iter.next();
				String reason = (String) map.get("fail_desc");
				if(reason.equals("Album Image or Source File Not Found.")) {
					list.add((String)map.get("fail_source_id"));
				}
			}
			MsgLog.log("[REJECT] Album Image or Source File Not Found. List = "+list.size());
			
			rejectSource(list, CodeData.CONTENT_ACTION[3], "RJ000030", "Album Image or Source File Not Found.", false);
		}
		
		return failSourceIDArr;
	}
   
    /**
     * Publishes each source's file (NAS.PATH + sourcePath, named by its source id) through
     * DmTransferMgr as actor SOURCE; the transfer's /dm/result callback sets DEPLOY_FLG.
     * The transfers run one after another, so that two of them never make the same remote
     * folder at once. Returns the sources that could not be handed on.
     */
    public ArrayList deploySource(
		            String[] sourceIDArr,
		            String[] codecTypeArr,
		            String[] sourcePathArr,
		            boolean caseCommit) {
		// Each file path is NAS.PATH and the stored path joined with no separator added, so
		// NAS.PATH /nas with path /a/b.mp3 gives /nas/a/b.mp3. A failure for one ID, whether a
		// missing file or an exception from the transfer, is recorded and the loop moves on. This
		// method opens no database connection.
		ArrayList failSourceIDArr = new ArrayList();
		String nasPath = conf.get("NAS.PATH");

		for(int i=0; i<sourceIDArr.length; i++) {
			HashMap failMap = null;
			try {
				File file = new File(nasPath + sourcePathArr[i]);
				// isFile is false both for a missing path and for a directory, and both are
				// recorded as Source File Not Found.
				if (!file.isFile()) {
					failMap = new HashMap();
					failMap.put("fail_source_id", sourceIDArr[i]);
					failMap.put("fail_desc", "Source File Not Found.");
				} else {
					new DmTransferMgr(file.getPath(), nasPath, "SOURCE").run();
				}
			} catch (Exception e) {
				failMap = new HashMap();
				failMap.put("fail_source_id", sourceIDArr[i]);
				failMap.put("fail_desc", e.toString());
			}
			// failMap stays null on success, so only failed IDs reach the returned list.
			if (failMap != null) {
				failSourceIDArr.add(failMap);
			}
		}
		return failSourceIDArr;
	}

    /**
     * Disables sources to CodeData.CONTENT_STATUS[4] with action CodeData.CONTENT_ACTION[4] and
     * the given reason, and changes their products to the same status with code AR000107. The
     * check, the commit modes and the follow-up reject of not-found failures match requestMod.
     */
    public ArrayList disableSource(String[] sourceIDArr, String descCd, String descript, boolean caseCommit)
            throws SourceException {
        ArrayList failSourceIDArr 	= null;
        HashMap failMap 			= null;
        Connection conn 			= null;
        ArrayList targetSourceIDArr = null;

        try{
            conn = getConnection(this);
            conn.setAutoCommit(false);

            failSourceIDArr = new ArrayList();

            if(!caseCommit) {
                targetSourceIDArr = new ArrayList();
                for(int i=0; i<sourceIDArr.length; i++) {
                    try{
                        // sourceID check
                        if(!isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
                            failMap = new HashMap();
                            failMap.put("fail_source_id", sourceIDArr[i]);
                            failMap.put("fail_desc", "Album Image or Source File Not Found.");
                            failSourceIDArr.add(failMap);
                        } else {
                            targetSourceIDArr.add(sourceIDArr[i]);
                        }
                    } catch (SourceException me) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", me.toString());
                        failSourceIDArr.add(failMap);
                        throw me;
                    } catch (NumberFormatException nfe) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "Number format is not match.");
                        failSourceIDArr.add(failMap);
                        throw new SourceException("Number format is not match.", nfe);
                    }
                }

                if(targetSourceIDArr.size() > 0) {
                    // Status, action log and product change run in this order on one transaction.
                    // updateProduct reads the product rows through this same connection.
                    updateSourceStatus(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[4]);
                    insertActionLog(conn, targetSourceIDArr, CodeData.CONTENT_ACTION[4], descCd, descript);
                    updateProduct(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[4], "AR000107");
                }
                conn.commit();
            } else {
                for(int i=0; i<sourceIDArr.length; i++) {
                    try{
                        // sourceID check
                        if(isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
                            updateSourceStatus(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[4]);
                            insertActionLog(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_ACTION[4], descCd, descript);
                            updateProduct(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[4], "AR000107");
                            // commit
                            if(caseCommit) {
                                conn.commit();
                            }
                        } else {
                            failMap = new HashMap();
                            failMap.put("fail_source_id", sourceIDArr[i]);
                            failMap.put("fail_desc", "Album Image or Source File Not Found.");
                            failSourceIDArr.add(failMap);
                        }
                    } catch (SourceException ae) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", ae.toString());
                        failSourceIDArr.add(failMap);
                    } catch (NumberFormatException nfe) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "Number format is not match.");
                        failSourceIDArr.add(failMap);
                    } catch (SQLException sqle) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "DB error.");
                        failSourceIDArr.add(failMap);
                    }
                }

                if(failSourceIDArr.size() == 0) {
                    conn.commit();
                }
            }
        } catch (SQLException sqle) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",isqle);
                }
            }
            throw new SourceException("Disable mod source error.", sqle);
        } catch (Exception e) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",sqle);
                }
            }
            throw new SourceException("Disable mod source error.", e);
        } finally {
            if (conn != null) {
                try {
                    conn.setAutoCommit(true);
                    conn.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",sqle);
                }
            }
        }

        if(failSourceIDArr.size() > 0) {
            ArrayList list = new ArrayList();
            Iterator iter = failSourceIDArr.iterator();
            int count = 0;
            while(iter.hasNext()) {
                HashMap map = (HashMap) iter.next();
                String reason = (String) map.get("fail_desc");
                if(reason.equals("Album Image or Source File Not Found.")) {
                    list.add((String)map.get("fail_source_id"));
                }
            }
            MsgLog.log("[REJECT] Album Image or Source File Not Found. List = "+list.size());

            rejectSource(list, CodeData.CONTENT_ACTION[3], "RJ000030", "Album Image or Source File Not Found.", false);
        }

        return failSourceIDArr;
    }

    /**
     * Expires sources to CodeData.CONTENT_STATUS[5] with action CodeData.CONTENT_ACTION[5], queues
     * a D settlement entry, and changes products to the same status with code AR000108. Otherwise
     * it follows disableSource step for step.
     */
    public ArrayList expireSource(String[] sourceIDArr, String descCd, String descript, boolean caseCommit)
            throws SourceException {
        ArrayList failSourceIDArr 	= null;
        HashMap failMap 			= null;
        Connection conn 			= null;
        ArrayList targetSourceIDArr = null;

        try{
            conn = getConnection(this);
            conn.setAutoCommit(false);

            failSourceIDArr = new ArrayList();

            if(!caseCommit) {
                targetSourceIDArr = new ArrayList();
                for(int i=0; i<sourceIDArr.length; i++) {
                    try{
                        // sourceID check
                        if(!isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
                            failMap = new HashMap();
                            failMap.put("fail_source_id", sourceIDArr[i]);
                            failMap.put("fail_desc", "Album Image or Source File Not Found.");
                            failSourceIDArr.add(failMap);
                        } else {
                            targetSourceIDArr.add(sourceIDArr[i]);
                        }
                    } catch (SourceException me) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", me.toString());
                        failSourceIDArr.add(failMap);
                        throw me;
                    } catch (NumberFormatException nfe) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "Number format is not match.");
                        failSourceIDArr.add(failMap);
                        throw new SourceException("Number format is not match.", nfe);
                    }
                }

                if(targetSourceIDArr.size() > 0) {
                    updateSourceStatus(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[5]);
                    insertActionLog(conn, targetSourceIDArr, CodeData.CONTENT_ACTION[5], descCd, descript);
                    // D settlement entries are queued here as in removeSource, so no album-level
                    // entry is added.
                    insertSettlementQueue(conn, targetSourceIDArr, "D");
                    updateProduct(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[5], "AR000108");
                }
                conn.commit();
            } else {
                for(int i=0; i<sourceIDArr.length; i++) {
                    try{
                        // sourceID check
                        if(isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
                            updateSourceStatus(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[5]);
                            insertActionLog(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_ACTION[5], descCd, descript);
                            insertSettlementQueue(conn, Integer.parseInt(sourceIDArr[i]), "D");
                            updateProduct(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[5], "AR000108");
                            // commit
                            if(caseCommit) {
                                conn.commit();
                            }
                        } else {
                            failMap = new HashMap();
                            failMap.put("fail_source_id", sourceIDArr[i]);
                            failMap.put("fail_desc", "Album Image or Source File Not Found.");
                            failSourceIDArr.add(failMap);
                        }
                    } catch (SourceException ae) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", ae.toString());
                        failSourceIDArr.add(failMap);
                    } catch (NumberFormatException nfe) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "Number format is not match.");
                        failSourceIDArr.add(failMap);
                    } catch (SQLException sqle) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "DB error.");
                        failSourceIDArr.add(failMap);
                    }
                }

                if(failSourceIDArr.size() == 0) {
                    conn.commit();
                }
            }
        } catch (SQLException sqle) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",isqle);
                }
            }
            throw new SourceException("Expire mod source error.", sqle);
        } catch (Exception e) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",sqle);
                }
            }
            throw new SourceException("Expire mod source error.", e);
        } finally {
            if (conn != null) {
                try {
                    conn.setAutoCommit(true);
                    conn.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        if(failSourceIDArr.size() > 0) {
            ArrayList list = new ArrayList();
            Iterator iter = failSourceIDArr.iterator();
            int count = 0;
            while(iter.hasNext()) {
                HashMap map = (HashMap) iter.next();
                String reason = (String) map.get("fail_desc");
                if(reason.equals("Album Image or Source File Not Found.")) {
                    list.add((String)map.get("fail_source_id"));
                }
            }
            MsgLog.log("[REJECT] Album Image or Source File Not Found. List = "+list.size());

            rejectSource(list, CodeData.CONTENT_ACTION[3], "RJ000030", "Album Image or Source File Not Found.", false);
        }

        return failSourceIDArr;
    }

    /**
     * Puts sources back to CodeData.CONTENT_STATUS[2] with action CodeData.CONTENT_ACTION[2], the
     * pair approvalSource sets, but checks only isAbleRequestSource. There is no deploy-flag or
     * price check, no key, no settlement entry and no product change. The commit modes and the
     * follow-up reject match requestMod.
     */
    public ArrayList reuseSource(String[] sourceIDArr, String descCd, String descript, boolean caseCommit)
            throws SourceException {
        ArrayList failSourceIDArr 	= null;
        HashMap failMap 			= null;
        Connection conn 			= null;
        ArrayList targetSourceIDArr = null;

        try{
            conn = getConnection(this);
            conn.setAutoCommit(false);

            failSourceIDArr = new ArrayList();

            if(!caseCommit) {
                targetSourceIDArr = new ArrayList();
                for(int i=0; i<sourceIDArr.length; i++) {
                    try{
                        // sourceID check
                        if(!isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
                            failMap = new HashMap();
                            failMap.put("fail_source_id", sourceIDArr[i]);
                            failMap.put("fail_desc", "Album Image or Source File Not Found.");
                            failSourceIDArr.add(failMap);
                        } else {
                            targetSourceIDArr.add(sourceIDArr[i]);
                        }
                    } catch (SourceException me) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", me.toString());
                        failSourceIDArr.add(failMap);
                        throw me;
                    } catch (NumberFormatException nfe) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "Number format is not match.");
                        failSourceIDArr.add(failMap);
                        throw new SourceException("Number format is not match.", nfe);
                    }
                }

                if(targetSourceIDArr.size() > 0) {
                    updateSourceStatus(conn, targetSourceIDArr, CodeData.CONTENT_STATUS[2]);
                    insertActionLog(conn, targetSourceIDArr, CodeData.CONTENT_ACTION[2], descCd, descript);
                }
                conn.commit();
            } else {
                for(int i=0; i<sourceIDArr.length; i++) {
                    try{
                        // sourceID check
                        if(isAbleRequestSource(conn, Integer.parseInt(sourceIDArr[i]))) {
                            updateSourceStatus(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_STATUS[2]);
                            insertActionLog(conn, Integer.parseInt(sourceIDArr[i]), CodeData.CONTENT_ACTION[2], descCd, descript);
                            // commit
                            if(caseCommit) {
                                conn.commit();
                            }
                        } else {
                            failMap = new HashMap();
                            failMap.put("fail_source_id", sourceIDArr[i]);
                            failMap.put("fail_desc", "Album Image or Source File Not Found.");
                            failSourceIDArr.add(failMap);
                        }
                    } catch (SourceException ae) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", ae.toString());
                        failSourceIDArr.add(failMap);
                    } catch (NumberFormatException nfe) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "Number format is not match.");
                        failSourceIDArr.add(failMap);
                    } catch (SQLException sqle) {
                        failMap = new HashMap();
                        failMap.put("fail_source_id", sourceIDArr[i]);
                        failMap.put("fail_desc", "DB error.");
                        failSourceIDArr.add(failMap);
                    }
                }

                if(failSourceIDArr.size() == 0) {
                    conn.commit();
                }
            }
        } catch (SQLException sqle) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",isqle);
                }
            }
            throw new SourceException("Reuse mod source error.", sqle);
        } catch (Exception e) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB000RWE",sqle);
                }
            }
            throw new SourceException("Reuse mod source error.", e);
        } finally {
            if (conn != null) {
                try {
                    conn.setAutoCommit(true);
                    conn.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        if(failSourceIDArr.size() > 0) {
            ArrayList list = new ArrayList();
            Iterator iter = failSourceIDArr.iterator();
            int count = 0;
            while(iter.hasNext()) {
                HashMap map = (HashMap) iter.next();
                String reason = (String) map.get("fail_desc");
                if(reason.equals("Album Image or Source File Not Found.")) {
                    list.add((String)map.get("fail_source_id"));
                }
            }
            MsgLog.log("[REJECT] Album Image or Source File Not Found. List = "+list.size());

            rejectSource(list, CodeData.CONTENT_ACTION[3], "RJ000030", "Album Image or Source File Not Found.", false);
        }

        return failSourceIDArr;
    }

    /**
     * Batch status update per track. The source IDs are first turned into distinct track IDs, each
     * lookup on its own connection, and every track gets one batch entry binding the status and
     * then the track ID. Two sources on one track therefore cause a single update, and the WHERE
     * key is a track ID, not a source ID.
     */
    private void updateSourceStatus(Connection conn, ArrayList sourceIDArr, String contentStatus)
            throws SourceException {
        PreparedStatement pstmt = null;
        String query            = null;

        try {
            List trackIDArr = getTrackIDList(sourceIDArr);
            query = SourceQuery.getUpdateSourceStatus();

            pstmt = conn.prepareStatement(query);

            for(int i=0; i<trackIDArr.size(); i++) {
                pstmt.setString(1, contentStatus);
                pstmt.setInt(2, Integer.parseInt((String)trackIDArr.get(i)));
                pstmt.addBatch();
            }
            pstmt.executeBatch();
        } catch (SQLException sqle) {
            throw new SourceException("Update mod source error.", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.clearBatch();
                    pstmt.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }
    }

    // 패키징 결과에 따라 트랙의 상태와 플래그를 갱신한다.
    private void updateSourceStatus(Connection conn, String trackID, String contentStatus, String flg)
            throws SourceException {
        // Binds status, flag and the track ID parsed as a long for
        // SourceQuery.getUpdatePackagingResult. A non-numeric ID throws NumberFormatException,
        // which is not caught here.
        PreparedStatement pstmt = null;
        String query            = null;

        try {
            query = SourceQuery.getUpdatePackagingResult();

            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, contentStatus);
            pstmt.setString(2, flg);
            pstmt.setLong(3, Long.parseLong(trackID));
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new SourceException("Update mod source error.", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }
    }

    /**
     * Single-source form. getTrackID runs on its own connection during local setup, before the
     * try, and a null or non-numeric track ID makes Integer.parseInt throw NumberFormatException
     * there. The per-ID loops record that as Number format is not match.
     */
    private void updateSourceStatus(Connection conn, int sourceID, String contentStatus)
            throws SourceException {
        PreparedStatement pstmt = null;
        String query            = null;
        ArrayList paramArray    = null;
        String trackID          = getTrackID(sourceID);
        Integer trackIDInt      = new Integer(Integer.parseInt(trackID));

        query = SourceQuery.getUpdateSourceStatus();

        paramArray = new ArrayList();

        try {
            paramArray.add(contentStatus);
            paramArray.add(trackIDInt);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new SourceException("Update mod source error.", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }
    }

    /**
     * Parses the string IDs into ints and delegates to the int form, keeping the order.
     */
    private ArrayList getSourceCEK(ArrayList targetSourceIDArr) {
        int[] sourceIDArr = new int[targetSourceIDArr.size()];
        for(int i=0; i<sourceIDArr.length; i++) {
            sourceIDArr[i] = Integer.parseInt((String)targetSourceIDArr.get(i));
        }
        return getSourceCEK(sourceIDArr);
    }

    /**
     * Array version of the same conversion, also keeping the input order.
     */
    private ArrayList getSourceCEK(String[] targetSourceIDArr) {
        int[] sourceIDArr = new int[targetSourceIDArr.length];
        for(int i=0; i<sourceIDArr.length; i++) {
            sourceIDArr[i] = Integer.parseInt(targetSourceIDArr[i]);
        }
        return getSourceCEK(sourceIDArr);
    }

    // 소스 ID 별 콘텐츠 암호화 키(hex)를 생성한다.
    private ArrayList getSourceCEK(int[] sourceIDArr) {
        // Creates one Encryptor and asks it for a hex value per source ID. The list keeps the
        // input order, so callers can pair its entries with the sources by index.
        ArrayList hexCEKArr = new ArrayList();
        Encryptor enc = new Encryptor();
        for(int i=0; i<sourceIDArr.length; i++) {
            hexCEKArr.add(enc.getHexCEK(sourceIDArr[i]));
        }
        return hexCEKArr;
    }

    /**
     * Writes each source's hex value in one batch, pairing the i-th value from hexCEKArr with the
     * i-th source ID. A hex list shorter than the ID list throws IndexOutOfBoundsException, which
     * is not caught here.
     */
    private void updateSourceKeyId(Connection conn, ArrayList sourceIDArr, ArrayList hexCEKArr)
            throws SourceException {
        PreparedStatement pstmt = null;
        String query            = null;

        try {
            query = SourceQuery.getUpdateSourceKeyId();

            pstmt = conn.prepareStatement(query);

            for(int i=0; i<sourceIDArr.size(); i++) {
                pstmt.setString(1, (String)hexCEKArr.get(i));
                pstmt.setInt(2, Integer.parseInt((String)sourceIDArr.get(i)));
                pstmt.addBatch();
            }
            pstmt.executeBatch();
        } catch (SQLException sqle) {
            throw new SourceException("Update mod source error.", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.clearBatch();
                    pstmt.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }
    }

    private void insertActionLog(Connection conn, ArrayList sourceIDArr, String contentAction)
            throws SourceException {
        // Logs with the userID field and an empty code and description.
        insertActionLog(conn, sourceIDArr, contentAction, userID, "", "");
    }

    private void insertActionLog(Connection conn, ArrayList sourceIDArr, String contentAction,
            String descCd, String descript) throws SourceException {
        insertActionLog(conn, sourceIDArr, contentAction, userID, descCd, descript);
    }

    /**
     * Writes one action-log row per source ID in a single batch, binding action, user, code, text
     * and source ID. The userID parameter hides the field of the same name, so the value passed in
     * is the one logged.
     */
    private void insertActionLog(Connection conn, ArrayList sourceIDArr, String contentAction,
            String userID, String descCd, String descript) throws SourceException {
        PreparedStatement pstmt = null;
        String query            = null;

        try {
            query = SourceQuery.getInsertActionLog();

            pstmt = conn.prepareStatement(query);

            for(int i=0; i<sourceIDArr.size(); i++) {
                pstmt.setString(1, contentAction);
                pstmt.setString(2, userID);
                pstmt.setString(3, descCd);
                pstmt.setString(4, descript);
                pstmt.setInt(5, Integer.parseInt((String)sourceIDArr.get(i)));
                pstmt.addBatch();
            }
            pstmt.executeBatch();
        } catch (SQLException sqle) {
            throw new SourceException("Insert action log error.", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.clearBatch();
                    pstmt.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }
    }

    public void insertActionLog(Connection conn, int sourceID, String contentAction)
            throws SourceException {
        // Public single-source form; it uses the userID field and an empty code and text.
        insertActionLog(conn, sourceID, contentAction, userID, "", "");
    }

    private void insertActionLog(Connection conn, int sourceID, String contentAction,
            String descCd, String descript) throws SourceException {
        insertActionLog(conn, sourceID, contentAction, userID, descCd, descript);
    }

    /**
     * Single-row form of the action log, binding the same five values in the same order as the
     * batch form.
     */
    private void insertActionLog(Connection conn, int sourceID, String contentAction,
            String userID, String descCd, String descript) throws SourceException {
        PreparedStatement pstmt = null;
        String query            = null;
        ArrayList paramArray    = null;
        Integer sourceIDInt     = new Integer(sourceID);

        query = SourceQuery.getInsertActionLog();

        paramArray = new ArrayList();

        try {
            paramArray.add(contentAction);
            paramArray.add(userID);
            paramArray.add(descCd);
            paramArray.add(descript);
            paramArray.add(sourceIDInt);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);

            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new SourceException("Insert action log error.", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }
    }

    /**
     * Runs SourceQuery.getRejectReasonData for one track on its own connection from
     * WebToolKit.getConnection, binding the track ID to all three placeholders. No reason code or
     * text is passed.
     */
    private void updateSourceReject(int trackID) throws SourceException {
        PreparedStatement pstmt = null;
        String query            = null;
        Connection conn         = null;

        try {
            query = SourceQuery.getRejectReasonData();

            conn = WebToolKit.getConnection(this);
            pstmt = conn.prepareStatement(query);
            pstmt.setInt(1, trackID);
            pstmt.setInt(2, trackID);
            pstmt.setInt(3, trackID);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            MsgLog.log("Update Source Reject Reason error(File not found) = " + sqle.getMessage());
            throw new SourceException("Update Source Reject Reason error(File not found).", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.clearBatch();
                    pstmt.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
            // A failure to close the connection is thrown as a SourceException from the finally
            // block, unlike the statement close above.
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    throw new SourceException("DB0000CE", sqle);
                }
            }
        }
    }

    /**
     * Opens its own connection and hands it to the connection form. Every exception, including a
     * NumberFormatException from a non-numeric track ID, is logged and wrapped.
     */
    private void updateSourceReject(String trackID, String descCD, String descript) throws SourceException {
        PreparedStatement pstmt = null;
        String query            = null;
        Connection conn         = null;

        try {
            conn = WebToolKit.getConnection(this);
            updateSourceReject(conn, trackID, descCD, descript);
        } catch (Exception sqle) {
            MsgLog.log("Update Source Reject Reason error(PVS Fail not found) = " + sqle.getMessage());
            throw new SourceException("Update Source Reject Reason error(PVS Fail not found).", sqle);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    throw new SourceException("DB0000CE", sqle);
                }
            }
        }
    }

    private void updateSourceReject(Connection conn, String trackID, String descCD, String descript)
            throws SourceException {
        PreparedStatement pstmt = null;
        String query            = null;

        try {
            query = SourceQuery.getUpdateSourceRejectReason();

            pstmt = conn.prepareStatement(query);
            // Descriptions longer than 128 characters are cut to their first 120: a 200-character
            // text keeps 120, and one of exactly 128 stays whole. A null description throws
            // NullPointerException here.
            descript = (descript.length() > 128) ? descript.substring(0, 120) : descript;
            pstmt.setString(1, descCD);
            pstmt.setString(2, descript);
            pstmt.setInt(3, Integer.parseInt(trackID));
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            MsgLog.log("Update Source Reject Reason error(PVS Fail not found) = " + sqle.getMessage());
            throw new SourceException("Update Source Reject Reason error(PVS Fail not found).", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.clearBatch();
                    pstmt.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }
    }

    /**
     * Searches track metadata. searchMetaTotalCount filters only by the artist, album and track
     * keywords. searchMetaData runs only when that count is positive and also uses source type,
     * group code and bpID. A zero count leaves the track list null.
     */
    public TrackDataList searchMeta(
            String artistSearchType,
            String artistSearchKeyword,
            String albumSearchType,
            String albumSearchKeyword,
            String trackSearchType,
            String trackSearchKeyword,
            int pageNumber,
            int blockSize,
            String sourceType,
            long bpID,
            String grpCd)
            throws SourceException {
        TrackDataList trackDataList     = null;
        ArrayList trackDataArr          = null;
        Connection conn                 = null;
        int searchedTrackTotalCount     = 0;

        try {
            conn = getConnection(this);

            searchedTrackTotalCount = searchMetaTotalCount(conn, artistSearchType, artistSearchKeyword,
                    albumSearchType, albumSearchKeyword, trackSearchType, trackSearchKeyword);

            MsgLog.log(this, "ModManager.searchMeta",
                    "CMS001SI",
                    "Searched Track Total Count:" + searchedTrackTotalCount);

            if (searchedTrackTotalCount > 0) {
                trackDataArr = searchMetaData(conn, artistSearchType, artistSearchKeyword,
                        albumSearchType, albumSearchKeyword, trackSearchType, trackSearchKeyword,
                        pageNumber, blockSize, sourceType, bpID, grpCd);
            }

            trackDataList = new TrackDataList(searchedTrackTotalCount, trackDataArr);
        } catch (SourceException me) {
            throw me;
        } catch (Exception e) {
            throw new SourceException("Error.", e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return trackDataList;
    }

    private ArrayList searchMetaData(
            Connection conn,
            String artistSearchType,
            String artistSearchKeyword,
            String albumSearchType,
            String albumSearchKeyword,
            String trackSearchType,
            String trackSearchKeyword,
            int pageNumber,
            int blockSize,
            String sourceType,
            long bpID,
            String grpCd)
            throws SourceException {
        ArrayList trackDataArr      = null;
        TrackData trackData         = null;
        String query                = null;
        PreparedStatement pstmt     = null;
        ResultSet rs                = null;
        ArrayList paramArray        = null;
        int start                   = 0;
        int end                     = 0;

        query           = SourceQuery.getSearchMetaData(artistSearchType, albumSearchType, trackSearchType, bpID);
        trackDataArr    = new ArrayList();

        try {
            paramArray  = new ArrayList();

            // The row window works as in the advanced search: block size 10 and page 1 give start
            // 0 and end 10, with end bound first.
            start = blockSize * (pageNumber - 1);
            end = blockSize * pageNumber;

            // Types A0, B0 and C0 bind the keyword parsed as an Integer, A1, B1 and C1 bind it as
            // text, and any other type binds nothing. The statement from
            // SourceQuery.getSearchMetaData must add a placeholder for exactly these types.
            if ("A0".equals(artistSearchType)) {
                paramArray.add(new Integer(artistSearchKeyword));
            } else if ("A1".equals(artistSearchType)) {
                paramArray.add(artistSearchKeyword);
            }

            if ("B0".equals(albumSearchType)) {
                paramArray.add(new Integer(albumSearchKeyword));
            } else if ("B1".equals(albumSearchType)) {
                paramArray.add(albumSearchKeyword);
            }

            if ("C0".equals(trackSearchType)) {
                paramArray.add(new Integer(trackSearchKeyword));
            } else if ("C1".equals(trackSearchType)) {
                paramArray.add(trackSearchKeyword);
            }

            // Source type, group code and bpID are always bound between the two filter groups, and
            // the filters repeat after them. bpID is bound even when it is -1.
            paramArray.add(sourceType);
            paramArray.add(grpCd);
            paramArray.add(new Long(bpID));

            if ("A0".equals(artistSearchType)) {
                paramArray.add(new Integer(artistSearchKeyword));
            } else if ("A1".equals(artistSearchType)) {
                paramArray.add(artistSearchKeyword);
            }

            if ("B0".equals(albumSearchType)) {
                paramArray.add(new Integer(albumSearchKeyword));
            } else if ("B1".equals(albumSearchType)) {
                paramArray.add(albumSearchKeyword);
            }

            if ("C0".equals(trackSearchType)) {
                paramArray.add(new Integer(trackSearchKeyword));
            } else if ("C1".equals(trackSearchType)) {
                paramArray.add(trackSearchKeyword);
            }

            // The second filter group is followed by the source type again and then the window,
            // end before start.
            paramArray.add(sourceType);
            paramArray.add(new Integer(end));
            paramArray.add(new Integer(start));

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs    = pstmt.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    trackData = new TrackData();
                    trackData.setTrackArtistID(rs.getInt("TRACK_ARTIST_ID"));
                    trackData.setTrackArtistNm(rs.getString("TRACK_ARTIST_NM"));
                    trackData.setAlbumID(rs.getInt("ALBUM_ID"));
                    trackData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
                    trackData.setTrackID(rs.getInt("TRACK_ID"));
                    trackData.setTrackTitle(rs.getString("TRACK_TITLE"));
                    trackData.setPlayTime(rs.getString("PLAY_TIME"));
                    // SOURCE_ID is read as a string here and SOURCE_TYPE_EXIST as an int.
                    trackData.setSourceID(rs.getString("SOURCE_ID"));
                    trackData.setTrackGenre(StringUtil.nvl(rs.getString("TRACK_GENRE"), ""));
                    trackData.setSourceTypeExist(rs.getInt("SOURCE_TYPE_EXIST"));
                    trackDataArr.add(trackData);
                }

                return trackDataArr;
            }
            MsgLog.log(this, "SourceManager.searchMetaData",
                    "CMS001SI",
                    "No search result.");
        } catch (SQLException sqle) {
            throw new SourceException("DB error.", sqle);
        } catch (Exception e) {
            throw new SourceException("Error.", e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return trackDataArr;
    }

    /**
     * Binds the three optional keywords once, with the same type rules as searchMetaData, and
     * returns the first column of the first row, or zero.
     */
    private int searchMetaTotalCount(
            Connection conn,
            String artistSearchType,
            String artistSearchKeyword,
            String albumSearchType,
            String albumSearchKeyword,
            String trackSearchType,
            String trackSearchKeyword)
            throws SourceException {
        int searchedTotalCount      = 0;
        PreparedStatement pstmt     = null;
        ResultSet rs                = null;
        String query                = null;
        ArrayList paramArray        = null;

        query       = SourceQuery.getSearchMetaTotalCount(artistSearchType, albumSearchType, trackSearchType);
        paramArray  = new ArrayList();

        try {
            if ("A0".equals(artistSearchType)) {
                paramArray.add(new Integer(artistSearchKeyword));
            } else if ("A1".equals(artistSearchType)) {
                paramArray.add(artistSearchKeyword);
            }

            if ("B0".equals(albumSearchType)) {
                paramArray.add(new Integer(albumSearchKeyword));
            } else if ("B1".equals(albumSearchType)) {
                paramArray.add(albumSearchKeyword);
            }

            if ("C0".equals(trackSearchType)) {
                paramArray.add(new Integer(trackSearchKeyword));
            } else if ("C1".equals(trackSearchType)) {
                paramArray.add(trackSearchKeyword);
            }

            pstmt   = conn.prepareStatement(query);
            pstmt   = DBUtil.getPstmt(pstmt, paramArray);
            rs      = pstmt.executeQuery();

            if (rs != null && rs.next()) {
                searchedTotalCount = rs.getInt(1);
            }
        } catch (SQLException sqle) {
            throw new SourceException("DB error.", sqle);
        } catch (Exception e) {
            throw new SourceException("Error.", e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return searchedTotalCount;
    }

    /**
     * 목록에 표시할 건수를 설정에서 가져옴. 설정이 없으면 10.
     */
    public int getListCount()  {        
        // A value with spaces around the number passes the blank check but is parsed untrimmed, so
        // Integer.parseInt throws NumberFormatException, as it also does for non-numeric text.
        String listStr = conf.get("COMMON.MAINLINECNT");
        
        if (listStr == null || listStr.trim().length() == 0) {
            return 10;
        }
        return Integer.parseInt(listStr);
    } 
    
    /**
     * Stores the user that the short insertActionLog overloads write. Until it is set they log
     * null.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Stores the bpID field; the search methods take bpID as an argument instead.
     */
    public void setBpID(long bpID) {
        this.bpID = bpID;
    }

    
    /**
     * Looks up BP_NM for one bpId on its own connection. The bpId is passed both to
     * SourceQuery.getBpNm and as the bound value. No matching row gives null.
     */
    public String getBpNm(String bpId) throws SourceException {
        PreparedStatement pstmt 		= null;
        ResultSet rs 					= null;
        String query 					= null;
        ArrayList paramArray 			= null;
        String bpNm 					= null;
        Connection conn = null;
        
        query 			= SourceQuery.getBpNm(bpId);
        paramArray 		= new ArrayList();

        try {
        	conn = getConnection(this);
        	paramArray.add(bpId);

        	pstmt 		= conn.prepareStatement(query);
        	pstmt 		= DBUtil.getPstmt(pstmt, paramArray);
        	rs 			= pstmt.executeQuery();
        	if (rs != null && rs.next()) {
        		bpNm 	= rs.getString("BP_NM");
        	}
        } catch (SQLException sqle) {
            throw new SourceException("DB error.", sqle);
        } catch (Exception e) {
            throw new SourceException("Error.", e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
            
            if (conn != null) {
            	try {
            		conn.close();
            	} catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
            	}
            }
        }

        return bpNm;
    }
    
    // 패키징 대상 트랙을 앨범별 묶음으로 만들어 packaging 을 수행한다.
    public void doPackaging() {
	    // Reads tracks from SourceQuery.getTrackList and cuts them into units of at most two
	    // consecutive tracks from the same album. Each unit is a pair of comma-joined track IDs
	    // and album ID, and the units go to packaging on the same connection. The rows of an album
	    // must be adjacent in the query order, or the album is split into more units. Every
	    // exception is caught and dropped, so callers do not see a packaging failure.
	    List<String[]> packagingUnit = new ArrayList<String[]>();
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    String[] pair = null;
	    Connection conn = null;
	    try {
	    	conn = getConnection(this);
	    	pstmt = conn.prepareStatement(SourceQuery.getTrackList());
	        rs = pstmt.executeQuery();
	        boolean flg = true;
	        int albumID = 0, track = 0, album = 0, count = 0, tmp = 0;
	        StringBuffer sb = new StringBuffer();
	
	        // Trace for rows A/1, A/2, A/3, B/4. Track 1 opens a unit and 2 closes it as 1,2 for
	        // A. Track 3 opens a new unit. Track 4 belongs to B, so 3 is flushed alone for A and 4
	        // opens a unit for B, which the check after the loop adds. Result: 1,2 for A, 3 for A,
	        // 4 for B.
	        while (rs.next()) {
	            album = rs.getInt("ALBUM_ID");
	            track = rs.getInt("TRACK_ID");
	            // count is 1 exactly while one track waits in sb, and 0 after sb has been flushed.
	            // The decrement in the album-change branch brings it back from 2 to 1.
	            count++;
	            if (flg) {
	                sb.append(Integer.toString(track));
	                albumID = album;
	                flg = false;
	            } else {
	                tmp = album;
	                // A second track of the same album closes the unit at once, so no unit holds
	                // more than two tracks.
	                if (albumID == tmp) {
	                    sb.append(",").append(Integer.toString(track));
	                    pair = new String[] {sb.toString(),
	                            Integer.toString(tmp)};
	                    packagingUnit.add(pair);
	                    sb = new StringBuffer();
	                    flg = true;
	                    count = 0;
	                } else {
	                    pair = new String[] {sb.toString(),
	                            Integer.toString(albumID)};
	                    packagingUnit.add(pair);
	                    albumID = tmp;
	                    sb = new StringBuffer();
	                    sb.append(Integer.toString(track));
	                    --count;
	                }	 
	            }          
	        }
	
	        // Adds a track still waiting after the last row; otherwise that final single track
	        // would never reach packaging.
	        if (count == 1 && sb.length() != 0) {
	            pair = new String[] {sb.toString(),
	                    Integer.toString(albumID)};
	            packagingUnit.add(pair);
	        }
	        // packaging runs on this method's connection, which the finally block closes
	        // afterwards.
	        packaging(packagingUnit, conn);
	    } catch (SourceException sqle) {
	    	// The SourceException is built and dropped, so the error never reaches requestSource.
	    	@SuppressWarnings("unused")
	    	SourceException sPack = new SourceException("Source Packaging error.", sqle);
	    } catch (SQLException sqle) {
	    	@SuppressWarnings("unused")
	    	SourceException sPack = new SourceException("Source Packaging error.", sqle);
	    } catch (Exception sqle) {
	    	@SuppressWarnings("unused")
	    	SourceException sPack = new SourceException("Source Packaging error.", sqle);
	    } finally {
	    	if (pstmt != null) {
	    		try {
	    			pstmt.close();
	    		} catch (SQLException sqle) { 
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
	    		}
	    	}
	
	    	if (rs != null) {
	    		try {
	    			rs.close();
	    		} catch (SQLException sqle) { 
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
	    		}
	    	}
	
	    	if(conn != null) {
	    		try {
	    			conn.close();
	    		} catch(SQLException sqle) {
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
	    		}
	    	}
	    }
    }  
    
    /**
     * Records a packaging result for each unit from doPackaging. When the PVS real flag in conf is
     * Y, the unit is sent through pvs.pvsSend and each returned track is updated by its own result
     * code. Otherwise every track is set to CodeData.CONTENT_STATUS[1] with flag Y without sending
     * anything. An exception for a unit marks all its tracks CodeData.CONTENT_STATUS[3] with flag
     * N and reason RJ000020, and the loop goes on with the next unit.
     */
    public void packaging(List list, Connection conn) throws SourceException {
    	// Only the exact value Y turns the flag on; a missing key or any other value leaves it
    	// off.
    	boolean usedPVS = conf.get("GW.HELIO.PVS.REAL.FLG")!=null 
				 && conf.get("GW.HELIO.PVS.REAL.FLG").equals("Y")? true : false;
    	
        Iterator iter = list.iterator();
        String[] data = null;
        String album = null;
        String[] track = null;
        
        while (iter.hasNext()) {
        	data = (String[]) iter.next();
        	// data[0] holds the comma-joined track IDs and data[1] the album ID, as doPackaging
        	// built them.
        	track = data[0].split(",");
        	album = data[1];
        	try {
        		if(usedPVS){
        			PvsResData rsData = pvs.pvsSend(album, track);
					List trackList = rsData.getTrackData();
					
		            Iterator iter2 = trackList.iterator();
					
					while(iter2.hasNext()){
						PvsResTrackData tData = (PvsResTrackData) iter2.next();
						// A result code of 200 counts as passing: the track gets
						// CodeData.CONTENT_STATUS[1] with flag Y, and its original files are
						// deleted.
						if(tData.getPvsResCd() == 200) {
							updateSourceStatus(conn, Long.toString(tData.getTrackId()), CodeData.CONTENT_STATUS[1], "Y");
							// The inner catch only logs a delete failure, so it never reaches the
							// outer catch, which would mark every track of the unit failed.
							try{
								deleteSourceFile(conn, Long.toString(tData.getTrackId()));
							} catch (Exception ed) {
								MsgLog.log("[SourceFile Delete Error]" + rsData.getAlbumId() + 
                                    			"," + tData.getTrackId() + "," + album + ", result = " + tData.getPvsResCd() + " errorMsg="+ ed.getMessage());
							}
		                } else {
		                	// Any other code marks the track CodeData.CONTENT_STATUS[3] with flag
		                	// N and stores reason RJ000020 with the returned description.
		                	updateSourceStatus(conn, Long.toString(tData.getTrackId()), CodeData.CONTENT_STATUS[3], "N");
		                	// PVS 테스트 실패 사유를 반려 사유로 저장
		                	updateSourceReject(conn, Long.toString(tData.getTrackId()), "RJ000020", StringUtil.nvl(tData.getDescription(), ""));
		                	MsgLog.log("[PVS TEST FAIL:message"+ tData.getDescription());
		                }
		                MsgLog.log("[PVS TEST]"+ rsData.getAlbumId() + "," +  Arrays.asList(track) + "," + album + ", result = " + tData.getPvsResCd() + " msg=" );
					}
				}
				else{
                    // Without the real flag, every track of the unit passes and no files are
                    // deleted.
                    for(int i=0; i<track.length; i++) {
						updateSourceStatus(conn, track[i], CodeData.CONTENT_STATUS[1], "Y");
                        MsgLog.log("[PVS TEST:N]" + album + ", " +  Arrays.asList(track));
                    }
                }
			} catch (Exception e) {
			    e.printStackTrace();
			    // The fallback updates run inside the catch block. A SourceException from them
			    // leaves packaging, skips the remaining units, and is then dropped by doPackaging.
			    for(int i=0; i<track.length; i++) {
                    updateSourceStatus(conn, track[i], CodeData.CONTENT_STATUS[3], "N");
                	updateSourceReject(conn, track[i], "RJ000020", StringUtil.nvl(e.getMessage(), ""));
			    }
				MsgLog.log("[PVS TEST]" + album + ", " +  Arrays.asList(track) + ", result Failed.(" + e.getMessage() +")");
				@SuppressWarnings("unused")
				SourceException p = new SourceException("DB0000CE",e);				
			}
        }
    }
	
    /**
     * 트랙의 원본 소스 파일들을 삭제 명령으로 지움.
     *
     * @param conn    DB Connection
     * @param trackID 트랙 코드
     * @return 모든 파일 삭제 성공 여부
     * @throws SourceException 음원정보 메니저 오류.
     */	
   public boolean deleteSourceFile(Connection conn,
									String trackID)
			throws SourceException {							
    	// Collects the track's distinct ORG_SRC_PATH values and sends one rm command per path
    	// through PPCommandAction. The result is true only if every command reports resCD 0, and
    	// also true when there is no path at all.
    	ArrayList pathList = getSourcePath(conn, trackID);
    	boolean isDelete = true;
		
    	PPCommandAction cmd = new PPCommandAction();

    	Iterator iter = pathList.iterator();
    	while(iter.hasNext()) {
    		String path = (String)iter.next();
    		// The -- ends option parsing, so a path beginning with a dash is still taken as a file
    		// name. quoteShellArg keeps the path a single argument even when it contains spaces or
    		// quotes.
    		Properties result = cmd.sendCommand("rm -- " + quoteShellArg(path));
    		// The &= keeps the loop going after a failure, so every path is still tried, and any
    		// single failure makes the whole result false.
    		isDelete &= (result.getProperty("resCD").equals("0")) ? true : false;
    		MsgLog.log("[SourceFile Delete]cmd=" + cmd +
    			", resMsg=" + result.getProperty("resMsg") +
    			", resCD=" + result.getProperty("resCD"));
    	}
    	
    	return isDelete;
    }

   /**
    * Wraps the text in single quotes and replaces each embedded single quote with '\'' (close
    * quote, escaped quote, reopen), so it's becomes 'it'\''s'. String.valueOf turns null into the
    * text null.
    */
   private static String quoteShellArg(String arg) {
       return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
   }
   
   /**
    * Maps source ID strings to distinct track IDs in first-seen order, with one getTrackID lookup
    * and connection per source; sources 5 and 6 on track 100 give just 100. A source with no track
    * adds null once, and callers that parse the list then throw NumberFormatException.
    */
   public ArrayList getTrackIDList(ArrayList sourceIDArr) throws SourceException {
	    ArrayList trackIDList = new ArrayList();    
	    Iterator iter = sourceIDArr.iterator();

	    while(iter.hasNext()) {
	    	int srcID =  Integer.parseInt((String)iter.next());
	        String trackID = getTrackID(srcID);
	        if (!trackIDList.contains(trackID)) {
	            trackIDList.add(trackID);
	        }
	    }
		
	    return trackIDList;
	}
	
	/**
	 * Returns TRACK_ID for one source as a string, or null when no row matches, using a connection
	 * it opens and closes itself. Each call therefore costs a connection, and getTrackIDList makes
	 * one call per source.
	 */
	public String getTrackID(int sourceID) throws SourceException {
	    PreparedStatement pstmt 	= null;
	    ResultSet rs 				= null;
	    String query 				= null;
	    ArrayList paramArray 		= null;
	    String trackID 				= null;
	    Connection conn 			= null;
	    
	    query 			= SourceQuery.getTrackID();
	    paramArray 		= new ArrayList();
	    
	    try {
	    	conn 		= getConnection(this);
	    	
	        paramArray.add(new Integer(sourceID));
	        
	        pstmt = conn.prepareStatement(query);
	        pstmt = DBUtil.getPstmt(pstmt, paramArray);
	        
	        rs = pstmt.executeQuery();
	        if (rs != null && rs.next()) {
	            trackID 		= rs.getString("TRACK_ID");
	        }
	    } catch (SQLException sqle) {
	        sqle.printStackTrace();
	        throw new SourceException("DB select error(CM-select track ID).", sqle);
	    } catch (Exception e) {
	        throw new SourceException("DB select error(CM-select track ID).", e);
	    } finally {
	        if (rs != null) {
	            try {
	                rs.close();
	            } catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
	            }
	        }
	
	        if (pstmt != null) {
	            try {
	                pstmt.close();
	            } catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
	            }
	        }
	        
	        if (conn != null) {
	            try {
	                conn.close();
	            } catch (SQLException sqle) { 
	                @SuppressWarnings("unused")
	                WMSPException wse = new WMSPException("DB0000CE",sqle);
	            }
	        }
	    }
	    
	    return trackID;
	}
    
    /**
     * Queues settlement work for the tracks behind the given sources. The distinct track IDs are
     * joined with commas into the IN list, so tracks 100 and 101 give IN (100,101), and one row
     * per track is inserted with ACT_FLG actFlg and type PT000001. For any flag other than D, a
     * second insert adds each distinct album of those tracks with type PT000002, storing the album
     * ID in the TRACK_ID column. An empty track list inserts nothing.
     */
    public void insertSettlementQueue(Connection conn, ArrayList sourceIDList, String actFlg) throws SourceException {
    	PreparedStatement pstmt 		= null;
        ResultSet rs 					= null;
        String query 					= null;
       	String instr 					= "";
        List trackIDList = getTrackIDList(sourceIDList);
        
        try {
        	if (trackIDList != null && trackIDList.size() > 0) {
        		boolean first = true;
      	    for (int i = 0; i < trackIDList.size(); i++) {
        		if (first) {
        			instr = instr + ((String)trackIDList.get(i));
        			first = false;
        		} else {
        			instr = instr + "," + ((String)trackIDList.get(i));        			
        		}	    	    
      	    }	
      	    
      	    query = " INSERT INTO CM_WDP_ACT_TB (TRACK_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) " +
      	 		" SELECT TRACK_ID, SYSDATE, ?, ? " + 
      	 		" FROM CM_TRACK_TB " + 
      	 		" WHERE TRACK_ID IN (" + instr + ") ";
      	    
            pstmt 				= conn.prepareStatement(query);
            pstmt.setString(1, actFlg);
            pstmt.setString(2, "PT000001");
            pstmt.executeUpdate();
            // The first statement is closed before pstmt is reused for the album insert, because
            // the finally block closes only the statement pstmt holds last.
            pstmt.close();

            // 삭제가 아니면 앨범 단위 정산 큐도 추가한다.
            if (!actFlg.equals("D")) {
            	query = " INSERT INTO CM_WDP_ACT_TB (TRACK_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) " +
        	 		" SELECT DISTINCT(A.ALBUM_ID), SYSDATE, ?, ? " + 
        	 		" FROM CM_TRACK_TB A " + 
        	 		" WHERE A.TRACK_ID IN (" + instr + ") " +
        	 		" AND NOT EXISTS (SELECT 'X' " +
        	 		"                 FROM CM_WDP_ACT_TB B " +
        	 		"                 WHERE A.ALBUM_ID=B.TRACK_ID " + 
        	 		"                 AND B.PROD_TYPE_CD=? " + 
        	 		"                 AND B.RSLT_FLG IS NULL) ";

        	    pstmt 				= conn.prepareStatement(query);   

                // The type is bound twice, once as the inserted value and once in the NOT EXISTS
                // test. That test compares the album ID with B.TRACK_ID and skips an album that
                // already has a PT000002 row with RSLT_FLG null.
                pstmt.setString(1, actFlg);
                pstmt.setString(2, "PT000002");
                pstmt.setString(3, "PT000002");
                pstmt.executeUpdate();
        	}           
        }
       } catch (SQLException sqle) {
           sqle.printStackTrace();
           throw new SourceException("DB insert batch error(CM-Insert Settlement).", sqle);
       } catch (Exception e) {
           throw new SourceException("DB insert batch error(CM-Insert Settlement).", e);
       } finally {
           if (pstmt != null) {
               try {
                   pstmt.close();
               } catch (SQLException sqle) { 
                   @SuppressWarnings("unused")
                   WMSPException wse = new WMSPException("DB0000CE",sqle);
               }
           }
       }       
    }
    
    /**
     * Wraps the one source ID in a list; the size check is always true. Any exception comes back
     * wrapped with the message ERROR.
     */
    public void insertSettlementQueue(Connection conn, int sourceID, String actFlg) throws SourceException{
        try {
        	ArrayList al = new ArrayList();
        	al.add(String.valueOf(sourceID));

        	if (al.size() != 0) {
        		insertSettlementQueue(conn, al, actFlg);
        	}
        	
        } catch (Exception e) {
            throw new SourceException("ERROR", e);
        }
    }
   
    /**
     * Inserts one settlement row with a caller-chosen track ID, flag and product type. It does no
     * track lookup and adds no album row, unlike insertSettlementQueue.
     */
    public void insertErrSettlementQueue(Connection conn, String trackId, String actFlg, String prodTypeCd) throws SourceException {
    	PreparedStatement pstmt 		= null;
        String query 					= null;
        
       	try {
       		query = "INSERT INTO CM_WDP_ACT_TB (TRACK_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) VALUES (?," +
       		    	"SYSDATE,?,?)";
       		
       		pstmt 			= conn.prepareStatement(query);                    
          		
			if (pstmt != null) {
				pstmt.setInt(1, Integer.parseInt(trackId));
				pstmt.setString(2, actFlg);
				pstmt.setString(3, prodTypeCd);
             		pstmt.executeUpdate(); 
			}
       	} catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new SourceException("DB insert error(CM-Insert Err Settlement).", sqle);
        } catch (Exception e) {
            throw new SourceException("DB insert error(CM-Insert Err Settlement).", e);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }
    }
    
    public void updateProduct(Connection conn,
							int sourceID,   
							String contentStatus,
							String descCD)
	throws SourceException {
		// Wraps the one source ID, as a string, in a list for the list form.
		ArrayList srcID = new ArrayList();
		srcID.add(Integer.toString(sourceID));
		updateProduct(conn, srcID, contentStatus, descCD);
	}

    /**
     * Changes the products built on the given sources. Each single product from getSNGProductID is
     * switched from CodeData.CONTENT_STATUS[2] to contentStatus once per product ID through
     * SingleManager.singleSelfChange. Then, for each album and configuration those rows name, the
     * album product is switched the same way through AlbumManager.albumSelfChange, but only when
     * getProductCNT returns zero. Any exception is printed and wrapped.
     */
    public void updateProduct(Connection conn,
							ArrayList sourceIDArr,
							String contentStatus,
							String descCD)
	throws SourceException {
		SingleManager sm = new SingleManager();
		ArrayList albumIDList = new ArrayList();
        ArrayList singleIDList = new ArrayList();
		Iterator iter = null;
		Iterator tmpIter = null;
		
		try {		    	
	        iter = sourceIDArr.iterator();
	        
	        while (iter.hasNext()) {
	            int id = Integer.parseInt((String)iter.next());    	            
	            ArrayList tmpList = getSNGProductID(conn, id);
	            tmpIter = tmpList.iterator();
	
	            while (tmpIter.hasNext()) {
	                String[] data = (String[])tmpIter.next();
	                if (data == null) {
	                    continue;
	                }
	                // tmp holds album ID, CP ID, product configuration ID and reference
	                // configuration ID. contains on a String[] compares identity, so every row's
	                // new array is added, and duplicates are handled later by idList.
	                String[] tmp = {data[1], data[2], data[3], data[4]};
	
	                if (!singleIDList.contains(data[0])) {
	                	sm.singleSelfChange(conn, data[0], CodeData.CONTENT_STATUS[2], contentStatus, data[2], descCD, "admin", "N");
	                    singleIDList.add(data[0]);
	                }
	                if (!albumIDList.contains(tmp)) {
	                    albumIDList.add(tmp);
	                }
	            }
	        }
	
	        iter = albumIDList.iterator();
	        int count 				= 0;
	        String[] tmp 			= null;
	        ArrayList idList 		= new ArrayList();
	        
	        while (iter.hasNext()) {
	            tmp 	= (String[])iter.next();
	            // tmp[0] is the album ID and tmp[2] the product configuration ID. A zero count is
	            // the only case in which the album product changes.
	            count 	= getProductCNT(conn, tmp[0], tmp[2]);
	            
	            if (count == 0) {
	                AlbumManager am = new AlbumManager();	                    
	                // The album product is found with the reference configuration ID in tmp[3],
	                // and the CP ID in tmp[1] goes to albumSelfChange.
	                String prodID = getALBProductID(conn, tmp[0], tmp[3]);
	                    
	                // idList ensures one status change per album product, even when several rows
	                // lead to it.
	                if (!idList.contains(prodID)) {
	                    am.albumSelfChange(conn, prodID, CodeData.CONTENT_STATUS[2], contentStatus, tmp[1], descCD, "admin", "N");
	                    idList.add(prodID);
	                }
	            }
	        }
		} catch (Exception e) {
			e.printStackTrace();
			throw new SourceException("DB change product status error.", e);
		}
	}
   
    /**
     * Returns one String[5] per row of SourceQuery.getSngProdID for the source, holding PROD_ID,
     * ALBUM_ID, CP_ID, PROD_CONF_ID and REF_CONF_ID in that order; updateProduct reads them by
     * index. The contains check compares array identity, so every row is kept.
     */
    public ArrayList getSNGProductID(Connection conn, int sourceID) throws SourceException {
    	ArrayList idList 							= null;
        PreparedStatement pstmt 					= null;
        ResultSet rs 								= null;
        String query 								= null;
        String[] data 								= null;
                
        idList = new ArrayList();
        
        try {
           	query = SourceQuery.getSngProdID();
           		
           	pstmt = conn.prepareStatement(query);
           	if (pstmt != null) {
                pstmt.setInt(1, sourceID);
				rs = pstmt.executeQuery();
				
				while (rs.next()) {
           			data = new String[5];
                    data[0] = rs.getString("PROD_ID");
                    data[1] = rs.getString("ALBUM_ID");
                    data[2] = rs.getString("CP_ID");
                    data[3] = rs.getString("PROD_CONF_ID");
                    data[4] = rs.getString("REF_CONF_ID");    
                    if (!idList.contains(data)) {
                        idList.add(data);
                    }
                }
           	}
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new SourceException("DB getSNGProduct ID error.", sqle);
        } catch (Exception e) {
            throw new SourceException("DB getSNGProduct ID error.", e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
    
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return idList;
    }
    
    /**
     * Returns PROD_ID of the first row for the album and configuration, or null. confID is bound
     * first and albumID second, the reverse of getProductCNT.
     */
    public String getALBProductID(Connection conn,
								String albumID,
								String confID) throws SourceException {	
    	PreparedStatement pstmt 					= null;
        ResultSet rs 								= null;
        String query 								= null;
        String prodID 								= null;
        
        try {
        	query = SourceQuery.getAlbumProdID();
        
        	pstmt = conn.prepareStatement(query);
        	if (pstmt != null) {
        		pstmt.setInt(1, Integer.parseInt(confID));
        		pstmt.setInt(2, Integer.parseInt(albumID));
        			
        		rs = pstmt.executeQuery();
        		if (rs != null && rs.next()) {
        			prodID = rs.getString("PROD_ID");
        		}
        	}
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new SourceException("DB getAlbumProduct ID error.", sqle);
        } catch (Exception e) {
            throw new SourceException("DB getAlbumProduct ID error.", e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
    
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return prodID;
    }
    
    /**
     * Returns the CNT column for the album and configuration, or zero when no row comes back. Both
     * strings are parsed with Integer.parseInt, and a parse failure is wrapped.
     */
    public int getProductCNT(Connection conn,
							String albumID,
							String confID) throws SourceException {
        PreparedStatement pstmt = null;
        ResultSet rs 			= null;
        String query 			= null;
        int count 				= 0;
        
        try {
        	query = SourceQuery.getProdCnt();
        
        	pstmt = conn.prepareStatement(query);
        	if (pstmt != null) {
        		pstmt.setInt(1, Integer.parseInt(albumID));
        		pstmt.setInt(2, Integer.parseInt(confID));
        			
        		rs = pstmt.executeQuery();
        		if (rs != null && rs.next()) {
        			count = rs.getInt("CNT");
        		}
        	}
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new SourceException("DB getProduct Count error..", sqle);
        } catch (Exception e) {
            throw new SourceException("DB getProduct Count error..", e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
    
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return count;
    }
    
    /**
     * Returns the track's distinct ORG_SRC_PATH values in query order. A null path is kept once,
     * like any other value.
     */
    public ArrayList getSourcePath(Connection conn,
								String trackID)
	throws SourceException {
        PreparedStatement pstmt 		= null;
        ResultSet rs 					= null;
        String query 					= null;
        String path 					= null;
        ArrayList pathList 				= null;
        
        try {
       		pathList 	= new ArrayList();
       		query 		= SourceQuery.getSourcePath();
       			
       		pstmt = conn.prepareStatement(query);
       		if (pstmt != null) {
       			pstmt.setInt(1, Integer.parseInt(trackID));
       			rs = pstmt.executeQuery();
       				
       			while (rs.next()) {
       				path = rs.getString("ORG_SRC_PATH");
       				if (!pathList.contains(path)) {
       					pathList.add(path);
       				}
       			}
       		}
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new SourceException("DB getProduct Count error..", sqle);
        } catch (Exception e) {
            throw new SourceException("DB getProduct Count error..", e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
    
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }
        
        return pathList;
    }    
    
    /**
     * Runs one of two statements for a track on its own connection. The action
     * CodeData.CONTENT_ACTION[2] selects the album-check statement with the track ID bound once;
     * any other action selects the file-check statement with it bound three times. Every failure,
     * including a failed close, comes back as a SourceException with DB0000CE.
     */
    public void updateStatus(int trackID, String action) throws SourceException{
        PreparedStatement pstmt = null;
        String query 			= null;
        Connection conn 		= null;
        
    	try{
    		if(action.equals(CodeData.CONTENT_ACTION[2])){
        		query = SourceQuery.getUpdateAlbumCheck();
        	} else {
        		query = SourceQuery.getUpdateFileCheck();
        	}
        	conn = WebToolKit.getConnection(this);
            pstmt = conn.prepareStatement(query);
            if(action.equals(CodeData.CONTENT_ACTION[2])){
                pstmt.setInt(1, trackID);
            } else {
                pstmt.setInt(1, trackID);
                pstmt.setInt(2, trackID);
                pstmt.setInt(3, trackID);
            }
            pstmt.executeUpdate();
            
    	} catch (Exception e){
    		e.printStackTrace();
    		throw new SourceException("DB0000CE", e);
    	} finally {
    		if (pstmt != null) {
    			try {
    				pstmt.close();
    			} catch (SQLException sqle) { 
                    throw new SourceException("DB0000CE", sqle);
    			}
    		}
    		if (conn != null) {
    			try {
    				conn.close();
    			} catch (SQLException sqle) { 
                    throw new SourceException("DB0000CE", sqle);
    			}
    		}
    	}
    }
    
    /**
     * Runs the album-check statement of updateStatus for every action, on its own connection, with
     * the track ID bound once.
     */
    public void updateStatus_approval(int trackID, String action) throws SourceException{
    PreparedStatement pstmt = null;
    String query 			= null;
    Connection conn 		= null;
    
	try{
		query = SourceQuery.getUpdateAlbumCheck();
    	
    	conn = WebToolKit.getConnection(this);
        pstmt = conn.prepareStatement(query);
        pstmt.setInt(1, trackID);
        pstmt.executeUpdate();
        
	} catch (Exception e){
		e.printStackTrace();
		throw new SourceException("DB0000CE", e);
	} finally {
		if (pstmt != null) {
			try {
				pstmt.close();
			} catch (SQLException sqle) { 
                throw new SourceException("DB0000CE", sqle);
			}
		}
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException sqle) { 
                throw new SourceException("DB0000CE", sqle);
			}
		}
	}
}
    /**
     * Opens a connection just for getUPC and closes it afterwards; any exception is wrapped.
     */
    public String getUPC(int albumID) throws SourceException {   	
        Connection conn 			= null;
        String upc 					= "";
        
        try {
        	conn = getConnection(this);
       		upc = getUPC(conn, albumID);
        } catch (Exception sqle) {
            throw new SourceException("Get album upc error.", sqle);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return upc;
    }
    
    /**
     * Reads UPC from the first row of SourceQuery.getUPC for the album, binding the ID as an
     * Integer on the caller's connection, which stays open.
     */
    public String getUPC(Connection conn, int albumID) throws SourceException {
    	String upc 					= null;
        PreparedStatement pstmt  	= null;
        ResultSet rs	 			= null;
        String query 				= null;
        ArrayList paramArray 		= null;
        
        query 			= SourceQuery.getUPC();
        
        try {
       		paramArray 	= new ArrayList();
       		paramArray.add(new Integer(albumID));

       		pstmt 		= conn.prepareStatement(query);
       		pstmt 		= DBUtil.getPstmt(pstmt, paramArray);
       		rs 			= pstmt.executeQuery();
           	rs.next();
           	upc 		= rs.getString("UPC");
        } catch (SQLException sqle) {
            throw new SourceException("Get album upc error.", sqle);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return upc;
    }    
    
    /**
     * Same shape as getUPC(Connection, int), reading IMG_PATH from SourceQuery.getAlbumImage for
     * the album.
     */
    public String getAlbumImagePath(Connection conn, int albumID) throws SourceException {
    	String imgPath				= null;
        PreparedStatement pstmt  	= null;
        ResultSet rs	 			= null;
        String query 				= null;
        ArrayList paramArray 		= null;
        
        query 			= SourceQuery.getAlbumImage();
        
        try {
       		paramArray 	= new ArrayList();
       		paramArray.add(new Integer(albumID));

       		pstmt 		= conn.prepareStatement(query);
       		pstmt 		= DBUtil.getPstmt(pstmt, paramArray);
       		rs 			= pstmt.executeQuery();
           	rs.next();
           	imgPath 		= rs.getString("IMG_PATH");
        } catch (SQLException sqle) {
            throw new SourceException("Get album image path error.", sqle);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) { 
                    @SuppressWarnings("unused")
                    WMSPException wse = new WMSPException("DB0000CE",sqle);
                }
            }
        }

        return imgPath;
    }
    
}
