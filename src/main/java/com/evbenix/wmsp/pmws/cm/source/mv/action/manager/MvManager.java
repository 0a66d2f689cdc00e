/*
 * Creates, edits, reads and removes music-video sources, where each source is a source row plus a
 * music-video detail row, using the connection and source-row helpers inherited from
 * SourceManager. createMv loops over the checked codec positions, inserting one source row per
 * checked codec and reading back its generated ID. It then copies the uploaded media, preview and
 * still image under the NAS.PATH root from the pmws_conf config, and finally inserts the detail
 * rows, all in one transaction. modifyMv swaps or deletes the still image and updates both rows,
 * and removeMod checks each ID with a removability query before deleting detail rows and then
 * source rows. The read methods map query rows into SourceData and MvData objects, returned in
 * HashMaps under fixed string keys.
 */
package com.evbenix.wmsp.pmws.cm.source.mv.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.cm.common.data.CodeData;
import com.evbenix.wmsp.pmws.cm.source.SourceException;
import com.evbenix.wmsp.pmws.cm.source.SourceQuery;
import com.evbenix.wmsp.pmws.cm.source.action.manager.SourceManager;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.data.SourceDataList;
import com.evbenix.wmsp.pmws.cm.source.mv.data.MvData;
import com.evbenix.wmsp.pmws.cm.source.mv.data.MvDataArr;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.util.DateUtil;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.naming.NamingException;

/**
 * <pre>
 * Source manager for mod operates mod data by calling SourceManager
 * class.
 * </pre>
 *
 */
public class MvManager extends SourceManager{

	/**
	 * Size argument given to StringUtil.getImagePath in both createMv and modifyMv, so for one
	 * source ID both methods build the same still-image path. Changing it moves where new images
	 * are written and where modifyMv looks when it deletes one.
	 */
	public static final String MUSICVIDEO_IMAGE_200 = "200*200";

	/**
	 * Create music video sources.
	 *
	 * @param   sourceData          place to set source data.
	 * @param   mvDataArr           place to set mod data array.
	 * @param   multipartRequestHelper  Multipart request helper object.
	 * @param   fileNamesArr        file names array (unused).
	 * @param   checkedCodecs       place to set the codec list that registed.
	 * @param   checkedCodecIndex   place to set checked codec cd order.
	 * @return  MvDataArr
	 */
	public MvDataArr createMv(SourceData sourceData, MvDataArr mvDataArr, MultipartRequestHelper multipartRequestHelper, ArrayList fileNamesArr, String[] checkedCodecs, String[] checkedCodecIndex) throws SourceException {

		// sourceIDList and stillImgPathList get exactly one entry for each position of
		// checkedCodecIndex, whether that position is checked or not. This keeps them aligned with
		// the other MvDataArr lists that insertMv indexes by position. checkedMod holds only the
		// checked positions.
		List sourceIDList = null;
		List stillImgPathList = null;
		List checkedMod = null;
		MvDataArr resultMvDataArr = null;

		Connection conn = null;
		// Supplies NAS.PATH, the root prefixed to every relative path before files are copied.
		// Only the relative part is stored in the database.
		Config conf = WebToolKit.getConfig("pmws_conf");

		String fileSystemName = null;
		String fileSystemNameExt = null;
		String prelistenFileSystemName = null;
		String prelistenFileSystemNameExt = null;
		long sourceFileSize = 0;
        String srcImgFilePath =  null;
	    String destImgFilePath = null;
        String imgFileSystemName = null;

		try {
			// get Transaction.(setAutoCommit(false))
			conn = getConnection(this);
			// Manual commit lets every source insert, action log, file-path update and detail
			// insert of this call commit together at the end, or roll back together in the catch
			// blocks.
			conn.setAutoCommit(false);

			sourceIDList = new ArrayList();
			stillImgPathList = new ArrayList();
			checkedMod = new ArrayList();

			// Each checkedCodecIndex entry is parsed as an int, and a value above -1 marks
			// position i as checked and is itself an index into checkedCodecs. Example:
			// checkedCodecs {"A","B"} and checkedCodecIndex {"-1","1"} give position 0 a
			// placeholder, while position 1 uses codec "B" with request fields "BFile" and "BPre".
			// A non-numeric entry throws NumberFormatException, which reaches the generic catch
			// and rolls everything back.
			for (int i = 0; i < checkedCodecIndex.length; i++) {

				if (Integer.parseInt(checkedCodecIndex[i]) > -1) {
					checkedMod.add( new Integer(i) );
					// sourceData is reused across iterations, so its size and paths are cleared
					// here. Without this, a codec with no upload would carry the previous codec's
					// file paths into its own updateSourceFile call.
					sourceFileSize = 0;
					sourceData.setSourcePath(null);
					sourceData.setPrelistenPath(null);
					// Source file's uploaded info.
					fileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File");
					MsgLog.log(this, "MvManager.createMod", "CMS001RI", "File System Name = " + fileSystemName);
                    // The size is read from the uploaded file on disk, and stays 0 when no file
                    // was sent. The extension is the text after the last dot: "clip.mp4" gives
                    // "mp4", and a name with no dot is used whole because lastIndexOf returns -1.
                    if (fileSystemName != null && fileSystemName.trim().length() > 0) {
    					fileSystemNameExt = fileSystemName.substring(fileSystemName.lastIndexOf('.') + 1);
    					File tempFile = new File(multipartRequestHelper.getSrcFileName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File"));
    					sourceFileSize = tempFile.length();
                    }
					// Prelisten file's uploaded info.
					prelistenFileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "Pre");
					MsgLog.log(this, "MvManager.createMod", "CMS001RI", "Prelisten File System Name = " + prelistenFileSystemName);
                    // Only null is tested for the preview name, so an empty name still goes
                    // through the preview branch below.
                    if (prelistenFileSystemName != null) {
    					prelistenFileSystemNameExt = prelistenFileSystemName.substring(prelistenFileSystemName.lastIndexOf('.') + 1);
                    }

					// Set Codec Cd.
					sourceData.setCodecTypeCd(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])]);
					// Set Source file size.
					sourceData.setSourceFileSize(Long.toString(sourceFileSize));

					// Insert into db for create source ID.
					insertSource(conn, sourceData);

					// Reads back the ID that insertSource just generated on this same connection.
					// It must run right after the insert and before any path is built, because the
					// image, media and preview files are all named after this ID.
					sourceData.setSourceID(getSourceCurrSeq(conn));

                    // Image file.
                    srcImgFilePath = StringUtil.getImagePath("MUSICVIDEO", MUSICVIDEO_IMAGE_200, sourceData.getSourceID() + ".jpg");
                    // srcImgFilePath is the relative path kept in stillImgPathList.
                    // destImgFilePath is the same path under the NAS root, used only as the copy
                    // target.
                    destImgFilePath = conf.get("NAS.PATH") + srcImgFilePath;

                    // The single "imagePath" upload is read again for every checked codec. With
                    // two checked codecs that get IDs 501 and 502, the same image is copied twice,
                    // to the paths built from 501.jpg and 502.jpg.
                    imgFileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName("imagePath");
					if (imgFileSystemName != null && imgFileSystemName.trim().length() > 0) {
						stillImgPathList.add(srcImgFilePath);
						FileUtil.copyTo(multipartRequestHelper.getSrcFileName("imagePath"), destImgFilePath);
					} else {
						// An empty string stands for no image, keeping the list one entry per
						// position.
						stillImgPathList.add("");
					}
					// Insert into db for action log.
					insertActionLog(conn, sourceData.getSourceID(), CodeData.CONTENT_ACTION[0]);

					// Source path.
					if (fileSystemName != null && fileSystemName.trim().length() > 0) {
						// Copy the source file to the specified path.(NAS)
						sourceData.setSourcePath(StringUtil.getContentPath("MOD", checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File", sourceData.getSourceID() + "." + fileSystemNameExt));
						// The relative path comes from StringUtil.getContentPath with the codec
						// field name and ID plus extension; ID 501 with extension mp4 gives the
						// file name "501.mp4". updateSourceFile below stores that relative path,
						// while the copy goes to the NAS root plus the same path.
						FileUtil.copyTo(multipartRequestHelper.getSrcFileName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File"), conf.get("NAS.PATH") + sourceData.getSourcePath());
					}

					if (prelistenFileSystemName != null) {
						// Copy the prelisten file to the specified path.(NAS)
						sourceData.setPrelistenPath(StringUtil.getContentPath("MOD", checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "Pre", sourceData.getSourceID() + "." + prelistenFileSystemNameExt));
						FileUtil.copyTo(multipartRequestHelper.getSrcFileName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "Pre"), conf.get("NAS.PATH") + sourceData.getPrelistenPath());
					}
					// Insert file's infomation.
					updateSourceFile(conn, sourceData);

					// Create source ID list.
					sourceIDList.add( new Integer(sourceData.getSourceID()) );
				} else {
					// Unchecked positions get -1 and an empty image path only as placeholders.
					// insertMv never reads them, because checkedMod leaves those positions out.
					sourceIDList.add( new Integer(-1) );
					stillImgPathList.add("");
				}
			}

			mvDataArr.setSourceID(sourceIDList);
			mvDataArr.setStillImgPath(stillImgPathList);

			MsgLog.log(this, "MvManager.createMod", "CMS001RI", "Registered mod source = " + mvDataArr.toString());

			// Insert mod information.
			insertMv(conn, mvDataArr, checkedMod);
			// This is the same object that was passed in, now carrying the generated IDs and image
			// paths. resultMvDataArr stays null unless execution reaches this point.
			resultMvDataArr = mvDataArr;
			// Release Transaction.
			conn.commit();

		} catch (SQLException sqle) {
			// Rollback undoes only database work. Files already copied by FileUtil.copyTo in
			// earlier iterations stay on the NAS.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException isqle) {
					new WMSPException("DB000RWE", isqle);
				}
			}
			// SQLException is caught first. The generic catch below handles everything else,
			// including SourceException from the inherited helpers, NumberFormatException from the
			// index parsing and file-copy failures.
			throw new SourceException("Create track error:"+ sqle.toString() , sqle);
		} catch (Exception e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					new WMSPException("DB000RWE", sqle);
				}
			}
			throw new SourceException("Create track error:"+ e.toString() , e);
		} finally {
			// Auto-commit is restored before closing, whether the call committed or rolled back.
			if (conn != null) {
				try {
					conn.setAutoCommit(true);
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		return resultMvDataArr;
	}


	/**
	 * Insert mod into db.
	 *
	 * @param	conn			    place connection instance.
	 * @param	mvDataArr		    array of mod data.
	 * @param	checkedMod		    place to set the mod checked.
	 * @return	void
	 */
	private void insertMv(Connection conn, MvDataArr mvDataArr, List checkedMod) throws SourceException {

		// Runs one insert per checked position. checkedIndex maps each checked position back into
		// the MvDataArr lists, which are all indexed by position in checkedCodecIndex, so every
		// list must be at least that long.
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		int checkedIndex = -1;

		List sourceIDList = null;
		List directorNmList = null;
		List studioNmList = null;
        List issueDtList = null;
		List staffList = null;
		List stillImgPathList = null;
		List reviewList = null;

		sourceIDList = mvDataArr.getSourceID();
		directorNmList = mvDataArr.getDirectorNm();
		studioNmList = mvDataArr.getStudioNm();
        issueDtList = mvDataArr.getIssueDt();
		staffList = mvDataArr.getStaff();
		stillImgPathList = mvDataArr.getStillImgPath();
		reviewList = mvDataArr.getReview();

		query = SourceQuery.getInsertMv();

		paramArray = new ArrayList();

		try {
			for (int i = 0; i < checkedMod.size(); i++) {
				checkedIndex = ((Integer) checkedMod.get(i)).intValue();

				// The seven values are added in the placeholder order of SourceQuery.getInsertMv.
				// The issue date is passed through WebToolKit.inDateString before binding.
				paramArray.add((Integer) sourceIDList.get(checkedIndex));
				paramArray.add(StringUtil.nvl((String.valueOf(directorNmList.get(checkedIndex))), ""));
				paramArray.add(studioNmList.get(checkedIndex));
                paramArray.add(WebToolKit.inDateString((String) issueDtList.get(checkedIndex)));
				paramArray.add(staffList.get(checkedIndex));
				paramArray.add(stillImgPathList.get(checkedIndex));
				paramArray.add(reviewList.get(checkedIndex));
				// Statement use.
				pstmt = conn.prepareStatement(query);
				pstmt = DBUtil.getPstmt(pstmt, paramArray);
				pstmt.executeUpdate();
                paramArray.clear();
				pstmt.close();
				// Setting the reference to null keeps the finally block from closing an already
				// closed statement.
				pstmt = null;
			}
		} catch (SQLException sqle) {
			throw new SourceException("Insert mod source error:"+ sqle.toString() , sqle);
		} catch (Exception e) {
            e.printStackTrace();
			throw new SourceException("Insert mod source error:"+ e.toString() , e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}


	/**
	 * Get mod source data from db.
	 *
	 * @param   sourceID    place to set source id.
	 * @return  HashMap
	 */
	public HashMap getMvSourceData(int sourceID) throws SourceException {

		// Both lookups share one connection. getMvData closes that connection in its own finally
		// block, so it has to remain the last call made on conn here.
		HashMap resultHashMap = null;
		SourceData sourceData = null;
		MvData mvData = null;

		Connection conn = null;
		try {
			conn = getConnection(this);
			// Getting source data.
			sourceData = getSourceData(conn, sourceID);
			// Getting Mod data.
			mvData = getMvData(conn, sourceID);

			resultHashMap = new HashMap();
			// Callers read the source row under "SOURCE" and the detail row under "MV".
			resultHashMap.put("SOURCE", sourceData);
			resultHashMap.put("MV", mvData);

		} catch (NamingException ne) {
			throw new SourceException("DB Naming Error." , ne);
		} catch (SQLException sqle) {
			throw new SourceException("DB Error:"+ sqle.toString() , sqle);
		} catch (SourceException se) {
			// A SourceException from either lookup is wrapped once more with a fixed message.
			throw new SourceException("Source Error." , se);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		return resultHashMap;
	}


	/**
	 * Get mod data from db.
	 *
	 * @param	conn		place connection instance.
	 * @param	sourceID	place to set source id.
	 * @return	MvData
	 */
	private MvData getMvData(Connection conn, int sourceID) throws SourceException {

		MvData mvDataResult = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		String dateTmp = null;
		ArrayList paramArray = null;

		query = SourceQuery.getMvData();
		paramArray = new ArrayList();
		// The source ID is the only bound parameter of SourceQuery.getMvData.
		paramArray.add( new Integer(sourceID) );

		try {
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			rs = pstmt.executeQuery();

			// resultset.
			if (rs != null) {
				// An MvData is returned even when no row matches, in which case its fields keep
				// their defaults. The result is null only if the ResultSet itself is null.
				mvDataResult = new MvData();
				if (rs.next()) {
					mvDataResult.setSourceID(rs.getInt("SOURCE_ID"));
					mvDataResult.setCatCd(rs.getString("CAT_CD"));
					mvDataResult.setDirectorNm(rs.getString("DIRECTOR_NM"));
					mvDataResult.setStudioNm(rs.getString("STUDIO_NM"));
					
					// The converted date is cut to its first 8 characters when longer than 7, and
					// passed unchanged otherwise. A 14-character value keeps 8 characters, a
					// 6-character value keeps all 6, and null stays null.
					dateTmp = DateUtil.getCmToCommon(rs.getString("ISSUE_DT"));
					if (dateTmp != null && dateTmp.length() > 7) {
						dateTmp = dateTmp.substring(0, 8);
					}
					mvDataResult.setIssueDt(WebToolKit.outDateString(dateTmp));
					
					mvDataResult.setStaff(rs.getString("STAFF"));
					mvDataResult.setStillImgPath(rs.getString("STILL_IMG_PATH"));
					mvDataResult.setReview(rs.getString("REVIEW"));
				}
			}

		} catch (SQLException sqle) {
			throw new SourceException("DB Error." , sqle);
		} catch (Exception e) {
			throw new SourceException("Error." , e);
		} finally {
			// This closes the connection handed in by the caller, not one opened here.
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		return mvDataResult;
	}


	/**
	 * Modify mod source into db.
	 *
	 * @param   sourceData	place to set source data.
	 * @param   mvData	    place to set mod data.
	 * @param   srcFileName place to set source file-name from client.
	 * @param   fileSystemName place to set file-system-name of the uploaded image.
	 * @param   imageDelete place to set image delete check.
	 * @return  null
	 */
	public SourceData modifyMv(SourceData sourceData, MvData mvData, String srcFileName, String fileSystemName, String imageDelete) throws SourceException {

		String srcFilePath = null;
		String destFilePath = null;
		Connection conn = null;
		Config conf = WebToolKit.getConfig("pmws_conf");

		try {
			// Get Transaction.(setAutoCommit(false))
			conn = getConnection(this);
			// Manual commit makes updateSource and updateMv succeed or fail as a pair.
			conn.setAutoCommit(false);

			// Any exception from building paths, deleting or copying the image is only wrapped in
			// a WMSPException, which is not thrown. The database updates below still run even if
			// the file work failed.
			try {
                srcFilePath = StringUtil.getImagePath("MUSICVIDEO", MUSICVIDEO_IMAGE_200, sourceData.getSourceID() + ".jpg");
				destFilePath = conf.get("NAS.PATH") + srcFilePath;

				// Deletion runs before the copy. So "Y" together with a new upload ends with the
				// new path set by the next block, while "Y" alone leaves the image path empty.
				if ("Y".equals(imageDelete)) {
					mvData.setStillImgPath("");
					FileUtil.delete(conf.get("NAS.PATH") + StringUtil.getImagePath("MUSICVIDEO", MUSICVIDEO_IMAGE_200, sourceData.getSourceID() + ".jpg"), true);
				}

				if (fileSystemName != null && fileSystemName.trim().length() > 0) {
					// The stored path is the relative one, and the copy goes to the same path
					// under the NAS root, named after the source ID.
					mvData.setStillImgPath(srcFilePath);
					FileUtil.copyTo(srcFileName, destFilePath);
				}
			} catch (Exception e) {
				new WMSPException("CMS001ME", e);
			}
			// Update source information.
			updateSource(conn, sourceData);
			// Update mod information.
			updateMv(conn, mvData);
			// Release Transaction.
			conn.commit();

		} catch (NamingException ne) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					new WMSPException("DB000RWE", sqle);
				}
			}
			throw new SourceException("DB Error." , ne);
		} catch (SQLException sqle) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException isqle) {
					new WMSPException("DB000RWE", isqle);
				}
			}
			throw new SourceException("DB Error." , sqle);
		} catch (SourceException se) {
			// Any SourceException from updateSource or updateMv rolls back both updates before
			// being rethrown.
			if (conn != null) {
				try {
					conn.rollback();
					conn.setAutoCommit(true);
				} catch (SQLException sqle) {
					new WMSPException("DB000RWE", sqle);
				}
			}
			throw new SourceException("Source update error." , se);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		// The result is always null; callers learn of failure only through the SourceException.
		return null;
	}


	/**
	 * Update mod into db.
	 *
	 * @param	conn			place connection instance.
	 * @param	mvData	    place data for mod.
	 * @return	void
	 */
	private void updateMv(Connection conn, MvData mvData) throws SourceException {

		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;

		query = SourceQuery.getUpdateMv();

		paramArray = new ArrayList();

		// Seven column values are bound first and the source ID last, matching the placeholder
		// order of SourceQuery.getUpdateMv. The issue date goes through WebToolKit.inDateString,
		// the reverse of the outDateString used when reading.
		paramArray.add(mvData.getCatCd());
		paramArray.add(mvData.getDirectorNm());
		paramArray.add(mvData.getStudioNm());
		paramArray.add(WebToolKit.inDateString(mvData.getIssueDt()));
		paramArray.add(mvData.getStaff());
		paramArray.add(mvData.getStillImgPath());
		paramArray.add(mvData.getReview());
		paramArray.add(new Integer(mvData.getSourceID()));

		try {
			// Statement use.
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw new SourceException("Update mod source error." , sqle);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}


	/**
	 * Remove mod sources from db.
	 *
	 * @param   sourceIDArr		array of source ID's to remove.
	 * @param   caseCommit		remove option.
	 * @return  failSourceIDArr
	 */
	public ArrayList removeMod(String[] sourceIDArr, boolean caseCommit) throws SourceException {

		// Each failure entry is a HashMap with "fail_source_id", holding the ID string as given,
		// and "fail_desc". The returned list is empty when every ID was removed.
		ArrayList failSourceIDArr = null;
		HashMap failMap = null;

		Connection conn = null;
		ArrayList targetSourceIDArr = null;

		try {
			// get Transaction.(setAutoCommit(false))
			conn = getConnection(this);
			conn.setAutoCommit(false);

			failSourceIDArr = new ArrayList();

			// Every ID is checked first. Unremovable ones are reported and skipped, while
			// removable ones are deleted together and committed once. A SourceException or
			// non-numeric ID during the check is rethrown into the outer catch, which rolls back.
			// For example, {"10","x"} deletes nothing.
			if (!caseCommit) {
				// remove all or nothing.
				targetSourceIDArr = new ArrayList();

				for (int i = 0; i < sourceIDArr.length; i++) {
					try {
						// check the source is removable before remove.
						if (!isAbleRemoveMv(conn, Integer.parseInt(sourceIDArr[i]))) {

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
						throw new SourceException("Number format is not match." , nfe);
					}
				}
				// In both branches detail rows are removed before source rows. An empty target
				// list skips both deletes, so the commit below has nothing to write.
				if (targetSourceIDArr.size() > 0) {
					// Delete the mod data from DB.
					deleteMod(conn, targetSourceIDArr);
					// Delete the source data from DB.
					deleteSource(conn, targetSourceIDArr);
				}
				conn.commit();
				return failSourceIDArr;

			} else {
				// remove the data that is able to progress by each.
				for (int i = 0; i < sourceIDArr.length; i++) {
					try {
						// check the source is removable before remove.
						if (isAbleRemoveMv(conn, Integer.parseInt(sourceIDArr[i]))) {

							// Delete the mod data from DB.
							deleteMod(conn, Integer.parseInt(sourceIDArr[i]));
							// Delete the source data from DB.
							deleteSource(conn, Integer.parseInt(sourceIDArr[i]));

							if (caseCommit) {
								// Release Transaction.
								conn.commit();
							}
						} else {
							failMap = new HashMap();
							failMap.put("fail_source_id", sourceIDArr[i]);
							failMap.put("fail_desc", "Not a mod source is removable.");
							failSourceIDArr.add(failMap);
						}

					} catch (SourceException ae) {
						try {
							conn.rollback();
						} catch (SQLException isqle) {
							new WMSPException("DB000RWE", isqle);
						}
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
						try {
							conn.rollback();
						} catch (SQLException isqle) {
							new WMSPException("DB000RWE", isqle);
						}
						failMap = new HashMap();
						failMap.put("fail_source_id", sourceIDArr[i]);
						failMap.put("fail_desc", "DB error.");
						failSourceIDArr.add(failMap);
					}
				}
				// Release Transaction.
				if (failSourceIDArr.size() == 0) {
					conn.commit();
				}

				return failSourceIDArr;
			}
		} catch (SQLException sqle) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException isqle) {
					new WMSPException("DB000RWE", isqle);
				}
			}
			throw new SourceException("Remove mod source error." , sqle);
		} catch (Exception e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sqle) {
					new WMSPException("DB000RWE", sqle);
				}
			}
			throw new SourceException("Remove mod source error." , e);
		} finally {
			// Auto-commit is reset before close on every path, including the early returns from
			// inside the try.
			if (conn != null) {
				try {
					conn.setAutoCommit(true);
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}


	/**
	 * Delete source information from db.
	 *
	 * @param conn			place connection object.
	 * @param sourceIDArr	place to put the source ID list.
	 * @return void
	 */
	private void deleteSource(Connection conn, ArrayList sourceIDArr) throws SourceException {

		// Adds one DELETE per ID to a batch and runs them together. The IDs are still the caller's
		// strings, and they were already parsed successfully by the removability check in
		// removeMod.
		PreparedStatement pstmt = null;
		String query = null;

		try {

			query = SourceQuery.getDeleteSource();
			pstmt = conn.prepareStatement(query);

			for (int i = 0; i < sourceIDArr.size(); i++) {
				pstmt.setInt(1, Integer.parseInt((String) sourceIDArr.get(i)));
				pstmt.addBatch();
			}
			pstmt.executeBatch();

		} catch (SQLException sqle) {
			throw new SourceException("Delete mod source error." , sqle);
		} finally {
			if (pstmt != null) {
				try {
					// The batch is cleared before closing, whether or not executeBatch ran.
					pstmt.clearBatch();
					pstmt.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}


	/**
	 * Delete mod from db.
	 *
	 * @param   conn			place connection instance.
	 * @param   sourceIDArr		array of source ID's to delete.
	 * @return void
	 */
	private void deleteMod(Connection conn, ArrayList sourceIDArr) throws SourceException {

		// This is the batch form used by the all-IDs branch of removeMod. It uses the same pattern
		// as the list form of deleteSource, with SourceQuery.getDeleteMod.
		PreparedStatement pstmt = null;
		String query = null;

		try {
			query = SourceQuery.getDeleteMod();
			pstmt = conn.prepareStatement(query);

			for (int i = 0; i < sourceIDArr.size(); i++) {
				pstmt.setInt(1, Integer.parseInt((String) sourceIDArr.get(i)));
				pstmt.addBatch();
			}
			pstmt.executeBatch();

		} catch (SQLException sqle) {
			throw new SourceException("Delete mod source error." , sqle);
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
	 * Delete source information from db.
	 *
	 * @param   conn		 place connection instance.
	 * @param   sourceID	 place source ID.
	 * @return  void
	 */
	private void deleteSource(Connection conn, int sourceID) throws SourceException {

		// This single-ID form is used by the per-ID branch of removeMod.
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		Integer albumIDInt = new Integer(sourceID);

		query = SourceQuery.getDeleteSource();
		paramArray = new ArrayList();

		try {
			paramArray.add( albumIDInt );
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw new SourceException("Delete mod source error." , sqle);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}


	/**
	 * Delete mod from db.
	 *
	 * @param   conn		place connection instance.
	 * @param   sourceID	place source ID.
	 * @return  void
	 */
	private void deleteMod(Connection conn, int sourceID) throws SourceException {

		// This is the single-ID counterpart of the batch deleteMod, used in the per-ID branch of
		// removeMod before deleteSource.
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;
		Integer sourceIDInt = new Integer(sourceID);

		query = SourceQuery.getDeleteMod();
		paramArray = new ArrayList();

		try {
			paramArray.add( sourceIDInt );
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw new SourceException("Delete mod source error." , sqle);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}


    /**
	 * Check whether it's able to remove the source type mod or not.
	 *
	 * @param   conn		 place connection instance.
	 * @param   sourceID	 place target source id.
	 * @return boolean
	 */
	private boolean isAbleRemoveMv(Connection conn, int sourceID) throws SourceException {

		// A source counts as removable when SourceQuery.getRemovableCheckMod returns at least one
		// row for it. Zero rows gives false, which removeMod reports as "Not a mod source is
		// removable."
		boolean isRemovable = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;
		Integer sourceIDInt = new Integer(sourceID);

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
			throw new SourceException("Remove check error." , sqle);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		return isRemovable;
	}


	/**
	 * Get mod source data from db.
	 *
	 * @param   artistID    Target artist's id.
	 * @param   albumID     Target album's id.
	 * @param   trackID     Target track's id.
	 * @param   sourceType  Target source type.
	 * @param   sourceID    Target source ID.
	 * @return  HashMap
	 */
	public HashMap getMultipleMvSourceData(int artistID, int albumID, int trackID, String sourceType, int sourceID) throws SourceException {

		HashMap resultHashMap = null;
		ArrayList sourceDataArr = null;
		ArrayList mvDataArr = null;

		SourceData sourceData = null;
		MvData mvData = null;

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		String dateTmp = null;
		ArrayList paramArray = null;
		String tmpCpId = null;

		try {
			sourceDataArr = new ArrayList();
			mvDataArr = new ArrayList();

			conn = getConnection(this);

			query = SourceQuery.getMultiRtSourceData();
			paramArray = new ArrayList();
			// The five parameters are bound in the placeholder order of
			// SourceQuery.getMultiRtSourceData: artist, album, track, source type, then source ID.
			paramArray.add(new Integer(artistID));
			paramArray.add(new Integer(albumID));
			paramArray.add(new Integer(trackID));
			paramArray.add(sourceType);
			paramArray.add(new Integer(sourceID));

			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			rs = pstmt.executeQuery();

			// resultset.
			if (rs != null) {
				while (rs.next()) {
				    // A new map is made for each row, but it is only filled after the loop. So
				    // only the map made for the last row is returned.
				    resultHashMap = new HashMap();
					tmpCpId = rs.getString("CP_ID");

					sourceData = new SourceData();
					sourceData.setSourceID(rs.getInt("SOURCE_ID"));
					sourceData.setSourceNm(rs.getString("SOURCE_NM"));
					sourceData.setSourceTypeFlg(rs.getString("SOURCE_TYPE_FLG"));
					sourceData.setSourcePath(rs.getString("SOURCE_PATH"));
					sourceData.setStatusCd(rs.getString("STATUS_CD"));
					sourceData.setArtistNm(rs.getString("ARTIST_NM"));
					sourceData.setAlbumNm(rs.getString("ALBUM_NM"));
					sourceData.setTrackNm(rs.getString("TRACK_NM"));

					// Each of the four dates is converted, then cut to 14 characters when longer
					// than 13, or to 8 when longer than 7, and left unchanged otherwise. A
					// 16-character value keeps 14, a 10-character value keeps 8, and a 6-character
					// value keeps all 6.
					dateTmp = DateUtil.getCmToCommon(rs.getString("START_DT"));
					if (dateTmp != null && dateTmp.length() > 13) {
						dateTmp = dateTmp.substring(0, 14);
					} else if (dateTmp != null && dateTmp.length() > 7) {
						dateTmp = dateTmp.substring(0, 8);
					}
					sourceData.setStartDt(WebToolKit.outDateString(dateTmp));

					dateTmp = DateUtil.getCmToCommon(rs.getString("END_DT"));
					if (dateTmp != null && dateTmp.length() > 13) {
						dateTmp = dateTmp.substring(0, 14);
					} else if (dateTmp != null && dateTmp.length() > 7) {
						dateTmp = dateTmp.substring(0, 8);
					}
					sourceData.setEndDt(WebToolKit.outDateString(dateTmp));

					sourceData.setCpID(tmpCpId);
					// getBpNm is called once per row using that row's CP_ID.
					sourceData.setBpNm(getBpNm(tmpCpId));
					sourceData.setPrelistenPath(rs.getString("PRELISTEN_PATH"));

					dateTmp = DateUtil.getCmToCommon(rs.getString("REG_DT"));
					if (dateTmp != null && dateTmp.length() > 13) {
						dateTmp = dateTmp.substring(0, 14);
					} else if (dateTmp != null && dateTmp.length() > 7) {
						dateTmp = dateTmp.substring(0, 8);
					}
					sourceData.setRegDt(WebToolKit.outDateString(dateTmp));

					sourceData.setRegUsrID(rs.getString("REG_USR_ID"));

					dateTmp = DateUtil.getCmToCommon(rs.getString("MOD_DT"));
					if (dateTmp != null && dateTmp.length() > 13) {
						dateTmp = dateTmp.substring(0, 14);
					} else if (dateTmp != null && dateTmp.length() > 7) {
						dateTmp = dateTmp.substring(0, 8);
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
					sourceDataArr.add(sourceData);

					// Only the source ID and category code are filled in this detail object. The
					// other MvData fields keep their defaults.
					mvData = new MvData();
					mvData.setSourceID(rs.getInt("SOURCE_ID"));
					mvData.setCatCd(rs.getString("CAT_CD"));
					mvDataArr.add(mvData);
				}
				// No rows: still return the (empty) lists.
				if (resultHashMap == null) {
					resultHashMap = new HashMap();
				}
				// Both lists keep row order, so index k in each list describes the same row. Note
				// that the detail list is stored under "RT" here, whereas getMvSourceData uses
				// "MV".
				resultHashMap.put("SOURCE", sourceDataArr);
				resultHashMap.put("RT", mvDataArr);
				return resultHashMap;
			}

		} catch (NamingException ne) {
			throw new SourceException("DB Naming Error." , ne);
		} catch (SQLException sqle) {
			throw new SourceException("DB Error." , sqle);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
		// This line is reached only when the ResultSet is null, and it returns null then.
		return resultHashMap;
	}

    /**
     * @see com.evbenix.wmsp.pmws.cm.source.action.manager.SourceManager#getActionCodeList(com.evbenix.wmsp.pmws.cm.source.data.SourceDataList)
     */
    @Override
    public HashMap getActionCodeList(SourceDataList sourceDataList) {

        HashMap actionCodeList = null;

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        StringBuffer sourceIDStr = null;

        ArrayList sourceDataArr = null;
        SourceData sourceData = null;

        sourceDataArr = sourceDataList.getSourceDataArr();
        sourceIDStr = new StringBuffer();

        // Builds a comma-separated ID list that is placed into the query text by
        // SourceQuery.getActionCodeList, rather than bound as a parameter.
        for (int i = 0; i < sourceDataArr.size(); i++) {
            sourceData = (SourceData) sourceDataArr.get(i);
            sourceIDStr.append(sourceData.getSourceID()).append((","));
        }

        // The appended "0" closes the trailing comma: IDs 5 and 7 become "5,7,0". An empty source
        // list passes an empty string.
        if (sourceIDStr.length() > 0) {
            sourceIDStr.append("0");
        }

        query = SourceQuery.getActionCodeList(sourceIDStr.toString());

        try {
            conn = getConnection(this);

            pstmt = conn.prepareStatement(query);

            rs = pstmt.executeQuery();

            // resultset.
            if (rs != null) {

                // Results are keyed by the SOURCE_ID text. If several rows share an ID, the last
                // DESCRIPT read replaces the earlier ones.
                actionCodeList = new HashMap();
                while (rs.next()) {
                    actionCodeList.put(rs.getString("SOURCE_ID"), rs.getString("DESCRIPT"));
                }
            }
        } catch (NamingException ne) {
            // Connection or query errors are not thrown to the caller. The method then returns
            // null, or a partly filled map if the failure happened while reading rows.
            new WMSPException("CMS001SE", ne);
        } catch (SQLException sqle) {
            new WMSPException("CMS001SE", sqle);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }
        return actionCodeList;
    }

}
