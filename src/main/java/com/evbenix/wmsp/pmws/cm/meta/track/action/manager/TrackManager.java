package com.evbenix.wmsp.pmws.cm.meta.track.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.cm.common.ContentManager;
import com.evbenix.wmsp.pmws.cm.meta.MetaQuery;
import com.evbenix.wmsp.pmws.cm.meta.album.action.manager.AlbumManager;
import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumData;
import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumDataList;
import com.evbenix.wmsp.pmws.cm.meta.track.TrackException;
import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackData;
import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackDataArr;
import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackDataList;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.DateUtil;
import com.evbenix.wmsp.pmws.pms.mstr.action.manager.MasterTbManager;
import com.evbenix.wmsp.pmws.pms.single.search.action.manager.SingleManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This Class will take responsible for creating new Track and
 * get Track information from TRACK DB<br>
 */
public class TrackManager extends ContentManager {
    private String userID = null;

    /**
     * This method will create new Track
     * @param trackDataArr Array of Track Data
     * @param checkedTracks Array to indicate the checked Track
     * @return Created Track Number
     * @throws TrackException Thrown when create Track error
     */
    public TrackDataArr createTrack(TrackDataArr trackDataArr, String[] checkedTracks) throws TrackException {
        //RetCode
        List trackIDList = null;
        TrackDataArr resultTrackDataArr = null;

        //Query
        Connection conn = null;

        //Etc
        int newTrackID = 0;
        int checkedIdx = 0;

        try {
            // get connection manager
            conn = getConnection(this);

            // setting auto commit to manual
            conn.setAutoCommit(false);

            // making empty array list of track id
            trackIDList = new ArrayList();

            // Each non-null entry of checkedTracks is an index into the parallel lists of
            // trackDataArr, not a track ID. All checked rows share one transaction and are
            // committed together or not at all.
            for (int i = 0; i < checkedTracks.length; i++) {
                //if this index checked
                if (checkedTracks[i] != null) {
                    checkedIdx = Integer.parseInt(checkedTracks[i]);

                    // Create Track
                    insertTrack(conn, trackDataArr, checkedIdx);
                    // The new ID is read back right after the insert on the same connection and
                    // transaction. This keeps getTrackCurrSeq paired with the row just inserted,
                    // so nothing else may run between the two calls.
                    newTrackID = getTrackCurrSeq(conn);

                    //add newCreated TrackID
                    trackIDList.add(new Integer(newTrackID));

                    // Create Track Artist
                    insertTrackArtist(conn, newTrackID, StringUtil.null2Space((String) trackDataArr.getTrackArtistID().get(checkedIdx)));
                } else {
                    //not checked: placeholder TrackID
                    trackIDList.add(new Integer(0));
                }
            }

            //set trackID List
            trackDataArr.setTrackID(trackIDList);
            resultTrackDataArr = trackDataArr;
            conn.commit();
        } catch (SQLException sqle) {
            new WMSPException("CMS001RE", sqle);

            //rolling back
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    new WMSPException("DB000RWE", isqle);
                }
            }

            throw new TrackException("Create track error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            new WMSPException("CMS001RE", e);

            //rolling back
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    new WMSPException("DB000RWE", sqle);
                }
            }

            throw new TrackException("Create track error:" + e.toString(), e);
        } finally {
            // Auto-commit is restored before the connection is closed so the connection's default
            // mode is put back after this manual transaction.
            if (conn != null) {
                try {
                    conn.setAutoCommit(true);
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return resultTrackDataArr;
    }


    /**
     * Insert Track Artist information into DB
     * @param conn Connection of data source
     * @param newTrackID Track number of the artist link
     * @param artistID Artist number to link
     * @exception TrackException throw exception when insert track artist
     */
    private void insertTrackArtist(Connection conn, int newTrackID, String artistID) throws TrackException {
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        //Insert TrackArtist String
        query = MetaQuery.getInsertTrackArtist();

        //Array Setting
        paramArray = new ArrayList();

        try {
            paramArray.add(new Integer(newTrackID));
            paramArray.add(new Integer(artistID));

            //Insert TrackArtist
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new TrackException("Insert track artist error:" + sqle.toString(), sqle);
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
     * Insert Track information into TRACK table
     * @param conn Connection of data source
     * @param trackDataArr Collection of Track data Array
     * @param checkedIdx Checked track index
     * @exception TrackException throw exception when insert track
     */
    private void insertTrack(Connection conn, TrackDataArr trackDataArr, int checkedIdx) throws TrackException {
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        //Insert Track String
        query = MetaQuery.getInsertTrack();

        //Array Setting
        paramArray = new ArrayList();

        try {
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackTitle().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackOtherTitle().get(checkedIdx)));
            paramArray.add(new Integer(StringUtil.null2Space((String) trackDataArr.getTrackOrder().get(checkedIdx))));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackKeywd().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackVersion().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackArtistID().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackArtistNm().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getIsrc().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getPlayTime().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getGnrCd().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getSubGnrCd().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getCatCd().get(checkedIdx)));
            // The empty string fills the column that sits between the category code and the P line
            // in the insert's column list.
            paramArray.add(StringUtil.null2Space(""));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getPline().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getCline().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getAdultFlg().get(checkedIdx)));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getHitTrackFlg().get(checkedIdx)));
            // userID must be set through setUserID before a create or modify call. Until then it
            // binds as null.
            paramArray.add(this.userID);
            paramArray.add(new Integer(StringUtil.null2Space((String) trackDataArr.getAlbumID().get(checkedIdx))));
            paramArray.add(new Integer(StringUtil.null2Space((String) trackDataArr.getDiskNo().get(checkedIdx))));
            // The codec type is always inserted as 0.
            paramArray.add(new Integer(0)); // CODEC_TYPE_VAL
            // EXPIRE_DT
            paramArray.add(WebToolKit.inDateString(StringUtil.null2Space((String) trackDataArr.getExpireDt().get(checkedIdx))));
            paramArray.add(StringUtil.null2Space((String) trackDataArr.getAlbumTitle().get(checkedIdx)));

            //Insert Track
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new TrackException("Insert track error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Insert track error:" + e.toString(), e);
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
     * Get new track sequence from TRACK table
     * @param conn Connection of data source
     * @return Current track sequence value
     * @exception TrackException throw exception when get track sequence information
     */
    private int getTrackCurrSeq(Connection conn) throws TrackException {
        //Ret
        int newAlbumID = 0;

        //Query
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        ArrayList paramArray = null;

        //Query String
        query = MetaQuery.getTrackCurrSeq();

        //Array Setting
        paramArray = new ArrayList();

        try {
            //Search new Track sequence
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            //Set Ret
            rs.next();
            newAlbumID = rs.getInt("TRACK_ID");
        } catch (SQLException sqle) {
            throw new TrackException("Get current track sequence error:" + sqle.toString(), sqle);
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

        return newAlbumID;
    }


    /**
     * This method will search Track and return Search Result Data(Total Count and Tracks Data)
     * @param searchType Search target Category (TRACK_ID:0, TRACK_TITLE:1, ARTIST_NM:2, ALBUM_TITLE:3)
     * @param searchKeyword Search Keyword
     * @param pageNumber Page number to fetch
     * @param blockSize Block size of 1 page
     * @return Search Result Data(Total Count and Tracks Data)
     * @throws TrackException Thrown when search Track error
     */
    public TrackDataList searchTrack(String searchType, String searchKeyword, int pageNumber, int blockSize) throws TrackException {
        TrackDataList trackDataList = null;
        ArrayList trackDataArr = null;

        //Query
        Connection conn = null;

        //Etc
        int searchedTrackTotalCount = 0;

        try {
            // check search Type and search Keyword
            if (!isValidSearchType(searchType) || !isValidSearchKeyword(searchType, searchKeyword)) {
                throw new TrackException("Search parameter error.");
            }

            // get connection mnager
            conn = getConnection(this);
            // search total count
            searchedTrackTotalCount = searchTrackTotalCount(conn, searchType, searchKeyword);

            //if total count exist
            if (searchedTrackTotalCount > 0) {
                trackDataArr = searchTrackData(conn, searchType, searchKeyword, pageNumber, blockSize);
            }

            trackDataList = new TrackDataList(searchedTrackTotalCount, trackDataArr);
        } catch (TrackException te) {
            throw te;
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return trackDataList;
    }


    /**
     * Get Track Search Result
     * @param conn Connection of data source
     * @param searchType Search target Category (TRACK_ID:0, TRACK_TITLE:1, ARTIST_NM:2, ALBUM_TITLE:3)
     * @param searchKeyword Search Keyword
     * @param pageNumber Page number to fetch
     * @param blockSize Block size of 1 page
     * @return Search Result Data (Track Data)
     * @throws TrackException Thrown when searched Track Data
     */
    private ArrayList searchTrackData(Connection conn, String searchType, String searchKeyword, int pageNumber, int blockSize) throws TrackException {
        //Ret
        ArrayList trackDataArr = null;
        TrackData trackData = null;

        //Query
        String query = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList paramArray = null;

        //Query String
        query = MetaQuery.getSearchTrackData(searchType);

        //Search Result Data Array
        trackDataArr = new ArrayList();

        //Array Setting
        try {
            paramArray = new ArrayList();

            // Parameter order must match the placeholders of MetaQuery.getSearchTrackData for each
            // type. Type "0" binds only the numeric ID, with no paging. Types "1" to "3" bind the
            // keyword twice, around the page number, followed by the block size.
            if ("0".equals(searchType)) {
                // A keyword that is not an integer throws a NumberFormatException here, which is
                // reported as a TrackException.
                paramArray.add(new Integer(searchKeyword));
            } else if ("1".equals(searchType) || "2".equals(searchType)) {
                paramArray.add(searchKeyword);
                paramArray.add(new Integer(pageNumber));
                paramArray.add(searchKeyword);
                paramArray.add(new Integer(blockSize));
            } else if ("3".equals(searchType)) {
                paramArray.add(searchKeyword);
                paramArray.add(new Integer(pageNumber));
                paramArray.add(searchKeyword);
                paramArray.add(new Integer(blockSize));
            } else {
                paramArray.add(new Integer(pageNumber));
                paramArray.add(new Integer(blockSize));
            }

            //Search Track
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            //Set Search Result Data Array
            if (rs != null) {
                while (rs.next()) {
                    //Set Data
                    trackData = new TrackData();
                    trackData.setTrackID(rs.getInt("TRACK_ID"));
                    trackData.setTrackTitle(rs.getString("TRACK_TITLE"));
                    trackData.setTrackArtistID(rs.getInt("TRACK_ARTIST_ID"));
                    trackData.setTrackArtistNm(rs.getString("TRACK_ARTIST_NM"));
                    trackData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
                    trackData.setAlbumID(rs.getInt("ALBUM_ID"));
                    trackData.setTrackOrder(rs.getInt("TRACK_ORDER"));
                    trackData.setDiskNo(rs.getInt("DISK_NO"));

                    //Set TrackData Array
                    trackDataArr.add(trackData);
                }
            }
        } catch (SQLException sqle) {
            throw new TrackException("DB error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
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

        return trackDataArr;
    }


    /**
     * This method will search Track Total Count
     * @param conn Connection of data source
     * @param searchType Search target Category (TRACK_ID:0, TRACK_TITLE:1, ARTIST_NM:2, ALBUM_TITLE:3)
     * @param searchKeyword Search Keyword
     * @return Searched Total Count
     * @throws TrackException Thrown when searched Total Track Count
     */
    private int searchTrackTotalCount(Connection conn, String searchType, String searchKeyword) throws TrackException {
        //Ret
        int searchedTotalCount = 0;

        //Query
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        ArrayList paramArray = null;

        //Query
        query = MetaQuery.getSearchTrackTotalCount(searchType);

        //Array Setting
        paramArray = new ArrayList();

        try {
            if ("0".equals(searchType)) {
                paramArray.add(new Integer(searchKeyword));
            } else if ("1".equals(searchType) || "2".equals(searchType) || "3".equals(searchType)) {
                paramArray.add(searchKeyword);
            }

            //Search Total Track count
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            //Set Search Result Total Count
            if ((rs != null) && (rs.next())) {
                searchedTotalCount = rs.getInt(1);
            }
        } catch (SQLException sqle) {
            throw new TrackException("DB error:" + sqle.toString(), sqle);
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

        return searchedTotalCount;
    }


    /**
     * This method will check the nullifity of search parameter
     * @param searchType Search target Category (TRACK_ID:0, TRACK_TITLE:1, ARTIST_NM:2, ALBUM_TITLE:3)
     * @return Search Type validity and return false if not valid
     */
    private boolean isValidSearchType(String searchType) {
        //Ret
        boolean isValid = false;

        //Etc
        int searchTypeInt = -1;

        try {
            // A null or empty search type is accepted as valid. It falls to the final branch of
            // searchTrackData and searchTrackDataExcel, which binds only the paging values.
            if ((searchType == null) || "".equals(searchType)) {
                isValid = true;
            } else {
                searchTypeInt = Integer.parseInt(searchType);

                switch (searchTypeInt) {
                case 0:
                case 1:
                case 2:
                case 3:
                    isValid = true;

                    break;
                }
            }
        } catch (NumberFormatException e) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Remove specific track
     * @param trackID Track number to remove
     * @return List of maps (fail_track_id, fail_desc) for the tracks that could not be removed
     * @exception TrackException Thrown when remove Track error
     */
    public ArrayList removeTrack(String trackID) throws TrackException {
        return removeTrack(trackID, false);
    }


    /**
     * Remove specific track
     * @param trackID Track number to remove
     * @param caseCommit pass {@code true} to commit each track separately
     * @return List of maps (fail_track_id, fail_desc) for the tracks that could not be removed
     * @exception TrackException Thrown when remove Track error
     */
    public ArrayList removeTrack(String trackID, boolean caseCommit) throws TrackException {
        String[] trackIDArr = null;

        //Set track number array
        trackIDArr = new String[1];
        trackIDArr[0] = trackID;

        return removeTrack(trackIDArr, caseCommit);
    }

    /**
     * Remove specific tracks
     * @param trackIDArr Track number array to remove
     * @return List of maps (fail_track_id, fail_desc) for the tracks that could not be removed
     * @exception TrackException Thrown when remove Track error
     */
    public ArrayList removeTrack(String[] trackIDArr) throws TrackException {
        return removeTrack(trackIDArr, false);
    }

    /**
     * Remove specific tracks
     * @param trackIDArr Track number array to remove
     * @param caseCommit pass {@code true} to commit each track separately
     * @return List of maps (fail_track_id, fail_desc) for the tracks that could not be removed
     * @exception TrackException Thrown when remove Track error
     */
    public ArrayList removeTrack(String[] trackIDArr, boolean caseCommit) throws TrackException {
        //RetCode
        ArrayList failTrackIDArr = null;
        HashMap failMap = null;

        //Connection
        Connection conn = null;

        //Etc
        ArrayList targetTrackIDArr = null;

        try {
            //Get connection
            conn = getConnection(this);
            conn.setAutoCommit(false);

            //Init result array list
            failTrackIDArr = new ArrayList();

            if (!caseCommit) {
                //Init targetTrackIDArr
                targetTrackIDArr = new ArrayList();

                for (int i = 0; i < trackIDArr.length; i++) {
                    try {
                        // Check removability of the track
                        if (!isRemovableTrack(conn, Integer.parseInt(trackIDArr[i]))) {
                            failMap = new HashMap();
                            failMap.put("fail_track_id", trackIDArr[i]);
                            failMap.put("fail_desc", "Not a track is removable.");
                            failTrackIDArr.add(failMap);
                        } else {
                            targetTrackIDArr.add(trackIDArr[i]);
                        }
                    } catch (TrackException te) {
                        failMap = new HashMap();
                        failMap.put("fail_track_id", trackIDArr[i]);
                        failMap.put("fail_desc", te.toString());
                        failTrackIDArr.add(failMap);

                        //Error Handling
                        throw te;
                    } catch (NumberFormatException nfe) {
                        failMap = new HashMap();
                        failMap.put("fail_track_id", trackIDArr[i]);
                        failMap.put("fail_desc", "Number format is not match.");
                        failTrackIDArr.add(failMap);

                        //Error Handling
                        throw new TrackException("Number format is not match.", nfe);
                    }
                }

                // Artist rows are deleted before the track rows. Skipping the batch when nothing
                // is removable avoids executing an empty batch.
                if (targetTrackIDArr.size() > 0) {
                    //removing trackArtist
                    deleteTrackArtist(conn, targetTrackIDArr);

                    //removing track
                    deleteTrack(conn, targetTrackIDArr);
                }

                // The update action is registered for every requested ID, including ones that were
                // found not removable. Its failures are swallowed so they never undo the
                // deletions.
                for (int i = 0; i < trackIDArr.length; i++) {
                    try {
                        MasterTbManager.setTrackUpdateAction(conn, Integer.parseInt(trackIDArr[i]));
                    } catch (Exception e) {
                    }
                }

                //commit
                conn.commit();

                // The sync runs after the commit and outside the transaction. A sync failure is
                // ignored and cannot roll back the deletion.
                for (int i = 0; i < trackIDArr.length; i++) {
                    try {
                        MasterTbManager.runSyncUpdatedTrack(Integer.parseInt(trackIDArr[i]));
                    } catch (Exception ee) {
                    }
                }
            } else {
                // In per-track mode each removable track is deleted and committed on its own, so a
                // failure later in the array leaves the earlier deletions in place. A failure
                // rolls back only the current track's uncommitted work, and the loop goes on to
                // the next ID.
                for (int i = 0; i < trackIDArr.length; i++) {
                    try {
                        if (isRemovableTrack(conn, Integer.parseInt(trackIDArr[i]))) {
                            //removing trackArtist
                            deleteTrackArtist(conn, Integer.parseInt(trackIDArr[i]));
                            //removing track
                            deleteTrack(conn, Integer.parseInt(trackIDArr[i]));
                            try {
                                MasterTbManager.setTrackUpdateAction(conn, Integer.parseInt(trackIDArr[i]));
                            } catch (Exception e) {
                            }

                            conn.commit();

                            try {
                                MasterTbManager.runSyncUpdatedTrack(Integer.parseInt(trackIDArr[i]));
                            } catch (Exception ee) {
                            }
                        } else {
                            failMap = new HashMap();
                            failMap.put("fail_track_id", trackIDArr[i]);
                            failMap.put("fail_desc", "Not a track is removable.");
                            failTrackIDArr.add(failMap);
                        }
                    } catch (TrackException te) {
                        failMap = new HashMap();
                        failMap.put("fail_track_id", trackIDArr[i]);
                        failMap.put("fail_desc", te.toString());
                        failTrackIDArr.add(failMap);

                        //RollBack
                        try {
                            conn.rollback();
                        } catch (SQLException sqle) {
                            new WMSPException("DB000RWE", sqle);
                        }
                    } catch (NumberFormatException nfe) {
                        failMap = new HashMap();
                        failMap.put("fail_track_id", trackIDArr[i]);
                        failMap.put("fail_desc", "Number format is not match.");
                        failTrackIDArr.add(failMap);

                        //RollBack
                        try {
                            conn.rollback();
                        } catch (SQLException sqle) {
                            new WMSPException("DB000RWE", sqle);
                        }
                    } catch (SQLException sqle) {
                        failMap = new HashMap();
                        failMap.put("fail_track_id", trackIDArr[i]);
                        failMap.put("fail_desc", "DB error.");
                        failTrackIDArr.add(failMap);

                        //RollBack
                        try {
                            conn.rollback();
                        } catch (SQLException sqle1) {
                            new WMSPException("DB000RWE", sqle);
                        }
                    }
                }

                //commit
                if (failTrackIDArr.size() == 0) {
                    conn.commit();
                }
            }
        } catch (SQLException sqle) {
            //rollback
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    new WMSPException("DB000RWE", isqle);
                }
            }

            throw new TrackException("Remove track error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            //rollback
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    new WMSPException("DB000RWE", sqle);
                }
            }

            throw new TrackException("Remove track error:" + e.toString(), e);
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

        return failTrackIDArr;
    }


    /**
     * Delete Track Data
     * @param conn Database Connection
     * @param trackIDArr TrackID ArrayList for deleting
     * @exception TrackException Thrown when delete Track Data
     */
    private void deleteTrack(Connection conn, ArrayList trackIDArr) throws TrackException {
        //Query
        PreparedStatement pstmt = null;
        String query = null;

        //Query String
        query = MetaQuery.getDeleteTrack();

        try {
            //Delete Track
            pstmt = conn.prepareStatement(query);

            for (int i = 0; i < trackIDArr.size(); i++) {
                pstmt.setInt(1, Integer.parseInt((String) trackIDArr.get(i)));
                pstmt.addBatch();
            }

            pstmt.executeBatch();
        } catch (SQLException sqle) {
            throw new TrackException("Delete track error:" + sqle.toString(), sqle);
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
     * Delete Track Artist Data
     * @param conn Database Connection
     * @param trackIDArr TrackID ArrayList for deleting
     * @exception TrackException Thrown when delete Track Artist Data
     */
    private void deleteTrackArtist(Connection conn, ArrayList trackIDArr) throws TrackException {
        //Query
        PreparedStatement pstmt = null;
        String query = null;

        try {
            //Query String
            query = MetaQuery.getDeleteTrackArtistRole();

            //delete TRACK_ARTIST_Role first
            pstmt = conn.prepareStatement(query);

            // All role rows are deleted before any artist rows, and both loops bind the same IDs,
            // so the role rows are removed first as the comment in that step requires.
            for (int i = 0; i < trackIDArr.size(); i++) {
                pstmt.setInt(1, Integer.parseInt((String) trackIDArr.get(i)));
                pstmt.addBatch();
            }

            pstmt.executeBatch();
            // The first statement is closed here so the variable can be reused. The finally block
            // then closes only the second statement.
            pstmt.clearBatch();
            pstmt.close();

            //delete TRACK_ARTIST
            query = MetaQuery.getDeleteTrackArtist();
            pstmt = conn.prepareStatement(query);

            for (int i = 0; i < trackIDArr.size(); i++) {
                pstmt.setInt(1, Integer.parseInt((String) trackIDArr.get(i)));
                pstmt.addBatch();
            }

            pstmt.executeBatch();
        } catch (SQLException sqle) {
            throw new TrackException("Delete track artist error:" + sqle.toString(), sqle);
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
     * Delete Track Data
     * @param conn Database Connection
     * @param trackID TrackID for deleting
     * @exception TrackException Thrown when delete Track Data
     */
    private void deleteTrack(Connection conn, int trackID) throws TrackException {
        //Query
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        //etc
        Integer trackIDInt = new Integer(trackID);

        //Query String
        query = MetaQuery.getDeleteTrack();

        //Array Setting
        paramArray = new ArrayList();

        try {
            paramArray.add(trackIDInt);

            //Delete Track
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new TrackException("Delete track error:" + sqle.toString(), sqle);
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
     * Delete Track Artist Data
     * @param conn Database Connection
     * @param trackID TrackID for deleting
     * @exception TrackException Thrown when delete Track Artist Data
     */
    private void deleteTrackArtist(Connection conn, int trackID) throws TrackException {
        //Query
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        //etc
        Integer trackIDInt = new Integer(trackID);

        try {
            //Query String
            query = MetaQuery.getDeleteTrackArtistRole();

            //Array Setting
            paramArray = new ArrayList();

            paramArray.add(trackIDInt);

            //delete TRACK_ARTIST_Role first
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
            // The same one-element parameter list is reused for the second delete.
            pstmt.close();

            //delete TRACK_ARTIST
            query = MetaQuery.getDeleteTrackArtist();
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw new TrackException("Delete track artist error:" + sqle.toString(), sqle);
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
     * Check if specific track can be removed
     * @param conn Database Connection
     * @param trackID TrackID to remove
     * @return {@code true} if this can be removed
     * @exception TrackException Thrown when check removability track error
     */
    private boolean isRemovableTrack(Connection conn, int trackID) throws TrackException {
        //ret
        boolean isRemovable = true;

        //Query
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        ArrayList paramArray = null;

        //etc
        Integer trackIDInt = new Integer(trackID);

        //Query String
        query = MetaQuery.getCheckTrack();

        //Array Setting
        paramArray = new ArrayList();

        try {
            paramArray.add(trackIDInt);

            //Select Removability
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            //Set Returned Value
            if (rs.next()) {
                //Set Return
                isRemovable = rs.getBoolean(1);
            }
        } catch (SQLException sqle) {
            throw new TrackException("Remove check error:" + sqle.toString(), sqle);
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
     * This method will search Track by complex condition
     * @param searchType Search target Category (TRACK_ID:0, TRACK_TITLE:1, ARTIST_NM:2, ALBUM_TITLE:3)
     * @param searchKeyword Search Keyword
     * @param artistID Track Artist ID
     * @param albumID Albun ID
     * @param genre Genre code
     * @param subGenre Sub Genre code
     * @param category Category code
     * @param sReleaseDate Search Keyword - Start Release Date
     * @param eReleaseDate Search Keyword - End Release Date
     * @param pageNumber Page number to fetch
     * @param blockSize Block size of 1 page
     * @return Search Result Data(Total Count and Tracks Data)
     * @throws TrackException Thrown when search Track error
     */
    public TrackDataList advancedSearchTrack(String searchType, String searchKeyword, String artistID, String albumID, String artistName, String albumName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate, int pageNumber, int blockSize) throws TrackException {
        TrackDataList trackDataList = null;
        ArrayList trackDataArr = null;

        //Query
        Connection conn = null;

        //Etc
        int searchedTrackTotalCount = 0;

        try {
            // check search Type and search Keyword
            if (!isValidSearchType(searchType) || !isValidSearchKeyword(searchType, searchKeyword) || !isValidSearchKeyword(artistID) || !isValidSearchKeyword(albumID)) {
                throw new TrackException("Search parameter error.");
            }

            // get connection mnager
            conn = getConnection(this);
            // search total count
            searchedTrackTotalCount = advancedSearchTrackTotalCount(conn, searchType, searchKeyword, artistID, albumID, artistName, albumName, genre, subGenre, category, sReleaseDate, eReleaseDate);

            //if total count exist
            if (searchedTrackTotalCount > 0) {
                trackDataArr = advancedSearchTrackData(conn, searchType, searchKeyword, artistID, albumID, artistName, albumName, genre, subGenre, category, sReleaseDate, eReleaseDate, pageNumber, blockSize);
            }

            trackDataList = new TrackDataList(searchedTrackTotalCount, trackDataArr);
        } catch (TrackException te) {
            throw te;
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return trackDataList;
    }


    /**
     * Get Track Search Result
     * @param conn Connection of data source
     * @param searchType Search target Category (TRACK_ID:0, TRACK_TITLE:1, ARTIST_NM:2, ALBUM_TITLE:3)
     * @param searchKeyword Search Keyword
     * @param artistID Track Artist ID
     * @param albumID Albun ID
     * @param genre Genre code
     * @param subGenre Sub Genre code
     * @param category Category code
     * @param sReleaseDate Search Keyword - Start Release Date
     * @param eReleaseDate Search Keyword - End Release Date
     * @param pageNumber Page number to fetch
     * @param blockSize Block size of 1 page
     * @return Search Result Data (Track Data)
     * @throws TrackException Thrown when searched Track Data
     */
    private ArrayList advancedSearchTrackData(Connection conn, String searchType, String searchKeyword, String artistID, String albumID, String artistName, String albumName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate, int pageNumber, int blockSize) throws TrackException {
        //Ret
        ArrayList trackDataArr = null;
        TrackData trackData = null;

        //Query
        String query = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList paramArray = null;

        //etc
        int start = 0;
        int end = 0;

        //Query String
        query = MetaQuery.getAdvancedSearchTrackData(searchType, searchKeyword, artistID, albumID, artistName, albumName, genre, subGenre, category, sReleaseDate, eReleaseDate);

        //Search Result Data Array
        trackDataArr = new ArrayList();

        //Array Setting
        try {
            paramArray = new ArrayList();
            // This gives a row window from start (exclusive) to end (inclusive). For example,
            // blockSize 20 and pageNumber 3 give start 40 and end 60, which is rows 41 to 60. A
            // pageNumber of 0 gives a negative start.
            start = (blockSize * (pageNumber - 1));
            end = (blockSize * pageNumber);

            // Setting parameter of prepared statement
            if (artistID != null && artistID.trim().length() > 0) {
                paramArray.add(artistID);
            }

            if (albumID != null && albumID.trim().length() > 0) {
                paramArray.add(albumID);
            }

            if (artistName != null && artistName.trim().length() > 0) {
                paramArray.add(artistName);
            }

            if (albumName != null && albumName.trim().length() > 0) {
                paramArray.add(albumName);
            }

            // Search types "2" and "3" add no keyword parameter here, so MetaQuery must not emit a
            // placeholder for them.
            if ("0".equals(searchType)) {
                paramArray.add(new Integer(searchKeyword));
            } else if ("1".equals(searchType)) {
                paramArray.add(searchKeyword);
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

            // End is bound before start, which is the reverse of the natural order; the query's
            // placeholders expect it this way.
            paramArray.add(new Integer(end));
            paramArray.add(new Integer(start));

            //Search Track
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            //Set Search Result Data Array
            if (rs != null) {
                while (rs.next()) {
                    //Set Data
                    trackData = new TrackData();
                    trackData.setTrackID(rs.getInt("TRACK_ID"));
                    trackData.setTrackTitle(rs.getString("TRACK_TITLE"));
                    trackData.setTrackArtistID(rs.getInt("TRACK_ARTIST_ID"));
                    trackData.setTrackArtistNm(rs.getString("TRACK_ARTIST_NM"));
                    trackData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
                    trackData.setAlbumID(rs.getInt("ALBUM_ID"));
                    trackData.setTrackOrder(rs.getInt("TRACK_ORDER"));
                    trackData.setDiskNo(rs.getInt("DISK_NO"));

                    //Set TrackData Array
                    trackDataArr.add(trackData);
                }
            }
        } catch (SQLException sqle) {
            throw new TrackException("DB error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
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

        return trackDataArr;
    }


    /**
     * This method will search Track Total Count
     * @param conn Connection of data source
     * @param searchType Search target Category (TRACK_ID:0, TRACK_TITLE:1, ARTIST_NM:2, ALBUM_TITLE:3)
     * @param searchKeyword Search Keyword
     * @param artistID Track Artist ID
     * @param albumID Albun ID
     * @param genre Genre code
     * @param subGenre Sub Genre code
     * @param category Category code
     * @param sReleaseDate Search Keyword - Start Release Date
     * @param eReleaseDate Search Keyword - End Release Date
     * @return Searched Total Count
     * @throws TrackException Thrown when searched Total Track Count
     */
    private int advancedSearchTrackTotalCount(Connection conn, String searchType, String searchKeyword, String artistID, String albumID, String artistName, String albumName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate) throws TrackException {
        //Ret
        int searchedTotalCount = 0;

        //Query
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        ArrayList paramArray = null;

        //Query
        query = MetaQuery.getAdvancedSearchTrackTotalCount(searchType, searchKeyword, artistID, albumID, artistName, albumName, genre, subGenre, category, sReleaseDate, eReleaseDate);

        //Array Setting
        paramArray = new ArrayList();

        try {
            // Setting parameter of prepared statement
            if (artistID != null && artistID.trim().length() > 0) {
                paramArray.add(artistID);
            }

            if (albumID != null && albumID.trim().length() > 0) {
                paramArray.add(albumID);
            }

            if (artistName != null && artistName.trim().length() > 0) {
                paramArray.add(artistName);
            }

            if (albumName != null && albumName.trim().length() > 0) {
                paramArray.add(albumName);
            }

            if ("0".equals(searchType)) {
                paramArray.add(new Integer(searchKeyword));
            } else if ("1".equals(searchType)) {
                paramArray.add(searchKeyword);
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

            //Search Total Track count
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            //Set Search Result Total Count
            if ((rs != null) && (rs.next())) {
                searchedTotalCount = rs.getInt(1);
            }
        } catch (SQLException sqle) {
            throw new TrackException("DB error:" + sqle.toString(), sqle);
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

        return searchedTotalCount;
    }


    /**
     * This method will get Track All Data from TRACK Table (for Excel)
     * @param searchType Search target Category (TRACK_ID:0, TRACK_TITLE:1, ARTIST_NM:2, ALBUM_TITLE:3)
     * @param searchKeyword Search Keyword
     * @param artistID Track Artist ID
     * @param albumID Albun ID
     * @param genre Genre code
     * @param subGenre Sub Genre code
     * @param category Category code
     * @param sReleaseDate Search Keyword - Start Release Date
     * @param eReleaseDate Search Keyword - End Release Date
     * @param blockSize Block size of 1 page
     * @param startPage Start page number to fetch
     * @param endPage End page number to fetch
     * @return Search Result Data (SQLRows)
     * @throws TrackException Thrown when get Track All Data (for Excel)
     */
    public SQLRows advancedSearchTrackDataExcel(String searchType, String searchKeyword, String artistID, String albumID, String artistName, String albumName, String genre, String subGenre, String category, String sReleaseDate, String eReleaseDate, int blockSize, String startPage, String endPage) throws TrackException {
        //Ret
        Connection conn = null;
        SQLRows sqlRows = null;

        //Query
        String query = null;
        SQLColumns sqlColumns = null;

        //Query String
        query = MetaQuery.getAdvancedSearchTrackDataExcel(searchType, searchKeyword, artistID, albumID, artistName, albumName, genre, subGenre, category, sReleaseDate, eReleaseDate);

        try {
            //Get connection manager
            conn = this.getConnection(this);
            sqlColumns = new SQLColumns();

            // Unlike advancedSearchTrackData, this window spans from startPage to endPage. For
            // example, blockSize 20, startPage 2 and endPage 4 give start 20 and end 80, which is
            // rows 21 to 80.
            int start = (blockSize * (Integer.parseInt(startPage) - 1));
            int end = (blockSize * Integer.parseInt(endPage));

            // Setting parameter of prepared statement
            if (artistID != null && artistID.trim().length() > 0) {
                sqlColumns.addColumn("", artistID);
            }

            if (albumID != null && albumID.trim().length() > 0) {
                sqlColumns.addColumn("", albumID);
            }

            if (artistName != null && artistName.trim().length() > 0) {
                sqlColumns.addColumn("", artistName);
            }

            if (albumName != null && albumName.trim().length() > 0) {
                sqlColumns.addColumn("", albumName);
            }

            if ("0".equals(searchType)) {
                // Types "0" and "1" both bind the keyword as a string here, whereas the paged
                // search binds type "0" as an Integer.
                sqlColumns.addColumn("", searchKeyword);
            } else if ("1".equals(searchType)) {
                sqlColumns.addColumn("", searchKeyword);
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

            sqlColumns.addColumn("END_NUM", end);
            sqlColumns.addColumn("START_NUM", start);

            //execute
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getRows(new StringBuffer(query), sqlColumns);
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new TrackException("DB error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            e.printStackTrace();
            throw new TrackException("Error:" + e.toString(), e);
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
     * This method will get Track All Data from TRACK Table (for Excel)
     * @param searchType Search target Category (TRACK_ID:0, TRACK_TITLE:1, ARTIST_NM:2, ALBUM_TITLE:3)
     * @param searchKeyword Search Keyword
     * @param blockSize Block size of 1 page
     * @param startPage Start page number to fetch
     * @param endPage End page number to fetch
     * @return Search Result Data (SQLRows)
     * @throws TrackException Thrown when get Track All Data (for Excel)
     */
    public SQLRows searchTrackDataExcel(String searchType, String searchKeyword, int blockSize, String startPage, String endPage) throws TrackException {
        //Ret
        Connection conn = null;
        SQLRows sqlRows = null;

        //Query
        String query = null;
        SQLColumns sqlColumns = null;

        //Query String
        query = MetaQuery.getSearchTrackDataExcel(searchType);

        try {
            //Get connection manager
            conn = this.getConnection(this);
            sqlColumns = new SQLColumns();

            // Here start is the rows before the start page, and end is the number of rows across
            // the page range. For example, startPage 2, endPage 4 and blockSize 20 give start 20
            // and end 60.
            int start = (blockSize * (Integer.parseInt(startPage) - 1));
            int end = (blockSize * (Integer.parseInt(endPage) - Integer.parseInt(startPage) + 1));

            if ("0".equals(searchType)) {
                sqlColumns.addColumn("TRACK_ID", searchKeyword);
            } else if ("1".equals(searchType)) {
                sqlColumns.addColumn("TRACK_TITLE", searchKeyword);
                sqlColumns.addColumn("START_NUM", start);
                sqlColumns.addColumn("TRACK_TITLE", searchKeyword);
                sqlColumns.addColumn("END_NUM", end);
            } else if ("2".equals(searchType)) {
                sqlColumns.addColumn("ARTIST_NM", searchKeyword);
                sqlColumns.addColumn("START_NUM", start);
                sqlColumns.addColumn("ARTIST_NM", searchKeyword);
                sqlColumns.addColumn("END_NUM", end);
            } else if ("3".equals(searchType)) {
                sqlColumns.addColumn("ALBUM_TITLE", searchKeyword);
                sqlColumns.addColumn("START_NUM", start);
                sqlColumns.addColumn("ALBUM_TITLE", searchKeyword);
                sqlColumns.addColumn("END_NUM", end);
            } else {
                sqlColumns.addColumn("START_NUM", start);
                sqlColumns.addColumn("END_NUM", end);
            }

            //execute
            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getRows(new StringBuffer(query), sqlColumns);
        } catch (SQLException sqle) {
            throw new TrackException("DB error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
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
     * This method will get Track Data
     * @param trackID Track number to select
     * @return Track Data (TRACK Table Data)
     * @throws TrackException Thrown when get Track Data
     */
    public TrackData getTrackData(int trackID) throws TrackException {
        TrackData resultTrackData = null;
        Connection conn = null;

        try {
            //get connection
            conn = getConnection(this);
            resultTrackData = selectTrackData(conn, trackID);

            //gettng GenreTypeData
            resultTrackData.setGnrType(selectGnrTypeData(conn, resultTrackData.getTrackGenre()));
        } catch (TrackException te) {
            throw new TrackException("Select track error:" + te.toString(), te);
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return resultTrackData;
    }


    /**
     * Get Track Data information from Track DB
     * @param conn Connection of data source
     * @param trackID Track number to select
     * @return Track Data (TRACK Table Data)
     * @exception TrackException throw exception when get track data information
     */
    private TrackData selectTrackData(Connection conn, int trackID) throws TrackException {
        //RetCode
        TrackData trackData = null;

        //Query
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        String dateTmp = null;
        ArrayList paramArray = null;

        //Etc
        Integer trackIDInt = new Integer(trackID);

        //Query String
        query = MetaQuery.getSelectTrack();

        //Array Setting
        paramArray = new ArrayList();

        try {
            paramArray.add(trackIDInt);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            // A TrackData is returned even when no row matches. In that case all its fields keep
            // their defaults rather than the method returning null.
            if (rs != null) {
                //set TrackData
                trackData = new TrackData();

                if (rs.next()) {
                    trackData.setTrackID(rs.getInt("TRACK_ID"));
                    trackData.setTrackTitle(rs.getString("TRACK_TITLE"));
                    trackData.setTrackOtherTitle(rs.getString("TRACK_OTHER_TITLE"));
                    trackData.setTrackOrder(rs.getInt("TRACK_ORDER"));
                    trackData.setTrackKeywd(rs.getString("TRACK_KEYWD"));
                    trackData.setTrackVersion(rs.getString("TRACK_VERSION"));
                    trackData.setTrackArtistID(rs.getInt("TRACK_ARTIST_ID"));
                    trackData.setTrackArtistNm(rs.getString("TRACK_ARTIST_NM"));
                    trackData.setIsrc(rs.getString("ISRC"));

                    trackData.setPlayTime(rs.getString("PLAY_TIME"));
                    trackData.setGnrCd(rs.getString("GNR_CD"));
                    trackData.setSubGnrCd(rs.getString("SUB_GNR_CD"));
                    trackData.setCatCd(rs.getString("CAT_CD"));
                    trackData.setPline(rs.getString("P_LINE"));
                    trackData.setCline(rs.getString("C_LINE"));
                    trackData.setAdultFlg(rs.getString("ADULT_FLG"));
                    trackData.setHitTrackFlg(rs.getString("HIT_TRACK_FLG"));

                    //DB TimeStamp to Common Timestamp
                    dateTmp = DateUtil.getCmToCommon(rs.getString("REG_DT"));

                    // A converted timestamp is cut to 14 characters when longer than 13, and to 8
                    // when its length is 8 to 13. Shorter or null values are passed through
                    // unchanged.
                    if ((dateTmp != null) && (dateTmp.length() > 13)) {
                        dateTmp = dateTmp.substring(0, 14);
                    } else if ((dateTmp != null) && (dateTmp.length() > 7)) {
                        dateTmp = dateTmp.substring(0, 8);
                    }

                    trackData.setRegDt(WebToolKit.outDateString(dateTmp));

                    trackData.setRegUsrID(rs.getString("REG_USR_ID"));

                    //DB TimeStamp to Common Timestamp
                    dateTmp = DateUtil.getCmToCommon(rs.getString("MOD_DT"));

                    if ((dateTmp != null) && (dateTmp.length() > 13)) {
                        dateTmp = dateTmp.substring(0, 14);
                    } else if ((dateTmp != null) && (dateTmp.length() > 7)) {
                        dateTmp = dateTmp.substring(0, 8);
                    }

                    trackData.setModDt(WebToolKit.outDateString(dateTmp));

                    trackData.setModUsrID(rs.getString("MOD_USR_ID"));
                    trackData.setAlbumID(rs.getInt("ALBUM_ID"));
                    trackData.setDiskNo(rs.getInt("DISK_NO"));
                    trackData.setCodecTypeVal(rs.getInt("CODEC_TYPE_VAL"));
                    trackData.setAlbumOnlyFlg(rs.getString("ALBUM_ONLY_FLG"));

                    //DB TimeStamp to Common Timestamp
                    dateTmp = DateUtil.getCmToCommon(rs.getString("EXPIRE_DT"));

                    // The expiry date keeps only its first 8 characters, so any time part is
                    // dropped.
                    if ((dateTmp != null) && (dateTmp.length() > 7)) {
                        dateTmp = dateTmp.substring(0, 8);
                    }

                    trackData.setExpireDt(WebToolKit.outDateString(dateTmp));

                    trackData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
                    trackData.setAlbumDiskNo(rs.getInt("TOT_DISK_CNT"));
                }
            }
        } catch (SQLException sqle) {
            throw new TrackException("Select track error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Select track error:" + e.toString(), e);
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

        return trackData;
    }


    /**
     * This method will search TrackArtist, Album and Get Search Data(Album List Data, each Album View Track List Data)
     * @param artistSearchType Track Artist Search target Category (TRACK_ARTIST_ID:A0, ARTIST_NM:A1)
     * @param artistSearchKeyword Track Artist Search Keyword
     * @param albumSearchType Album Search target Category (ALBUM_ID:B0, ALBUM_TITLE:B1)
     * @param albumSearchKeyword Album Search Keyword
     * @param pageNumber Page number to fetch
     * @param blockSize Block size of 1 page
     * @return Searched Total Count and Search Result Data
     * @throws TrackException Thrown when search Track Artist, Album error
     */
    public AlbumDataList searchTrackArtistAlbum(String artistSearchType, String artistSearchKeyword, String albumSearchType, String albumSearchKeyword, int pageNumber, int blockSize) throws TrackException {
        //Ret
        AlbumDataList albumDataList = null;
        ArrayList albumDataArr = null;

        //Query
        Connection conn = null;

        //Etc
        int searchedTrackArtistAlbumTotalCount = 0;

        try {
            // get connection mnager
            conn = getConnection(this);
            // search total count
            searchedTrackArtistAlbumTotalCount = searchTrackArtistAlbumTotalCount(conn, artistSearchType, artistSearchKeyword, albumSearchType, albumSearchKeyword);

            //if total count exist
            if (searchedTrackArtistAlbumTotalCount > 0) {
                albumDataArr = searchTrackArtistAlbumData(conn, artistSearchType, artistSearchKeyword, albumSearchType, albumSearchKeyword, pageNumber, blockSize);
            }

            albumDataList = new AlbumDataList(searchedTrackArtistAlbumTotalCount, albumDataArr);
        } catch (TrackException te) {
            throw te;
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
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
     * Get Track Artist, Album Search Result Data
     * @param conn Connection of data source
     * @param artistSearchType Track Artist Search target Category (TRACK_ARTIST_ID:A0, ARTIST_NM:A1)
     * @param artistSearchKeyword Track Artist Search Keyword
     * @param albumSearchType Album Search target Category (ALBUM_ID:B0, ALBUM_TITLE:B1)
     * @param albumSearchKeyword Album Search Keyword
     * @param pageNumber Page number to fetch
     * @param blockSize Block size of 1 page
     * @return Search Result Data (Album List Data and Disk Data)
     * @throws TrackException Thrown when searched Album Data
     */
    private ArrayList searchTrackArtistAlbumData(Connection conn, String artistSearchType, String artistSearchKeyword, String albumSearchType, String albumSearchKeyword, int pageNumber, int blockSize) throws TrackException {
        //Ret
        ArrayList albumDataArr = null;
        AlbumData albumData = null;

        //Query
        String query = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList paramArray = null;

        //etc
        int start = 0;
        int end = 0;

        //Query String
        query = MetaQuery.getSearchTrackArtistAlbumData(artistSearchType, albumSearchType);

        //Search Result Data Array
        albumDataArr = new ArrayList();

        //Array Setting
        try {
            paramArray = new ArrayList();
            start = (blockSize * (pageNumber - 1));
            end = (blockSize * pageNumber);

            // Setting parameter of prepared statement
            if ("A0".equals(artistSearchType)) {
                // A0 and B0 keywords must be integers. A1 and B1 keywords are bound as text, and
                // any other type binds nothing, which must match the query built from the same
                // types.
                paramArray.add(new Integer(artistSearchKeyword));
            } else if ("A1".equals(artistSearchType)) {
                paramArray.add(artistSearchKeyword);
            }

            if ("B0".equals(albumSearchType)) {
                paramArray.add(new Integer(albumSearchKeyword));
            } else if ("B1".equals(albumSearchType)) {
                paramArray.add(albumSearchKeyword);
            }

            paramArray.add(new Integer(end));
            paramArray.add(new Integer(start));

            //Search Track
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            //Set Search Result Data Array
            if (rs != null) {
                while (rs.next()) {
                    //Set Data
                    albumData = new AlbumData();
                    albumData.setAlbumID(rs.getInt("ALBUM_ID"));
                    albumData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
                    albumData.setAlbumArtistID(rs.getInt("ALBUM_ARTIST_ID"));
                    albumData.setAlbumArtistName(rs.getString("ALBUM_ARTIST_NM"));
                    albumData.setTotalDiskCount(rs.getInt("TOT_DISK_CNT"));
                    // Disk data is fetched on a separate pooled connection for each album row
                    // while the outer result set is still open. A failure there is only logged,
                    // and the disk count becomes null.
                    albumData.setDiskTrackCount(selectDiskData(albumData.getAlbumID()));

                    //Set AlbumData Array
                    albumDataArr.add(albumData);
                }
            }
        } catch (SQLException sqle) {
            throw new TrackException("DB error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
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

        return albumDataArr;
    }


    /**
     * Select disk data of the album
     * @param albumID Album number to search
     * @return Search Result Data (Disk Data)
     */
    private List selectDiskData(int albumID) {
        //Ret
        ArrayList diskArr = null;

        //Query
        Connection conn = null;

        try {
            //get connection
            conn = getConnection(this);

            // This opens its own connection instead of reusing the caller's, so it cannot see
            // uncommitted changes made by the caller.
            diskArr = (ArrayList) new AlbumManager().selectDiskData(conn, albumID);
        } catch (SQLException sqle) {
            new WMSPException("CMS001VE", sqle);
        } catch (Exception e) {
            new WMSPException("CMS001VE", e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return diskArr;
    }


    /**
     * This method will search Track Artist, Album Total Count
     * @param conn Connection of data source
     * @param artistSearchType Track Artist Search target Category (TRACK_ARTIST_ID:A0, ARTIST_NM:A1)
     * @param artistSearchKeyword Track Artist Search Keyword
     * @param albumSearchType Album Search target Category (ALBUM_ID:B0, ALBUM_TITLE:B1)
     * @param albumSearchKeyword Album Search Keyword
     * @return Searched Total Count
     * @throws TrackException Thrown when searched Track Artist, Album Total Count
     */
    private int searchTrackArtistAlbumTotalCount(Connection conn, String artistSearchType, String artistSearchKeyword, String albumSearchType, String albumSearchKeyword) throws TrackException {
        //Ret
        int searchedTotalCount = 0;

        //Query
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        ArrayList paramArray = null;

        //Query String
        query = MetaQuery.getSearchTrackArtistAlbumTotalCount(artistSearchType, albumSearchType);

        //Array Setting
        paramArray = new ArrayList();

        try {
            // Setting parameter of prepared statement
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

            //Search Total Track count
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            //Set Search Result Total Count
            if ((rs != null) && (rs.next())) {
                searchedTotalCount = rs.getInt(1);
            }
        } catch (SQLException sqle) {
            throw new TrackException("DB error:" + sqle.toString(), sqle);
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

        return searchedTotalCount;
    }


    /**
     * This method will modify track information
     * @param trackData Track Data for updating
     * @return Track Data (TRACK Table Data)
     * @throws TrackException Thrown when update track
     */
    public TrackData modifyTrack(TrackData trackData) throws TrackException {
        //Ret
        TrackData resultTrackData = null;

        //Query
        Connection conn = null;

        try {
            // get connection manager
            conn = getConnection(this);
            // setting auto commit to manual
            conn.setAutoCommit(false);

            // update Track
            updateTrack(conn, trackData);

            resultTrackData = trackData;

            // failures of the update action are ignored
            try {
                MasterTbManager.setTrackUpdateAction(conn, trackData.getTrackID());
            } catch (Exception e) {
            }

            conn.commit();

            // The sync runs only after the commit, because it takes no connection and must see the
            // committed row.
            try {
                MasterTbManager.runSyncUpdatedTrack(trackData.getTrackID());
            } catch (Exception e1) {
            }
        } catch (SQLException sqle) {
            //rollback
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    new WMSPException("DB000RWE", isqle);
                }
            }

            throw new TrackException("Modify track error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            //rollback
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    new WMSPException("DB000RWE", sqle);
                }
            }

            // This message says "album" although the operation is a track update; callers that
            // match on message text will see that wording.
            throw new TrackException("Modify album error:" + e.toString(), e);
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

        return resultTrackData;
    }


    /**
     * This method will update Track information
     * @param conn Connection of data source
     * @param trackData Track Data for updating
     * @exception TrackException Thrown when update TRACK information
     */
    private void updateTrack(Connection conn, TrackData trackData) throws TrackException {
        //Query
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;
        String old_album_only_flg = "N";

        //Query String
        query = MetaQuery.getUpdateTrack();

        //Array Setting
        paramArray = new ArrayList();

        paramArray.add(trackData.getTrackTitle());
        paramArray.add(trackData.getTrackOtherTitle());
        paramArray.add(new Integer(trackData.getTrackOrder()));
        paramArray.add(trackData.getTrackKeywd());
        paramArray.add(trackData.getTrackVersion());
        paramArray.add(new Integer(trackData.getTrackArtistID()));
        paramArray.add(trackData.getTrackArtistNm());
        paramArray.add(trackData.getIsrc());
        paramArray.add(trackData.getPlayTime());
        paramArray.add(trackData.getGnrCd());
        paramArray.add(trackData.getSubGnrCd());
        paramArray.add(trackData.getCatCd());
        // The empty string fills the column that sits between the category code and the P line in
        // the update's column list.
        paramArray.add("");
        paramArray.add(trackData.getPline());
        paramArray.add(trackData.getCline());
        paramArray.add(trackData.getAdultFlg());
        paramArray.add(trackData.getAlbumOnlyFlg());
        paramArray.add(trackData.getHitTrackFlg());
        paramArray.add(this.userID);
        paramArray.add(new Integer(trackData.getAlbumID()));
        paramArray.add(new Integer(trackData.getDiskNo()));
        paramArray.add(WebToolKit.inDateString(trackData.getExpireDt()));
        paramArray.add(trackData.getAlbumTitle());
        // The track ID is bound last because it fills the WHERE placeholder; all earlier values
        // fill the SET list in order.
        paramArray.add(new Integer(trackData.getTrackID()));

        // remember the stored flag when album-only is being cleared
        if (trackData.getAlbumOnlyFlg().equals("N")) {
            old_album_only_flg = getAlbumOnly(conn, trackData.getTrackID());
        }

        try {
            //Update Track
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();

            // If the stored flag was null, this line throws a NullPointerException after the row
            // was already updated. The caller then rolls back.
            if (old_album_only_flg.equals("Y")) {
                UpdProduct(conn, trackData.getTrackID());
            }
        } catch (SQLException sqle) {
            throw new TrackException("Update track error:" + sqle.toString(), sqle);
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
     * Change the status of the single products of the track
     *
     * @param conn Connection of data source
     * @param track_id Track number
     * @exception TrackException Thrown when change product error
     */
    public void UpdProduct(Connection conn, int track_id) throws TrackException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = "";

        try {
            query = " SELECT PROD_ID "
                     +
                    " FROM PM_PROD_SNG_TB "
                     +
                    " WHERE STATUS_CD=? "
                     +
                    " AND TRACK_ID=? ";

            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, "LC000030");
            pstmt.setInt(2, track_id);
            rs = pstmt.executeQuery();

            // Each single product of this track in status LC000030 is moved to LC000050 on the
            // same connection, so the change commits or rolls back together with the track update.
            while (rs.next()) {
                new SingleManager().singleSelfChange(conn, rs.getString("PROD_ID"), "LC000030", "LC000050", "", "AR000110", "batch_usr", "Y");
            }
        } catch (Exception sqle) {
            throw new TrackException("Update track error:" + sqle.toString(), sqle);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }

                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException sqle) {
                new WMSPException("DB0000CE", sqle);
            }
        }
    }


    /**
     * Get the album only flag of the track
     *
     * @param conn Connection of data source
     * @param track_id Track number
     * @return ALBUM_ONLY_FLG value, "N" if not found
     * @exception TrackException Thrown when select error
     */
    public String getAlbumOnly(Connection conn, int track_id) throws TrackException {
        String albumonly = "N";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = "";

        try {
            query = " SELECT ALBUM_ONLY_FLG "
                     +
                    " FROM CM_TRACK_TB "
                     +
                    " WHERE TRACK_ID=? ";

            pstmt = conn.prepareStatement(query);
            pstmt.setInt(1, track_id);
            rs = pstmt.executeQuery();

            // If several rows match, the last one wins. With no rows the default "N" is returned.
            while (rs.next()) {
                albumonly = rs.getString("ALBUM_ONLY_FLG");
            }

            return albumonly;
        } catch (SQLException sqle) {
            throw new TrackException("getAlbumOnly:" + sqle.toString(), sqle);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }

                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException sqle) {
                new WMSPException("DB0000CE", sqle);
            }
        }
    }


    /**
     * This method will check usability of ISRC
     * @param isrc International Standard Recording Code for checking usability
     * @return isrc usability
     * @throws TrackException Thrown when check isrc usability error
     */
    public boolean checkIsrc(String isrc) throws TrackException {
        //Ret
        boolean isUsable = true;

        //Query
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        ArrayList paramArray = null;

        //Query String
        query = MetaQuery.getCheckIsrc();

        //Array Setting
        paramArray = new ArrayList();

        paramArray.add(isrc);

        try {
            conn = getConnection(this);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            // With no result row, the ISRC counts as usable.
            if (rs.next()) {
                isUsable = rs.getBoolean(1);
            }
        } catch (SQLException sqle) {
            throw new TrackException("Check isrc error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Chekc isrc error:" + e.toString(), e);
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

        return isUsable;
    }


    /**
     * Get multiple track data
     *
     * @param albumID Album number
     * @return Map with track data ("TRACK") and disk data ("DISK")
     * @exception TrackException Thrown when select error
     */
    public HashMap getMultipleTrackData(int albumID) throws TrackException {
        //Ret
        HashMap resultHashMap = null;

        //Query
        Connection conn = null;

        try {
            //get connection
            conn = getConnection(this);

            resultHashMap = new HashMap();

            // Track and disk data are read on one connection, so both reflect the same database
            // state.
            resultHashMap.put("TRACK", selectMultipleTrackData(conn, albumID));
            resultHashMap.put("DISK", new AlbumManager().selectDiskData(conn, albumID));
        } catch (TrackException te) {
            throw new TrackException("Select track error:" + te.toString(), te);
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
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
     * Select multiple Track Data information from Track DB
     *
     * @param conn Connection of data source
     * @param albumID Album number
     * @return Track Data (TRACK Table Data)
     * @exception TrackException throw exception when get track data information
     */
    private ArrayList selectMultipleTrackData(Connection conn, int albumID) throws TrackException {
        //RetCode
        ArrayList trackDataArr = null;
        TrackData trackData = null;

        //Query
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        String dateTmp = null;
        ArrayList paramArray = null;

        //Etc
        Integer albumIDInt = new Integer(albumID);

        //Query String
        query = MetaQuery.getSelectMultipleTrack();

        //Array Setting
        paramArray = new ArrayList();

        try {
            trackDataArr = new ArrayList();

            paramArray.add(albumIDInt);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    //set TrackData
                    trackData = new TrackData();

                    trackData.setTrackID(rs.getInt("TRACK_ID"));
                    trackData.setTrackTitle(rs.getString("TRACK_TITLE"));
                    trackData.setTrackOtherTitle(rs.getString("TRACK_OTHER_TITLE"));
                    trackData.setTrackOrder(rs.getInt("TRACK_ORDER"));
                    trackData.setTrackKeywd(rs.getString("TRACK_KEYWD"));
                    trackData.setTrackVersion(rs.getString("TRACK_VERSION"));
                    trackData.setTrackArtistID(rs.getInt("TRACK_ARTIST_ID"));
                    trackData.setTrackArtistNm(rs.getString("TRACK_ARTIST_NM"));
                    trackData.setIsrc(rs.getString("ISRC"));

                    trackData.setPlayTime(rs.getString("PLAY_TIME"));
                    trackData.setGnrCd(rs.getString("GNR_CD"));
                    trackData.setSubGnrCd(rs.getString("SUB_GNR_CD"));
                    trackData.setCatCd(rs.getString("CAT_CD"));
                    trackData.setPline(rs.getString("P_LINE"));
                    trackData.setCline(rs.getString("C_LINE"));
                    trackData.setAdultFlg(rs.getString("ADULT_FLG"));
                    trackData.setHitTrackFlg(rs.getString("HIT_TRACK_FLG"));

                    //DB TimeStamp to Common Timestamp
                    dateTmp = DateUtil.getCmToCommon(rs.getString("REG_DT"));

                    if ((dateTmp != null) && (dateTmp.length() > 13)) {
                        dateTmp = dateTmp.substring(0, 14);
                    } else if ((dateTmp != null) && (dateTmp.length() > 7)) {
                        dateTmp = dateTmp.substring(0, 8);
                    }

                    trackData.setRegDt(WebToolKit.outDateString(dateTmp));

                    trackData.setRegUsrID(rs.getString("REG_USR_ID"));

                    //DB TimeStamp to Common Timestamp
                    dateTmp = DateUtil.getCmToCommon(rs.getString("MOD_DT"));

                    if ((dateTmp != null) && (dateTmp.length() > 13)) {
                        dateTmp = dateTmp.substring(0, 14);
                    } else if ((dateTmp != null) && (dateTmp.length() > 7)) {
                        dateTmp = dateTmp.substring(0, 8);
                    }

                    trackData.setModDt(WebToolKit.outDateString(dateTmp));

                    trackData.setModUsrID(rs.getString("MOD_USR_ID"));
                    trackData.setAlbumID(rs.getInt("ALBUM_ID"));
                    trackData.setDiskNo(rs.getInt("DISK_NO"));
                    trackData.setCodecTypeVal(rs.getInt("CODEC_TYPE_VAL"));

                    //DB TimeStamp to Common Timestamp
                    dateTmp = DateUtil.getCmToCommon(rs.getString("EXPIRE_DT"));

                    if ((dateTmp != null) && (dateTmp.length() > 7)) {
                        dateTmp = dateTmp.substring(0, 8);
                    }

                    trackData.setExpireDt(WebToolKit.outDateString(dateTmp));

                    trackData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
                    trackData.setAlbumDiskNo(rs.getInt("TOT_DISK_CNT"));

                    trackDataArr.add(trackData);
                }
            }
        } catch (SQLException sqle) {
            throw new TrackException("Select track error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Select track error:" + e.toString(), e);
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

        return trackDataArr;
    }


    /**
     * This method will create new Tracks or modify existing Tracks
     *
     * @param trackDataArr Array of Track Data
     * @param checkedTracks Array to indicate the checked Track
     * @return Track Data Array with the Track Numbers
     * @throws TrackException Thrown when create or modify Track error
     */
    public TrackDataArr modifyMultiTrack(TrackDataArr trackDataArr, String[] checkedTracks) throws TrackException {
        //RetCode
        List trackIDList = null;
        TrackDataArr resultTrackDataArr = null;

        //Query
        Connection conn = null;

        //Etc
        int newTrackID = 0;
        int checkedIdx = 0;

        try {
            // get connection manager
            conn = getConnection(this);

            // setting auto commit to manual
            conn.setAutoCommit(false);

            // making empty array list of track id
            trackIDList = new ArrayList();

            for (int i = 0; i < checkedTracks.length; i++) {
                //if this index checked
                if (checkedTracks[i] != null) {
                    checkedIdx = Integer.parseInt(checkedTracks[i]);

                    // TrackID -1 means a new track
                    if (Integer.parseInt((String) trackDataArr.getTrackID().get(checkedIdx)) == -1) {
                        insertTrack(conn, trackDataArr, checkedIdx);
                        newTrackID = getTrackCurrSeq(conn);

                        //add newCreated TrackID
                        trackIDList.add(new Integer(newTrackID));

                        // Create Track Artist
                        insertTrackArtist(conn, newTrackID, StringUtil.null2Space((String) trackDataArr.getTrackArtistID().get(checkedIdx)));
                    } else {
                        updateTrack(conn, trackDataArr, checkedIdx);
                        trackIDList.add(new Integer((String) trackDataArr.getTrackID().get(checkedIdx)));

                        // Replace Track Artist
                        deleteTrackArtist(conn, Integer.parseInt((String) trackDataArr.getTrackID().get(checkedIdx)));
                        insertTrackArtist(conn, Integer.parseInt((String) trackDataArr.getTrackID().get(checkedIdx)), StringUtil.null2Space((String) trackDataArr.getTrackArtistID().get(checkedIdx)));
                    }
                } else {
                    trackIDList.add(new Integer(0));
                }
            }

            //set trackID List
            trackDataArr.setTrackID(trackIDList);
            resultTrackDataArr = trackDataArr;
            conn.commit();
        } catch (SQLException sqle) {
            sqle.printStackTrace();

            //rolling back
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException isqle) {
                    new WMSPException("DB000RWE", isqle);
                }
            }

            throw new TrackException("Multiple track modify error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            e.printStackTrace();

            //rolling back
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    new WMSPException("DB000RWE", sqle);
                }
            }

            throw new TrackException("Create track error:" + e.toString(), e);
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

        return resultTrackDataArr;
    }


    /**
     * This method will update Track information and register the update action
     *
     * @param conn Connection of data source
     * @param trackDataArr Track Data for updating
     * @param checkedIdx Checked track index
     * @exception TrackException Thrown when update TRACK information
     */
    private void updateTrack(Connection conn, TrackDataArr trackDataArr, int checkedIdx) throws TrackException {
        //Query
        PreparedStatement pstmt = null;
        String query = null;
        ArrayList paramArray = null;

        StringBuffer sql = new StringBuffer();

        sql.append("\n UPDATE CM_TRACK_TB ")
                .append("\n SET TRACK_TITLE=?, TRACK_OTHER_TITLE=?, TRACK_ORDER=?, ")
                .append("\n     TRACK_KEYWD=?, TRACK_VERSION=?, TRACK_ARTIST_ID=?, ")
                .append("\n     TRACK_ARTIST_NM=?, ISRC=?, PLAY_TIME=?, ")
                .append("\n     GNR_CD=?, SUB_GNR_CD=?, CAT_CD=?, TRACK_SUB_LABEL_NM=?, ")
                .append("\n     P_LINE=?, C_LINE=?, ADULT_FLG=?, HIT_TRACK_FLG=?, ")
                .append("\n     MOD_DT=SYSDATE, MOD_USR_ID=?, ALBUM_ID=?, DISK_NO=?, ")
                .append("\n     EXPIRE_DT=TO_DATE(?, 'YYYYMMDD'), ALBUM_TITLE=? ")
                .append("\n WHERE TRACK_ID=? ");

        //Array Setting
        paramArray = new ArrayList();

        paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackTitle().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackOtherTitle().get(checkedIdx)));
        paramArray.add(new Integer(StringUtil.null2Space((String) trackDataArr.getTrackOrder().get(checkedIdx))));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackKeywd().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackVersion().get(checkedIdx)));
        paramArray.add(new Integer(StringUtil.null2Space((String) trackDataArr.getTrackArtistID().get(checkedIdx))));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getTrackArtistNm().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getIsrc().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getPlayTime().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getGnrCd().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getSubGnrCd().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getCatCd().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space(""));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getPline().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getCline().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getAdultFlg().get(checkedIdx)));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getHitTrackFlg().get(checkedIdx)));
        paramArray.add(userID);
        paramArray.add(new Integer(StringUtil.null2Space((String) trackDataArr.getAlbumID().get(checkedIdx))));
        paramArray.add(new Integer(StringUtil.null2Space((String) trackDataArr.getDiskNo().get(checkedIdx))));
        paramArray.add(WebToolKit.inDateString(StringUtil.null2Space((String) trackDataArr.getExpireDt().get(checkedIdx))));
        paramArray.add(StringUtil.null2Space((String) trackDataArr.getAlbumTitle().get(checkedIdx)));
        paramArray.add(new Integer(StringUtil.null2Space((String) trackDataArr.getTrackID().get(checkedIdx))));

        try {
            //Update Track
            pstmt = conn.prepareStatement(sql.toString());
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            pstmt.executeUpdate();

            //Register update action
            MasterTbManager.setTrackUpdateAction(conn, Long.parseLong((String) trackDataArr.getTrackID().get(checkedIdx)));
        } catch (SQLException sqle) {
            throw new TrackException("Update track error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Update track error:" + e.toString(), e);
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
     * Get multiple track data from album
     *
     * @param albumID Album number
     * @return Map with track data ("TRACK") and disk data ("DISK")
     * @exception TrackException Thrown when select error
     */
    public HashMap getMultipleTrackDataFromAlbum(int albumID) throws TrackException {
        //Ret
        HashMap resultHashMap = null;

        //Query
        Connection conn = null;

        try {
            //get connection
            conn = getConnection(this);

            resultHashMap = new HashMap();

            resultHashMap.put("TRACK", selectMultipleTrackDataFromAlbum(conn, albumID));
            resultHashMap.put("DISK", new AlbumManager().selectDiskData(conn, albumID));
        } catch (TrackException te) {
            throw new TrackException("Select track error:" + te.toString(), te);
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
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
     * Select multiple Track Data information from Track DB
     *
     * @param conn Connection of data source
     * @param albumID Album number
     * @return Track Data (TRACK Table Data)
     * @exception TrackException throw exception when get track data information
     */
    private Object selectMultipleTrackDataFromAlbum(Connection conn, int albumID) throws TrackException {
        //RetCode
        ArrayList trackDataArr = null;
        TrackData trackData = null;

        //Query
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        String dateTmp = null;
        ArrayList paramArray = null;

        //Etc
        Integer albumIDInt = new Integer(albumID);

        //Query String
        query = MetaQuery.getSelectMultipleTrackFromAlbum();

        //Array Setting
        paramArray = new ArrayList();

        try {
            trackDataArr = new ArrayList();

            paramArray.add(albumIDInt);

            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    //set TrackData
                    trackData = new TrackData();

                    trackData.setTrackID(rs.getInt("TRACK_ID"));
                    trackData.setTrackTitle(rs.getString("TRACK_TITLE"));
                    trackData.setTrackOtherTitle(rs.getString("TRACK_OTHER_TITLE"));
                    trackData.setTrackOrder(rs.getInt("TRACK_ORDER"));
                    trackData.setTrackKeywd(rs.getString("TRACK_KEYWD"));
                    trackData.setTrackVersion(rs.getString("TRACK_VERSION"));
                    trackData.setTrackArtistID(rs.getInt("TRACK_ARTIST_ID"));
                    trackData.setTrackArtistNm(rs.getString("TRACK_ARTIST_NM"));
                    trackData.setIsrc(rs.getString("ISRC"));

                    trackData.setPlayTime(rs.getString("PLAY_TIME"));
                    trackData.setGnrCd(rs.getString("GNR_CD"));
                    trackData.setSubGnrCd(rs.getString("SUB_GNR_CD"));
                    trackData.setCatCd(rs.getString("CAT_CD"));
                    trackData.setPline(rs.getString("P_LINE"));
                    trackData.setCline(rs.getString("C_LINE"));
                    trackData.setAdultFlg(rs.getString("ADULT_FLG"));
                    trackData.setHitTrackFlg(rs.getString("HIT_TRACK_FLG"));

                    //DB TimeStamp to Common Timestamp
                    dateTmp = DateUtil.getCmToCommon(rs.getString("REG_DT"));

                    if ((dateTmp != null) && (dateTmp.length() > 13)) {
                        dateTmp = dateTmp.substring(0, 14);
                    } else if ((dateTmp != null) && (dateTmp.length() > 7)) {
                        dateTmp = dateTmp.substring(0, 8);
                    }

                    trackData.setRegDt(WebToolKit.outDateString(dateTmp));

                    trackData.setRegUsrID(rs.getString("REG_USR_ID"));

                    //DB TimeStamp to Common Timestamp
                    dateTmp = DateUtil.getCmToCommon(rs.getString("MOD_DT"));

                    if ((dateTmp != null) && (dateTmp.length() > 13)) {
                        dateTmp = dateTmp.substring(0, 14);
                    } else if ((dateTmp != null) && (dateTmp.length() > 7)) {
                        dateTmp = dateTmp.substring(0, 8);
                    }

                    trackData.setModDt(WebToolKit.outDateString(dateTmp));

                    trackData.setModUsrID(rs.getString("MOD_USR_ID"));
                    trackData.setAlbumID(rs.getInt("ALBUM_ID"));
                    trackData.setDiskNo(rs.getInt("DISK_NO"));
                    trackData.setCodecTypeVal(rs.getInt("CODEC_TYPE_VAL"));

                    //DB TimeStamp to Common Timestamp
                    dateTmp = DateUtil.getCmToCommon(rs.getString("EXPIRE_DT"));

                    if ((dateTmp != null) && (dateTmp.length() > 7)) {
                        dateTmp = dateTmp.substring(0, 8);
                    }

                    trackData.setExpireDt(WebToolKit.outDateString(dateTmp));

                    trackData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
                    trackData.setAlbumDiskNo(rs.getInt("TOT_DISK_CNT"));

                    trackDataArr.add(trackData);
                }
            }
        } catch (SQLException sqle) {
            throw new TrackException("Select track error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Select track error:" + e.toString(), e);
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

        return trackDataArr;
    }


    /**
     * Sets the userID attribute of the TrackManager object
     *
     * @param userID The new userID value
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }


    /**
     * This method will search TrackAlbum Track by complex condition
     * @param artistSearchType Track Artist Search target Category (TRACK_ARTIST_ID:A0, ARTIST_NM:A1)
     * @param artistSearchKeyword Track Artist Search Keyword
     * @param albumSearchType Album Search target Category (ALBUM_ID:B0, ALBUM_TITLE:B1)
     * @param albumSearchKeyword Album Search Keyword
     * @param trackSearchType Track Search target Category (TRACK_ID:C0, TRACK_TITLE:C1)
     * @param trackSearchKeyword Track Search Keyword
     * @param pageNumber Page number to fetch
     * @param blockSize Block size of 1 page
     * @return Search Result Data(Total Count and Tracks Data)
     * @throws TrackException Thrown when search Track error
     */
    public TrackDataList searchTrackAlbumArtist(String artistSearchType, String artistSearchKeyword, String albumSearchType, String albumSearchKeyword, String trackSearchType, String trackSearchKeyword, int pageNumber, int blockSize) throws TrackException {
        TrackDataList trackDataList = null;
        ArrayList trackDataArr = null;

        //Query
        Connection conn = null;

        //Etc
        int searchedTrackAlbumArtistTotalCount = 0;

        try {
            // get connection mnager
            conn = getConnection(this);
            // search total count
            searchedTrackAlbumArtistTotalCount = searchTrackAlbumArtistTotalCount(conn, artistSearchType, artistSearchKeyword, albumSearchType, albumSearchKeyword, trackSearchType, trackSearchKeyword);

            //if total count exist
            if (searchedTrackAlbumArtistTotalCount > 0) {
                trackDataArr = searchTrackAlbumArtistData(conn, artistSearchType, artistSearchKeyword, albumSearchType, albumSearchKeyword, trackSearchType, trackSearchKeyword, pageNumber, blockSize);
            }

            trackDataList = new TrackDataList(searchedTrackAlbumArtistTotalCount, trackDataArr);
        } catch (TrackException te) {
            throw te;
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    new WMSPException("DB0000CE", sqle);
                }
            }
        }

        return trackDataList;
    }


    /**
     * This method will search TrackAlbum Total Count
     * @param conn Connection of data source
     * @param artistSearchType Track Artist Search target Category (TRACK_ARTIST_ID:A0, ARTIST_NM:A1)
     * @param artistSearchKeyword Track Artist Search Keyword
     * @param albumSearchType Album Search target Category (ALBUM_ID:B0, ALBUM_TITLE:B1)
     * @param albumSearchKeyword Album Search Keyword
     * @param trackSearchType Track Search target Category (TRACK_ID:C0, TRACK_TITLE:C1)
     * @param trackSearchKeyword Track Search Keyword
     * @return Searched Total Count
     * @throws TrackException Thrown when searched Total TrackArtistAlbum Track Count
     */
    private int searchTrackAlbumArtistTotalCount(Connection conn, String artistSearchType, String artistSearchKeyword, String albumSearchType, String albumSearchKeyword, String trackSearchType, String trackSearchKeyword) throws TrackException {
        //Ret
        int searchedTotalCount = 0;

        //Query
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String query = null;
        ArrayList paramArray = null;

        //Query
        query = MetaQuery.getSearchTrackAlbumArtistTotalCount(artistSearchType, albumSearchType, trackSearchType);

        //Array Setting
        paramArray = new ArrayList();

        try {
            // Setting parameter of prepared statement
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

            // The artist, album and track bindings follow the same order MetaQuery uses: artist,
            // then album, then track. Any unmatched type binds nothing.
            if ("C0".equals(trackSearchType)) {
                paramArray.add(new Integer(trackSearchKeyword));
            } else if ("C1".equals(trackSearchType)) {
                paramArray.add(trackSearchKeyword);
            }

            //Search Total Track count
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            //Set Search Result Total Count
            if ((rs != null) && (rs.next())) {
                searchedTotalCount = rs.getInt(1);
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new TrackException("DB error:" + sqle.toString(), sqle);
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

        return searchedTotalCount;
    }


    /**
     * This method will search TrackAlbum Track Data
     * @param conn Connection of data source
     * @param artistSearchType Track Artist Search target Category (TRACK_ARTIST_ID:A0, ARTIST_NM:A1)
     * @param artistSearchKeyword Track Artist Search Keyword
     * @param albumSearchType Album Search target Category (ALBUM_ID:B0, ALBUM_TITLE:B1)
     * @param albumSearchKeyword Album Search Keyword
     * @param trackSearchType Track Search target Category (TRACK_ID:C0, TRACK_TITLE:C1)
     * @param trackSearchKeyword Track Search Keyword
     * @param pageNumber Page number to fetch
     * @param blockSize Block size of 1 page
     * @return Search Result Data (Track Data)
     * @throws TrackException Thrown when searched Track Data
     */
    private ArrayList searchTrackAlbumArtistData(Connection conn, String artistSearchType, String artistSearchKeyword, String albumSearchType, String albumSearchKeyword, String trackSearchType, String trackSearchKeyword, int pageNumber, int blockSize) throws TrackException {
        //Ret
        ArrayList trackDataArr = null;
        TrackData trackData = null;

        //Query
        String query = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList paramArray = null;

        //etc
        int start = 0;
        int end = 0;

        //Query String
        query = MetaQuery.getSearchTrackAlbumArtistData(artistSearchType, albumSearchType, trackSearchType);

        //Search Result Data Array
        trackDataArr = new ArrayList();

        //Array Setting
        try {
            paramArray = new ArrayList();
            start = (blockSize * (pageNumber - 1));
            end = (blockSize * pageNumber);

            // Setting parameter of prepared statement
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

            paramArray.add(new Integer(end));
            paramArray.add(new Integer(start));

            //Search Track
            pstmt = conn.prepareStatement(query);
            pstmt = DBUtil.getPstmt(pstmt, paramArray);
            rs = pstmt.executeQuery();

            //Set Search Result Data Array
            if (rs != null) {
                while (rs.next()) {
                    //Set Data
                    trackData = new TrackData();
                    trackData.setAlbumID(rs.getInt("ALBUM_ID"));
                    trackData.setAlbumTitle(rs.getString("ALBUM_TITLE"));
                    trackData.setTrackArtistID(rs.getInt("TRACK_ARTIST_ID"));
                    trackData.setTrackArtistNm(rs.getString("TRACK_ARTIST_NM"));

                    trackData.setTrackID(rs.getInt("TRACK_ID"));
                    trackData.setTrackTitle(rs.getString("TRACK_TITLE"));

                    //Set TrackData Array
                    trackDataArr.add(trackData);
                }
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new TrackException("DB error:" + sqle.toString(), sqle);
        } catch (Exception e) {
            throw new TrackException("Error:" + e.toString(), e);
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

        return trackDataArr;
    }
}
