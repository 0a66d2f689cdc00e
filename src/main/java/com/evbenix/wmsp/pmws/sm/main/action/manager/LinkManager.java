/*
 * Manages link records in an image table: it reads one record or a page of records, inserts a
 * record with an optional attached file, updates a record, and deletes one or many records
 * together with their stored files. Each public method opens its own connection through
 * WebToolKit, builds its SQL with ShopMainQuery, and closes what it opened in finally. The write
 * methods turn off auto-commit, commit once at the end, and roll back on SQLException. The private
 * helpers getMaxCnt, getSeqNo and deleteFileInfo run on the caller's open connection and leave it
 * open, so their work takes part in the caller's transaction. File moves and removals go through
 * FileCmdAction, and fileProcess also starts a DmTransferMgr thread for each saved path.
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
import com.evbenix.wmsp.pmws.sm.main.data.LinkData;
import com.evbenix.wmsp.pmws.sm.main.data.LinkListData;
import com.evbenix.wmsp.pmws.sm.main.data.MainFileInfoData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**+----------------------------------------------------------------------
 * <b>Description</b> : [ShoppersMain - Link]<br>
 * Integration Program<br>
 *
 *+---------------------------------------------------------------------*/
public class LinkManager {

    /**
     * Command object for disk operations. deleteFileInfo and fileProcess each reassign it from
     * FileCmdAction.getCmdAction() before they use it, so no shown code reads its initial null.
     */
    FileCmdAction fileCmdAction = null;

    /**
     * Get Main Table Info
     *
     * @param linkData
     * @param code
     * @return linkData
     * @throws WMSPException
     */
    public LinkData getLinkInfo(LinkData linkData, String code) throws WMSPException {

        // Reads one record into the supplied linkData and returns that same object, not a copy.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;

        // The record is selected by code, the image, previous and next IDs, and the file type
        // flag. The two leading flags are false here; the list path passes false,true and its
        // count query passes true,true.
        query = ShopMainQuery.getImgInfo(false, false, code, linkData.getImgID(), linkData.getPrevID(), linkData.getNextID(), linkData.getFileTypeFlag(), null);

        try {
            conn = WebToolKit.getConnection(this);
            if (conn == null)
                throw new WMSPException("DB000GCE");

            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            // Every returned row is copied into the same object, so if several rows come back the
            // last one wins. With no rows, linkData keeps the values passed in and is returned
            // unchanged.
            while (rs.next()) {
                linkData.setImgID(rs.getLong("IMG_ID"));
                linkData.setFileNM(rs.getString("FILE_NM"));
                linkData.setFilePath(rs.getString("FILE_PATH"));
                linkData.setFileExt(rs.getString("FILE_EXT"));
                linkData.setFileLink(rs.getString("FILE_LINK"));
                linkData.setFileTypeFlag(rs.getString("FILE_TYPE_FLG"));
                linkData.setDisplayFlag(rs.getString("DISPLAY_FLG"));
                linkData.setStartDT(WebToolKit.outDateString(rs.getString("START_DT")));
                linkData.setEndDT(WebToolKit.outDateString(rs.getString("END_DT")));
                linkData.setRegDT(WebToolKit.outDateString(rs.getString("REG_DT")));
                linkData.setModDT(WebToolKit.outDateString(rs.getString("MOD_DT")));
                linkData.setRegUsrID(rs.getString("REG_USR_ID"));
                linkData.setModUsrID(rs.getString("MOD_USR_ID"));
                linkData.setDescript(rs.getString("DESCRIPT"));
                linkData.setPrevID(rs.getLong("PREV_ID"));
                linkData.setNextID(rs.getLong("NEXT_ID"));
            }
            MsgLog.log(this, "[getLinkInfo]", "COM000SI", "[linkID:" + linkData.getImgID() + "]");
            return linkData;

        } catch (SQLException e) {
            // Any other exception falls to the generic catch below and is rewrapped as COM00NDE,
            // including the WMSPException thrown when no connection is obtained.
            throw new WMSPException("DB0000CE", e);

        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);

        } finally {
            // Resources close in reverse order of opening. If a close fails, the exception thrown
            // here replaces any exception that is already propagating from the try block.
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }

    }

    /**
     * Get Main Table List Info
     *
     * @param linkListData
     * @return linkListData
     * @throws WMSPException
     */
    public LinkListData getLinkListInfo(LinkListData linkListData) throws WMSPException {

        // Fills linkListData with one page of rows plus the total row count, and returns the same
        // object.
        Connection conn = null;
        SQLRows sqlRows = null;
        SQLColumns sqlColumns = null;

        String query = null;
        ArrayList resultArr = null;
        ArrayList tempArr = null;

        sqlColumns = new SQLColumns();

        // No code and zero IDs are passed, so only the file type flag narrows the list.
        query = ShopMainQuery.getImgInfo(false, true, null, 0, 0, 0, linkListData.getFileTypeFlag(), null);

        try {
            conn = WebToolKit.getConnection(this);
            if (conn == null)
                throw new WMSPException("DB000GCE");

            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            // getSplitRows receives the query together with linkListData's BSize and CurPage
            // values, so which rows come back depends on those paging values.
            sqlRows = sqlExecutor.getSplitRows(new StringBuffer(query), sqlColumns, linkListData.getBSize(), linkListData.getCurPage());

            resultArr = new ArrayList();
            tempArr = new ArrayList();

            if (sqlRows != null) {
                while (sqlRows.next()) {
                    // Each row becomes a six-element list in a fixed order: ID as a Long, file
                    // name, extension, formatted registration date, registering user, and display
                    // flag. Any reader that uses these indexes must change together with this
                    // order.
                    tempArr.add(0, new Long(sqlRows.getLong("IMG_ID")));
                    tempArr.add(1, sqlRows.getString("FILE_NM"));
                    tempArr.add(2, sqlRows.getString("FILE_EXT"));
                    tempArr.add(3, WebToolKit.outDateString(sqlRows.getString("REG_DT")));
                    tempArr.add(4, sqlRows.getString("REG_USR_ID"));
                    tempArr.add(5, sqlRows.getString("DISPLAY_FLG"));
                    resultArr.add(tempArr);
                    // A fresh list for every row keeps the entries in resultArr independent of one
                    // another.
                    tempArr = new ArrayList();
                }
                linkListData.setLinkInfo(resultArr);
                // The count query runs on the same connection before finally closes it. When
                // sqlRows is null, neither linkInfo nor totCnt is set, so both keep their earlier
                // values.
                linkListData.setTotCnt(getMaxCnt(conn, ShopMainQuery.getImgInfo(true, true, null, 0, 0, 0, linkListData.getFileTypeFlag(), null)));

                MsgLog.log(this, "[getLinkListInfo]", "COM000SI", "[COUNT:" + linkListData.getTotCnt() + "]");

            } else {
                MsgLog.log(this, "[getLinkListInfo]", "COM000SI", "[COUNT:0]");

            }

        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);

        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);

        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }

        return linkListData;
    }

    /**
     * Get max count
     *
     * @param conn
     * @param query
     * @return totCnt
     * @throws WMSPException
     */
    private int getMaxCnt(Connection conn, String query) throws WMSPException {

        // Returns the first column of the first row, or 0 when the query returns no rows. The
        // connection belongs to the caller and stays open.
        int totCnt = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                totCnt = rs.getInt(1);
            }

        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);

        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return totCnt;
    }

    /**
     * Insert Main Table Info
     *
     * @param linkData
     * @param mainFileInfoData
     * @param nasDir
     * @throws WMSPException
     */
    public void insertLinkInfo(LinkData linkData, MainFileInfoData mainFileInfoData, String nasDir) throws WMSPException {

        // Inserts a new record under a freshly fetched ID. In mode "F" it also moves the uploaded
        // file from the temp directory to its save directory.
        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        query = ShopMainQuery.insertImgInfo();

        try {
            conn = WebToolKit.getConnection(this);
            if (conn == null)
                throw new WMSPException("DB000GCE");

            // With auto-commit off, the insert is committed only at the commit call below.
            conn.setAutoCommit(false);

            // The ID is fetched and stored on linkData before the parameters are built, because
            // both the stored path and the file move use it.
            linkData.setImgID(getSeqNo(conn, ShopMainQuery.getSequenceNo("SM_IMG_SQ")));

            paramArray = new ArrayList();
            paramArray.add(0, new Long(linkData.getImgID()));
            paramArray.add(1, mainFileInfoData.getFileName());
            // Only mode "F" stores a real path, in the form saveDirValue/ID. For example, "/up"
            // with ID 15 gives "/up/15". Any other mode stores a single space.
            if (linkData.getIMode().equals("F")) {
                paramArray.add(2, mainFileInfoData.getSaveDirValue()+"/"+linkData.getImgID());
            } else {
                paramArray.add(2, " ");
            }
            paramArray.add(3, mainFileInfoData.getFileExt());
            paramArray.add(4, linkData.getFileLink());
            paramArray.add(5, linkData.getFileTypeFlag());
            paramArray.add(6, linkData.getDisplayFlag());
            paramArray.add(7, WebToolKit.inDateString(linkData.getStartDT()));
            paramArray.add(8, WebToolKit.inDateString(linkData.getEndDT()));
            paramArray.add(9, linkData.getUsrID()); //REG_USR_ID
            paramArray.add(10, linkData.getDescript());
            paramArray.add(11, new String());

            pstmt = conn.prepareStatement(query);
            // The list is bound in order, so its order must match the placeholders in the
            // insertImgInfo SQL.
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // A failed file move is only logged, and the record is still committed. An update
            // count of 0 logs a failure but also reaches the commit.
            if (pstmt.executeUpdate() > 0) { //Success
                MsgLog.log(this, "[insertLinkInfo]", "SHM000RS", "[linkID:" + linkData.getImgID() + "]");
                if (linkData.getIMode().equals("F")) {
                    if (fileProcess("MOVE", mainFileInfoData, linkData.getImgID(), nasDir)) {
                        MsgLog.log(this, "[insertLinkInfo]", "SHM00AFS", "[linkID:" + linkData.getImgID() + ",attach:" + mainFileInfoData.getFileName() + "." + mainFileInfoData.getFileExt() + "]");
                    } else {
                        MsgLog.log(this, "[insertLinkInfo]", "SHM00AFF", "[linkID:" + linkData.getImgID() + ",attach:" + mainFileInfoData.getFileName() + "." + mainFileInfoData.getFileExt() + "]");
                    }
                }

            } else {
                MsgLog.log(this, "[insertLinkInfo]", "SHM000RF", "[linkID:" + linkData.getImgID() + "]");
            }

            conn.commit();

        } catch (WMSPException e) {
            throw new WMSPException("SHM000MF", e);

        } catch (SQLException se) {
            // On SQLException the transaction is rolled back and, in mode "F", the temp file is
            // removed. A failed removal surfaces as COM00NDE instead of DB0000CE. Exceptions
            // thrown inside a catch block skip the later catch clauses.
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sse) {
                    throw new WMSPException("DB000RWE", sse);
                }
                if (linkData.getIMode().equals("F")) {
                    try {
                        fileProcess("DELETE", mainFileInfoData, linkData.getImgID(), nasDir);
                    } catch (Exception e) {
                        throw new WMSPException("COM00NDE", e);
                    }
                }
            }
            throw new WMSPException("DB0000CE", se);

        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);

        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }

    /**
     * Get SeqNo
     *
     * @param conn
     * @param query
     * @return seqNo
     * @throws WMSPException
     */
    private long getSeqNo(Connection conn, String query) throws WMSPException {
        // Reads the first column of the first row with getInt and widens it to long. It returns 0
        // when there is no row, and runs on the caller's connection.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        long seqNo = 0;

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                seqNo = rs.getInt(1);
            }

        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);

        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return seqNo;
    }

    /**
     * Update Main Table Info
     *
     * @param linkData
     * @throws WMSPException
     */
    public void updateLinkInfo(LinkData linkData) throws WMSPException {

        Connection conn = null;
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        // IMode selects the UPDATE statement, and it also decides how many parameters are bound
        // below.
        query = ShopMainQuery.updateImgInfo(linkData.getIMode());

        paramArray = new ArrayList();
        paramArray.add(0, linkData.getDisplayFlag());
        paramArray.add(1, WebToolKit.inDateString(linkData.getStartDT()));
        paramArray.add(2, WebToolKit.inDateString(linkData.getEndDT()));
        paramArray.add(3, linkData.getUsrID()); //MOD_USR_ID
        paramArray.add(4, linkData.getDescript());
        paramArray.add(5, new String());

        // Mode "T" binds file name, link and ID after the six shared values; any other mode binds
        // link and ID. The ID is bound last in both cases.
        if (linkData.getIMode().equals("T")) {
            paramArray.add(6, linkData.getFileNM());
            paramArray.add(7, linkData.getFileLink());
            paramArray.add(8, new Long(linkData.getImgID()));

        }  else {
            paramArray.add(6, linkData.getFileLink());
            paramArray.add(7, new Long(linkData.getImgID()));
        }

        try {
            conn = WebToolKit.getConnection(this);
            if (conn == null)
                throw new WMSPException("DB000GCE");

            conn.setAutoCommit(false);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            // The success message is logged whatever row count executeUpdate returns.
            pstmt.executeUpdate();

            MsgLog.log(this, "[updateLinkInfo]", "SHM000MS", "[linkID:" + linkData.getImgID() + "]");

            conn.commit();
        } catch (SQLException se) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sse) {
                    throw new WMSPException("DB000RWE", sse);
                }
            }
            throw new WMSPException("DB0000CE", se);

        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);

        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
    }

    /**
     * Delete Main Table Info
     *
     * @param linkData
     * @return responseData
     * @throws WMSPException
     */
    public ResponseData deleteLinkInfo(LinkData linkData) throws WMSPException {

        // Deletes one or several records and their files, and reports the counts in a ResponseData
        // built after the connection is closed.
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
            if (conn == null)
                throw new WMSPException("DB000GCE");
            conn.setAutoCommit(false);

            // A non-empty ImgIDChk selects batch mode, where the IDs come from getImgList.
            // Otherwise only getImgID is deleted.
            if ((linkData.getImgIDChk() != null) && (linkData.getImgIDChk().length() > 0)) {
                imgID = new String[linkData.getImgList().length];
                imgID = linkData.getImgList();

                for (int i = 0; i < imgID.length; i++) {
                    // Each entry is normalised first. Null or non-numeric entries count as
                    // failures and never reach the query builders. For example, " 42 " becomes
                    // "42", while "4a" is rejected.
                    String id = toImgID(imgID[i]);
                    if (id == null) {
                        MsgLog.log(this, "[deleteLinkInfo]", "SHM000DF", "[linkID:" + linkData.getImgID() + "]");
                        failCnt++;
                        continue;
                    }
                    query = ShopMainQuery.deleteImgInfo(id);
                    // The stored file is removed first, and the row is deleted only if that
                    // succeeds. Otherwise the ID is recorded in resMsg and counted as a failure.
                    if (deleteFileInfo(conn, ShopMainQuery.getFileName(id))) {
                        pstmt = conn.prepareStatement(query);
                        pstmt.executeUpdate();
                        // The statement is closed on each pass, so the next prepare does not leave
                        // the previous one open. After the loop, finally sees at most null here.
                        if (pstmt != null) {
                            pstmt.close();
                            pstmt = null;
                        }
                        MsgLog.log(this, "[deleteLinkInfo]", "SHM000DS", "[linkID:" + linkData.getImgID() + "]");
                        successCnt++;
                    } else {
                        MsgLog.log(this, "[deleteLinkInfo]", "SHM000DF", "[linkID:" + linkData.getImgID() + "]");
                        resMsg.append("</BR>" + imgID[i] + ": The remove of files is not properly completed.");
                        failCnt++;
                    }
                }
            } else {
                // The single-ID path builds its text from the numeric getImgID, so it needs no
                // normalisation.
                query = ShopMainQuery.deleteImgInfo(String.valueOf(linkData.getImgID()));
                if (deleteFileInfo(conn, ShopMainQuery.getFileName(String.valueOf(linkData.getImgID())))) {
                    pstmt = conn.prepareStatement(query);
                    pstmt.executeUpdate();
                    MsgLog.log(this, "[deleteLinkInfo]", "SHM000DS", "[linkID:" + linkData.getImgID() + "]");
                    successCnt++;
                } else {
                    MsgLog.log(this, "[deleteLinkInfo]", "SHM000DF", "[linkID:" + linkData.getImgID() + "]");
                    resMsg.append("</BR>" + linkData.getImgID() + ": The remove of files is not properly completed.");
                    failCnt++;
                }
            }

            MsgLog.log(this, "[deleteLinkInfo]", "SHM000DS", "[SUCCESS:" + successCnt + "]");
            MsgLog.log(this, "[deleteLinkInfo]", "SHM000DF", "[FAIL:" + failCnt + "]");

            // One commit covers every row deleted in the loop. File removals are not part of the
            // transaction, so a later SQLException rolls back rows whose files are already gone.
            conn.commit();

        } catch (SQLException se) {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sse) {
                    throw new WMSPException("DB000RWE", sse);
                }
            }
            throw new WMSPException("DB0000CE", se);

        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);

        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }

        // With all deletions successful, the wording depends on whether exactly one item was
        // deleted. For example, three IDs with one file failure give successCnt 2 and failCnt 1,
        // which selects the mixed branch.
        if ((successCnt > 0) && (failCnt == 0)) {
            if (successCnt == 1) {
                responseData.setResponseMsg("Selected link are successfully deleted.");
            } else {
                responseData.setResponseMsg("Selected items are successfully deleted.");
            }
        } else if ((successCnt > 0) && (failCnt > 0)) {
            responseData.setResponseMsg("Selected items are successfully deleted.");
            responseData.setExtMsg("attach file(s) not found.");
        } else {
            responseData.setResponseMsg("Selected items are not deleted.");
            responseData.setExtMsg("attach file(s) not found.");
        }

        responseData.setFailCnt(failCnt);
        responseData.setSuccessCnt(successCnt);
        // This is set last, so it replaces any extMsg chosen above. When the only failures were
        // rejected IDs, resMsg is empty and extMsg ends empty.
        responseData.setExtMsg(resMsg.toString());

        return responseData;

    }

    /**
     * Normalize an image ID given as text to its numeric form
     *
     * @param value
     * @return image ID as text, or null if it is not a number
     */
    private static String toImgID(String value) {
        // A null input yields null, which the caller treats as a failed entry.
        if (value == null) {
            return null;
        }
        try {
            // The value is trimmed, parsed as a long and written back as text, so "007" becomes
            // "7". Text outside the long range or containing non-digits throws
            // NumberFormatException, which yields null.
            return String.valueOf(Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Delete File Info
     *
     * @param conn
     * @param query
     * @return boolean
     * @throws WMSPException
     */
    private boolean deleteFileInfo(Connection conn, String query) throws WMSPException {

        // Removes the stored file of the first row that the query returns. It returns true when no
        // file needs removing and false on any error, so the caller decides whether the row is
        // deleted.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String fileNM = null;

        Config conf = null;
        try {
            // The configuration is read on every call. Load and lookup failures raise distinct
            // codes before any query runs.
            conf = WebToolKit.getConfig("pmws_conf");
        } catch (Exception e) {
            throw new WMSPException("SHMLCOF", e);
        }

        String saveDir =  null;
        try {
            // The save directory is joined directly to the file name, so any separator has to come
            // from the configured value or from the name itself.
            saveDir = conf.get("FU.DIR.SAVEPATH.SM_LINK");
        } catch (Exception e) {
            throw new WMSPException("SHMLCRF", e);
        }

        fileCmdAction = FileCmdAction.getCmdAction();
        boolean result = false;

        try {
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                fileNM = rs.getString("FILE_NM");
                // A name containing "LINK" after its first character counts as success without
                // touching the disk. For example, "MYLINK" gives index 2 and returns true, while
                // "LINKA" gives index 0 and goes to remove.
                if (fileNM.indexOf("LINK") > 0) {
                    result = true;
                } else {
                    result = fileCmdAction.remove(saveDir + fileNM);
                }
                if (result) {
                    MsgLog.log(this, "[deleteFileInfo]", "SHM00AFS", "[attach:" + fileNM + "]");
                } else {
                    MsgLog.log(this, "[deleteFileInfo]", "SHM00AFF", "[attach:" + fileNM + "]");
                }
            } else {
                // If no row is found, the method reports success, so a missing file record does
                // not block deletion of the row.
                result = true;
            }

        } catch (SQLException e) {
            // Query errors, and a null FILE_NM (a NullPointerException from indexOf), return false
            // instead of throwing.
            result = false;

        } catch (Exception e) {
            result = false;

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    throw new WMSPException("DB0000CE", e);
                }
            }
        }
        return result;
    }

    /**
     * File Process
     *
     * @param code
     * @param mainFileInfoData
     * @param imgID
     * @param nasDir
     *
     * @return boolean
     * @throws WMSPException
     */
    private boolean fileProcess(String code, MainFileInfoData mainFileInfoData, long imgID, String nasDir) throws WMSPException {

        // Runs MOVE, COPY or DELETE on the uploaded file and returns the command's result.
        boolean retFlg = false;

        // A null or empty code, or null file data, returns false before any disk access.
        if (code == null || code.length() < 1) {
            return false;
        }

        if (mainFileInfoData == null) {
            return false;
        }

        fileCmdAction = FileCmdAction.getCmdAction();

        // For example, temp directory "/tmp", name "a", extension "png", save directory "/data"
        // and ID 15 give "/tmp/a.png" and "/data/15/a.png". DELETE acts only on the temp path.
        String tempDir = mainFileInfoData.getTempDir() + "/" + mainFileInfoData.getFileName() + "." + mainFileInfoData.getFileExt();
        String saveDir = mainFileInfoData.getSaveDir() + "/"+ imgID + "/" + mainFileInfoData.getFileName() + "." + mainFileInfoData.getFileExt();

        try {
            // An unrecognised code leaves retFlg false, but execution still reaches the thread
            // start below.
            if ("MOVE".equals(code)) {
                retFlg = fileCmdAction.moveTo(tempDir, saveDir, true);

            } else if ("COPY".equals(code)) {
                retFlg = fileCmdAction.copyTo(tempDir, saveDir, true);

            } else if ("DELETE".equals(code)) {
                retFlg = fileCmdAction.remove(tempDir);
            }

            //Start DM Service
            try {
                // The transfer thread starts after any of the operations, DELETE included, and
                // always uses the save path. It runs on its own, so its outcome never affects
                // retFlg, and a failure to start it is only logged.
                new Thread(new DmTransferMgr(saveDir, nasDir, "SM")).start();

            } catch (Exception e) {
                MsgLog.log(this, "[fileProcess]DM ERROR", "SHMLDMF", "[attach:" + saveDir + "]");
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            // NullPointerException and other exceptions map to the same code for each operation.
            // For an unrecognised code nothing is thrown after the stack trace, and the method
            // returns false.
            if (code.equals("MOVE")) {
                throw new WMSPException("SHMLFMF", ne);
            } else if (code.equals("COPY")) {
                throw new WMSPException("SHMLFCF", ne);
            } else if (code.equals("DELETE")) {
                throw new WMSPException("SHMLFDF", ne);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (code.equals("MOVE")) {
                throw new WMSPException("SHMLFMF", e);
            } else if (code.equals("COPY")) {
                throw new WMSPException("SHMLFCF", e);
            } else if (code.equals("DELETE")) {
                throw new WMSPException("SHMLFDF", e);
            }

        }
        return retFlg;
    }
}
