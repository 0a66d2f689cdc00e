/*
 * Manages ring-tone sources across the database and the file store, extending SourceManager and
 * reusing its insert, update, sequence and lookup helpers. Every public method opens its own
 * connection with getConnection(this). The private helpers run on the connection they are given.
 * The writing methods turn off auto-commit, commit at the end, roll back on failure, restore
 * auto-commit and close the connection. Codec choices arrive as parallel arrays: each row of
 * checkedCodecIndex is one form row, and a non-negative value in it picks a codec name from
 * checkedCodecs. That codec name also keys the uploaded files and request fields. The per-row
 * source ID list built while creating or multi-modifying is what insertRt and deleteInsertRt later
 * index by row.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.cm.common.data.CodeData;
import com.evbenix.wmsp.pmws.cm.source.SourceException;
import com.evbenix.wmsp.pmws.cm.source.SourceQuery;
import com.evbenix.wmsp.pmws.cm.source.action.manager.SourceManager;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.data.SourceDataList;
import com.evbenix.wmsp.pmws.cm.source.rt.data.RtData;
import com.evbenix.wmsp.pmws.cm.source.rt.data.RtDataArr;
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
 * Ring Tone Source Management Business logic Class.
 */

public class RtManager extends SourceManager {
    /**
     * Holds no state of its own; connections come from getConnection(this) in each public call and
     * are passed down to the private helpers.
     */
    public RtManager() {
    }

    /**
     *
     *
     * @param sourceData
     * @param rtDataArr
     * @param multipartRequestHelper
     * @param fileNamesArr
     * @param checkedCodecs
     * @param checkedCodecIndex
     * @return
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Create source
     */
    public RtDataArr createRt(SourceData sourceData, RtDataArr rtDataArr, MultipartRequestHelper multipartRequestHelper, ArrayList fileNamesArr, String[] checkedCodecs, String[] checkedCodecIndex) throws SourceException {
        // For each checked codec row, inserts a source row, logs the action, copies the uploaded
        // main and prelisten files, and writes the file size and paths back. It then inserts the
        // rt rows for all checked rows, all in one transaction. Example: checkedCodecIndex
        // {"0","-1","1"} with codecs {X,Y} handles X at row 0 and Y at row 2. That gives source
        // IDs like {41,-1,42} and checkedMod {0,2}.
        List sourceIDList = null;
        List sourceFileSizeList = null;
        // Holds row positions of checked rows, not codec positions; insertRt uses them to index
        // sourceIDList, so they must line up with the list built in the loop.
        List checkedMod = null;

        RtDataArr resultRtDataArr = null;

        Connection conn = null;

        // Read once; its "NAS.PATH" value is put in front of each relative path when files are
        // copied.
        Config conf = WebToolKit.getConfig("pmws_conf");

        String fileSystemName = null; // select file system name
        String fileSystemNameExt = null;

        String prelistenFileSystemName = null; // prelisten file system name
        String prelistenFileSystemNameExt = null;

        // Size of the current row's main upload; it stays 0 when the row has no upload and is
        // reset to 0 after each checked row.
        long sourceFileSize = 0;

        // Set after the first checked row, so every source created in one call shares the single
        // group ID taken from getGrpIdSeq.
        boolean isGrpID = false;

        try {
            conn = getConnection(this); // get db connection

            /*
             * Start to insert source
             */
            conn.setAutoCommit(false); // start transaction

            // sourceIDList gets one entry per row of checkedCodecIndex, checked or not, so its
            // positions match the row indexes used in checkedMod.
            sourceIDList = new ArrayList();
            sourceFileSizeList = new ArrayList();
            checkedMod = new ArrayList(); // store checked modulation index

            // Integer.parseInt throws NumberFormatException on a non-numeric entry; the general
            // Exception handler below catches it and rolls back the whole call.
            for (int i = 0; i < checkedCodecIndex.length; i++) {
                // A value of -1 or lower marks an unchecked row; 0 or more is the index into
                // checkedCodecs of the codec chosen for this row.
                if (Integer.parseInt(checkedCodecIndex[i]) > -1) {
                    checkedMod.add(new Integer(i)); // checked modulation index

                    // get the selected file name
                    fileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File");
                    MsgLog.log(this, "RtManager.createRt", "CMS001RI", "File System Name = " + fileSystemName);

                    // Only a non-blank upload name counts as a main file. The extension is the
                    // text after the last dot, so "tone.mp3" gives "mp3". A name without a dot
                    // gives the whole name, because lastIndexOf returns -1 and the substring
                    // starts at 0.
                    if ((fileSystemName != null) && (fileSystemName.trim().length() > 0)) {
                        fileSystemNameExt = fileSystemName.substring(fileSystemName.lastIndexOf('.') + 1);

                        // The size is read with File.length from the copy the multipart helper
                        // saved for this field; File.length reports 0 for a path that does not
                        // exist.
                        File tempFile = new File(multipartRequestHelper.getSrcFileName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File")); // get the source file size

                        sourceFileSize = tempFile.length();
                    }

                    // get the selected prelisten file name
                    prelistenFileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "Pre");
                    MsgLog.log(this, "ModManager.createMod", "CMS001RI", "Prelisten File System Name = " + prelistenFileSystemName);

                    // Any non-null prelisten name is taken as an upload, with its extension found
                    // the same way as for the main file.
                    if (prelistenFileSystemName != null) {
                        prelistenFileSystemNameExt = prelistenFileSystemName.substring(prelistenFileSystemName.lastIndexOf('.') + 1);
                    }

                    // Set source data for insertion
                    sourceData.setCodecTypeCd(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])]);
                    // Stored as text; it is "0" when this row had no main upload, because of the
                    // reset at the end of the previous checked row.
                    sourceData.setSourceFileSize(Long.toString(sourceFileSize));

                    // Only the first checked row fetches a group ID; later rows reuse the one
                    // already set on sourceData.
                    if (!isGrpID) {
                        sourceData.setGrpID(getGrpIdSeq(conn)); // current group id
                        isGrpID = true;
                    }

                    // The insert must come first: the new row's ID, read back next, is what names
                    // the stored files.
                    insertSource(conn, sourceData, sourceData.getSourceTypeFlg()); // insert track source

                    // Read on the same connection straight after the insert and taken as the ID of
                    // the row just inserted; later steps of this row use it.
                    sourceData.setSourceID(getSourceCurrSeq(conn)); // get the source id

                    // insert action hostory
                    insertActionLog(conn, sourceData.getSourceID(), CodeData.CONTENT_ACTION[0]);

                    // Files are named by source ID plus the upload's extension, so ID 41 with
                    // "mp3" gives "41.mp3". That name goes to StringUtil.getContentPath together
                    // with "MOD" and the field name. The copy target is the "NAS.PATH" value plus
                    // that relative path, while sourceData keeps only the relative part.
                    if ((fileSystemName != null) && (fileSystemName.trim().length() > 0)) {
                        // get the source path
                        sourceData.setSourcePath(StringUtil.getContentPath("MOD",
                                                                           checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File",
                                                                           sourceData.getSourceID() + "." + fileSystemNameExt));

                        // copy file to realpath
                        FileUtil.copyTo(multipartRequestHelper.getSrcFileName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File"),
                                        conf.get("NAS.PATH") + sourceData.getSourcePath());

                    }

                    // Same naming for the prelisten file, keyed by the codec name plus "Pre"
                    // instead of "File".
                    if (prelistenFileSystemName != null) {
                        // get prelisten file path
                        sourceData.setPrelistenPath(StringUtil.getContentPath("MOD",
                                                                              checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "Pre",
                                                                              sourceData.getSourceID() + "." + prelistenFileSystemNameExt));

                        // copy prelisten file to realpath
                        FileUtil.copyTo(multipartRequestHelper.getSrcFileName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "Pre"),
                                        conf.get("NAS.PATH") + sourceData.getPrelistenPath());

                    }

                    // Writes the size and the paths now on sourceData to the row inserted in this
                    // iteration; on rows after the first, a path with no upload is null because of
                    // the reset below.
                    updateSourceFile(conn, sourceData); // update source file information

                    // The new ID goes in at this row's position, keeping sourceIDList aligned with
                    // checkedCodecIndex; unchecked rows get -1 in the else branch for the same
                    // reason.
                    sourceIDList.add(new Integer(sourceData.getSourceID()));

                    // the next codec starts without this codec's size and paths
                    sourceFileSize = 0;
                    sourceData.setSourcePath(null);
                    sourceData.setPrelistenPath(null);
                } else {
                    // add -1 for sourceID
                    sourceIDList.add(new Integer(-1));
                    sourceFileSizeList.add("0");
                }
            }

            // set source ids of rt data
            rtDataArr.setSourceID(sourceIDList);
            MsgLog.log(this, "RtManager.createRt", "CMS001RI", "Registered rt source = " + rtDataArr.toString());

            // Runs after the loop because it needs the full ID list. It reads sourceIDList only at
            // the row indexes in checkedMod, so the -1 placeholders of unchecked rows are never
            // inserted.
            insertRt(conn, rtDataArr, checkedMod); // insert rt source

            resultRtDataArr = rtDataArr; // return rt data

            // Nothing is committed before this point, so a failure in any row or in insertRt rolls
            // back every source row, action log and rt row written by this call.
            conn.commit(); // end of transaction
        } catch (SQLException sqle) {
            sqle.printStackTrace();

            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    new WMSPException("DB000RWE", isqle);
                }
            }

            // The SQLException is wrapped with its text. Any other exception, such as
            // NumberFormatException or a failure from FileUtil.copyTo, goes to the next handler,
            // which rolls back the same way.
            throw new SourceException("Create track error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            e.printStackTrace();

            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    new WMSPException("DB000RWE", sqle);
                }
            }

            throw new SourceException("Create track error:" + e.toString(), e);
        } finally {
            if (conn != null) {
                try {
                    // Auto-commit is switched back on before close on every path, whether the call
                    // committed or rolled back.
                    conn.setAutoCommit(true);
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return resultRtDataArr;
    }


    /**
     * @param conn
     * @param rtDataArr
     * @param checkedMod
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Insert rt data
     */
    private void insertRt(Connection conn, RtDataArr rtDataArr, List checkedMod) throws SourceException {
        // For each checked row index, inserts one rt row that pairs the source ID at that index
        // with the first category code; every inserted row shares catCdList.get(0). Example:
        // checkedMod {0,2} and IDs {41,-1,42} insert (41, cat) and (42, cat). It runs on the
        // caller's connection and never commits.
        PreparedStatement pstmt = null;
        String query = null;

        ArrayList paramArray = null;

        int checkedIndex = -1;

        List sourceIDList = null;
        List catCdList = null;

        sourceIDList = rtDataArr.getSourceID();
        catCdList = rtDataArr.getCatCd();

        query = SourceQuery.getInsertRt();

        paramArray = new ArrayList();

        try {
            for (int i = 0; i < checkedMod.size(); i++) {
                // checkedMod holds form row indexes, which is why sourceIDList must keep a slot
                // for every row, checked or not.
                checkedIndex = ((Integer) checkedMod.get(i)).intValue();

                // The cast needs Integer elements; createRt and modifyMultiRt both replace the
                // list with Integers through setSourceID before this runs.
                paramArray.add((Integer) sourceIDList.get(checkedIndex));
                paramArray.add(catCdList.get(0));

                // A statement is prepared and closed for each row, and paramArray is cleared after
                // each run so every execution binds just its two values, ID first, then category.
                pstmt = conn.prepareStatement(query); // set query
                pstmt = DBUtil.getPstmt(pstmt, paramArray);
                pstmt.executeUpdate();

                paramArray.clear();
                pstmt.close();
                // Nulling it keeps the finally block from closing a statement already closed; only
                // a statement left open by an exception is closed there.
                pstmt = null;
            }
        } catch (SQLException sqle) {
            throw new SourceException("Insert rt source error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new SourceException("Insert rt source error:" + e.toString(), e);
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
     * @param sourceID
     * @return
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Get source and rt data
     */
    public HashMap getRtSourceData(int sourceID) throws SourceException {
        // Reads the base source row through getSourceData and the rt row through getRtData on one
        // connection. It returns a map with "SOURCE" holding the SourceData and "RT" holding the
        // RtData.
        HashMap resultHashMap = null;

        SourceData sourceData = null;

        RtData rtData = null;

        Connection conn = null;

        try {
            conn = getConnection(this); // get db connection

            sourceData = getSourceData(conn, sourceID); // get source data

            rtData = getRtData(conn, sourceID); // get rt source data

            resultHashMap = new HashMap();
            resultHashMap.put("SOURCE", sourceData);
            resultHashMap.put("RT", rtData);
        } catch (NamingException ne) {
            throw new SourceException("DB Naming Error.", ne);
        } catch (SQLException sqle) {
            throw new SourceException("DB Error:" + sqle.toString(), sqle);
        } catch (SourceException se) {
            // A SourceException from either read is wrapped again, so callers see "Source Error."
            // with the original exception as its cause.
            throw new SourceException("Source Error.", se);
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
     * @param conn
     * @param sourceID
     * @return
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Get rt data
     */
    private RtData getRtData(Connection conn, int sourceID) throws SourceException {
        // Returns a new RtData whenever a result set comes back. With no matching row its fields
        // keep their defaults instead of the method returning null. Only the first row is read.
        RtData rtData = null;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;

        ArrayList paramArray = null;

        query = SourceQuery.getRtData(); // get query

        paramArray = new ArrayList();
        paramArray.add(new Integer(sourceID)); // source id

        try {
            pstmt = conn.prepareStatement(query); // set query
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            if (rs != null) {
                rtData = new RtData();

                if (rs.next()) {
                    rtData.setSourceID(rs.getInt("SOURCE_ID"));
                    rtData.setCatCd(rs.getString("CAT_CD"));
                }
            }
        } catch (SQLException sqle) {
            throw new SourceException("DB Error.", sqle);
        } catch (Exception e) {
            throw new SourceException("Error.", e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return rtData;
    }


    /**
     * @param sourceData
     * @param rtData
     * @param multipartRequestHelper
     * @param fileNamesArr
     * @return
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Update rt source
     */
    public SourceData modifyRt(SourceData sourceData, RtData rtData, MultipartRequestHelper multipartRequestHelper, ArrayList fileNamesArr) throws SourceException {
        // Updates the base source row, the rt category for rtData's source ID, and the group name
        // for sourceData's group ID in one transaction, so all three roll back together on
        // failure. It returns null in every case, so callers get no data back from it.
        Connection conn = null;

        try {
            conn = getConnection(this); // get db connection

            conn.setAutoCommit(false); // start transaction

            updateSource(conn, sourceData, "B"); // Update source

            // Update rt source
            updateRt(conn, rtData);

            // update group name, modified tracks
            updateGrpNm(conn, sourceData);

            conn.commit(); // end of transaction
        } catch (NamingException ne) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    new WMSPException("DB000RWE", sqle);
                }
            }
            throw new SourceException("DB Error.", ne);
        } catch (SQLException sqle) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    new WMSPException("DB000RWE", isqle);
                }
            }

            throw new SourceException("DB Error.", sqle);
        } catch (SourceException se) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    new WMSPException("DB000RWE", sqle);
                }
            }

            throw new SourceException("Source update error.", se);
        } finally {
            if (conn != null) {
                try {
                    conn.setAutoCommit(true);
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return null;
    }


    /**
     * @param conn
     * @param rtData
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Update rt source
     */
    private void updateRt(Connection conn, RtData rtData) throws SourceException {
        // Sets the category code of one rt row on the caller's connection. The values reach
        // DBUtil.getPstmt category first, then source ID. Only SQLException is caught, and the
        // statement is closed in finally.
        PreparedStatement pstmt = null;

        String query = null;

        ArrayList paramArray = null;

        query = SourceQuery.getUpdateRt();

        paramArray = new ArrayList();
        paramArray.add(rtData.getCatCd());
        paramArray.add(new Integer(rtData.getSourceID()));

        try {
            pstmt = conn.prepareStatement(query); // set query
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new SourceException("Update mod source error.", sqle);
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
     * @param conn
     * @param sourceData
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Update rt source group name
     */
    private void updateGrpNm(Connection conn, SourceData sourceData) throws SourceException {
        // Renames the group named by sourceData's group ID, passing the name first and the group
        // ID second. It runs inside modifyRt's transaction and leaves committing to it.
        PreparedStatement pstmt = null;

        String query = null;

        ArrayList paramArray = null;

        query = SourceQuery.getUpdateGrpNm();

        paramArray = new ArrayList();
        paramArray.add(sourceData.getGrpNm());
        paramArray.add(Integer.valueOf(sourceData.getGrpID()));

        try {
            pstmt = conn.prepareStatement(query); // set query
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new SourceException("Update mod source error.", sqle);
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
     * @param sourceIDArr
     * @param caseCommit
     * @return
     * @throws SourceException
     * @Exception SQLException, NumberFormatException, SourceException, Exception
     * @Description Remove mod source
     */
    public ArrayList removeMod(String[] sourceIDArr, boolean caseCommit) throws SourceException {
        // Removes the sources whose IDs arrive as strings and returns a list of maps with
        // "fail_source_id" and "fail_desc" for IDs that were not removed. With caseCommit false,
        // all IDs are checked first, then the removable ones are deleted in two batches with one
        // commit. With caseCommit true, IDs are checked and deleted one at a time, with a commit
        // after each.
        ArrayList failSourceIDArr = null;
        HashMap failMap = null;

        Connection conn = null;

        ArrayList targetSourceIDArr = null;

        try {
            conn = getConnection(this); // get db connection
            conn.setAutoCommit(false); // start transaction

            failSourceIDArr = new ArrayList();

            // In this branch an unremovable ID is only recorded. A check error or a bad number is
            // recorded and then rethrown, so the outer handler rolls back and throws, and the
            // failure list is not returned. Example: {"7","x","9"} throws at "x" here, while
            // caseCommit true records "x" and goes on to "9".
            if (!caseCommit) {
                targetSourceIDArr = new ArrayList();

                for (int i = 0; i < sourceIDArr.length; i++) {
                    try {
                        // check whether removable or not
                        if (!isAbleRemoveMod(conn, Integer.parseInt(sourceIDArr[i]))) {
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

                // An empty target list skips both deletes, but the commit still runs. deleteMod
                // runs before deleteSource for the same IDs, just as the per-ID branch deletes the
                // rt row before the source row.
                if (targetSourceIDArr.size() > 0) {
                    deleteMod(conn, targetSourceIDArr);
                    deleteSource(conn, targetSourceIDArr);
                }

                conn.commit();
            } else {
                for (int i = 0; i < sourceIDArr.length; i++) {
                    try {
                        // check whether removable or not
                        if (isAbleRemoveMod(conn, Integer.parseInt(sourceIDArr[i]))) {
                            deleteRt(conn, Integer.parseInt(sourceIDArr[i])); // delete rt namely mod
                            deleteSource(conn, Integer.parseInt(sourceIDArr[i])); // delete source

                            // caseCommit is always true in this branch, so each removed ID is
                            // committed on its own and a later failure cannot undo it.
                            if (caseCommit) {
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
                            // The rollback only undoes work since the last commit, which is this
                            // ID's partly done deletes.
                            conn.rollback();
                        } catch (SQLException sqle) {
                            new WMSPException("DB000RWE", sqle);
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

                // Commits any work still uncommitted when no ID failed; IDs that were removed are
                // already committed by then.
                if (failSourceIDArr.size() == 0) {
                    conn.commit(); // end of transaction
                }
            }
        } catch (SQLException sqle) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    new WMSPException("DB000RWE", isqle);
                }
            }

            throw new SourceException("Remove mod source error.", sqle);
        } catch (Exception e) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    new WMSPException("DB000RWE", sqle);
                }
            }

            throw new SourceException("Remove mod source error.", e);
        } finally {
            if (conn != null) {
                try {
                    conn.setAutoCommit(true);
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        // An empty list means no ID failed, which includes the case of an empty input array.
        return failSourceIDArr;
    }


    /**
     * @param conn
     * @param sourceIDArr
     * @throws SourceException
     * @Exception SQLException
     * @Description Delete multiple sources
     */
    private void deleteSource(Connection conn, ArrayList sourceIDArr) throws SourceException {
        // Deletes each source ID in the list through one batch on a single statement, binding only
        // parameter 1 per entry. The IDs are Strings parsed here; removeMod has already checked
        // that each one parses. It runs inside removeMod's transaction.
        PreparedStatement pstmt = null;

        String query = null;

        try {
            query = SourceQuery.getDeleteSource();

            pstmt = conn.prepareStatement(query); // set query

            for (int i = 0; i < sourceIDArr.size(); i++) {
                pstmt.setInt(1, Integer.parseInt((String) sourceIDArr.get(i)));
                pstmt.addBatch();
            }

            pstmt.executeBatch();
        } catch (SQLException sqle) {
            throw new SourceException("Delete mod source error.", sqle);
        } finally {
            if (pstmt != null) {
                try {
                    // clearBatch drops any queued entries, for example when executeBatch was not
                    // reached, before the statement is closed.
                    pstmt.clearBatch();
                    pstmt.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }
    }


    /**
     * @param conn
     * @param sourceIDArr
     * @throws SourceException
     * @Exception SQLException
     * @Description Delete multiple mod source
     */
    private void deleteMod(Connection conn, ArrayList sourceIDArr) throws SourceException {
        // Same batching as the list form of deleteSource, using SourceQuery.getDeleteMod;
        // removeMod runs it first for the same IDs.
        PreparedStatement pstmt = null;

        String query = null;

        try {
            query = SourceQuery.getDeleteMod();

            pstmt = conn.prepareStatement(query); // set query

            for (int i = 0; i < sourceIDArr.size(); i++) {
                pstmt.setInt(1, Integer.parseInt((String) sourceIDArr.get(i)));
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
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }
    }


    /**
     * @param conn
     * @param sourceID
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Delete source by sourceid
     */
    private void deleteSource(Connection conn, int sourceID) throws SourceException {
        // Deletes one source row by ID on the caller's connection; albumIDInt holds the sourceID
        // argument as it stands.
        PreparedStatement pstmt = null;

        String query = null;

        ArrayList paramArray = null;

        Integer albumIDInt = new Integer(sourceID);

        query = SourceQuery.getDeleteSource(); // get query

        paramArray = new ArrayList();

        try {
            paramArray.add(albumIDInt); // source id

            pstmt = conn.prepareStatement(query); // set query
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new SourceException("Delete mod source error.", sqle);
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
     * @param conn
     * @param sourceID
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Delete rt source
     */
    private void deleteRt(Connection conn, int sourceID) throws SourceException {
        // Deletes the rt row for one source ID. removeMod calls it per ID, and deleteInsertRt
        // calls it before inserting again.
        PreparedStatement pstmt = null;

        String query = null;

        ArrayList paramArray = null;

        Integer sourceIDInt = new Integer(sourceID);

        query = SourceQuery.getDeleteRt(); // get query

        paramArray = new ArrayList();

        try {
            paramArray.add(sourceIDInt); // source id

            pstmt = conn.prepareStatement(query); // set query
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new SourceException("Delete rt source error.", sqle);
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
     * @param conn
     * @param sourceID
     * @return
     * @throws SourceException
     * @Exception SQLException
     * @Description Check whether the source is removable or not
     */
    private boolean isAbleRemoveMod(Connection conn, int sourceID) throws SourceException {
        // Runs the removable-check query for one source ID and returns true when it yields at
        // least one row; the row's contents are not read. A query error becomes a SourceException,
        // and the result set and statement are still closed.
        boolean isRemovable = false;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;

        ArrayList paramArray = null;

        Integer sourceIDInt = new Integer(sourceID);

        query = SourceQuery.getRemovableCheckMod(); // query

        paramArray = new ArrayList();

        try {
            paramArray.add(sourceIDInt); // source id

            pstmt = conn.prepareStatement(query); // set query
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            if ((rs != null) && rs.next()) {
                isRemovable = true;
            }
        } catch (SQLException sqle) {
            throw new SourceException("Remove check error.", sqle);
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
     * @param artistID
     * @param albumID
     * @param trackID
     * @param sourceType
     * @param sourceID
     * @return
     * @throws SourceException
     * @Exception NamingException, SQLException
     * @Description Get multiple select data
     */
    public HashMap getMultipleRtSourceData(int artistID, int albumID, int trackID, String sourceType, int sourceID) throws SourceException {
        // Runs one query whose values are bound in the order artist, album, track, source type
        // flag, source ID, and turns each row into a SourceData and an RtData. The two lists are
        // stored under "SOURCE" and "RT" and share positions, so entry n in each list describes
        // the same source.
        HashMap resultHashMap = null;

        ArrayList sourceDataArr = null;
        ArrayList rtDataArr = null;

        SourceData sourceData = null;
        RtData rtData = null;

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;

        String tmpCpId = null;
        String dateTmp = null;

        ArrayList paramArray = null;

        try {
            sourceDataArr = new ArrayList();
            rtDataArr = new ArrayList();

            conn = getConnection(this); // get connection

            query = SourceQuery.getMultiRtSourceData();

            paramArray = new ArrayList();
            paramArray.add(new Integer(artistID)); // artist id
            paramArray.add(new Integer(albumID)); // album id
            paramArray.add(new Integer(trackID)); // track id
            paramArray.add(sourceType); // source type flag
            paramArray.add(new Integer(sourceID)); // source id

            pstmt = conn.prepareStatement(query); // set query and get result set
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            if (rs != null) {
                resultHashMap = new HashMap();

                while (rs.next()) {
                    // The CP ID is read first because it is both stored and passed to getBpNm,
                    // which is called once per row.
                    tmpCpId = rs.getString("CP_ID");

                    // make source data
                    sourceData = new SourceData();
                    sourceData.setSourceID(rs.getInt("SOURCE_ID"));
                    sourceData.setSourceNm(rs.getString("SOURCE_NM"));
                    sourceData.setSourceTypeFlg(rs.getString("SOURCE_TYPE_FLG"));
                    sourceData.setSourcePath(rs.getString("SOURCE_PATH"));
                    sourceData.setStatusCd(rs.getString("STATUS_CD"));
                    sourceData.setArtistNm(rs.getString("ARTIST_NM"));
                    sourceData.setAlbumNm(rs.getString("ALBUM_NM"));
                    sourceData.setTrackNm(rs.getString("TRACK_NM"));

                    // Each date column goes through DateUtil.getCmToCommon. The result is then cut
                    // to 14 characters if it is longer than 13, or to 8 if it has 8 to 13; shorter
                    // strings and null pass through unchanged. Example: a 16-character value keeps
                    // its first 14 characters, and a 10-character value keeps its first 8.
                    dateTmp = DateUtil.getCmToCommon(rs.getString("START_DT")); // serving start
                    if (null != dateTmp) {
                        if (dateTmp.length() > 13) {
                            dateTmp = dateTmp.substring(0, 14);
                        } else if (dateTmp.length() > 7) {
                            dateTmp = dateTmp.substring(0, 8);
                        }
                    }
                    // The trimmed string goes to WebToolKit.outDateString, which receives null
                    // whenever getCmToCommon returned null.
                    sourceData.setStartDt(WebToolKit.outDateString(dateTmp));
                    dateTmp = DateUtil.getCmToCommon(rs.getString("END_DT")); // serving end
                    if (null != dateTmp) {
                        if (dateTmp.length() > 13) {
                            dateTmp = dateTmp.substring(0, 14);
                        } else if (dateTmp.length() > 7) {
                            dateTmp = dateTmp.substring(0, 8);
                        }
                    }
                    sourceData.setEndDt(WebToolKit.outDateString(dateTmp));
                    sourceData.setCpID(tmpCpId);
                    sourceData.setBpNm(getBpNm(tmpCpId)); // bp name
                    sourceData.setPrelistenPath(rs.getString("PRELISTEN_PATH"));

                    // Same trimming rule as the start and end dates.
                    dateTmp = DateUtil.getCmToCommon(rs.getString("REG_DT")); // registration date
                    if (null != dateTmp) {
                        if (dateTmp.length() > 13) {
                            dateTmp = dateTmp.substring(0, 14);
                        } else if (dateTmp.length() > 7) {
                            dateTmp = dateTmp.substring(0, 8);
                        }
                    }
                    sourceData.setRegDt(WebToolKit.outDateString(dateTmp));

                    sourceData.setRegUsrID(rs.getString("REG_USR_ID")); // registrant id

                    dateTmp = DateUtil.getCmToCommon(rs.getString("MOD_DT")); // modification date
                    if (null != dateTmp) {
                        if (dateTmp.length() > 13) {
                            dateTmp = dateTmp.substring(0, 14);
                        } else if (dateTmp.length() > 7) {
                            dateTmp = dateTmp.substring(0, 8);
                        }
                    }
                    sourceData.setModDt(WebToolKit.outDateString(dateTmp));

                    sourceData.setModUsrID(rs.getString("MOD_USR_ID")); // modifier id

                    sourceData.setAlbumID(rs.getInt("ALBUM_ID")); // album id
                    sourceData.setTrackID(rs.getInt("TRACK_ID")); // track id
                    sourceData.setArtistID(rs.getInt("ARTIST_ID")); // artist id

                    sourceData.setCodecTypeCd(rs.getString("CODEC_TYPE_CD")); // codec type code

                    sourceData.setTrackGenre(rs.getString("TRACK_GENRE")); // track genre

                    sourceData.setGrpID(rs.getInt("GRP_ID")); // group id

                    sourceData.setGrpCd(rs.getString("GRP_CD")); // group code
                    sourceData.setGrpNm(rs.getString("GRP_NM")); // group name

                    sourceData.setMusicFlg(rs.getString("MUSIC_FLG")); // Music Flg

                    sourceDataArr.add(sourceData);

                    // The RtData reads the same SOURCE_ID column, so the two lists can be matched
                    // by position or by ID.
                    rtData = new RtData(); // new rt data
                    rtData.setSourceID(rs.getInt("SOURCE_ID"));
                    rtData.setCatCd(rs.getString("CAT_CD"));

                    rtDataArr.add(rtData);
                }

                resultHashMap.put("SOURCE", sourceDataArr);
                resultHashMap.put("RT", rtDataArr);
            }
        } catch (NamingException ne) {
            // Only NamingException and SQLException are caught; the result set, statement and
            // connection are closed in finally, in the reverse of the order they were opened.
            throw new SourceException("DB Naming Error.", ne);
        } catch (SQLException sqle) {
            throw new SourceException("DB Error.", sqle);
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

        return resultHashMap;
    }


    /**
     * @param sourceData
     * @param rtDataArr
     * @param multipartRequestHelper
     * @param fileNamesArr
     * @param checkedCodecs
     * @param checkedCodecIndex
     * @param sourceType
     * @return
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Multiple update
     */
    public RtDataArr modifyMultiRt(SourceData sourceData, RtDataArr rtDataArr, MultipartRequestHelper multipartRequestHelper, ArrayList fileNamesArr, String[] checkedCodecs, String[] checkedCodecIndex, String sourceType) throws SourceException {
        // Walks the codec rows like createRt. For each checked row it inserts a new source when
        // the row's existing ID is -1, or updates that existing source otherwise. It then copies
        // any new uploads and writes the size and paths, and finally replaces the rt rows of all
        // checked rows, all in one transaction. Example: existing IDs {"41","-1"} with both rows
        // checked update source 41 and insert a new source for row 1.
        List sourceIDList = null;
        List sourceFileSizeList = null;
        List checkedMod = null;

        RtDataArr resultRtDataArr = null;

        Connection conn = null;

        Config conf = WebToolKit.getConfig("pmws_conf");

        String fileSystemName = null; // select file system name
        String fileSystemNameExt = null;

        String prelistenFileSystemName = null; // prelisten file system name
        String prelistenFileSystemNameExt = null;

        List modSourceIDList = null;

        String orgSourceFileSize = null;

        try {
            conn = getConnection(this); // get db connection

            /*
             * Start to update source
             */
            conn.setAutoCommit(false); // start transaction

            sourceIDList = new ArrayList();
            sourceFileSizeList = new ArrayList();
            checkedMod = new ArrayList(); // store checked modulation index

            // IDs arrive as Strings, one per form row, with "-1" where a row has no source yet.
            // They are replaced by Integers through setSourceID before deleteInsertRt.
            modSourceIDList = rtDataArr.getSourceID(); // get mod source id

            // Read once before the loop, because the loop overwrites the size on sourceData for
            // each checked row.
            orgSourceFileSize = sourceData.getSourceFileSize();

            for (int i = 0; i < checkedCodecIndex.length; i++) {
                if (Integer.parseInt(checkedCodecIndex[i]) > -1) {
                    checkedMod.add(new Integer(i)); // checked modulation index

                    // get the selected file name
                    fileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File");

                    // Here any non-null name counts as a new upload for the size, while the path
                    // and copy steps below also require a non-blank name.
                    if (fileSystemName != null) {
                        fileSystemNameExt = fileSystemName.substring(fileSystemName.lastIndexOf('.') + 1);

                        File tempFile = new File(multipartRequestHelper.getSrcFileName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File")); // get the source file size

                        // The new size goes both into the local list and onto sourceData, ready
                        // for the source writes later in this row.
                        sourceFileSizeList.add(Long.toString(tempFile.length()));
                        sourceData.setSourceFileSize(Long.toString(tempFile.length()));
                    } else {
                        // With no new upload, the size first set on sourceData is reused for
                        // this codec.
                        sourceFileSizeList.add(orgSourceFileSize);
                        sourceData.setSourceFileSize(orgSourceFileSize);
                    }

                    // get the selected prelisten file name
                    prelistenFileSystemName = multipartRequestHelper.getMultipartRequest().getFilesystemName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "Pre");

                    if (prelistenFileSystemName != null) {
                        prelistenFileSystemNameExt = prelistenFileSystemName.substring(prelistenFileSystemName.lastIndexOf('.') + 1);
                    }

                    // The row's existing ID decides between insert and update; a non-numeric entry
                    // throws NumberFormatException and rolls back the whole call.
                    if (Integer.parseInt((String) modSourceIDList.get(i)) == -1) {
                        // insert operation
                        // set source data for insertion
                        sourceData.setCodecTypeCd(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])]);

                        // The new row takes the group ID already on sourceData; unlike createRt,
                        // no new group ID is fetched here.
                        insertSource(conn, sourceData, sourceType); // insert source

                        sourceData.setSourceID(getSourceCurrSeq(conn)); // get the source id

                        // insert action hostory
                        insertActionLog(conn, sourceData.getSourceID(), CodeData.CONTENT_ACTION[0]);
                    } else {
                        // update operation
                        if ((fileSystemName != null) && (fileSystemName.trim().length() > 0)) {
                            // get the source path
                            sourceData.setSourcePath(StringUtil.getContentPath("MOD",
                                                                               checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File",
                                                                               sourceData.getSourceID() + "." + fileSystemNameExt));
                        } else {
                            // get the source path
                            sourceData.setSourcePath(checkContentPath(multipartRequestHelper.getMultipartRequest().getParameter(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "OrgFile")));
                        }

                        // Without a new prelisten upload, the old path comes from the codec's
                        // "OrgPre" request field. checkContentPath throws on any ".." segment, and
                        // that rolls back the call.
                        if ((prelistenFileSystemName != null) && (prelistenFileSystemName.trim().length() > 0)) {
                            // get the source path
                            sourceData.setPrelistenPath(StringUtil.getContentPath("MOD",
                                                                                  checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "Pre",
                                                                                  sourceData.getSourceID() + "." + prelistenFileSystemNameExt));
                        } else {
                            // get the prelisten path
                            sourceData.setPrelistenPath(checkContentPath(multipartRequestHelper.getMultipartRequest().getParameter(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "OrgPre")));
                        }

                        // set modulation data for update tuple
                        sourceData.setCodecTypeCd(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])]);

                        // set source id
                        sourceData.setSourceID(Integer.parseInt((String) modSourceIDList.get(i)));

                        // At this point sourceData carries this row's codec, its existing source
                        // ID and both paths. Each path is either newly derived or taken from the
                        // "OrgFile" or "OrgPre" field after checkContentPath.
                        updateSource(conn, sourceData, sourceType); // update source
                    }

                    // After the insert or update, sourceData's ID is the one this row now owns, so
                    // the path is derived again from that ID before the file is copied under the
                    // "NAS.PATH" directory.
                    if ((fileSystemName != null) && (fileSystemName.trim().length() > 0)) {
                        // get the source path
                        sourceData.setSourcePath(StringUtil.getContentPath("MOD",
                                                                           checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File",
                                                                           sourceData.getSourceID() + "." + fileSystemNameExt));

                        // copy file to realpath
                        FileUtil.copyTo(multipartRequestHelper.getSrcFileName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "File"),
                                        conf.get("NAS.PATH") + sourceData.getSourcePath());

                    }

                    if (prelistenFileSystemName != null) {
                        // get prelisten file path
                        sourceData.setPrelistenPath(StringUtil.getContentPath("MOD",
                                                                              checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "Pre",
                                                                              sourceData.getSourceID() + "." + prelistenFileSystemNameExt));

                        // copy prelisten file to realpath
                        FileUtil.copyTo(multipartRequestHelper.getSrcFileName(checkedCodecs[Integer.parseInt(checkedCodecIndex[i])] + "Pre"),
                                        conf.get("NAS.PATH") + sourceData.getPrelistenPath());

                    }

                    // Writes the size and the paths now on sourceData to this row's source.
                    updateSourceFile(conn, sourceData); // update source file information

                    // Checked rows record the ID just written; unchecked rows keep their existing
                    // ID, which may be -1.
                    sourceIDList.add(new Integer(sourceData.getSourceID()));
                } else {
                    // add source id
                    sourceIDList.add(new Integer((String) modSourceIDList.get(i)));
                }

                // Reset so the next row does not see this row's upload names; the extension
                // variables are read only when a name is set.
                fileSystemName = null;
                prelistenFileSystemName = null;
            }

            MsgLog.log(this, "RtManager.modifyMultiRt", "CMS001MI", "Source IDs:" + sourceIDList);

            // set source ids of rt data
            rtDataArr.setSourceID(sourceIDList);

            MsgLog.log(this, "RtManager.modifyMultiRt", "CMS001MI", "Rt data:" + rtDataArr.toString());

            // The rt rows are deleted and inserted again only for checked rows; unchecked rows
            // keep their rt rows as they are.
            deleteInsertRt(conn, rtDataArr, checkedMod); // delete and insert rt source

            resultRtDataArr = rtDataArr; // return rt data

            conn.commit(); // end of transaction
        } catch (SQLException sqle) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    new WMSPException("DB000RWE", isqle);
                }
            }

            // Every failure in the loop or in deleteInsertRt ends here or in the next handler, so
            // all inserts, updates and rt changes of this call are rolled back together.
            throw new SourceException("Multiple modify mod source error.", sqle);
        } catch (Exception e) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    new WMSPException("DB000RWE", sqle);
                }
            }

            throw new SourceException("Multiple modify mod source error.", e);
        } finally {
            if (conn != null) {
                try {
                    conn.setAutoCommit(true);
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return resultRtDataArr;
    }


    /**
     * @param contentPath
     * @return
     * @Description Check that a content path has no parent directory segment
     */
    private String checkContentPath(String contentPath) {
        // Splits the path on forward or back slashes and rejects it when any trimmed segment is
        // exactly ".."; a null path is returned as null. Example: "MOD/a/../b" throws
        // IllegalArgumentException, while "MOD/a..b/c" passes unchanged.
        if (contentPath != null) {
            // The regex "[/\\\\]" in Java source is the character class of "/" and "\", so both
            // separators split the path.
            String[] segments = contentPath.split("[/\\\\]");

            for (int j = 0; j < segments.length; j++) {
                if ("..".equals(segments[j].trim())) {
                    throw new IllegalArgumentException("Invalid content path: " + contentPath);
                }
            }
        }

        return contentPath;
    }


    /**
     * @param conn
     * @param rtDataArr
     * @param checkedMod
     * @throws SourceException
     * @Exception SQLException, Exception
     * @Description Delete-insert mods
     */
    private void deleteInsertRt(Connection conn, RtDataArr rtDataArr, List checkedMod) throws SourceException {
        // Deletes the rt row of each checked row's source ID, then insertRt creates them again
        // with the current first category code. Both steps share the caller's connection and
        // transaction, so after a rollback the old rows remain.
        int checkedIndex = -1;

        List sourceIDList = null;

        sourceIDList = rtDataArr.getSourceID();

        for (int i = 0; i < checkedMod.size(); i++) {
            checkedIndex = ((Integer) checkedMod.get(i)).intValue();

            MsgLog.log(this, "ModManager.deleteInsertMod", "CMS001DI", "Checked index:" + checkedIndex);

            // For a row that was -1 and has just been inserted, the list now holds its new ID, so
            // this delete removes nothing and the insert creates the row.
            deleteRt(conn, ((Integer) sourceIDList.get(checkedIndex)).intValue());
        }

        insertRt(conn, rtDataArr, checkedMod); // insert again
    }


    @Override
    public HashMap getActionCodeList(SourceDataList sourceDataList) {
        // Looks up one description per source on the current page and returns a map from the
        // SOURCE_ID string to DESCRIPT. Failures are wrapped in WMSPException objects and not
        // propagated. The result is null when a failure comes before the map is created, otherwise
        // it holds the rows read so far.
        HashMap actionCodeList = null;

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String query = null;

        StringBuffer sourceIDStr = null;

        // for multiple select
        ArrayList sourceDataArr = null;
        SourceData sourceData = null;

        sourceDataArr = sourceDataList.getSourceDataArr(); // current page array

        sourceIDStr = new StringBuffer();

        // IDs are joined with a trailing comma each and then closed with "0", so IDs 5 and 7 give
        // "5,7,0"; an empty page gives "", and that empty string goes to
        // SourceQuery.getActionCodeList.
        for (int i = 0; i < sourceDataArr.size(); i++) {
            sourceData = (SourceData) sourceDataArr.get(i);

            sourceIDStr.append(sourceData.getSourceID()).append(",");
        }

        if (sourceIDStr.length() > 0) {
            sourceIDStr.append("0");
        }

        // The ID string is handed to SourceQuery to build the query, and no parameters are bound
        // on the statement below.
        query = SourceQuery.getActionCodeList(sourceIDStr.toString());

        try {
            // get db connection
            conn = getConnection(this);
            pstmt = conn.prepareStatement(query);

            rs = pstmt.executeQuery();

            if (rs != null) {
                actionCodeList = new HashMap();

                while (rs.next()) {
                    // If SOURCE_ID repeats, the description from the last such row is kept.
                    actionCodeList.put(rs.getString("SOURCE_ID"), rs.getString("DESCRIPT"));
                }
            }
        } catch (NamingException ne) {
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
