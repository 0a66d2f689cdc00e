/*
 * Registers, edits, reads and removes mod sources. Each source is a row written through the
 * inherited source helpers plus a mod row holding bit rate and play time, and its uploaded files
 * are copied to storage through PPCommandAction. createMod and modifyMultiMod walk the per-codec
 * slots of a form: for each selected slot they write or update one source row, send its source and
 * prelisten files and store a six-character presence flag, then write the mod rows for those slots
 * on the same connection. removeMod either checks every ID before deleting the removable ones in
 * batches, or deletes and commits ID by ID while collecting failures. The read methods return
 * HashMaps keyed "SOURCE" and "MOD", or keyed by source ID text. Each public method opens and
 * closes its own connection, and the writing ones turn auto-commit off and restore it before
 * closing.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.action.manager;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.cm.common.data.CodeData;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.cm.source.SourceException;
import com.evbenix.wmsp.pmws.cm.source.SourceQuery;
import com.evbenix.wmsp.pmws.cm.source.action.manager.SourceManager;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.data.SourceDataList;
import com.evbenix.wmsp.pmws.cm.source.mod.data.ModData;
import com.evbenix.wmsp.pmws.cm.source.mod.data.ModDataArr;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.naming.NamingException;

/**
 * ModManager inherits connection handling and the source-row, action-log, status, path and lookup
 * helpers it calls through this, and overrides getActionCodeList.
 */
public class ModManager extends SourceManager {

    /**
     * The LABEL_ constants are indexes into LABEL_NAMES, in the same order; a labelID outside 0..7
     * throws ArrayIndexOutOfBoundsException where a path is built, and the callers' catch blocks
     * turn that into a rolled-back SourceException.
     */
    public static final int LABEL_BMG = 0;
    public static final int LABEL_EMI = 1;
	public static final int LABEL_SONY = 2;
	public static final int LABEL_UMG = 3;
	public static final int LABEL_WMG = 4;
	public static final int LABEL_CDBABY = 5;
	public static final int LABEL_ORCHARD = 6;
	public static final int LABEL_KAM = 7;

    /**
     * Each entry is written into storage paths as a directory name: after the copied_path property
     * in the original-file path, and as the last argument to StringUtil.getModPath.
     */
    public static final String LABEL_NAMES[] =	{
    												"BMG",
													"EMI",
													"SONY",
													"UMG",
													"WMG",
													"CDBaby",
													"ORCHARD",
													"KAMmusic"
												};
    
    /**
     * Mod 소스들을 생성한다.
     * 
     * @param sourceData
     * @param modDataArr
     * @param multipartRequestHelper
     * @param fileNamesArr
     * @param checkedCodecs
     * @param checkedCodecIndex
     * @param labelID
     * @return ModDataArr
     * @throws SourceException
     */
    public ModDataArr createMod ( SourceData sourceData, ModDataArr modDataArr, MultipartRequestHelper multipartRequestHelper, ArrayList fileNamesArr, String[] checkedCodecs, String[] checkedCodecIndex, int labelID ) throws SourceException {
		// One connection serves every slot, so the source rows, action logs, file flags and mod
		// rows of a call commit together at the end or roll back together.
		Connection conn = null;

		PropertyMgr pm = new PropertyMgr();
		// FTP.PATH is read once and prefixed to every path stored in this call; copied_path is
		// read again for each slot when the original-file path is built.
		String ftpRoot = pm.getProp( "FTP.PATH" );
		
		// sourceIDList gets exactly one entry per slot of checkedCodecIndex, either the new source
		// ID or -1, so its positions line up with the bit rate and play time lists of modDataArr
		// that insertMod reads by the same index.
		List sourceIDList = null;
		// checkedMod collects slot positions i, not the codec indexes stored in those slots, and
		// tells insertMod which positions to write.
		List checkedMod = null;

		ModDataArr resultModDataArr = null;

		String fileSystemName = null;
		// fileSystemNameExt and sourceFileSize are assigned only when a slot has a non-blank
		// upload name.
		String fileSystemNameExt = null;
		String prelistenFileSystemName = null;
		String prelistenFileSystemNameExt = null;
		long sourceFileSize = 0L;
		try {
			conn = this.getConnection( this );
			// With auto-commit off, nothing written below is committed until after insertMod; the
			// finally block turns auto-commit back on.
			conn.setAutoCommit( false );

			sourceIDList = new ArrayList();
			checkedMod = new ArrayList();

			System.err.println( Arrays.asList( checkedCodecs ) );
			System.err.print( Arrays.asList( checkedCodecIndex ) );

			// Register valid mod source.
			for ( int i = 0; i < checkedCodecIndex.length; i++ ) {
				// Each entry of checkedCodecIndex is the text of an index into checkedCodecs, and
				// a value of -1 or below marks an unselected slot. For example, {"1", "-1"}
				// selects checkedCodecs[1] for slot 0 and skips slot 1, leaving sourceIDList as
				// [newID, -1] and checkedMod as [0]. Non-numeric text throws
				// NumberFormatException, which the generic catch turns into a rollback.
				if ( Integer.parseInt( checkedCodecIndex[i] ) > -1 ) {

					// Valid mod bit rate index values:
					checkedMod.add( new Integer( i ) );

					// The upload field for a slot is named after its codec plus the suffix "File";
					// a null or blank name is treated below as no source upload for this slot.
					fileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "File" );

					MsgLog.log( this, "ModManager.createMod", "CMS001RI", "File System Name = "+fileSystemName);
					if ( fileSystemName != null && fileSystemName.trim().length() > 0 ) {
						// The extension is the text after the last dot, so "track.mp3" gives
						// "mp3"; a name without a dot yields the whole name, because lastIndexOf
						// returns -1.
						fileSystemNameExt = fileSystemName.substring( fileSystemName.lastIndexOf('.') + 1 );
						
						// track 소스 용량을 구한다.
						File tempFile = new File( multipartRequestHelper.getSrcFileName( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "File" )  );
						// The size comes from the local file the helper resolves for the same
						// field; File.length gives 0 when that file is absent.
						sourceFileSize = tempFile.length();
					}
					
					// Prelisten 신규 등록
					prelistenFileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "Pre" );
					// The prelisten field uses the suffix "Pre"; unlike the source, only null
					// counts as no upload here.
					MsgLog.log( this, "ModManager.createMod", "CMS001RI", "Prelisten File System Name = "+prelistenFileSystemName);
					if ( prelistenFileSystemName != null) {
						prelistenFileSystemNameExt = prelistenFileSystemName.substring( prelistenFileSystemName.lastIndexOf('.') + 1 );
					}
	
					// Insert a source row
					sourceData.setCodecTypeCd( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] );
					// sourceData is one object reused for every slot, so the codec, size and
					// original path set here replace those of the previous slot before the row is
					// inserted.
					sourceData.setSourceFileSize( Long.toString( sourceFileSize ) );
					// Original-file path = FTP.PATH + copied_path + label name + "/" + album UPC.
					// With "/ftp", "/copied/", label index 0 and UPC "123" it becomes
					// "/ftp/copied/" + LABEL_NAMES[0] + "/123".
					sourceData.setOrgPath( ftpRoot + pm.getProp( "copied_path" )+LABEL_NAMES[labelID]+"/"+getUPC( conn, sourceData.getAlbumID() ) );
					// insertSource must come before getSourceCurrSeq on the same connection,
					// because the ID read right after it becomes this row's ID and is then used
					// for the action log, the stored file names and sourceIDList.
					this.insertSource( conn, sourceData );
									
					// Retrieve the current sequence
					sourceData.setSourceID( this.getSourceCurrSeq( conn ) );

					// Action log 추가
					this.insertActionLog( conn, sourceData.getSourceID(), CodeData.CONTENT_ACTION[0] );
					
					// 파일을 NAS로 전송한다.
					// Mod 파일
					boolean isSource = false;
					// The source transfer happens only for a non-blank upload name; otherwise
					// isSource stays false and the S digit is 0.
					if ( fileSystemName != null && fileSystemName.trim().length() > 0) {
						// The stored source path ends in "<sourceID>.<extension>", so it depends
						// on the ID read after the insert; getModPath also receives "MOD", the
						// codec plus "FILE" and the label name, and FTP.PATH is prefixed to its
						// result.
						sourceData.setSourcePath(ftpRoot + StringUtil.getModPath( "MOD", checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "FILE", sourceData.getSourceID() + "." + fileSystemNameExt, LABEL_NAMES[labelID] ) );

						String srcPath = multipartRequestHelper.getSrcFileName( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "File" );
						String nasPath = "";
						// A file with the extension 3g2 (any case) goes to the stored source path
						// itself. Any other extension goes under the original-file path, keeping
						// only the file name, so source ID 42 with extension mp3 lands at original
						// path + "/42.mp3".
						if(fileSystemNameExt.equalsIgnoreCase("3g2") ) {
							nasPath = sourceData.getSourcePath();
						} else {
							File srcFile = new File(sourceData.getSourcePath());
							nasPath = sourceData.getOrgPath()+"/"+srcFile.getName();
						}

						// mkdirs runs only when the target does not already exist. isSource is
						// then set from the sendFile result.
						if( !PPCommandAction.getExists(nasPath)) {
							File parentDir = new File( new File( nasPath ).getParent() );
							// Parent directories are created only when the destination does not
							// exist yet; the mkdirs result is logged, then replaced by the
							// transfer result below.
							isSource = PPCommandAction.getMkdirs(parentDir.getAbsolutePath());
							MsgLog.log( "source file mkdirs = "+parentDir.getAbsolutePath()+", result = " + isSource );
						}
						Date startDate = new Date();
						long startTime = startDate.getTime();
						// sendFile takes the destination first and the local upload second, as the
						// log message below confirms.
						boolean result = PPCommandAction.sendFile(nasPath, srcPath);
						// isSource, and so the S digit of the flag, reports only whether sendFile
						// succeeded.
						isSource = result;
						Date endDate = new Date();
						long endTime = endDate.getTime();
						MsgLog.log( "source file sent from "+srcPath+" to "+nasPath+", result = " + result+" sent Time : "+ (endTime-startTime)+"ms" );
					}
					
					// Prelisten 파일
					boolean isPrelisten = false;
					if ( prelistenFileSystemName != null ) {
						// For prelisten, the stored path is itself the destination: getModPath
						// receives the codec plus "PREV", and there is no 3g2 special case.
						sourceData.setPrelistenPath(ftpRoot + StringUtil.getModPath( "MOD", checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "PREV", sourceData.getSourceID() + "." + prelistenFileSystemNameExt, LABEL_NAMES[labelID] ) );
						String srcPath = multipartRequestHelper.getSrcFileName( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "Pre" );
						String nasPath = sourceData.getPrelistenPath();
						if( !PPCommandAction.getExists(nasPath)) {
							File parentDir = new File( new File( nasPath ).getParent() );
							isPrelisten = PPCommandAction.getMkdirs(parentDir.getAbsolutePath());
							MsgLog.log( "prelisten file mkdirs = "+parentDir.getAbsolutePath()+", result = " + isPrelisten );
						}
						Date startDate = new Date();
						long startTime = startDate.getTime();
						boolean result = PPCommandAction.sendFile(nasPath, srcPath);
						isPrelisten = result;
						Date endDate = new Date();
						long endTime = endDate.getTime();
						MsgLog.log( "prelisten file sent from "+srcPath+" to "+nasPath+", result = " + result+" sent Time : "+ (endTime-startTime)+"ms" );
					}
					
					String imgPath = getAlbumImagePath(conn, sourceData.getAlbumID());
					// The album image is checked again for each selected slot, and its presence
					// becomes the A digit of the flag.
					boolean isImage = PPCommandAction.getExists(imgPath);
					
					StringBuffer fileCheck = new StringBuffer();

					// The flag string always has six characters, "A?S?P?", where each ? is 1 or 0
					// for the album image, source and prelisten. For example, an existing image
					// with a source upload and no prelisten gives "A1S0P0" if the source transfer
					// failed, and "A1S1P0" if it succeeded.
					fileCheck.append("A");
					fileCheck.append(isImage?"1":"0");
					fileCheck.append("S");
					fileCheck.append(isSource?"1":"0");
					fileCheck.append("P");
					fileCheck.append(isPrelisten?"1":"0");
					
					// updateSourceFile receives sourceData, which now holds this slot's ID and
					// paths, together with the flag string.
					this.updateSourceFile(conn, sourceData, fileCheck.toString());
					
					// Add to list.
					sourceIDList.add( new Integer( sourceData.getSourceID() ) );
				} else {
					// -1 holds the place of an unselected slot so that later positions stay
					// aligned; checkedMod omits that slot, so insertMod never writes a row for it.
					sourceIDList.add( new Integer( -1 ) );
				}
			}
			
			// Update the corresponding track status
			this.updateStatus( sourceData.getTrackID(), "AN000011" );

			// The caller's modDataArr is changed in place, with its source ID list replaced by
			// Integers, and the same object is returned.
			modDataArr.setSourceID( sourceIDList );
			MsgLog.log( this, "ModManager.createMod", "CMS001RI", "Registered mod source = " + modDataArr.toString() );
			
			// insertMod runs after all slots on the same connection, so a failing mod insert rolls
			// back every source row of this call; files already sent to storage are not touched by
			// the rollback.
			this.insertMod( conn, modDataArr, checkedMod );

			// 넘김
			resultModDataArr = modDataArr;

			conn.commit();
		} catch(SQLException sqle) {
			sqle.printStackTrace();

			if ( conn != null ) {
			    try {
					// A failed rollback is wrapped in a WMSPException that is created but not
					// thrown, so the SourceException below still carries the original error.
					conn.rollback();
			    } catch ( SQLException isqle ) {
			        new WMSPException( "DB000RWE", isqle );
			    }
			}

			throw new SourceException( "Create track error:" + sqle.toString(), sqle );
		} catch(Exception e) {
			// Any other failure takes the same rollback path: a NumberFormatException from an
			// index, an index outside checkedCodecs or LABEL_NAMES, or a SourceException from a
			// helper.
			e.printStackTrace();

			if ( conn != null ) {
			    try {
					conn.rollback();
			    } catch ( SQLException sqle ) {
			        new WMSPException( "DB000RWE", sqle );
			    }
			}

			throw new SourceException( "Create track error:" + e.toString(), e );
		} finally {
			if ( conn != null ) {
			    try {
					// Auto-commit is switched back on before close, undoing the setting made at
					// the start of the call.
					conn.setAutoCommit( true );
					conn.close();
				} catch ( SQLException sqle ) {
					new WMSPException( "DB0000CE", sqle );
				}
			}
		}

		// Reached only on success, so the result is the caller's modDataArr; every failure throws
		// instead.
		return resultModDataArr;
    }

    /**
     * Mod 소스들을 저장한다.
     *
     * @param conn
     * @param modDataArr
     * @param checkedMod
     * @throws SourceException
     */
	private void insertMod ( Connection conn, ModDataArr modDataArr, List checkedMod ) throws SourceException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;

		int checkedIdx = -1;
		List sourceIDList = null;
		List bitRateList = null;
		List playTimeList = null;

		// The three lists are indexed by slot position; the source ID entries must be Integers, as
		// createMod and modifyMultiMod set them before calling.
		sourceIDList = modDataArr.getSourceID();
		bitRateList = modDataArr.getSourceBitRate();
		playTimeList = modDataArr.getSourcePlayTime();

		query = SourceQuery.getInsertMod();
		paramArray = new ArrayList();

		try {
			// One INSERT runs per checked slot, and an empty checkedMod writes nothing. For
			// example, checkedMod [0, 2] writes rows for slots 0 and 2 using the ID, bit rate and
			// play time at those positions.
			for ( int i = 0; i < checkedMod.size(); i++ ) {
				checkedIdx = ((Integer)checkedMod.get( i )).intValue();

				// Parameters are bound in the order source ID, bit rate, play time, which must
				// match the placeholders of SourceQuery.getInsertMod.
				paramArray.add( (Integer)sourceIDList.get( checkedIdx ) );
				paramArray.add( bitRateList.get( checkedIdx ) );
				paramArray.add( playTimeList.get( checkedIdx ) );

				// The statement is prepared and closed once per row, and paramArray is cleared
				// after use so that the next row binds exactly three values.
				pstmt = conn.prepareStatement( query );
				pstmt = DBUtil.getPstmt( pstmt, paramArray );
				pstmt.executeUpdate();

				paramArray.clear();

				pstmt.close();
				// Nulling the statement after close keeps the finally block from closing it a
				// second time.
				pstmt = null;
			}
		} catch ( SQLException sqle ) {
			// Failures are wrapped and thrown; this method neither rolls back nor closes the
			// connection, which stays with the caller's transaction.
			throw new SourceException( "Insert mod source error:" + sqle.toString(), sqle );
		} catch ( Exception e ) {
			throw new SourceException( "Insert mod source error:" + e.toString(), e );
		} finally {
		    if ( pstmt != null ) {
		        try {
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}
	}

    /**
     * Mod 소스 정보를 가져온다.
     * 
     * @param sourceID
     * @return HashMap
     * @throws SourceException
     */
	public HashMap getModSourceData ( int sourceID ) throws SourceException {
		HashMap resultHashMap = null;
		SourceData sourceData = null;
		ModData modData = null;
		Connection conn = null;

		try {
			// The reads here leave auto-commit as the connection provides it.
			conn = this.getConnection( this );

			sourceData = this.getSourceData( conn, sourceID );
			// getModData closes the connection it receives, so it has to remain the last call made
			// on conn here; the finally block then calls close again.
			modData = this.getModData( conn, sourceID );

			resultHashMap = new HashMap();
			// "SOURCE" maps to the SourceData and "MOD" to the ModData of the same source ID.
			resultHashMap.put( "SOURCE", sourceData );
			resultHashMap.put( "MOD", modData );
		} catch ( NamingException ne ) {
			throw new SourceException( "DB Naming Error.", ne );
		} catch ( SQLException sqle ) {
			throw new SourceException( "DB Error:" + sqle.toString(), sqle );
		} catch ( SourceException se ) {
			// A SourceException from either helper is printed and wrapped in a new one; runtime
			// exceptions are not caught here.
			se.printStackTrace();
			throw new SourceException( "Source Error.", se );
		} finally {
		    if ( conn != null ) {
		        try {
				    conn.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}

		return resultHashMap;
	}

    /**
     * Mod Data를 가져온다.
     * 
     * @param conn
     * @param sourceID
     * @throws SourceException
     */
	private ModData getModData ( Connection conn, int sourceID ) throws SourceException {
		ModData modData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;

		// SourceQuery.getModData takes the source ID as its only parameter.
		query = SourceQuery.getModData();
		paramArray = new ArrayList();

		paramArray.add( new Integer( sourceID ) );

		try {
		    pstmt = conn.prepareStatement( query );
		    pstmt = DBUtil.getPstmt( pstmt, paramArray );

		    rs = pstmt.executeQuery();

		    if ( rs != null ) {
			    // A ModData is created whenever a result set exists, so a source without a mod row
			    // yields an empty ModData rather than null; only the first row is read.
			    modData = new ModData();
			    
			    if ( rs.next() ) {
			        modData.setSourceID( rs.getInt( "SOURCE_ID" ) );
			        modData.setSourcePlayTime( rs.getString( "SOURCE_PLAY_TIME" ) );
			        modData.setSourceBitRate( rs.getString( "SOURCE_BIT_RATE" ) );
			        modData.setSourceSampleRate( rs.getString( "SOURCE_SAMPLE_RATE" ) );
		            modData.setSourceVersion( rs.getString( "SOURCE_VERSION" ) );
				}
			}
		} catch ( SQLException sqle ) {
		    throw new SourceException( "DB Error.", sqle );
		} catch ( Exception e ) {
		    throw new SourceException( "Error.", e );
		} finally {
		    if ( rs != null ) {
		        try {
				    rs.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }

		    if ( pstmt != null ) {
		        try {
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }

		    // Unlike the other private helpers in this class, this one also closes the connection
		    // passed in, so the caller cannot use that connection afterwards.
		    if ( conn != null ) {
		        try {
				    conn.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}
		
		// The result is null only when executeQuery returned no result set.
		return modData;
	}

    /**
     * Mod 소스 수정한다.
     * 
     * @param sourceData, modData, fileNamesArr, multipartRequestHelper
     */
    public SourceData modifyMod ( SourceData sourceData, ModData modData, MultipartRequestHelper multipartRequestHelper, ArrayList fileNamesArr ) throws SourceException {
		Connection conn = null;

		try {
			conn = this.getConnection( this );
			// The source update and the mod update share one transaction, so a failure in either
			// rolls back both; no files are transferred by this method.
			conn.setAutoCommit( false );

			// 소스 부분 수정
			this.updateSource( conn, sourceData );

			// Mod 소스 부분 수정
			this.updateMod( conn, modData );

			conn.commit();
		} catch ( NamingException ne ) {
			if ( conn != null ) {
			    try {
					conn.rollback();
			    } catch ( SQLException sqle ) {
			        new WMSPException( "DB000RWE", sqle );
			    }
			}

			throw new SourceException( "DB Error.", ne );
		} catch ( SQLException sqle ) {
			if ( conn != null ) {
			    try {
					conn.rollback();
			    } catch ( SQLException sqle2 ) {
			        new WMSPException( "DB000RWE", sqle2 );
			    }
			}

			throw new SourceException( "DB Error.", sqle );
		} catch ( SourceException se ) {
			if ( conn != null ) {
			    try {
					conn.rollback();
			    } catch ( SQLException sqle ) {
			        new WMSPException( "DB000RWE", sqle );
			    }
			}

			// Every failure is rethrown as a SourceException after the rollback attempt.
			throw new SourceException( "Source update error.", se );
		} finally {
		    if ( conn != null ) {
		        try {
				    conn.setAutoCommit( true );
				    conn.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}

		// The result is null even on success; only the absence of an exception signals that both
		// updates were committed.
		return null;
    }

    /**
     * Mod 소스를 갱신한다.
     * 
     * @param conn
     * @param modData
     * @throws SourceException
     */
	private void updateMod ( Connection conn, ModData modData ) throws SourceException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;

		query = SourceQuery.getUpdateMod();
		paramArray = new ArrayList();

		// Parameters are bound in the order bit rate, play time, source ID, matching
		// SourceQuery.getUpdateMod; sample rate and version are not written.
		paramArray.add( modData.getSourceBitRate() );
	    paramArray.add( modData.getSourcePlayTime() );
		paramArray.add( new Integer( modData.getSourceID() ) );
		
		try {
		    pstmt = conn.prepareStatement( query );
		    pstmt = DBUtil.getPstmt( pstmt, paramArray );

		    // The update count is not read, so zero matched rows raises no error.
		    pstmt.executeUpdate();
		} catch ( SQLException sqle ) {
		    // Only SQLException is wrapped; the connection and its transaction stay with the
		    // caller.
		    throw new SourceException( "Update mod source error.", sqle );
		} finally {
		    if ( pstmt != null ) {
		        try {
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}
	}

    /**
     * Mod 소스들을 삭제한다.
     * 
     * @param sourceIDArr
     * @param caseCommit
     * @return ArrayList
     */
    public ArrayList removeMod ( String[] sourceIDArr, boolean caseCommit ) throws SourceException {
		ArrayList failSourceIDArr = null;
		HashMap failMap = null;
		Connection conn = null;
		ArrayList targetSourceIDArr = null;
		try {
		    conn = this.getConnection( this );
		    conn.setAutoCommit( false );

		    // Each failure is a HashMap holding "fail_source_id", the ID text, and "fail_desc", a
		    // message.
		    failSourceIDArr = new ArrayList();
		    
		    // Check every source first, then remove all at once
		    if ( !caseCommit ) {
		        // Collect target
		        targetSourceIDArr = new ArrayList();
		        // With caseCommit false, every ID is checked before anything is deleted; an ID
		        // that is not removable is recorded and the loop goes on.
		        for ( int i = 0; i < sourceIDArr.length; i++ ) {
		            try {
		                // isAbleRemoveMod answers true when its check query returns at least one
		                // row for the ID.
		                if ( this.isAbleRemoveMod( conn, Integer.parseInt ( sourceIDArr[i]) ) ) {
		                    targetSourceIDArr.add( sourceIDArr[i] );
		                } else {
			                // Rejected
		                    failMap = new HashMap();
		                    failMap.put( "fail_source_id", sourceIDArr[i] );
		                    failMap.put( "fail_desc", "Not a mod source is removable." );
		                    failSourceIDArr.add( failMap );
		                }
					} catch ( SourceException me ) {
		                // A check error is recorded and rethrown; the outer catch then rolls back
		                // and wraps it, so the caller gets an exception and never sees this list.
		                failMap = new HashMap();
		                failMap.put( "fail_source_id", sourceIDArr[i] );
		                failMap.put( "fail_desc", me.toString() );
		                failSourceIDArr.add( failMap );

		                // Throw exception
		                throw me;
					} catch ( NumberFormatException nfe ) {
		                // Text that is not a number is handled the same way, so nothing is deleted
		                // and the call throws. For example, {"5", "x"} deletes nothing, while
		                // {"5", "6"} with 6 not removable deletes 5 and returns one failure map
		                // for 6.
		                failMap = new HashMap();
		                failMap.put( "fail_source_id", sourceIDArr[i] );
		                failMap.put( "fail_desc", "Number format is not match." );
		                failSourceIDArr.add( failMap );

		                // Throw exception
		                throw new SourceException( "Number format is not match.", nfe );
					}
		        }

		        // Delete source(s)
		        if ( targetSourceIDArr.size() > 0 ) {
					// Delete informations from DB
		            this.deleteMod( conn, targetSourceIDArr );
		            // This runs after the batch deleteMod, so the mod rows of these IDs are
		            // removed before their source rows.
		            this.deleteSource( conn, targetSourceIDArr );
				}
	
		        // The commit runs even when some IDs were rejected: the removable ones are
		        // deleted, and the rejected ones are returned in the list.
		        conn.commit();

		        return failSourceIDArr;
			}

		    // Commit every source
		    // Remove sources
		    for ( int i = 0; i < sourceIDArr.length; i++ ) {
		        // This loop is reached only with caseCommit true, since the false case returned
		        // above. Each removable ID has its mod row and then its source row deleted and is
		        // committed right away, so earlier removals stay even when a later ID fails.
		        try {
		            if ( this.isAbleRemoveMod( conn, Integer.parseInt ( sourceIDArr[i]) ) ) {
			    		// Delete informations from DB
		                this.deleteMod( conn, Integer.parseInt( sourceIDArr[i] ) );
		                this.deleteSource( conn, Integer.parseInt( sourceIDArr[i] ) );

		        		if ( caseCommit ) {
		        			conn.commit();
		        		}
		            } else {
		                failMap = new HashMap();
		                failMap.put( "fail_source_id", sourceIDArr[i] );
		                failMap.put( "fail_desc", "Not a mod source is removable." );
		                failSourceIDArr.add( failMap );
					}
		        } catch ( SourceException ae ) {
	                // An error for one ID is recorded, and the loop moves on to the next ID.
	                failMap = new HashMap();
	                failMap.put( "fail_source_id", sourceIDArr[i] );
	                failMap.put( "fail_desc", ae.toString() );
	                failSourceIDArr.add( failMap );
					
	                // Go to next
				} catch ( NumberFormatException nfe ) {
	                failMap = new HashMap();
	                failMap.put( "fail_source_id", sourceIDArr[i] );
	                failMap.put( "fail_desc", "Number format is not match." );
	                failSourceIDArr.add( failMap );
	                
	                // Go to next
				} catch ( SQLException sqle ) {
	                // Inside this try only conn.commit throws SQLException, so this entry marks a
	                // removal whose commit failed.
	                failMap = new HashMap();
	                failMap.put( "fail_source_id", sourceIDArr[i] );
	                failMap.put( "fail_desc", "DB error." );
	                failSourceIDArr.add( failMap );

	                // Go to next
				}
		    }

			// Successful removals were already committed one by one; this commit runs only when
			// the failure list is empty.
			if ( failSourceIDArr.size() == 0 ) {
				conn.commit();
    		}
		} catch ( SQLException sqle ) {
			if ( conn != null ) {
			    try {
					// The outer catches cover failures to get the connection and exceptions
					// rethrown from the check phase; the rollback undoes only work not yet
					// committed.
					conn.rollback();
			    } catch ( SQLException isqle ) {
			        new WMSPException( "DB000RWE", isqle );
			    }
			}

		    throw new SourceException( "Remove mod source error.", sqle );
		} catch ( Exception e ) {
			if ( conn != null ) {
			    try {
					conn.rollback();
			    } catch ( SQLException sqle ) {
			        new WMSPException( "DB000RWE", sqle );
			    }
			}

		    throw new SourceException( "Remove mod source error.", e );
		} finally {
			if ( conn != null ) {
			    try {
					conn.setAutoCommit( true );
					conn.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
			}
		}

		// The list holds one map per failed or rejected ID and is empty when every ID was removed.
		return failSourceIDArr;
    }

    /**
     * 소스들을 삭제한다.
     * 
     * @param conn
     * @param fileIDArr
     * @throws SourceException
     */
	private void deleteSource ( Connection conn, ArrayList fileIDArr ) throws SourceException {
		PreparedStatement pstmt = null;
		String query = null;
		
		try {
		query = SourceQuery.getDeleteSource();
		// One statement is prepared, every ID is added to a batch, and the batch runs once; IDs
		// are parsed from text as they are bound, and removeMod passes only IDs that already
		// parsed in its check phase.
		pstmt = conn.prepareStatement( query );

		for ( int i = 0; i < fileIDArr.size(); i++ ) {
			pstmt.setInt( 1, Integer.parseInt( (String)fileIDArr.get(i) ) );
			pstmt.addBatch();
		}

		pstmt.executeBatch();
		} catch ( SQLException sqle ) {
			throw new SourceException( "Delete mod source error.", sqle );
		} finally {
		    if ( pstmt != null ) {
		        try {
		            // The batch is cleared before close, whether or not it ran.
		            pstmt.clearBatch();
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}
	}

    /**
     * 모드소스들을 삭제한다.
     * 
     * @param conn
     * @param fileIDArr
     * @throws SourceException
     */
	private void deleteMod ( Connection conn, ArrayList fileIDArr ) throws SourceException {
		PreparedStatement pstmt = null;
		String query = null;
		
		try {
			query = SourceQuery.getDeleteMod();
			// This uses the same batching as the batch source delete; removeMod calls it first, so
			// mod rows go before their source rows.
			pstmt = conn.prepareStatement( query );
	
			for ( int i = 0; i < fileIDArr.size(); i++ ) {
				pstmt.setInt( 1, Integer.parseInt( (String)fileIDArr.get(i) ) );
				pstmt.addBatch();
			}
	
			pstmt.executeBatch();
		} catch ( SQLException sqle ) {
			throw new SourceException( "Delete mod source error.", sqle );
		} finally {
		    if ( pstmt != null ) {
		        try {
		            pstmt.clearBatch();
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}
	}
	
    /**
     * 소스를 삭제한다.
     * 
     * @param conn
     * @param sourceID
     * @throws SourceException
     */
	private void deleteSource ( Connection conn, int sourceID ) throws SourceException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;

		// albumIDInt wraps sourceID, the only value bound to the delete query.
		Integer albumIDInt = new Integer( sourceID );
		
		query = SourceQuery.getDeleteSource();
		paramArray = new ArrayList();

		try {
		    paramArray.add( albumIDInt );

		    pstmt = conn.prepareStatement( query );
		    pstmt = DBUtil.getPstmt( pstmt, paramArray );

		    // The delete runs on the caller's connection without committing; removeMod decides
		    // when to commit.
		    pstmt.executeUpdate();
		} catch ( SQLException sqle ) {
		    throw new SourceException( "Delete mod source error.", sqle );
		} finally {
		    if ( pstmt != null ) {
		        try {
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}
	}

    /**
     * 모드를 삭제한다.
     * 
     * @param conn
     * @param sourceID
     * @throws SourceException
     */
	private void deleteMod ( Connection conn, int sourceID ) throws SourceException {
		PreparedStatement pstmt = null;
		String query = null;
		ArrayList paramArray = null;

		Integer sourceIDInt = new Integer( sourceID );
		
		query = SourceQuery.getDeleteMod();
		paramArray = new ArrayList();

		try {
		    paramArray.add( sourceIDInt );

		    pstmt = conn.prepareStatement( query );
		    pstmt = DBUtil.getPstmt( pstmt, paramArray );

		    // Used by removeMod and deleteInsertMod within their transactions; nothing is
		    // committed here.
		    pstmt.executeUpdate();
		} catch ( SQLException sqle ) {
		    throw new SourceException( "Delete mod source error.", sqle );
		} finally {
		    if ( pstmt != null ) {
		        try {
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}
	}

    /**
     * 삭제할 수 있는 Mod 소스인지 체크한다.
     * 
     * @param conn
     * @param sourceID
     * @return boolean
     * @throws SourceException
     */
	private boolean isAbleRemoveMod ( Connection conn, int sourceID ) throws SourceException {
		boolean isRemovable = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		ArrayList paramArray = null;

		Integer sourceIDInt = new Integer( sourceID );
		
		// The check query takes the source ID as its only parameter.
		query = SourceQuery.getRemovableCheckMod();
		paramArray = new ArrayList();

		try {
		    // 소스ID 데이터
		    paramArray.add( sourceIDInt );

		    pstmt = conn.prepareStatement( query );
		    pstmt = DBUtil.getPstmt( pstmt, paramArray );

		    rs  = pstmt.executeQuery();

		    if ( rs != null ) {
		        if ( rs.next() ) {
		            // Only the existence of a first row matters; its columns are not read.
		            isRemovable = true;
				}
			}
		} catch ( SQLException sqle ) {
		    // This method closes only its result set and statement, so removeMod keeps using the
		    // same connection afterwards.
		    throw new SourceException( "Remove check error.", sqle );
		} finally {
		    if ( rs != null ) {
		        try {
				    rs.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }

		    if ( pstmt != null ) {
		        try {
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}

		return isRemovable;
	}

    /**
     * 한 트랙에 속한 모든 Source Data를 가져온다.
     * 
     * @param artistID
     * @param albumID
     * @param trackID
     * @return HashMap
     * @throws SourceException
     */
	public HashMap getMultipleModSourceData ( int artistID, int albumID, int trackID ) throws SourceException {
		HashMap resultHashMap = null;
		ArrayList sourceDataArr = null;
		ArrayList modDataArr = null;
		SourceData sourceData = null;
		ModData modData = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		String dateTmp = null;
		ArrayList paramArray = null;
		String tmpCpId = null;

		try {
			sourceDataArr = new ArrayList();
			modDataArr = new ArrayList();

		    conn = this.getConnection( this );

		    query = SourceQuery.getMultiModSourceData();
		    paramArray = new ArrayList();

		    // Parameters are bound in the order artist, album, track, matching
		    // SourceQuery.getMultiModSourceData.
		    paramArray.add( new Integer( artistID ) );
		    paramArray.add( new Integer( albumID ) );
		    paramArray.add( new Integer( trackID ) );

		    System.err.println( "query = "+query );
		    
		    pstmt = conn.prepareStatement( query );
		    pstmt = DBUtil.getPstmt( pstmt, paramArray );

		    rs = pstmt.executeQuery();

		    if ( rs != null ) {
		    	// The map exists whenever a result set does, so a track without sources yields two
		    	// empty lists rather than null.
		    	resultHashMap = new HashMap();

			    // Each row adds one SourceData and one ModData, so position k in the "SOURCE" list
			    // and in the "MOD" list always describes the same source.
			    while ( rs.next() ) {
			    	// BP 이름을 구하기 위하여 cp id를 저장
			        tmpCpId = rs.getString( "CP_ID" );
			        
			        sourceData = new SourceData();
			        sourceData.setSourceID( rs.getInt( "SOURCE_ID" ) );
			        sourceData.setSourceNm( rs.getString( "SOURCE_NM" ) );
			        sourceData.setSourceTypeFlg( rs.getString( "SOURCE_TYPE_FLG" ) );
			        sourceData.setSourcePath( rs.getString( "SOURCE_PATH" ) );
			        sourceData.setStatusCd( rs.getString( "STATUS_CD" ) );
			        sourceData.setArtistNm( rs.getString( "ARTIST_NM" ) );
			        sourceData.setAlbumNm( rs.getString( "ALBUM_NM" ) );
			        sourceData.setTrackNm( rs.getString( "TRACK_NM" ) );
			        // Each date column is converted by DateUtil.getCmToCommon, shortened, then
			        // formatted by WebToolKit.outDateString. A 17-character value keeps its first
			        // 14 characters and a 10-character value its first 8, while shorter values and
			        // null pass through unchanged.
			        dateTmp = DateUtil.getCmToCommon(rs.getString( "START_DT" ));
			        
			        // 14자리 이상이면 14자리, 8자리 이상이면 8자리로 자른다.
			        if(dateTmp != null && dateTmp.length() > 13){
			        	dateTmp = dateTmp.substring(0, 14);
			        }else if(dateTmp != null && dateTmp.length() > 7){
			        	dateTmp = dateTmp.substring(0, 8);
			        }
			        
			        sourceData.setStartDt( WebToolKit.outDateString( dateTmp ));
			        
			        dateTmp = DateUtil.getCmToCommon(rs.getString( "END_DT" ));
			        // 14자리 이상이면 14자리, 8자리 이상이면 8자리로 자른다.
			        if(dateTmp != null && dateTmp.length() > 13){
			        	dateTmp = dateTmp.substring(0, 14);
			        }else if(dateTmp != null && dateTmp.length() > 7){
			        	dateTmp = dateTmp.substring(0, 8);
			        }			        
			        
			        sourceData.setEndDt( WebToolKit.outDateString( dateTmp ) );
			        sourceData.setCpID( tmpCpId );
			        // getBpNm runs once per row, using the CP_ID saved at the top of the loop.
			        sourceData.setBpNm( getBpNm( tmpCpId ) );
			        sourceData.setPrelistenPath( rs.getString( "PRELISTEN_PATH" ) );			        
			        dateTmp = DateUtil.getCmToCommon(rs.getString( "REG_DT" ));
			        
			        // 14자리 이상이면 14자리, 8자리 이상이면 8자리로 자른다.
			        if(dateTmp != null && dateTmp.length() > 13){
			        	dateTmp = dateTmp.substring(0, 14);
			        }else if(dateTmp != null && dateTmp.length() > 7){
			        	dateTmp = dateTmp.substring(0, 8);
			        }
			        
			        sourceData.setRegDt( WebToolKit.outDateString( dateTmp ));
			        sourceData.setRegUsrID( rs.getString( "REG_USR_ID" ) );

			        dateTmp = DateUtil.getCmToCommon(rs.getString( "MOD_DT" ));
			        
			        // 14자리 이상이면 14자리, 8자리 이상이면 8자리로 자른다.
			        if(dateTmp != null && dateTmp.length() > 13){
			        	dateTmp = dateTmp.substring(0, 14);
			        }else if(dateTmp != null && dateTmp.length() > 7){
			        	dateTmp = dateTmp.substring(0, 8);
			        }
			        
			        sourceData.setModDt( WebToolKit.outDateString( dateTmp ));
			        sourceData.setModUsrID( rs.getString( "MOD_USR_ID" ) );
			        sourceData.setAlbumID( rs.getInt( "ALBUM_ID" ) );
			        sourceData.setTrackID( rs.getInt( "TRACK_ID" ) );
			        sourceData.setArtistID( rs.getInt( "ARTIST_ID" ) );
			        sourceData.setCodecTypeCd( rs.getString( "CODEC_TYPE_CD" ) );
			        sourceData.setSourceFileSize( rs.getString( "SOURCE_FILE_SIZE" ));
			        sourceDataArr.add( sourceData );
			        
			        modData = new ModData();
			        modData.setSourceID( rs.getInt( "SOURCE_ID" ) );
			        modData.setSourcePlayTime( rs.getString( "SOURCE_PLAY_TIME" ) );
			        modData.setSourceBitRate( rs.getString( "SOURCE_BIT_RATE" ) );
			        modData.setSourceSampleRate( rs.getString( "SOURCE_SAMPLE_RATE" ) );
			        modData.setSourceVersion( rs.getString( "SOURCE_VERSION" ) );
			        modDataArr.add( modData );
				}
			    resultHashMap.put( "SOURCE", sourceDataArr );
			    resultHashMap.put( "MOD", modDataArr );
		    }
		} catch ( NamingException ne ) {
			// A NamingException here comes from getting the connection.
			throw new SourceException( "DB Naming Error.", ne );
		} catch ( SQLException sqle ) {
			throw new SourceException( "DB Error.", sqle );
		} finally {
		    if ( rs != null ) {
		        try {
				    rs.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }

		    if ( pstmt != null ) {
		        try {
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }

		    // This method owns its connection and closes it after the result set and statement.
		    if ( conn != null ) {
		        try {
				    conn.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}

		return resultHashMap;
	}

    /**
     * 한 트랙에 속한 Mod 소스들을 수정한다.
     * 
     * @param sourceData
     * @param modDataArr
     * @param multipartRequestHelper
     * @param fileNamesArr
     * @param checkedCodecs
     * @param checkedCodecIndex
     * @param labelID
     * @return ModDataArr
     * @throws SourceException
     */
    public ModDataArr modifyMultiMod ( SourceData sourceData, ModDataArr modDataArr, MultipartRequestHelper multipartRequestHelper, ArrayList fileNamesArr, String[] checkedCodecs, String[] checkedCodecIndex, int labelID ) throws SourceException {
		// As in createMod, one connection and one transaction cover every slot and the mod rows.
		Connection conn = null;

		PropertyMgr pm = new PropertyMgr();
		String ftpRoot = pm.getProp( "FTP.PATH" );

		List sourceIDList = null;
		List sourceFileSizeList = null;
		List checkedMod = null;

		ModDataArr resultModDataArr = null;

		String fileSystemName = null;
		String fileSystemNameExt = null;
		String prelistenFileSystemName = null;
		String prelistenFileSystemNameExt = null;

		List modSourceIDList = null;

		try {
			conn = this.getConnection( this );
			conn.setAutoCommit( false );

			sourceIDList = new ArrayList();
			sourceFileSizeList = new ArrayList();
			checkedMod = new ArrayList();
			
			// modSourceIDList holds the existing source ID of each slot as text, with "-1" where
			// the slot has no source yet; it is read as Strings until setSourceID replaces it with
			// Integers after the loop.
			modSourceIDList = modDataArr.getSourceID();
			String formFileSize = sourceData.getSourceFileSize();
			
			// Modify valid mod source.
			for ( int i = 0; i < checkedCodecIndex.length; i++ ) {
				// A slot is selected the same way as in createMod.
				if ( Integer.parseInt( checkedCodecIndex[i] ) > -1 ) {

					// Valid mod bit rate index values:
					checkedMod.add( new Integer( i ) );

					fileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "File" );
					// Only null counts as no upload here; for a blank name the size is still read
					// from the helper's file, while the transfer below is skipped.
					if ( fileSystemName != null ) {
						fileSystemNameExt = fileSystemName.substring( fileSystemName.lastIndexOf('.') + 1 );
						
						// track 소스 용량을 구한다.
						File tempFile = new File( multipartRequestHelper.getSrcFileName( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "File" )  );
						// The size is stored on sourceData, which insertSource or updateSource
						// receives for this slot.
						sourceFileSizeList.add(Long.toString( tempFile.length() ));
						sourceData.setSourceFileSize( Long.toString( tempFile.length() ) );
					} else {
						// A codec without a new upload keeps the size the form sent, not the size of
						// an earlier slot's upload, although sourceData is shared across iterations.
						sourceData.setSourceFileSize(formFileSize);
						sourceFileSizeList.add(sourceData.getSourceFileSize());
					}
					// Prelisten 신규 등록
					prelistenFileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "Pre" );
					if ( prelistenFileSystemName != null ) {
						prelistenFileSystemNameExt = prelistenFileSystemName.substring( prelistenFileSystemName.lastIndexOf('.') + 1 );
					}
					
					// The slot's existing ID decides between insert and update. For example,
					// modSourceIDList {"-1", "17"} with both slots selected inserts a new row for
					// slot 0, taking its ID from the sequence, and updates row 17 for slot 1.
					if (Integer.parseInt( (String)modSourceIDList.get(i)) == -1 ) {
						// Insert a new mod source
						sourceData.setCodecTypeCd( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] );
						// A new row takes its ID from getSourceCurrSeq right after the insert and
						// gets an action log entry, as in createMod.
						this.insertSource( conn, sourceData );
									
						// Retrieve the current sequence
						sourceData.setSourceID( this.getSourceCurrSeq( conn ) );

						// Action log 추가
						this.insertActionLog( conn, sourceData.getSourceID(), CodeData.CONTENT_ACTION[0] );
					} else {
						// Update the existing mod source
						if(fileSystemName != null && fileSystemName.trim().length() > 0){
							// With a new upload the source path is rebuilt from the codec plus
							// "File"; otherwise it comes from the form parameter named after the
							// codec plus "OrgFile".
							sourceData.setSourcePath( ftpRoot + StringUtil.getModPath( "MOD", checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "File", sourceData.getSourceID() + "." + fileSystemNameExt, LABEL_NAMES[labelID] ) );
						} else {
							// As elsewhere, the codec name comes from checkedCodecs at the index
							// stored in checkedCodecIndex[i].
							sourceData.setSourcePath( multipartRequestHelper.getMultipartRequest().getParameter( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "OrgFile" ) );
						}

						if(prelistenFileSystemName != null && prelistenFileSystemName.trim().length() > 0) {
							// The prelisten path follows the same choice, using the suffix "Pre"
							// or the "OrgPre" form parameter.
							sourceData.setPrelistenPath( ftpRoot + StringUtil.getModPath( "MOD", checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "Pre", sourceData.getSourceID() + "." + prelistenFileSystemNameExt, LABEL_NAMES[labelID] ) );
						} else {
							sourceData.setPrelistenPath( multipartRequestHelper.getMultipartRequest().getParameter( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "OrgPre" ) );
						}
						
						sourceData.setCodecTypeCd( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] );
						// The ID is set to this slot's existing ID right before updateSource, so
						// the update targets that row; the original-file path is recomputed for it
						// as well.
						sourceData.setSourceID( Integer.parseInt( (String)modSourceIDList.get(i) ) );
						sourceData.setOrgPath( ftpRoot + pm.getProp( "copied_path" )+LABEL_NAMES[labelID]+"/"+getUPC( conn, sourceData.getAlbumID() ) );
						this.updateSource( conn, sourceData );
					}
					
					// 파일을 NAS로 전송한다.
					// Mod 파일
					boolean isSource = false;
					if ( fileSystemName != null && fileSystemName.trim().length() > 0 ) {
						// After the insert or update, a new upload rebuilds the source path with
						// the "FILE" suffix and is sent by the same rules as in createMod;
						// updateSourceFile then receives that path in sourceData.
						sourceData.setSourcePath( ftpRoot + StringUtil.getModPath( "MOD", checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "FILE", sourceData.getSourceID() + "." + fileSystemNameExt, LABEL_NAMES[labelID] ) );
						
						String srcPath = multipartRequestHelper.getSrcFileName( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "File" );
						String nasPath = "";
						if(fileSystemNameExt.equalsIgnoreCase("3g2") ) {
							nasPath = sourceData.getSourcePath();
						} else {
							File srcFile = new File(sourceData.getSourcePath());
							nasPath = sourceData.getOrgPath()+"/"+srcFile.getName();
						}
						
						if( !PPCommandAction.getExists(nasPath)) {
							File parentDir = new File( new File( nasPath ).getParent() );
							isSource = PPCommandAction.getMkdirs(parentDir.getAbsolutePath());
							MsgLog.log( "source file mkdirs = "+parentDir.getAbsolutePath()+", result = " + isSource );
						}
						Date startDate = new Date();
						long startTime = startDate.getTime();
						boolean result = PPCommandAction.sendFile(nasPath, srcPath);
						isSource = result;
						Date endDate = new Date();
						long endTime = endDate.getTime();
						MsgLog.log( "source file sent from "+srcPath+" to "+nasPath+", result = " + result+"sent Time : "+ (endTime-startTime)+"ms" );
					}
					
					// Prelisten 파일
					boolean isPrelisten = false;
					if ( prelistenFileSystemName != null ) {
						// A new prelisten is likewise stored under the codec plus "PREV" and sent
						// directly to that path.
						sourceData.setPrelistenPath( ftpRoot + StringUtil.getModPath( "MOD", checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "PREV", sourceData.getSourceID() + "." + prelistenFileSystemNameExt, LABEL_NAMES[labelID] ) );
						String srcPath = multipartRequestHelper.getSrcFileName( checkedCodecs[Integer.parseInt( checkedCodecIndex[i] )] + "Pre" );
						String nasPath = sourceData.getPrelistenPath();
						if( !PPCommandAction.getExists(nasPath)) {
							File parentDir = new File( new File( nasPath ).getParent() );
							isPrelisten = PPCommandAction.getMkdirs(parentDir.getAbsolutePath());
							MsgLog.log( "prelisten file mkdirs = "+parentDir.getAbsolutePath()+", result = " + isPrelisten );
						}
						Date startDate = new Date();
						long startTime = startDate.getTime();
						boolean result = PPCommandAction.sendFile(nasPath, srcPath);
						isPrelisten = result;
						Date endDate = new Date();
						long endTime = endDate.getTime();
						MsgLog.log( "prelisten file sent from "+srcPath+" to "+nasPath+", result = " + result+"sent Time : "+ (endTime-startTime)+"ms" );
					}

					String imgPath = getAlbumImagePath(conn, sourceData.getAlbumID());
					boolean isImage = PPCommandAction.getExists(imgPath);
					
					StringBuffer fileCheck = new StringBuffer();
					
					fileCheck.append("A");
					fileCheck.append(isImage?"1":"0");
					fileCheck.append("S");
					fileCheck.append(isSource?"1":"0");
					fileCheck.append("P");
					fileCheck.append(isPrelisten?"1":"0");
					
					// For a slot whose source and prelisten names are both null, S and P stay 0,
					// so the flag then reflects only the album image.
					this.updateSourceFile(conn, sourceData, fileCheck.toString());
					
					// Add to list.
					sourceIDList.add( new Integer( sourceData.getSourceID() ) );
				} else {
					// An unselected slot keeps its existing ID, so "-1" stays -1 and a stored ID
					// passes through unchanged.
					sourceIDList.add( new Integer((String)modSourceIDList.get(i)) );

				}
				
				fileSystemName = null;
				prelistenFileSystemName = null;
			}

			MsgLog.log( this, "ModManager.modifyMultiMod", "CMS001MI", "Source IDs:" + sourceIDList );
			// This replacement must come before deleteInsertMod, which casts each entry to
			// Integer.
			modDataArr.setSourceID( sourceIDList );
			MsgLog.log( this, "ModManager.modifyMultiMod", "CMS001MI", "Mod data:" + modDataArr.toString() );
			// deleteInsertMod runs on the same connection, so deleting and reinserting the mod
			// rows commits or rolls back together with the source rows.
			this.deleteInsertMod( conn, modDataArr, checkedMod );

			// 넘김
			resultModDataArr = modDataArr;

			conn.commit();
		} catch ( SQLException sqle ) {
			if ( conn != null ) {
			    try {
					conn.rollback();
			    } catch ( SQLException isqle ) {
			        new WMSPException( "DB000RWE", isqle );
			    }
			}

		    throw new SourceException( "Multiple modify mod source error.", sqle );
		} catch ( Exception e ) {
			if ( conn != null ) {
			    try {
					conn.rollback();
			    } catch ( SQLException sqle ) {
			        new WMSPException( "DB000RWE", sqle );
			    }
			}

		    // Any failure, including a bad index, a missing form value or a helper's
		    // SourceException, rolls back and is rethrown as a SourceException.
		    throw new SourceException( "Multiple modify mod source error.", e );
		} finally {
		    if ( conn != null ) {
		        try {
				    conn.setAutoCommit( true );
				    conn.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}

		// This is returned only on success, as the caller's modDataArr with its source IDs
		// replaced.
		return resultModDataArr;
    }
    
    
    /**
     * 모드 소스를 업데이트하기 위하여 기존 데이터를 삭제하고 새 데이터를 삽입한다.
     * 
     * @param conn
     * @param modDataArr
     * @param checkedMod
     * @throws SourceException
     */
    private void deleteInsertMod ( Connection conn, ModDataArr modDataArr, List checkedMod ) throws SourceException {
		int checkedIdx = -1;

		List sourceIDList = null;

		sourceIDList = modDataArr.getSourceID();

		// For each checked slot, the mod row of that slot's source ID is deleted first; insertMod
		// then writes every checked slot again, so a slot's bit rate and play time are replaced
		// rather than merged. Failures propagate as SourceException, and the caller rolls back.
		for ( int i = 0; i < checkedMod.size(); i++ ) {
			checkedIdx = ((Integer)checkedMod.get( i )).intValue();

			MsgLog.log( this, "ModManager.deleteInsertMod", "CMS001DI", "Checked index:" + checkedIdx );

			this.deleteMod( conn, ((Integer)sourceIDList.get( checkedIdx )).intValue() );
		}

		// Mod 소스들 추가
		this.insertMod( conn, modDataArr, checkedMod );
    }

    /**
     * 소스들에 대한 Action 리스트를 가져온다.
     * 
     * @param sourceDataList
     * @return HashMap
     */
	@Override
	public HashMap getActionCodeList( SourceDataList sourceDataList ) {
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

		for ( int i = 0; i < sourceDataArr.size(); i++ ) {
		    sourceData = (SourceData)sourceDataArr.get( i );
		    
			// Every SourceData in the list contributes its ID followed by a comma.
			sourceIDStr.append( sourceData.getSourceID() ).append( ',' );
		}

		// Close the trailing comma of the ID list
		if ( sourceIDStr.length() > 0 ) {
			// Appending "0" closes the trailing comma, so IDs 3 and 8 give "3,8,0"; an empty list
			// gives "", which is passed to the query builder as is.
			sourceIDStr.append( "0" );
		}

		// SourceQuery.getActionCodeList places the IDs into the query text, so the statement below
		// runs without binding any parameters.
		query = SourceQuery.getActionCodeList( sourceIDStr.toString() );
		
		try {
			conn = this.getConnection( this );
			pstmt = conn.prepareStatement( query );
			rs = pstmt.executeQuery();

			if ( rs != null ) {
			    actionCodeList = new HashMap();
				
			    while ( rs.next() ) {
			        // Keys are SOURCE_ID as text; when several rows share an ID, the last DESCRIPT
			        // read wins.
			        actionCodeList.put( rs.getString("SOURCE_ID"), rs.getString("DESCRIPT") );
			    }
			}
		} catch ( NamingException ne ) {
			// Connection and query errors are wrapped in a WMSPException that is not thrown, so
			// the method returns null, or the map filled so far if the failure came while reading
			// rows.
			new WMSPException( "CMS001SE", ne );
		} catch ( SQLException sqle ) {
			new WMSPException( "CMS001SE", sqle );
		} finally {
		    if ( rs != null ) {
		        try {
				    rs.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }

		    if ( pstmt != null ) {
		        try {
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }

		    if ( conn != null ) {
		        try {
				    conn.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}
		
		return actionCodeList;
	}
	
    /**
     * 소스들에 대한 bitrate 리스트를 가져온다.
     * 
     * @param sourceDataList
     * @return HashMap
     */
	public HashMap getBitrateList( SourceDataList sourceDataList ) {
		HashMap bitrateList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		StringBuffer sourceIDStr = null;
		ArrayList sourceDataArr = null;
		SourceData sourceData = null;

		sourceDataArr = sourceDataList.getSourceDataArr();
		sourceIDStr = new StringBuffer();

		for ( int i = 0; i < sourceDataArr.size(); i++ ) {
		    sourceData = (SourceData)sourceDataArr.get( i );
		    
			// The ID list is built as in getActionCodeList: IDs joined with commas and closed with
			// "0", such as "3,8,0".
			sourceIDStr.append( sourceData.getSourceID() ).append( ',' );
		}

		// Close the trailing comma of the ID list
		if ( sourceIDStr.length() > 0 ) {
			sourceIDStr.append( "0" );
		}

		query = SourceQuery.getBitrateList( sourceIDStr.toString() );
		
		try {
			conn = this.getConnection( this );
			pstmt = conn.prepareStatement( query );
			rs = pstmt.executeQuery();

			if ( rs != null ) {
			    bitrateList = new HashMap();
				
			    while ( rs.next() ) {
			        // SOURCE_ID text maps to SOURCE_BIT_RATE; a repeated ID keeps the last bit
			        // rate read.
			        bitrateList.put( rs.getString("SOURCE_ID"), rs.getString("SOURCE_BIT_RATE") );
			    }
			}
		} catch ( NamingException ne ) {
			// Errors are printed and wrapped without being thrown, so callers get null or a partly
			// filled map instead of an exception.
			ne.printStackTrace();
			new WMSPException( "CMS001SE", ne );
		} catch ( SQLException sqle ) {
			sqle.printStackTrace();
			new WMSPException( "CMS001SE", sqle );
		} finally {
		    if ( rs != null ) {
		        try {
				    rs.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }

		    if ( pstmt != null ) {
		        try {
				    pstmt.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }

		    if ( conn != null ) {
		        try {
				    conn.close();
				} catch ( SQLException sqle ) {
				    new WMSPException( "DB0000CE", sqle );
				}
		    }
		}
		
		return bitrateList;
	}

    /**
     * 소스의 reject 사유를 가져온다.
     * 
     * @param sourceID
     * @return String[]
     * @throws SourceException
     */
    public String[] getRejectReason ( int sourceID ) throws SourceException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        String[] reason = null;
        
        // The reject query takes the source ID as its only parameter, bound by position below.
        query = SourceQuery.getRejectReason();

        try {
            // This method takes its connection from WebToolKit.getConnection directly rather than
            // from the inherited getConnection.
            conn = WebToolKit.getConnection( this );
            
            pstmt = conn.prepareStatement( query );
            if ( pstmt != null ) {
                pstmt.setInt( 1, sourceID );

                rs = pstmt.executeQuery();

                if ( rs != null ) {
                    if ( rs.next() ) {
                        // Only the first row is read: index 0 holds REJECT_CD and index 1 holds
                        // REJECT_DESC; with no row the result stays null.
                        reason = new String[2];
                        reason[0] = rs.getString( "REJECT_CD" );
                        reason[1] = rs.getString( "REJECT_DESC" );
                    }
                }
            }
        } catch ( SQLException sqle ) {
            // Only SQLException is wrapped; the finally block closes the result set, the statement
            // and the connection in that order.
            throw new SourceException( "Get reject reason error.", sqle );
        } finally {
            if ( rs != null ) {
                try {
                    rs.close();
                } catch ( SQLException sqle ) {
                    new WMSPException( "DB0000CE", sqle );
                }
            }
            if ( pstmt != null ) {
                try {
                    pstmt.close();
                } catch ( SQLException sqle ) {
                    new WMSPException( "DB0000CE", sqle );
                }
            }
            if ( conn != null ) {
                try {
                    conn.close();
                } catch ( SQLException sqle ) {
                    new WMSPException( "DB0000CE", sqle );
                }
            }
        }
        
        return reason;
    }

}
