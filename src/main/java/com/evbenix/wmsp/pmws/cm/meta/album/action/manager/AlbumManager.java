/*
 * Stores, reads, changes, deletes and searches album records through JDBC, together with each
 * album's disk rows and album-artist rows, and puts a cover image and a 96x96 thumbnail on a NAS.
 * Public methods that are not handed a connection open one with the inherited getConnection(this)
 * and close it themselves. The write paths turn off auto-commit so that the album row, child rows,
 * image paths and review commit or roll back together. Private helpers each run one statement on
 * the caller's connection, binding a positional list through DBUtil.getPstmt, so list order must
 * follow the placeholders of the matching MetaQuery SQL. Search methods run a count query first
 * and fetch a page only when the count is positive.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.action.manager;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.common.ContentManager;
import com.evbenix.wmsp.pmws.cm.meta.MetaQuery;
import com.evbenix.wmsp.pmws.cm.meta.album.AlbumException;
import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumData;
import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumDataList;
import com.evbenix.wmsp.pmws.cm.meta.album.data.ArtistData;
import com.evbenix.wmsp.pmws.cm.meta.album.data.ArtistDataList;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.NewThumbnail;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.FileCmdAction;
import com.evbenix.wmsp.pmws.common.util.DateUtil;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.mstr.action.manager.MasterTbManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.naming.NamingException;

/**
 * Everything here is instance state: createAlbum and modifyAlbum read whatever userID was last set
 * on this object, and the two command helpers stay cached across calls once created.
 */
public class AlbumManager extends ContentManager {
	/**
	 * Null until setUserID is called; createAlbum copies it into the REG_USR_ID value and
	 * modifyAlbum into MOD_USR_ID, so a missing call binds null there.
	 */
	private String userID = null;
	/**
	 * Set lazily by createAlbum and modifyAlbum before they call manageAlbumImage, which uses it
	 * to move the uploaded original into the management tree; manageAlbumImage does not create it
	 * itself.
	 */
	private FileCmdAction cmd = null;
	/**
	 * Created by modifyAlbum, but manageAlbumImage declares its own local PPCommandAction with the
	 * same name, so the rm commands there go through that local object rather than this field.
	 */
	private PPCommandAction ppCmd = null;
	
	/**
	 * 컨텐츠 쪽에서 호출되는 AlbumManager setter
	 * @param userID 로그인 ID
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	/**
	 * 앨범을 생성한다.
	 * @param albumData 앨범(앨범, 디스크, 앨범작가) 정보를 가지고 있는 데이타
	 * @param srcFileName 업로드 전 로컬 파일 경로
	 * @param savePath nas upload path
	 * @param fileSystemName File.getName()
	 * @return 정상적으로 입력된 앨범 데이타
	 */
	public AlbumData createAlbum(AlbumData albumData, String srcFileName, String savePath, String fileSystemName) throws AlbumException {
		// Must be set before the image step below, because manageAlbumImage calls cmd.moveTo for
		// the original file.
		if (cmd == null) {
			cmd = FileCmdAction.getCmdAction();
		}
		// Stays 0 until insertAlbum and getAlbumCurrSeq have both succeeded; nothing below uses it
		// before that.
		int albumID = 0;
		AlbumData resultAlbumData = null;
		Connection conn = null;
		
		// mgmtRoot is the local prefix where files are staged, while ftpRoot is the prefix that
		// starts every path stored in the album row and used on the NAS.
		PropertyMgr pm = new PropertyMgr();
		String mgmtRoot = pm.getProp("MGMT.PATH");
		String ftpRoot = pm.getProp("FTP.PATH");
		
		String imgPath = null;
		String imgPath1 = null;
		
		try {
			// Auto-commit is turned off so that every insert and update below forms one
			// transaction, undone by the rollback in either catch block.
			conn = this.getConnection(this);
			conn.setAutoCommit(false);

			// 앨범(앨범, 앨범작가 ,디스크) insert
			albumData.setRegUser(this.userID);
			// The album row is inserted first because its generated ID is needed for the image
			// file names and for every disk and artist row.
			insertAlbum(conn, albumData);
			// Reads the new ID on the same connection right after the insert, inside the same
			// transaction; the order of these two calls must not change.
			albumID = getAlbumCurrSeq(conn);
			albumData.setAlbumID(albumID);
			
			// Both file names are the album ID plus ".jpg", e.g. 1234.jpg for album 1234; the size
			// key "NULL" selects the path for the original and "96*96" the path for the thumbnail,
			// each prefixed with ftpRoot.
			imgPath = ftpRoot+StringUtil.getImagePath("ALBUM", "NULL", albumID+".jpg");
			imgPath1 = ftpRoot+StringUtil.getImagePath("ALBUM", "96*96", albumID+".jpg");
			
			// 축소된 이미지 생성 하여 실제 탑재할 위치에 탑재 처리
			if (fileSystemName!=null&& fileSystemName.trim().length()> 0 && manageAlbumImage(srcFileName, mgmtRoot, ftpRoot, albumData.getAlbumID(), imgPath, imgPath1)){
				
				// Reached only when a non-blank fileSystemName was given and manageAlbumImage
				// reported success; if either fails, the album is still created, just without
				// image paths. Files already written by manageAlbumImage are not undone by a later
				// rollback.
				albumData.setImgPath(imgPath);
				albumData.setImgPath1(imgPath1);
				albumData.setImgPath2("");
				albumData.setImgPath3("");
				// Paths 2 and 3 are cleared both in the returned object and in the row, so only
				// the original and the 96x96 thumbnail are recorded.
				updateAlbumImage(conn, albumData.getAlbumID(), imgPath, imgPath1, "", "");
			}
			
			// 디스크, 앨범작가 insert
			insertDisk(conn, albumData.getAlbumID(), albumData.getDiskNum(), albumData.getDiskTrackCount());
			// insertDisk, called just above, throws when the disk lists are null or differ in
			// length, and this call throws on a null or empty artist list; either exception rolls
			// back the whole album.
			insertAlbumArtist(conn, albumData.getAlbumID(), albumData.getAlbumArtist());
			// A null review skips the call; updateAlbumReview also returns early on a blank
			// review.
			if (albumData.getReviewStr() != null) {
				updateAlbumReview(conn, albumData);
			}
			// The same albumData instance is returned, now holding the new ID and any image paths;
			// it is assigned only after every write has succeeded.
			resultAlbumData = albumData;
			
			conn.commit();
			// Auto-commit is restored after the commit so the connection is back in its default
			// mode before the finally block closes it.
			conn.setAutoCommit(true);
		} catch(SQLException sqle) {
			// The helpers wrap their SQL errors in AlbumException, so most failures reach the
			// general catch below; this block mainly sees SQLException from the connection calls
			// themselves, such as commit.
			sqle.printStackTrace();
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException isqle) {
					// The WMSPException here is created but not thrown, so a failed rollback does
					// not replace the AlbumException thrown after the log line.
					new WMSPException("DB000RWE", isqle);
				}
			}
			MsgLog.log("AlbmManager.createAlbum="+sqle.getMessage());
			throw new AlbumException("Create album sql error.", sqle);
		} catch(Exception e) {
			e.printStackTrace();
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					new WMSPException("DB000RWE", sqle);
				}
			}
			MsgLog.log("AlbmManager.createAlbum="+e.getMessage());
			throw new AlbumException("Create album error.", e);
		} finally {
			// Runs on success and on failure, so the connection is closed on every path out of
			// this method.
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		return resultAlbumData;
	}
	
	/**
	 * 앨범 이미지 경로를 갱신한다.
	 * @param conn
	 * @param albumID 앨범 아이디
	 * @param imagePath 앨범 이미지 경로
	 * @param imagePath1 앨범 이미지(96*96) 경로
	 * @param imagePath2 앨범 이미지 경로 2
	 * @param imagePath3 앨범 이미지 경로 3
	 */
	private void updateAlbumImage(Connection conn, int albumID, String imagePath, String imagePath1, String imagePath2, String imagePath3) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		
		// The four path values come first and the album ID last, so the SQL from
		// getUpdateAlbumImage must take the ID after the four path placeholders.
		query = MetaQuery.getUpdateAlbumImage();
		
		paramArray  = new ArrayList();
		paramArray.add(imagePath);
		paramArray.add(imagePath1);
		paramArray.add(imagePath2);
		paramArray.add(imagePath3);
		paramArray.add(new Integer(albumID));
		
		try {
			pstmt = conn.prepareStatement(query);
			// The statement returned by getPstmt is kept in pstmt so that the finally block closes
			// the bound statement.
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw new AlbumException("Insert album error.", sqle);
		} finally{
			if (pstmt!=null) try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
		}
	}

	/**
	 * 앨범 이미지를 만든다.
	 * @param srcFileName
	 * @param savePath 저장 경로
	 * @param albumID 앨범 아이디
	 */
	private boolean makeThumbnail(String srcFileName, String savePath, int albumID) {
		// Returns false instead of throwing, so manageAlbumImage sees only a boolean and skips all
		// NAS work when the thumbnail cannot be made.
		boolean makeResult = false;
		NewThumbnail thumbnail = null;

		thumbnail = new NewThumbnail();
		try {			
			// manageAlbumImage passes mgmtRoot+ftpRoot as savePath, and both callers build
			// imgPath1 as ftpRoot plus the same relative path, so the thumbnail lands at
			// mgmtRoot+imgPath1, the local file that is later uploaded.
			String imgPath = savePath+StringUtil.getImagePath("ALBUM", "96*96", albumID+".jpg");
			File parentDir = new File((new File(imgPath)).getParent());
			
			// Missing parent directories are created first; the result of mkdirs is not checked,
			// so a failure shows up as an exception from thumbnail.make.
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}
			
			// Scales the source image to 96 by 96 and writes it to imgPath.
			thumbnail.make(srcFileName, imgPath, 96, 96);
			makeResult = true;
		} catch (Exception e) {	// 썸네일 만들기 exception.
			MsgLog.log("AlbumManager.makeThumbnail="+e.getMessage());
			new WMSPException("CM000ATM", e);
		}
		
		return makeResult;
	}
	
	
	/**
	 * 앨범 테이블에 앨범 데이타를 등록한다.
	 * @param conn Connection
	 * @param albumData 앨범 데이타
	 */
	private void insertAlbum(Connection conn, AlbumData albumData) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		
		query = MetaQuery.getInsertAlbum();
		
		// Holds 21 values in the order of the column comments on each line; binding is by
		// position, so adding or moving a column means changing both this list and the SQL from
		// getInsertAlbum.
		paramArray  = new ArrayList();
		paramArray.add(albumData.getAlbumTitle());				// ALBUM_TITLE
		paramArray.add(albumData.getAlbumOtherTitle());			// ALBUM_OTHER_TITLE
		paramArray.add(albumData.getAlbumType());				// ALBUM_TYPE_CD
		paramArray.add(albumData.getAlbumVersion());			// ALBUM_VERSION
		paramArray.add(new Integer(albumData.getAlbumArtistID()));	// ALBUM_ARTIST_ID
		paramArray.add(albumData.getAlbumArtistName());			// ALBUM_ARTIST_NM
		paramArray.add(new Integer(albumData.getTotalDiskCount()));	// TOT_DISK_CNT
		paramArray.add(new Integer(albumData.getTotalTrackCount()));	// TOT_TRACK_CNT
		paramArray.add(albumData.getGenre());					// GNR_CD
		paramArray.add(albumData.getSubGenre());				// SUB_GNR_CD
		paramArray.add(albumData.getCategory());				// CAT_CD
		paramArray.add(albumData.getIntro());					// INTRO
		paramArray.add(albumData.getKeyword());					// ALBUM_KEYWD
		paramArray.add(new Integer(albumData.getLabelID()));		// LABEL_ID
		paramArray.add(albumData.getSubLabelName());			// SUB_LABEL_NM
		paramArray.add(albumData.getPline());					// P_LINE
		paramArray.add(albumData.getCline());					// C_LINE
		paramArray.add(albumData.getUpc());						// UPC
		paramArray.add(albumData.getAdultLevel());				// ADULT_FLG
		// The release date goes through WebToolKit.inDateString before binding; selectAlbumData
		// applies WebToolKit.outDateString when reading the column back.
		paramArray.add(WebToolKit.inDateString(albumData.getReleaseDate()));		// RELEASE_DT
		// createAlbum sets this from userID just before calling this method.
		paramArray.add(albumData.getRegUser());					// REG_USR_ID
		
		try {
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			throw new AlbumException("Insert album error.", sqle);
		} finally{
			if (pstmt!=null) try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
		}
	}
	
	/**
	 * 해당 앨범의 리뷰를 갱신한다.
	 * @param conn
	 * @param albumData
	 * @throws Exception
	 */
	public void updateAlbumReview(Connection conn, AlbumData albumData) throws Exception {
		// Returns without touching the database for a null or whitespace-only review, so this
		// method never writes an empty review.
		if (albumData.getReviewStr() == null || albumData.getReviewStr().trim().length()==0) return; //리뷰가 없을 때
		
		PreparedStatement pstmt = null;
		
		try {
			pstmt = conn.prepareStatement(MetaQuery.updateAlbumReview());
			// The text is turned into bytes with the platform default charset, since getBytes() is
			// called without one.
			ByteArrayInputStream code2 = new ByteArrayInputStream(albumData.getReviewStr().getBytes());
			// For a ByteArrayInputStream, available() is the full byte count, so the stream length
			// matches the array; under a UTF-8 default, a two-character Korean review gives 6.
			pstmt.setBinaryStream(1, code2, code2.available());
			pstmt.setInt(2, albumData.getAlbumID());
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			// Both SQL and other errors leave as WMSPException, which the callers' general catch
			// blocks wrap into AlbumException after rolling back.
			throw new WMSPException("DB0000CE", sqle);
		} catch (Exception e) {
			throw new WMSPException("CMS002IE", e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					// Unlike the other helpers, a close failure here is thrown, and a throw from
					// finally replaces any exception already leaving the try block.
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
	}
	
	/**
	 * insert 된 앨범에 대한 앨범 아이디를 구한다.
	 * @param conn Connection
	 * @return 앨범 아이디
	 */
	private int getAlbumCurrSeq(Connection conn) throws AlbumException {
		int newAlbumID = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		String query = null;
		ArrayList paramArray = null;

		query = MetaQuery.getAlbumCurrSeq();
		// The sequence query takes no parameters, so the list stays empty.
		paramArray = new ArrayList();

		try {
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			rs = pstmt.executeQuery();
			// The result of next() is not checked; with no row, getInt throws SQLException, which
			// reaches the caller as AlbumException.
			rs.next();

			newAlbumID = rs.getInt("ALBUM_ID");
		} catch (SQLException sqle) {
			throw new AlbumException("Get current album sequence error.", sqle);
		} finally {
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
		
		return newAlbumID;
	}
	
	/**
	 * 앨범에 해당하는 디스크를 등록한다.
	 * @param conn Connection
	 * @param albumID 앨범아이디
	 * @param diskNum 디스크 번호
	 * @param diskTrackCount 디스크별 트랙 수
	 */
	private void insertDisk(Connection conn, int albumID, List diskNum, List diskTrackCount) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		Integer albumIDInt = new Integer(albumID);
		
		// The i-th disk number pairs with the i-th track count, so the lists must be the same
		// length; two empty lists pass this check and insert nothing.
		if (diskNum == null || diskTrackCount == null || diskNum.size() != diskTrackCount.size()) {
			throw new AlbumException("Insert disk error");
		}
		
		query = MetaQuery.getInsertDisk();
		paramArray = new ArrayList();

		try {
			// Each disk gets its own statement, prepared, bound, executed and closed within the
			// iteration; the list is cleared at the end so every row binds exactly three values.
			for (int i=0; i<diskNum.size(); i++) {
				paramArray.add(albumIDInt);
				// Elements must be Strings holding integers: diskNum ["1","2"] with diskTrackCount
				// ["12","9"] inserts (id,1,12) and (id,2,9). A non-String element raises
				// ClassCastException and a non-numeric one NumberFormatException, both wrapped by
				// the second catch.
				paramArray.add(new Integer((String)diskNum.get(i)));
				paramArray.add(new Integer((String)diskTrackCount.get(i)));
				
				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);
				pstmt.executeUpdate();
				
				paramArray.clear();
				pstmt.close();
				// Clearing the reference after close keeps the finally block from closing the same
				// statement twice; if an iteration fails part way, finally closes that iteration's
				// statement.
				pstmt = null;
			}
		} catch (SQLException sqle) {
			throw new AlbumException("Insert album disk error.", sqle);
		} catch (Exception e) {
			throw new AlbumException("Insert album disk error.", e);
		} finally {
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
	}
	
	/**
	 * 앨범에 해당하는 앨범 작가의 ID를 등록한다.
	 * @param conn Connection
	 * @param albumID 앨범 아이디
	 * @param artistIDList 앨범 작가 아이디 리스트
	 */
	private void insertAlbumArtist(Connection conn, int albumID, List artistIDList) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		Integer albumIDInt = new Integer(albumID);
		
		// A null or empty list is refused, so every album created or modified through this class
		// keeps at least one album artist.
		if (artistIDList == null || artistIDList.size()==0) {
			throw new AlbumException("Insert album artist error");
		}
		
		query = MetaQuery.getInsertAlbumArtist();
		paramArray = new ArrayList();

		try {
			for (int i=0; i<artistIDList.size(); i++) {
				paramArray.add(albumIDInt);
				// IDs arrive as Strings and are parsed here; a ClassCastException or
				// NumberFormatException is not caught by this method and reaches the caller's
				// general catch, which rolls back.
				paramArray.add(new Integer((String)artistIDList.get(i)));
				// The third value is the 1-based position in the list, so ["501","77"] yields
				// (id,501,1) and (id,77,2); list order fixes artist order.
				paramArray.add(new Integer((int)(i + 1)));
				
				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);
				pstmt.executeUpdate();
				
				paramArray.clear();
				pstmt.close();
				pstmt = null;
			}
		} catch (SQLException sqle) {
			throw new AlbumException("Insert album artist error.", sqle);
		} finally {
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
	}
	
	/**
	 * 앨범 데이타를 가져온다.
	 * @param albumID 앨범 아이디
	 * @return 앨범(앨범, 앨범작가, 디스크) 정보
	 */
	public AlbumData getAlbumData(int albumID) throws AlbumException {
		AlbumData resultAlbumData = null;
		Connection conn = null;
		
		try {
			conn = this.getConnection(this);
			
			// selectAlbumData returns an empty AlbumData rather than null when no row matches, so
			// the calls that follow still run.
			resultAlbumData = selectAlbumData(conn, albumID);
			// selectDiskData swallows its own errors and may return null, which is stored as is.
			resultAlbumData.setDiskNum(selectDiskData(conn, albumID));
			resultAlbumData.setDiskTrackCount(selectAlbumArtistData(conn, albumID));
			resultAlbumData.setGnrType(selectGnrTypeData(conn, resultAlbumData.getGenre()));
			
		} catch(AlbumException ae) {
			// The AlbumException is wrapped again, so the caller sees "Select album error." with
			// the helper's exception as its cause.
			throw new AlbumException("Select album error.", ae);
		} catch(Exception e) {
			throw new AlbumException("Error in get album data.", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		return resultAlbumData;
	}
	
	/**
	 * 앨범 데이타를 가져온다.
	 * @param conn Connection
	 * @param albumID 앨범아이디
	 * @return 앨범 정보
	 */
	private AlbumData selectAlbumData(Connection conn, int albumID) throws AlbumException {
		AlbumData albumData = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		String dateTmp = null;
		ArrayList paramArray = null;
		Integer albumIDInt = new Integer(albumID);
		
		query = MetaQuery.getSelectAlbum();
		paramArray = new ArrayList();

		try {
			paramArray.add(albumIDInt);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			// Created before the query runs, so an unknown ID yields a blank object instead of
			// null.
			albumData = new AlbumData();
			rs = pstmt.executeQuery();
			// Only the first row is read, even if the query returns more than one.
			if(rs.next()) {
				albumData.setAlbumID(rs.getInt("ALBUM_ID"));	// ALBUM_ID
				albumData.setAlbumTitle(rs.getString("ALBUM_TITLE"));	// ALBUM_TITLE
				albumData.setAlbumOtherTitle(rs.getString("ALBUM_OTHER_TITLE"));	// ALBUM_OTHER_TITLE
				albumData.setAlbumType(rs.getString("ALBUM_TYPE_CD"));	// ALBUM_TYPE_CD
				albumData.setAlbumVersion(rs.getString("ALBUM_VERSION"));	// ALBUM_VERSION
				albumData.setAlbumArtistID(rs.getInt("ALBUM_ARTIST_ID"));	// ALBUM_ARTIST_ID
				albumData.setAlbumArtistName(rs.getString("ALBUM_ARTIST_NM"));	// ALBUM_ARTIST_NM
				albumData.setTotalDiskCount(rs.getInt("TOT_DISK_CNT"));	// TOT_DISK_CNT
				albumData.setTotalTrackCount(rs.getInt("TOT_TRACK_CNT"));	// TOT_TRACK_CNT
				albumData.setGenre(rs.getString("GNR_CD"));	// GNR_CD
				albumData.setSubGenre(rs.getString("SUB_GNR_CD"));	// SUB_GNR_CD
				albumData.setCategory(rs.getString("CAT_CD"));	// CAT_CD
				albumData.setImgPath(rs.getString("IMG_PATH"));	// IMG_PATH
				albumData.setImgPath1(rs.getString("IMG_PATH1"));	// IMG_PATH1
				albumData.setImgPath2(rs.getString("IMG_PATH2"));	// IMG_PATH2
				albumData.setImgPath3(rs.getString("IMG_PATH3"));	// IMG_PATH3
				albumData.setIntro(rs.getString("INTRO"));	// INTRO
				// Read as a Blob; updateAlbumReview writes this column as a binary stream of the
				// review bytes.
				albumData.setReview(rs.getBlob("REVIEW"));	// REVIEW
				albumData.setKeyword(rs.getString("ALBUM_KEYWD"));	// ALBUM_KEYWD
				albumData.setLabelID(rs.getInt("LABEL_ID"));	// LABEL_ID
				albumData.setSubLabelName(rs.getString("SUB_LABEL_NM"));	// SUB_LABEL_NM
				albumData.setPline(rs.getString("P_LINE"));	// P_LINE
				albumData.setCline(rs.getString("C_LINE"));	// C_LINE
				albumData.setUpc(rs.getString("UPC"));	// UPC
				albumData.setAdultLevel(rs.getString("ADULT_FLG"));	// ADULT_FLG
				
				dateTmp = DateUtil.getCmToCommon(rs.getString("RELEASE_DT"));	// RELEASE_DT
				// Values longer than 7 characters keep their first 8: a 14-character value becomes
				// 8 characters, while one of 7 or fewer passes through unchanged.
				if (dateTmp != null && dateTmp.length() > 7) dateTmp = dateTmp.substring(0,8);	// 시분초 제거
				albumData.setReleaseDate(WebToolKit.outDateString(dateTmp));
				
				dateTmp = DateUtil.getCmToCommon(rs.getString("REG_DT"));	// REG_DT
				// A value longer than 13 characters is cut to 14, one of 8 to 13 characters to 8,
				// and a shorter one is kept: lengths 17, 10 and 6 give 14, 8 and 6 characters.
				if (dateTmp != null && dateTmp.length() > 13) dateTmp = dateTmp.substring(0,14);
				else if (dateTmp != null && dateTmp.length() > 7) dateTmp = dateTmp.substring(0,8);	// 시분초 제거
				albumData.setRegDate(WebToolKit.outDateString(dateTmp));
				albumData.setRegUser(rs.getString("REG_USR_ID"));	// REG_USR_ID
				
				dateTmp = DateUtil.getCmToCommon(rs.getString("MOD_DT"));	// MOD_DT
				// The same length rule as REG_DT applies to MOD_DT.
				if (dateTmp != null && dateTmp.length() > 13) dateTmp = dateTmp.substring(0,14);
				else if (dateTmp != null && dateTmp.length() > 7) dateTmp = dateTmp.substring(0,8);	// 시분초 제거
				albumData.setModDate(WebToolKit.outDateString(dateTmp));
				albumData.setModUser(rs.getString("MOD_USR_ID"));	// MOD_USR_ID
				albumData.setCodeType(rs.getInt("CODEC_TYPE_VAL"));	// CODEC_TYPE_VAL
				albumData.setAmgFlg(rs.getString("AMG_FLG"));
				
			}			
		} catch (SQLException sqle) {
			throw new AlbumException("Select album error.", sqle);
		} catch (Exception e) {
			// Non-SQL failures, such as an exception from the date conversion, are printed and
			// wrapped with the same message as SQL ones.
			e.printStackTrace();
			throw new AlbumException("Select album error.", e);
		} finally {
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
		
		return albumData;
	}
	
	/**
	 * 디스크 데이타를 가져온다.
	 * @param conn Connection
	 * @param albumID 앨범아이디
	 * @return 디스크정보 - DISK_NO, TOT_TRACK_CNT, TRACK_ORDER
	 */
	public List selectDiskData(Connection conn, int albumID) {
		// Public, and uses the caller's connection without closing it; errors are not thrown, so
		// the result is null if the query fails before the list is created, and a partly filled
		// list if it fails while reading rows.
		ArrayList diskArr = null;
		HashMap disk = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		Integer albumIDInt = new Integer(albumID);
		
		query = MetaQuery.getSelectDisk();
		paramArray = new ArrayList();

		try {
			paramArray.add(albumIDInt);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			diskArr = new ArrayList();
			rs = pstmt.executeQuery();
			while(rs.next()) {
				disk = new HashMap();
				
				// Each row becomes a map of three Integers keyed by column name; JDBC getInt gives
				// 0 for a SQL NULL, so a missing value shows as 0.
				disk.put("DISK_NO", new Integer(rs.getInt("DISK_NO")));	// DISK_NO
				disk.put("TOT_TRACK_CNT", new Integer(rs.getInt("TOT_TRACK_CNT")));	// TOT_TRACK_CNT
				disk.put("TRACK_ORDER", new Integer(rs.getInt("TRACK_ORDER")));	// TRACK_ORDER
				
				diskArr.add(disk);
			}			
		} catch (SQLException sqle) {
			new WMSPException("CMS001VE", sqle);
		} catch (Exception e) {
			new WMSPException("CMS001VE", e);
		} finally {
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
		
		return diskArr;
	}
	
	/**
	 * 앨범작가 데이타를 가져온다.
	 * @param conn Connection
	 * @param albumID 앨범아이디
	 * @return 앨범작가정보 - ARTIST_ID, ARTIST_NM
	 */
	private List selectAlbumArtistData(Connection conn, int albumID) {
		// Only SQLException is caught, and not rethrown: a failure before the list is created
		// returns null, and a failure part way returns the rows read so far.
		ArrayList albumArtistArr = null;
		HashMap albumArtist = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		Integer albumIDInt = new Integer(albumID);
		
		query = MetaQuery.getSelectAlbumArtist();
		paramArray = new ArrayList();

		try {
			paramArray.add(albumIDInt);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			albumArtistArr = new ArrayList();
			rs = pstmt.executeQuery();
			while(rs.next()) {
				albumArtist = new HashMap();
				
				// Each album artist becomes a map with an Integer ARTIST_ID and a String
				// ARTIST_NM.
				albumArtist.put("ARTIST_ID", new Integer(rs.getInt("ARTIST_ID")));	// ARTIST_ID
				albumArtist.put("ARTIST_NM", rs.getString("ARTIST_NM"));	// ARTIST_NM
				
				albumArtistArr.add(albumArtist);
			}
		} catch (SQLException sqle) {
			new WMSPException("CMS002SE", sqle);
		} finally {
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
		
		return albumArtistArr;
	}
	
	/**
	 * 앨범 정보를 수정한다.
	 * @param albumData 수정 앨범(앨범, 디스크, 앨범작가) 데이타
	 * @param srcFileName 업로드 전 로컬 파일 경로
	 * @param savePath nas upload path
	 * @param fileSystemName File.getName()
	 * @param imageDelete 이미지 삭제 여부
	 * @return 정상적으로 수정된 앨범 데이타
	 */
	public AlbumData modifyAlbum(AlbumData albumData, String srcFileName, String savePath, String fileSystemName, String imageDelete) throws AlbumException {
		AlbumData resultAlbumData = null;
		Connection conn = null;
		WebToolKit.getConfig("pmws_conf");
		
		// The same two roots as in createAlbum, so a replaced image is written to the same paths
		// the album was created with.
		PropertyMgr pm = new PropertyMgr();
		String ftpRoot = pm.getProp("FTP.PATH");
		String mgmtRoot = pm.getProp("MGMT.PATH");
		
		
		// cmd must exist before manageAlbumImage runs, since that method calls cmd.moveTo.
		if (cmd == null) {
			cmd = FileCmdAction.getCmdAction();
		}
		if (ppCmd== null) {
			ppCmd = new PPCommandAction();
		}
		
		try {
			conn = this.getConnection(this);
			// Everything from the image path update to the sync record commits together or is
			// rolled back by the catch blocks.
			conn.setAutoCommit(false);
			
			// 이미지 파일이 바뀐 경우
			if (fileSystemName!=null&& fileSystemName.trim().length()> 0) {
				
				// The paths are derived from the existing album ID, so a new image overwrites the
				// same file names; manageAlbumImage removes the old NAS copies before uploading.
				String imgPath = ftpRoot+StringUtil.getImagePath("ALBUM", "NULL", albumData.getAlbumID()+".jpg");
				String imgPath1 = ftpRoot+StringUtil.getImagePath("ALBUM", "96*96", albumData.getAlbumID()+".jpg");
				
				if (manageAlbumImage(srcFileName, mgmtRoot, ftpRoot, albumData.getAlbumID(), imgPath, imgPath1)){
					
					// These paths reach the database through updateAlbum below, not through
					// updateAlbumImage; when no new image is given, updateAlbum binds whatever
					// image paths the caller put in albumData.
					albumData.setImgPath(imgPath);
					albumData.setImgPath1(imgPath1);
					albumData.setImgPath2("");
					albumData.setImgPath3("");

					// Runs only after a successful image upload, and inside the same transaction
					// as the rest of the change.
					updateSource(conn, albumData.getAlbumID());
				}
			}
			// 앨범 update
			albumData.setModUser(userID);
			// modUser was set from userID on the line above so that updateAlbum binds it as
			// MOD_USR_ID.
			updateAlbum(conn, albumData);
			
			// 디스크 delete and insert
			deleteDisk(conn, albumData.getAlbumID());
			// Disk rows are replaced wholesale: the delete just above and this insert share the
			// transaction, so a failed insert also undoes the delete, and empty lists leave the
			// album with no disks.
			insertDisk(conn, albumData.getAlbumID(), albumData.getDiskNum(), albumData.getDiskTrackCount());
			
			// 앨범 작가 delete and insert
			deleteAlbumArtist(conn, albumData.getAlbumID());
			// Artist rows are replaced the same way, but an empty artist list throws here and
			// rolls back the entire modification.
			insertAlbumArtist(conn, albumData.getAlbumID(), albumData.getAlbumArtist());

			// 앨범 리뷰
			if (albumData.getReviewStr() != null) {
				// Only a non-blank review overwrites the stored one; a null or blank one leaves it
				// as it was.
				updateAlbumReview(conn, albumData);
			}
			
			resultAlbumData = albumData;

			// PP Music Sync 동기화를 위한 sync record 추가
			try {
				// The sync record is written on this connection before the commit, so it commits
				// with the album change; any failure is ignored so it cannot abort the
				// modification.
				MasterTbManager.setAlbumUpdateAction(conn, albumData.getAlbumID());
			} catch(Exception ee) {}
			conn.commit();
			conn.setAutoCommit(true);

			// PP Music Sync 동기화 실행
			try {
				// Runs only after the commit, and its failures are ignored, so the album change
				// stays committed even if the sync step fails.
				MasterTbManager.runSyncUpdatedAlbum(albumData.getAlbumID());
			} catch(Exception ee) {}
		} catch(SQLException sqle) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException isqle) {
					new WMSPException("DB000RWE", sqle);
				}
			}
			throw new AlbumException("Modify album error.", sqle);
		} catch(Exception e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					new WMSPException("DB000RWE", sqle);
				}
			}
			throw new AlbumException("Modify album error.", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		// Reached only on success, in which case this is the caller's albumData.
		return resultAlbumData;
	}
	
	/**
	 * 앨범 테이블의 앨범 정보를 업데이트한다.
	 * @param conn Connection
	 * @param albumData 앨범 데이타
	 */
	private void updateAlbum(Connection conn, AlbumData albumData) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		
		query = MetaQuery.getUpdateAlbum();
		
		// 25 values in the order of the column comments, with the album ID last for the WHERE
		// placeholder; unlike insertAlbum, no LABEL_ID or REG_USR_ID is bound, while the four
		// image paths are.
		paramArray  = new ArrayList();
		paramArray.add(albumData.getAlbumTitle());				// ALBUM_TITLE
		paramArray.add(albumData.getAlbumOtherTitle());			// ALBUM_OTHER_TITLE
		paramArray.add(albumData.getAlbumType());				// ALBUM_TYPE_CD
		paramArray.add(albumData.getAlbumVersion());			// ALBUM_VERSION
		paramArray.add(new Integer(albumData.getAlbumArtistID()));		// ALBUM_ARTIST_ID
		paramArray.add(albumData.getAlbumArtistName());			// ALBUM_ARTIST_NM
		paramArray.add(new Integer(albumData.getTotalDiskCount()));		// TOT_DISK_CNT
		paramArray.add(new Integer(albumData.getTotalTrackCount()));	// TOT_TRACK_CNT
		paramArray.add(albumData.getGenre());					// GNR_CD
		paramArray.add(albumData.getSubGenre());				// SUB_GNR_CD
		paramArray.add(albumData.getCategory());				// CAT_CD
		paramArray.add(albumData.getImgPath());					// IMG_PATH
		paramArray.add(albumData.getImgPath1());				// IMG_PATH1
		paramArray.add(albumData.getImgPath2());				// IMG_PATH2
		paramArray.add(albumData.getImgPath3());				// IMG_PATH3
		paramArray.add(albumData.getIntro());					// INTRO
		paramArray.add(albumData.getKeyword());					// ALBUM_KEYWD
		paramArray.add(albumData.getSubLabelName());				// SUB_LABEL_NM
		paramArray.add(albumData.getPline());					// P_LINE
		paramArray.add(albumData.getCline());					// C_LINE
		paramArray.add(albumData.getUpc());					// UPC
		paramArray.add(albumData.getAdultLevel());				// ADULT_FLG
		paramArray.add(WebToolKit.inDateString(albumData.getReleaseDate()));	// RELEASE_DT
		paramArray.add(albumData.getModUser());					// MOD_USR_ID
		paramArray.add(new Integer(albumData.getAlbumID()));	// ALBUM_ID
		

		try {
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw new AlbumException("Update album error.", sqle);
		} finally{
			if (pstmt!=null) try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
		}
	}
	
	/**
	 * 디스크 테이블의 데이타를 모두 삭제한다.
	 * @param conn Connection
	 * @param albumID 앨범아이디
	 */
	private void deleteDisk(Connection conn, int albumID) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		Integer albumIDInt = new Integer(albumID);
		
		// Deletes every disk row of the album; modifyAlbum follows this with insertDisk and
		// removeAlbum with the album row delete.
		query = MetaQuery.getDeleteDisk();
		paramArray = new ArrayList();
		

		try {
			paramArray.add(albumIDInt);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw new AlbumException("Delete album disk error.", sqle);
		} finally {
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
	}
	
	/**
	 * 앨범작가 테이블의 데이타를 모두 삭제한다.
	 * @param conn Connection
	 * @param albumID 앨범아이디
	 */
	private void deleteAlbumArtist(Connection conn, int albumID) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		Integer albumIDInt = new Integer(albumID);
		
		// Deletes every artist row of the album, ahead of a reinsert in modifyAlbum or the album
		// row delete in removeAlbum.
		query = MetaQuery.getDeleteAlbumArtist();
		paramArray = new ArrayList();
		

		try {
			paramArray.add(albumIDInt);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw new AlbumException("Delete album artist error.", sqle);
		} finally {
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
	}
	
	/**
	 * 앨범을 삭제한다.
	 * @param albumID
	 * @return 삭제를 실패한 앨범정보 ("fail_album_id", "fail_desc")
	 */
	public ArrayList removeAlbum(String albumID) throws AlbumException {
		// Defaults caseCommit to false, the path that checks all IDs first and then deletes the
		// removable ones together.
		return this.removeAlbum(albumID, false);
	}	
	
	/**
	 * 앨범을 삭제한다.
	 * @param albumID
	 * @param caseCommit multi transaction인 경우는 false, 앨범마다 commit하는 경우는 true
	 * @return 삭제를 실패한 앨범정보 ("fail_album_id", "fail_desc")
	 */
	public ArrayList removeAlbum(String albumID, boolean caseCommit) throws AlbumException {
		// Wraps the single ID in a one-element array so both overload chains end in the same
		// method.
		String[] albumIDArr = new String[1];
		albumIDArr[0] = albumID;
		
		return removeAlbum(albumIDArr, caseCommit);
	}
	
	/**
	 * 앨범을 삭제한다.
	 * @param albumIDArr
	 * @return 삭제를 실패한 앨범정보 ("fail_album_id", "fail_desc")
	 */
	public ArrayList removeAlbum(String[] albumIDArr) throws AlbumException {
		return this.removeAlbum(albumIDArr, false);
	}
	
	/**
	 * 앨범을 삭제한다.
	 * @param albumIDArr
	 * @param caseCommit multi transaction인 경우는 false, 앨범마다 commit하는 경우는 true
	 * @return 삭제를 실패한 앨범정보 ("fail_album_id", "fail_desc")
	 */
	public ArrayList removeAlbum(String[] albumIDArr, boolean caseCommit) throws AlbumException {
		// Returns a list of maps with keys "fail_album_id" and "fail_desc", one per album that was
		// not removed; an empty list means every given ID was deleted.
		ArrayList failAlbumIDArr = null;
		HashMap failMap = null;
		Connection conn = null;
		ArrayList targetAlbumIDArr = null;
		
		
		try {
			conn = this.getConnection(this);
			conn.setAutoCommit(false);
			failAlbumIDArr = new ArrayList();
			
			// multi transaction(삭제 불가 앨범은 failList에 담고, 나머지를 한 번에 삭제한다.)
			if (!caseCommit) {
				// With caseCommit false, every ID is checked first, the removable ones are
				// collected here, and they are deleted by batched statements that commit once.
				targetAlbumIDArr = new ArrayList();

				for (int i=0; i<albumIDArr.length; i++) {
					try {
						// A non-numeric ID throws NumberFormatException before the check runs;
						// isRemovableAlbum returns true when its query yields no row.
						if (!isRemovableAlbum(conn, Integer.parseInt(albumIDArr[i]))) {
							failMap = new HashMap();
							failMap.put("fail_album_id", albumIDArr[i]);
							failMap.put("fail_desc", "Not a album is removable.");
							
							failAlbumIDArr.add(failMap);
						} else {
							targetAlbumIDArr.add(albumIDArr[i]);
						}
					} catch (AlbumException te) {
						failMap = new HashMap();
						failMap.put("fail_album_id", albumIDArr[i]);
						failMap.put("fail_desc", te.toString());
						
						failAlbumIDArr.add(failMap);
						// Rethrowing sends control to the outer catch, which rolls back and
						// throws, so nothing is deleted and the failure list built so far never
						// reaches the caller.
						throw te;
					} catch (NumberFormatException nfe) {
						failMap = new HashMap();
						failMap.put("fail_album_id", albumIDArr[i]);
						failMap.put("fail_desc", "Number format is not match.");
						
						failAlbumIDArr.add(failMap);
						throw new AlbumException("Number format is not match.", nfe);
					}
				}
				// Disk and artist rows go before the album row, so the album row is removed last.
				if (targetAlbumIDArr.size()>0) {
					deleteDisk(conn, targetAlbumIDArr);
					deleteAlbumArtist(conn, targetAlbumIDArr);
					deleteAlbum(conn, targetAlbumIDArr);
				}

				// PP Music(Track) Sync 동기화를 위한 sync record 추가
			  	for (int i=0; i<albumIDArr.length; i++) {
					// Sync records are written for every given ID, including those found not
					// removable; failures are ignored.
					try {
						MasterTbManager.setAlbumUpdateAction(conn, Integer.parseInt(albumIDArr[i]));
					} catch(Exception ee) {}
			  	}
				
				// A single commit covers every batched delete and sync record of this path.
				conn.commit();
				conn.setAutoCommit(true);

				// PP Music(Track) Sync 동기화 실행
				for (int i=0; i<albumIDArr.length; i++) {
					try {
						// Runs after the commit, so a failed sync step does not undo the deletes.
						MasterTbManager.runSyncUpdatedAlbum(Integer.parseInt(albumIDArr[i]));
					} catch(Exception ee) {}
				}
			} else {
				// single transaction(앨범마다 삭제 가능 여부를 확인하고 삭제한다, 한개의 앨범당 한번의 트랜잭션이다.)
				for (int i=0; i<albumIDArr.length; i++) {
					try {
						// With caseCommit true, each album is checked, deleted and committed on
						// its own, so a failure affects only that album.
						if (!isRemovableAlbum(conn, Integer.parseInt(albumIDArr[i]))) {
							failMap = new HashMap();
							failMap.put("fail_album_id", albumIDArr[i]);
							failMap.put("fail_desc", "Not a album is removable.");
							
							failAlbumIDArr.add(failMap);
						} else {
							deleteDisk(conn, Integer.parseInt(albumIDArr[i]));
							deleteAlbumArtist(conn, Integer.parseInt(albumIDArr[i]));
							deleteAlbum(conn, Integer.parseInt(albumIDArr[i]));
				
							if (caseCommit) {
								// PP Music(Track) Sync 동기화를 위한 sync record 추가
								try {
									// The sync record is written before this album's commit so it
									// is committed with the deletes.
									MasterTbManager.setAlbumUpdateAction(conn, Integer.parseInt(albumIDArr[i]));
								} catch(Exception ee) {}
								conn.commit();	
								
								
								// PP Music(Track) Sync 동기화 실행
								try {
									MasterTbManager.runSyncUpdatedAlbum(Integer.parseInt(albumIDArr[i]));
								} catch(Exception ee) {}
							}
						}
					} catch (AlbumException ae) {
						// Undoes any uncommitted deletes of this album, records the failure and
						// moves on to the next ID; earlier albums stay committed.
						conn.rollback();
						failMap = new HashMap();
						failMap.put("fail_album_id", albumIDArr[i]);
						failMap.put("fail_desc", ae.toString());
						
						failAlbumIDArr.add(failMap);
					} catch (NumberFormatException nfe) {
						// No rollback is done here: the same string fails to parse at the
						// removability check, before any delete runs for it.
						failMap = new HashMap();
						failMap.put("fail_album_id", albumIDArr[i]);
						failMap.put("fail_desc", "Number format is not match.");
						
						failAlbumIDArr.add(failMap);
					} catch (SQLException sqle) {
						// SQLException comes from the commit or the connection, since the helpers
						// wrap theirs in AlbumException; if this rollback itself throws, the outer
						// catch handles it.
						conn.rollback();
						failMap = new HashMap();
						failMap.put("fail_album_id", albumIDArr[i]);
						failMap.put("fail_desc", "DB error:"+sqle.toString());
	
						failAlbumIDArr.add(failMap);
					}
				}
				if (failAlbumIDArr.size()==0) { //	한번씩 트랜잭션을 처리하므로 commit 2회 이상하게 된다.
					conn.commit();	
					conn.setAutoCommit(true);					
				}
			}
		} catch (SQLException sqle) {
			// Reached by the rethrows of the caseCommit false path and by connection failures;
			// everything still uncommitted is rolled back.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException isqle) {
					new WMSPException("DB000RWE", sqle);
				}
			}
			throw new AlbumException("Remove album error.", sqle);
		} catch(Exception e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					new WMSPException("DB000RWE", sqle);
				}
			}
			throw new AlbumException("Remove album error.", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		return failAlbumIDArr;
	}
	
	/**
	 * 앨범 테이블의 데이타를 삭제한다.
	 * @param conn Connection
	 * @param albumIDArr 앨범아이디 array
	 */
	private void deleteAlbum(Connection conn, ArrayList albumIDArr) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		
		try {
			query = MetaQuery.getDeleteAlbum();
			pstmt = conn.prepareStatement(query);
			
			// Adds one batch entry per ID and runs them with a single executeBatch; the IDs have
			// already been parsed once in removeAlbum, so parseInt succeeds here.
			for (int i=0; i<albumIDArr.size(); i++) {
				pstmt.setInt(1, Integer.parseInt((String)albumIDArr.get(i)));
				pstmt.addBatch();
			}
			pstmt.executeBatch();
		} catch (SQLException sqle) {
			throw new AlbumException("Delete album error.", sqle);
		} finally {
			if (pstmt != null) {
			    try {
			    	// The pending batch is cleared before the statement is closed.
			    	pstmt.clearBatch();
			    	pstmt.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * 앨범작가 테이블의 데이타를 삭제한다.
	 * @param conn Connection
	 * @param albumIDArr 앨범아이디 array
	 */
	private void deleteAlbumArtist(Connection conn, ArrayList albumIDArr) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		
		try {
			query = MetaQuery.getDeleteAlbumArtist();
			pstmt = conn.prepareStatement(query);
			
			// Same batch pattern as the album delete, applied to the artist rows.
			for (int i=0; i<albumIDArr.size(); i++) {
				pstmt.setInt(1, Integer.parseInt((String)albumIDArr.get(i)));
				pstmt.addBatch();
			}
			pstmt.executeBatch();
		} catch (SQLException sqle) {
			throw new AlbumException("Delete album artist error.", sqle);
		} finally {
			if (pstmt != null) {
			    try {
			    	pstmt.clearBatch();
			    	pstmt.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * 디스크 테이블의 데이타를 삭제한다.
	 * @param conn Connection
	 * @param albumIDArr 앨범아이디 array
	 */
	private void deleteDisk(Connection conn, ArrayList albumIDArr) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		
		try {
			query = MetaQuery.getDeleteDisk();
			pstmt = conn.prepareStatement(query);
			
			// Same batch pattern, applied to the disk rows; removeAlbum calls this before the
			// artist and album deletes.
			for (int i=0; i<albumIDArr.size(); i++) {
				pstmt.setInt(1, Integer.parseInt((String)albumIDArr.get(i)));
				pstmt.addBatch();
			}
			pstmt.executeBatch();
		} catch (SQLException sqle) {
			throw new AlbumException("Delete album disk error.", sqle);
		} finally {
			if (pstmt != null) {
			    try {
			    	pstmt.clearBatch();
			    	pstmt.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * 해당 앨범이 삭제 가능한지 확인한다.
	 * @param conn Connection
	 * @param albumID 앨범아이디
	 * @return 삭제 가능 여부
	 */
	private boolean isRemovableAlbum(Connection conn, int albumID) throws AlbumException {
		// Starts as true, so an album is removable unless the check query returns a row whose
		// first column reads as false.
		boolean isRemovable = true;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		Integer albumIDInt = new Integer(albumID);
		
		query = MetaQuery.getCheckAlbum();
		paramArray = new ArrayList();

		try {
			paramArray.add(albumIDInt);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			rs = pstmt.executeQuery();
			if(rs.next()) {	
				// JDBC getBoolean maps a numeric 0 to false, so a first column of 0 makes
				// removeAlbum report "Not a album is removable."
				isRemovable = rs.getBoolean(1);
			}
		} catch (SQLException sqle) {
			throw new AlbumException("Remove check error.", sqle);
		} finally {
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
		
		return isRemovable;
	}
	
	/**
	 * 앨범 테이블의 해당 앨범 데이타를 삭제한다.
	 * @param conn Connection
	 * @param albumID 앨범아이디
	 */
	private void deleteAlbum(Connection conn, int albumID) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		Integer albumIDInt = new Integer(albumID);
		
		// The per-album form used by removeAlbum when caseCommit is true, deleting one album row
		// without batching.
		query = MetaQuery.getDeleteAlbum();
		paramArray = new ArrayList();
		

		try {
			paramArray.add(albumIDInt);
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);

			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw new AlbumException("Delete album error.", sqle);
		} finally {
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
	}
	
	/**
	 * 앨범을 검색한다.
	 * @param searchType 검색타입
	 * @param searchKeyword 검색 키워드
	 * @param pageNumber 페이지 번호
	 * @param blockSize 블럭사이즈
	 * @return 검색된 앨범
	 */
	public AlbumDataList searchAlbum(String searchType, String searchKeyword, int pageNumber, int blockSize) throws AlbumException {
		AlbumDataList albumDataList = null;
		ArrayList albumDataArr = null;
		Connection conn = null;
		int searchedAlbumTotalCount = 0;
		
		try {
			// Both checks run before a connection is opened, so bad parameters cost no database
			// work.
			if (!isValidSearchType(searchType) || !isValidSearchKeyword(searchType, searchKeyword)) {
				throw new AlbumException("Search parameter error.");
			}
			conn = this.getConnection(this);
			
			// The page is fetched only for a positive count; otherwise albumDataArr stays null and
			// AlbumDataList gets count 0 and a null list.
			searchedAlbumTotalCount = searchAlbumTotalCount(conn, searchType, searchKeyword);
			if (searchedAlbumTotalCount > 0) {
				albumDataArr = searchAlbumData(conn, searchType, searchKeyword, pageNumber, blockSize);
			}
			
			albumDataList = new AlbumDataList(searchedAlbumTotalCount, albumDataArr);
		} catch(AlbumException ae) {
			// AlbumException passes through unchanged, while other exceptions, such as
			// NumberFormatException from a non-numeric ID keyword, are wrapped.
			throw ae;
		} catch(Exception e) {
			throw new AlbumException("Error in search album.", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		return albumDataList;
	}
	
	/**
	 * 앨범 검색 결과의 전체 건수를 가져온다.
	 * @param conn Connection
	 * @param searchType 검색타입
	 * @param searchKeyword 검색 키워드
	 * @return 전체 건수
	 */
	private int searchAlbumTotalCount(Connection conn, String searchType, String searchKeyword) throws AlbumException {
		int searchedTotalCount = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		
		query = MetaQuery.getSearchAlbumTotalCount(searchType);
		paramArray = new ArrayList();

		try {
			// Type "0" binds the keyword as an Integer album ID, types "1" and "2" bind it as
			// text, and any other value, including null or empty, binds nothing. A keyword such as
			// "abc" with type "0" throws NumberFormatException, which is not caught here.
			if ("0".equals(searchType)) {
				paramArray.add(new Integer(searchKeyword));
			} else if ("1".equals(searchType) || "2".equals(searchType)) {				
				paramArray.add(searchKeyword);
			}
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
		
			rs = pstmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					// The first column of the first row holds the count; with no row the count
					// stays 0.
					searchedTotalCount = rs.getInt(1);
				}
			}
		} catch (SQLException sqle) {
			throw new AlbumException("DB error:"+sqle.toString(), sqle);
		} finally {
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
		
		return searchedTotalCount;
	}
	
	/**
	 * 검색 타입이 유효한지 여부를 검사한다.
	 * @param searchType 검색타입
	 * @return 검색 타입의 유효성 여부
	 */
	private boolean isValidSearchType(String searchType) {
		boolean isValid = false;
		int searchTypeInt = -1;
		
		try {
			// Null or empty counts as valid, which lets searchAlbum run with no type filter;
			// otherwise only 0, 1 and 2 pass, so "3" or a non-numeric value such as "x" is
			// rejected.
			if (searchType == null || "".equals(searchType)) return true;
			
			searchTypeInt = Integer.parseInt(searchType);
			switch (searchTypeInt) {
				case 0 :
				case 1 :
				case 2 :
					isValid = true;
					break;
				default :
					break;
			}
		} catch (NumberFormatException nfe) {
		}
		
		return isValid;
	}
	
	/**
	 * 검색된 앨범 데이타를 가져온다.
	 * @param conn Connection
	 * @param searchType 검색타입
	 * @param searchKeyword 검색 키워드
	 * @param pageNumber 페이지 번호
	 * @param blockSize 블럭사이즈
	 * @return 검색된 앨범 데이타 ArrayList
	 */
	private ArrayList searchAlbumData(Connection conn, String searchType, String searchKeyword, int pageNumber, int blockSize) throws AlbumException {
		ArrayList albumDataArr = null;
		AlbumData albumData = null;
		String query = null;
		String dateTmp = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList paramArray = null;
		
		query = MetaQuery.getSearchAlbumData(searchType);
		albumDataArr = new ArrayList();

		try {
			paramArray = new ArrayList();
			// Type "0" binds only the ID, with no paging values; types "1" to "3" bind keyword,
			// page number, keyword, block size, since the SQL uses the keyword twice; any other
			// type binds just page number and block size.
			if ("0".equals(searchType)) {		//albumID
				paramArray.add(new Integer(searchKeyword));
			} else if ("1".equals(searchType) || "2".equals(searchType)) {
				paramArray.add(searchKeyword);
				// Page number and block size are bound as given, without being turned into row
				// bounds as the advanced search does.
				paramArray.add(new Integer(pageNumber));
				paramArray.add(searchKeyword);
				paramArray.add(new Integer(blockSize));
			} else if ("3".equals(searchType)){
				paramArray.add(searchKeyword);
				paramArray.add(new Integer(pageNumber));
				paramArray.add(searchKeyword);
				paramArray.add(new Integer(blockSize));
			} else {
				paramArray.add(new Integer(pageNumber));
				paramArray.add(new Integer(blockSize));
			}
			
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			rs = pstmt.executeQuery();
			if (rs != null) {
				while(rs.next()) {
					albumData = new AlbumData();
					
					albumData.setAlbumID(rs.getInt("ALBUM_ID"));
					albumData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
					albumData.setAlbumArtistName(rs.getString("ALBUM_ARTIST_NM"));
					albumData.setGenre(rs.getString("GNR_NM"));
					
					dateTmp = DateUtil.getCmToCommon(rs.getString("RELEASE_DT"));	// RELEASE_DT
					// The same rule as in selectAlbumData: anything longer than 7 characters keeps
					// its first 8.
					if (dateTmp != null && dateTmp.length() > 7) dateTmp = dateTmp.substring(0,8);	// 시분초 제거
					albumData.setReleaseDate(WebToolKit.outDateString(dateTmp));
					
					// Runs one extra query per album row on the same connection while this result
					// set is still open.
					HashMap trackPickMap = getTrackPick(conn, rs.getInt("ALBUM_ID"));
					if (trackPickMap != null) {
						// TRACK_ID is read as a String and parsed; a null or non-numeric value
						// throws NumberFormatException, which the general catch turns into an
						// AlbumException for the whole search.
						albumData.setTrackPickID(Integer.parseInt((String)trackPickMap.get("TRACK_ID")));
						albumData.setTrackPickTitle((String)trackPickMap.get("TRACK_TITLE"));
					}
					
					albumData.setAmgFlg(rs.getString("AMG_FLG"));
					
					albumDataArr.add(albumData);
				}
				// Returning from inside the try still runs the finally block, which closes the
				// result set and statement.
				return albumDataArr;
			}
		} catch (SQLException sqle) {
			throw new AlbumException("DB error:"+sqle.toString(), sqle);
		} catch (Exception e) {
			throw new AlbumException("Error in search album data.", e);
		} finally {
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
		
		return albumDataArr;
	}
	/**
	 * 해당 앨범의 트랙픽 정보를 가져온다.
	 * @param conn
	 * @param albumID
	 * @return 해당 앨범의 트랙픽
	 */
	private HashMap getTrackPick(Connection conn, int albumID) {
		// Returns null both when the album has no track pick and when the query fails, since the
		// SQLException is not rethrown; only the first row is used.
		HashMap resultMap = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		
		query = MetaQuery.getTrackPick();
		paramArray = new ArrayList();
		paramArray.add(new Integer(albumID));
		
		try {
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			rs = pstmt.executeQuery();
			if (rs != null && rs.next()) {
				resultMap = new HashMap();
				
				resultMap.put("TRACK_ID", rs.getString("TRACK_ID"));
				resultMap.put("TRACK_TITLE", rs.getString("TRACK_TITLE"));
			}
		} catch(SQLException sqle) {
			new WMSPException("CMS003SE", sqle);
		} finally {
			if(rs != null) {
				try {
					rs.close();
				} catch(SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
			if(pstmt != null) {
				try {
					pstmt.close();
				} catch(SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		return resultMap;
	}
	
	/**
	 * excel download를 위해 검색된 앨범 데이타를 가져온다.
	 * @param searchType 검색타입
	 * @param searchKeyword 검색 키워드
	 * @param blockSize 블럭사이즈
	 * @param startPage 시작페이지
	 * @param endPage 끝 페이지 
	 * @return 검색된 앨범 데이타 SQLRows
	 */
	public SQLRows searchAlbumDataExcel(String searchType, String searchKeyword, int blockSize, String startPage, String endPage) throws AlbumException {
		Connection conn = null;
		SQLRows sqlRows = null;
		String query = null;
		SQLColumns sqlColumns = null;
		
		query = MetaQuery.getSearchAlbumDataExcel(searchType);
		
		try {
			conn = this.getConnection(this);
			sqlColumns = new SQLColumns();
			
			// The start value is the rows before the start page, as in advancedSearchAlbumDataExcel.
			int start = blockSize * (Integer.parseInt(startPage) - 1);
			// end spans the selected pages plus one: blockSize 20, startPage "2" and endPage "3"
			// give start 20 and end 20*(3-2+1)+1 = 41. Non-numeric page strings throw
			// NumberFormatException, which the second catch wraps.
			int end = blockSize * (Integer.parseInt(endPage) - Integer.parseInt(startPage) + 1) + 1;

			// Values are added in the same order as the positional lists in searchAlbumData, with
			// START_NUM and END_NUM taking the place of page number and block size; type "0" adds
			// the keyword as a String.
			if ("0".equals(searchType)) {		//albumID
				sqlColumns.addColumn("ALBUM_ID", searchKeyword);
			} else if ("1".equals(searchType) || "2".equals(searchType)) {
				sqlColumns.addColumn("ALBUM_TITLE", searchKeyword);
				sqlColumns.addColumn("START_NUM", start);
				sqlColumns.addColumn("ALBUM_TITLE", searchKeyword);
				sqlColumns.addColumn("END_NUM", end);
			} else if ("3".equals(searchType)){
				sqlColumns.addColumn("ALBUM_ARTIST_NM", searchKeyword);
				sqlColumns.addColumn("START_NUM", start);
				sqlColumns.addColumn("ALBUM_ARTIST_NM", searchKeyword);
				sqlColumns.addColumn("END_NUM", end);
			} else {
				sqlColumns.addColumn("START_NUM", start);
				sqlColumns.addColumn("END_NUM", end);
			}
			
			// SQLExecutor runs the query with these columns on this connection and returns every
			// row it reads as SQLRows; the connection is closed in finally.
			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			sqlRows = sqlExecutor.getRows(new StringBuffer(query), sqlColumns);
		} catch (SQLException sqle) {
			throw new AlbumException("DB error:"+sqle.toString(), sqle);
		} catch (Exception e) {
			throw new AlbumException("Error in search album data for excel.", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		return sqlRows;
	}
	
	/**
	 * 앨범을 고급 검색한다.
	 * @param searchType 검색타입
	 * @param searchKeyword 검색 키워드
	 * @param artistID 앨범작가 아이디
	 * @param trackID 트랙아이디
	 * @param genre 장르
	 * @param subGenre 서브장르
	 * @param category 카테고리
	 * @param sReleaseDate 시작 발매일
	 * @param eReleaseDate 끝 발매일
	 * @param pageNumber 페이지 번호
	 * @param blockSize 블럭사이즈 
	 * @return 검색된 앨범
	 */
	public AlbumDataList advancedSearchAlbum(String searchType, String searchKeyword, String artistID, String trackID, 
											String artistName, String trackName, String genre, String subGenre, String category, String sReleaseDate, 
											String eReleaseDate, int pageNumber, int blockSize) throws AlbumException, SQLException, NamingException {
		AlbumDataList albumDataList = null;
		ArrayList albumDataArr = null;
		Connection conn = null;
		int searchedAlbumTotalCount = 0;
		
		try {
			// The dates are converted before validation, so both the count and the data query
			// receive the converted form.
			sReleaseDate = WebToolKit.inDateString(sReleaseDate);
			eReleaseDate = WebToolKit.inDateString(eReleaseDate);
			
			// The keyword is checked against the type, and the artist and track IDs each on their
			// own; any failure throws before a connection is opened.
			if (!isValidSearchType(searchType) || !isValidSearchKeyword(searchType, searchKeyword) || !isValidSearchKeyword(artistID) || !isValidSearchKeyword(trackID)) {
				throw new AlbumException("Search parameter error.");
			}
			conn = this.getConnection(this);
			
			searchedAlbumTotalCount = advancedSearchAlbumTotalCount(conn, searchType, searchKeyword, artistID, trackID, artistName, trackName, genre, subGenre, category, sReleaseDate, eReleaseDate);
			if (searchedAlbumTotalCount > 0) {
				albumDataArr = advancedSearchAlbumData(conn, searchType, searchKeyword, artistID, trackID, artistName, trackName, genre, subGenre, category, sReleaseDate, eReleaseDate, pageNumber, blockSize);
			}
			
			albumDataList = new AlbumDataList(searchedAlbumTotalCount, albumDataArr);
		} catch(AlbumException ae) {
			// Only these three exception types are named; other runtime exceptions, such as
			// NumberFormatException from a non-numeric ID keyword in the helpers, leave this
			// method unwrapped.
			throw ae;
		} catch(SQLException sqle) {
			throw sqle;
		} catch(NamingException ne) {
			throw ne;
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		return albumDataList;
	}
	
	/**
	 * 고급 검색된 앨범 검색 결과의 전체 건수를 가져온다.
	 * @param conn Connection
	 * @param searchType 검색타입
	 * @param searchKeyword 검색 키워드
	 * @param artistID 앨범작가 아이디
	 * @param trackID 트랙아이디
	 * @param genre 장르
	 * @param subGenre 서브장르
	 * @param category 카테고리
	 * @param sReleaseDate 시작 발매일
	 * @param eReleaseDate 끝 발매일
	 * @return 전체 건수
	 */
	private int advancedSearchAlbumTotalCount(Connection conn, String searchType, String searchKeyword, String artistID, String trackID, String artistName, String trackName, String genre, String subGenre, 
											  String category, String sReleaseDate, String eReleaseDate) throws AlbumException {
		int searchedTotalCount = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		
		// The SQL text is built from the same arguments, so a placeholder is present only where
		// the matching value is bound below.
		query = MetaQuery.getAdvancedSearchAlbumTotalCount(searchType, searchKeyword, artistID, trackID, artistName, trackName, genre, subGenre, category, sReleaseDate, eReleaseDate);

		paramArray = new ArrayList();

		try {
			// Artist comes first, then the keyword, then track, artist name, track name, genre,
			// sub-genre, category, start date and end date. Each value is added only when it is
			// non-blank.
			if (artistID != null && artistID.trim().length() > 0) {
				// The artist ID is bound as a String, not an Integer.
				paramArray.add(artistID);
			}
			// Only "0", as an Integer, and "1", as text, bind the keyword; type "2" and an empty
			// type bind nothing for it. With artistID "15", type "1", keyword "love" and genre
			// "G01", the list is ["15","love","G01"].
			if ("0".equals(searchType)) {
				paramArray.add(new Integer(searchKeyword));
			} else if ("1".equals(searchType)) {				
				paramArray.add(searchKeyword);
			}
			
			if (trackID != null && trackID.trim().length() > 0) {
				paramArray.add(trackID);
			}
			if (artistName != null && artistName.trim().length() > 0) {
				paramArray.add(artistName);
			}
			if (trackName != null && trackName.trim().length() > 0) {
				paramArray.add(trackName);
			}
			if (genre != null && genre.trim().length() > 0) {
				paramArray.add(genre);
			}
			if (subGenre != null && subGenre.trim().length() > 0) {
				paramArray.add(subGenre);
			}
			if (category != null && category.trim().length() > 0) {
				paramArray.add(category);
			}
			if (sReleaseDate != null && sReleaseDate.trim().length() > 0) {
				paramArray.add(sReleaseDate);
			}
			if (eReleaseDate != null && eReleaseDate.trim().length() > 0) {
				paramArray.add(eReleaseDate);
			}
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
		
			rs = pstmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					searchedTotalCount = rs.getInt(1);
				}
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new AlbumException("DB error:"+sqle.toString(), sqle);
		} finally {
			if (rs != null) {
			    // Close failures here use the code CMS001SE instead of DB0000CE.
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("CMS001SE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("CMS001SE", sqle);}
			}
		}
		
		return searchedTotalCount;
	}

	/**
	 * 고급 검색된 앨범 데이타를 가져온다.
	 * @param conn Connection
	 * @param searchType 검색타입
	 * @param searchKeyword 검색 키워드
	 * @param artistID 앨범작가 아이디
	 * @param trackID 트랙아이디
	 * @param genre 장르
	 * @param subGenre 서브장르
	 * @param category 카테고리
	 * @param sReleaseDate 시작 발매일
	 * @param eReleaseDate 끝 발매일
	 * @param pageNumber 페이지 번호
	 * @param blockSize 블럭사이즈 
	 * @return 검색된 앨범 데이타 ArrayList
	 */
	private ArrayList advancedSearchAlbumData(Connection conn, String searchType, String searchKeyword, String artistID, String trackID, 
											  String artistName, String trackName, String genre, String subGenre, String category, String sReleaseDate, 
											  String eReleaseDate, int pageNumber, int blockSize) throws AlbumException {
		ArrayList albumDataArr = null;
		AlbumData albumData = null;
		String query = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList paramArray = null;
		int start = 0;
		int end = 0;
		
		query = MetaQuery.getAdvancedSearchAlbumData(searchType, searchKeyword, artistID, trackID, artistName, trackName, genre, subGenre, category, sReleaseDate, eReleaseDate);
		albumDataArr = new ArrayList();

		try {
			paramArray = new ArrayList();
			// blockSize 10 and pageNumber 3 give start 20 and end 30, the row bounds of the third
			// page.
			start = blockSize * (pageNumber - 1);		// VIEW 상에서 어떤 페이지 번호가 온다해도 queryString 에서 처리하게 된다.
			end = blockSize * pageNumber;
			
			if (artistID != null && artistID.trim().length() > 0) {
				paramArray.add(artistID);
			}
			if ("0".equals(searchType)) {		//albumID
				paramArray.add(new Integer(searchKeyword));
			} else if ("1".equals(searchType)) {	//albumTitle
				paramArray.add(searchKeyword);
			}
			
			if (trackID != null && trackID.trim().length() > 0) {
				paramArray.add(trackID);
			}
			if (artistName != null && artistName.trim().length() > 0) {
				paramArray.add(artistName);
			}
			if (trackName != null && trackName.trim().length() > 0) {
				paramArray.add(trackName);
			}
			if (genre != null && genre.trim().length() > 0) {
				paramArray.add(genre);
			}
			if (subGenre != null && subGenre.trim().length() > 0) {
				paramArray.add(subGenre);
			}
			if (category != null && category.trim().length() > 0) {
				paramArray.add(category);
			}
			if (sReleaseDate != null && sReleaseDate.trim().length() > 0) {
				paramArray.add(sReleaseDate);
			}
			if (eReleaseDate != null && eReleaseDate.trim().length() > 0) {
				paramArray.add(eReleaseDate);
			}
			// end is bound before start, after all filter values.
			paramArray.add(new Integer(end));
			paramArray.add(new Integer(start));

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			rs = pstmt.executeQuery();
			if (rs != null) {
				while(rs.next()) {
					albumData = new AlbumData();
					
					albumData.setAlbumID(rs.getInt("ALBUM_ID"));
					albumData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
					albumData.setAlbumArtistName(rs.getString("ALBUM_ARTIST_NM"));
					albumData.setGenre(rs.getString("GNR_NM"));
					// RELEASE_DT is stored as read, without the getCmToCommon and outDateString
					// conversion that searchAlbumData applies.
					albumData.setReleaseDate(rs.getString("RELEASE_DT"));
					
					// One extra track pick query per row, as in searchAlbumData; a non-numeric
					// TRACK_ID aborts the search as an AlbumException.
					HashMap trackPickMap = getTrackPick(conn, rs.getInt("ALBUM_ID"));
					if (trackPickMap != null) {
						albumData.setTrackPickID(Integer.parseInt((String)trackPickMap.get("TRACK_ID")));
						albumData.setTrackPickTitle((String)trackPickMap.get("TRACK_TITLE"));
					}
					
					albumDataArr.add(albumData);
				}
				return albumDataArr;
			}
		} catch (SQLException sqle) {
			throw new AlbumException("DB error:"+sqle.toString(), sqle);
		} catch (Exception e) {
			throw new AlbumException("Error in advanced search album.", e);
		} finally {
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
		
		return albumDataArr;
	}

	/**
	 * excel download를 위해 고급 검색된 앨범 데이타를 가져온다.
	 * @param searchType 검색타입
	 * @param searchKeyword 검색 키워드
	 * @param artistID 앨범작가 아이디
	 * @param trackID 트랙아이디
	 * @param genre 장르
	 * @param subGenre 서브장르
	 * @param category 카테고리
	 * @param sReleaseDate 시작 발매일
	 * @param eReleaseDate 끝 발매일
	 * @param blockSize 블럭사이즈
	 * @param startPage 시작페이지
	 * @param endPage 끝 페이지 
	 * @return 검색된 앨범 데이타 SQLRows
	 */
	public SQLRows advancedSearchAlbumDataExcel(String searchType, String searchKeyword, String artistID, String trackID, String artistName, String trackName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate, int blockSize, String startPage, String endPage) throws AlbumException {
		Connection conn = null;
		SQLRows sqlRows = null;
		String query = null;
		SQLColumns sqlColumns = null;

		// Converted before the query text is built, so the Excel query and its bound values both
		// use the converted dates.
		sReleaseDate = WebToolKit.inDateString(sReleaseDate);
		eReleaseDate = WebToolKit.inDateString(eReleaseDate);
		
		query = MetaQuery.getAdvancedSearchAlbumDataExcel(searchType, searchKeyword, artistID, trackID, artistName, trackName, genre, subGenre, category, sReleaseDate, eReleaseDate);
		
		try {
			conn = this.getConnection(this);
			sqlColumns = new SQLColumns();

			int start = blockSize * (Integer.parseInt(startPage) - 1);		// VIEW 상에서 어떤 페이지 번호가 온다해도 queryString 에서 처리하게 된다.
			// Here end is blockSize times the end page: blockSize 10, startPage "2" and endPage
			// "4" give start 10 and end 40.
			int end = blockSize * Integer.parseInt(endPage);

			// The first argument of addColumn is an empty string for these filter values; each is
			// added only when non-blank, the same test used for the arguments passed to the query
			// builder above.
			if ("0".equals(searchType)) {		//albumID
				sqlColumns.addColumn("", searchKeyword);
			} else if ("1".equals(searchType)) {	//albumTitle
				sqlColumns.addColumn("", searchKeyword);
			}
			if (artistID != null && artistID.trim().length() > 0) {
				sqlColumns.addColumn("", artistID);
			}
			if (trackID != null && trackID.trim().length() > 0) {
				sqlColumns.addColumn("", trackID);
			}
			if (artistName != null && artistName.trim().length() > 0) {
				sqlColumns.addColumn("", artistName);
			}
			if (trackName != null && trackName.trim().length() > 0) {
				sqlColumns.addColumn("", trackName);
			}
			if (genre != null && genre.trim().length() > 0) {
				sqlColumns.addColumn("", genre);
			}
			if (subGenre != null && subGenre.trim().length() > 0) {
				sqlColumns.addColumn("", subGenre);
			}
			if (category != null && category.trim().length() > 0) {
				sqlColumns.addColumn("", category);
			}
			if (sReleaseDate != null && sReleaseDate.trim().length() > 0) {
				sqlColumns.addColumn("", sReleaseDate);
			}
			if (eReleaseDate != null && eReleaseDate.trim().length() > 0) {
				sqlColumns.addColumn("", eReleaseDate);
			}
			// END_NUM is added before START_NUM, the same order as the paging values in
			// advancedSearchAlbumData.
			sqlColumns.addColumn("END_NUM", end);
			sqlColumns.addColumn("START_NUM", start);

			SQLExecutor sqlExecutor = new SQLExecutor(conn);
			sqlRows = sqlExecutor.getRows(new StringBuffer(query), sqlColumns);
		} catch (SQLException sqle) {
			throw new AlbumException("DB error:"+sqle.toString(), sqle);
		} catch (Exception e) {
			throw new AlbumException("Error in advanced search album for excel.", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		return sqlRows;
	}	
	
	/**
	 * 앨범작가를 검색한다.
	 * @param searchType 검색타입 0 : ARTIST_ID, 1 : ARTIST_NM
	 * @param searchKeyword 검색 키워드
	 * @param pageNumber 페이지 번호
	 * @param blockSize 블럭사이즈 
	 * @return 검색된 앨범작가 데이타
	 */
	public ArtistDataList searchAlbumArtist(String searchType, String searchKeyword, int pageNumber, int blockSize) throws AlbumException {
		ArtistDataList artistDataList = null;
		ArrayList artistDataArr = null;
		Connection conn = null;
		int searchedArtistTotalCount = 0;
		
		try {
			// The shared type check allows "0", "1", "2" or an empty type, and a failure throws
			// before a connection is opened.
			if (!isValidSearchType(searchType) || !isValidSearchKeyword(searchType, searchKeyword)) {
				throw new AlbumException("Search parameter error.");
			}
			conn = this.getConnection(this);
			
			searchedArtistTotalCount = searchAlbumArtistTotalCount(conn, searchType, searchKeyword);
			// As in searchAlbum, the page is fetched only for a positive count, so an empty result
			// carries a null list.
			if (searchedArtistTotalCount > 0) {
				artistDataArr = searchAlbumArtistData(conn, searchType, searchKeyword, pageNumber, blockSize);
			}
			
			artistDataList = new ArtistDataList(searchedArtistTotalCount, artistDataArr);
		} catch(AlbumException ae) {
			throw ae;
		} catch(Exception e) {
			throw new AlbumException("Error in search album artist.", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		return artistDataList;
	}
	
	/**
	 * 검색된 앨범작가 데이타를 가져온다.
	 * @param conn Connection
	 * @param searchType 검색타입
	 * @param searchKeyword 검색 키워드
	 * @param pageNumber 페이지 번호
	 * @param blockSize 블럭사이즈 
	 * @return 검색된 앨범작가 데이타 ArrayList
	 */
	private ArrayList searchAlbumArtistData(Connection conn, String searchType, String searchKeyword, int pageNumber, int blockSize) throws AlbumException {
		ArrayList artistDataArr = null;
		ArtistData artistData = null;
		String query = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList paramArray = null;
		
		int start = 0;
		int end = 0;
		
		query = MetaQuery.getSearchAlbumArtistData(searchType);
		artistDataArr = new ArrayList();

		try {
			paramArray = new ArrayList();
			// blockSize 15 and pageNumber 2 give start 15 and end 30; end is bound before start.
			start = blockSize * (pageNumber - 1);		// VIEW 상에서 어떤 페이지 번호가 온다해도 queryString 에서 처리하게 된다.
			end = blockSize * pageNumber;
			
			// Type "0" binds an Integer ID; any other type, including null or empty, binds the
			// keyword as text.
			if ("0".equals(searchType)) {				// Artist ID
				paramArray.add(new Integer(searchKeyword));
			} else {									// Artist Name
				paramArray.add(searchKeyword);
			}
			paramArray.add(new Integer(end));
			paramArray.add(new Integer(start));

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			rs = pstmt.executeQuery();
			if (rs != null) {
				while(rs.next()) {
					artistData = new ArtistData();
					
					artistData.setArtistID(rs.getInt("ARTIST_ID"));
					artistData.setArtistNm(rs.getString("ARTIST_NM"));
					artistData.setGenderFlg(rs.getString("GENDER_FLG"));
					artistDataArr.add(artistData);
				}
				return artistDataArr;
			}
		} catch (SQLException sqle) {
			throw new AlbumException("DB error:"+sqle.toString(), sqle);
		} catch (Exception e) {
			throw new AlbumException("Error in search album artist data.", e);
		} finally {
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
		
		return artistDataArr;
	}

	/**
	 * 앨범작가 검색 결과의 전체 건수를 가져온다.
	 * @param conn Connection
	 * @param searchType 검색타입
	 * @param searchKeyword 검색 키워드
	 * @return 전체 건수
	 */
	private int searchAlbumArtistTotalCount(Connection conn, String searchType, String searchKeyword) throws AlbumException {
		int searchedTotalCount = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		
		query = MetaQuery.getSearchAlbumArtistTotalCount(searchType);
		paramArray = new ArrayList();
		try {
			// Type "0" binds an Integer, "1" binds text, and any other type binds nothing.
			if ("0".equals(searchType)) {
				paramArray.add(new Integer(searchKeyword));
			} else if ("1".equals(searchType)) {	// keyword				
				paramArray.add(searchKeyword);
			}
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			rs = pstmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					searchedTotalCount = rs.getInt(1);
				}
			}
		} catch (SQLException sqle) {
			throw new AlbumException("DB error:"+sqle.toString(), sqle);
		} finally {
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
		}
		
		return searchedTotalCount;
	}
	
	/**
	 * 모든 앨범에서 UPC 등록 가능 여부 확인
	 * @param upc
	 * @return upc 등록 가능 여부 (true,false)
	 */
	public boolean checkUpc(String upc) throws AlbumException {
		// Starts as true, so the UPC counts as usable when the check query returns no row;
		// otherwise the first column decides.
		boolean isUsable = true;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		
		query = MetaQuery.getCheckUpc();
		paramArray = new ArrayList();

		paramArray.add(upc);

		try {
			conn = this.getConnection(this);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
		
			rs = pstmt.executeQuery();
			if (rs.next()) {
				isUsable = rs.getBoolean(1);
			}
		} catch (SQLException sqle) {
			throw new AlbumException("Check upc error.", sqle);
		} catch (Exception e) {
			throw new AlbumException("Chekc upc error.", e);
		} finally {
			// Result set, statement and connection are closed in that order, since this method
			// opens its own connection.
			if (rs != null) {
			    try {rs.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (pstmt != null) {
			    try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		
		return isUsable;
	}
	
	/**
	 * Binds the album ID twice for the two placeholders of the getUpdateSource SQL; modifyAlbum
	 * calls it only after a new image has been uploaded, inside its transaction, and SQL errors
	 * leave as AlbumException.
	 */
	public void updateSource(Connection conn, int albumID) throws AlbumException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		
		query = MetaQuery.getUpdateSource();
		
		paramArray  = new ArrayList();
		paramArray.add(Integer.valueOf(albumID));
		paramArray.add(Integer.valueOf(albumID));
		
		try {
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw new AlbumException("Update source status error.", sqle);
		} finally{
			if (pstmt!=null) try {pstmt.close();} catch (SQLException sqle) {new WMSPException("DB0000CE", sqle);}
		}

	}
	
	/**
	 * 앨범 이미지(원본, 96*96)를 만들어 NAS에 올린다.
	 * @param srcFileName 업로드 전 로컬 파일 경로
	 * @param mgmtRoot nas upload path root MGMT.PATH
	 * @param ftpRoot nas upload path sub FTP.PATH
	 * @param albumID 앨범 아이디
	 * @param imgPath 앨범 원본 이미지 경로
	 * @param imgPath1 앨범 이미지(96*96) 경로
	 * @return 앨범 이미지 업로드 성공 여부 (true,false)
	 */
	public boolean manageAlbumImage(String srcFileName, String mgmtRoot, String ftpRoot, int albumID, String imgPath, String imgPath1){
		
		// Starts true and is ANDed with each step's result; it becomes false at once when the
		// thumbnail cannot be made, in which case no NAS work is attempted.
		boolean totResult = true;
	
		if (makeThumbnail(srcFileName, mgmtRoot+ftpRoot, albumID)) {

			// This local object shadows the ppCmd field, so the rm commands below use it.
			PPCommandAction ppCmd = new PPCommandAction();
			
			Properties prop;
			boolean result;
			File parentDir;

			// 기존 원본 사진 삭제 
			if (PPCommandAction.getExists(imgPath)) {
				// An existing NAS original is removed before uploading; the result code of the rm
				// command is only logged and does not affect the return value.
				prop = ppCmd.sendCommand("rm "+imgPath);
				MsgLog.log("[AlbumManager.modifyAlbum.delete(HelioNAS) original img = rm "+imgPath+", result="+prop.getProperty("resCD"));
	        } else {
	        		// When no original exists yet, the NAS parent directory is created if it is
	        		// missing, so the upload below has a target directory.
	        		parentDir = new File((new File(imgPath)).getParent());
	        		if (!PPCommandAction.getExists(parentDir.getAbsolutePath())) PPCommandAction.getMkdirs(parentDir.getAbsolutePath());
	        }
				
	        // 기존 96*96 사진 삭제
	        if (PPCommandAction.getExists(imgPath1)) {
				// Same removal for the existing 96x96 file, again logged only.
				prop = ppCmd.sendCommand("rm "+imgPath1);
				MsgLog.log("[AlbumManager.modifyAlbum.delete(HelioNAS) 96*96 img = rm "+imgPath1+", result="+prop.getProperty("resCD"));
	        } else {
	        		// Same directory preparation for the thumbnail path.
	        		parentDir = new File((new File(imgPath1)).getParent());
	        		if (!PPCommandAction.getExists(parentDir.getAbsolutePath())) PPCommandAction.getMkdirs(parentDir.getAbsolutePath());
	        }
	        
	        // 변환된 96*96 이미지 업로드
	        result = PPCommandAction.sendFile(imgPath1, mgmtRoot+imgPath1);
			// The thumbnail upload above sends the local file mgmtRoot+imgPath1, written by
			// makeThumbnail, to imgPath1; its result is folded into the return value below.
			MsgLog.log("[AlbumManager.modifyAlbum.sendFile = from "+mgmtRoot+imgPath1+", to "+imgPath1+", result="+result);
			totResult = totResult&&result;
			
			// 원본 이동
			parentDir = new File((new File(mgmtRoot+imgPath)).getParent());
			// The uploaded source file is moved into the management tree at mgmtRoot+imgPath,
			// whose directory is created first; this uses the cmd field set by createAlbum or
			// modifyAlbum.
			if (!parentDir.exists()) parentDir.mkdirs();
			result = cmd.moveTo(srcFileName, mgmtRoot+imgPath);
			MsgLog.log("[AlbumManager.modifyAlbum.moveTo = from "+srcFileName+", to "+mgmtRoot+imgPath+", result="+result);
			totResult = totResult&&result;
			
			// 원본 업로드
			result = PPCommandAction.sendFile(imgPath, mgmtRoot+imgPath);
			// The original's upload result is logged but not ANDed into totResult, so only the
			// thumbnail upload and the local move decide the return value.
			MsgLog.log("[AlbumManager.modifyAlbum.sendFile = from "+mgmtRoot+imgPath+", to "+imgPath+", result="+result);
			
		} else {totResult = false;}

		// true lets createAlbum and modifyAlbum record the new paths; false leaves the stored
		// paths as they were.
		return totResult; 
	
	}
	
}
