/*
 * Builds download-descriptor XML for purchased songs and streams it to the servlet response. Each
 * response method copies its request values into inherited fields, creates an object-type
 * descriptor, validates the channel and IDs, opens a database connection, looks up the purchased
 * song data, fills the descriptor from it and from config-derived URIs, then serializes it with
 * toXml. Invalid input or a failed lookup still produces XML, carrying only a status code and
 * message. An opened connection is closed in the finally block.
 */
package com.evbenix.wmsp.gateway.dd.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.gateway.common.data.PurchasedSong;
import com.evbenix.wmsp.gateway.common.manager.CommonManager;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.NamingException;
import javax.servlet.ServletOutputStream;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

public final class DDManager extends CommonManager {

    /**
     * Gateway configuration; supplies the namespace, the URI settings and the per-extension media
     * format keys.
     */
    Config conf = null;
    
    public DDManager() {
        // The five values are stored in fields inherited from CommonManager and read later by the
        // namespace and URI steps.
        this.conf = WebToolKit.getConfig("gw_conf");
        xmlns = conf.get("XMLNS");
        objectURI = conf.get("OBJECT_DOWNLOAD_URI");
        objectInstallNotifyURI = conf.get("OBJECT_NOTIFY_URI");
        licenseObjectURI = conf.get("LICENSE_DOWNLOAD_URI");
        installNotifyURI = conf.get("LICENSE_NOTIFY_URI");
    }

    /**
     * Writes the descriptor for one purchased song; channel must be 1 or 2 and neither ID may be
     * -1, the value the action uses for an unparsed parameter. Rejected input gives status 801, a
     * missing song 802, success 200.
     */
    public void responseSingleDD(ServletOutputStream outputStream, int channel, String mdn, int purchaseID, int sourceID) throws Exception {

        Connection conn = null;
        
        SingleDescriptor singleDescriptor = null;
        PurchasedSong purchasedSong = null;
        
        // Fixed at the success code, so the grant check below always proceeds to the lookup.
        String downloadableStatus = "200";

        // Copied into inherited instance fields; the manager keeps them after the call, so a later
        // request overwrites them.
        this.channel = channel;
        this.mdn = mdn;
        this.purchaseID = purchaseID;
        this.sourceID = sourceID;

        // initialize dds
        singleDescriptor = new SingleDescriptor(channel, GenericDescriptor.TYPE_OF_OBJECT);
        singleDescriptor.setNameSpace(xmlns);
        
        // Only channels 1 and 2 pass; an ID of 0 or a negative other than -1 passes validation and
        // is left to the lookup.
        try {
            // validation
            if ((channel != 1 && channel != 2) || purchaseID == -1 || sourceID == -1) {
                singleDescriptor.setStatus(GenericDescriptor.STATUS_INVALIDPARAM);
                singleDescriptor.setMsg("unauthorized");
            } else {
                // get a database connection
                try {
                    conn = getConnection(this);
                } catch (NamingException e) {
                    e.printStackTrace();
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
                
                // Success is set before the lookup and downgraded to 802 below if no song is
                // found.
                singleDescriptor.setStatus(GenericDescriptor.STATUS_SUCCESS);
                singleDescriptor.setMsg("success");
                
                // check if the download will be granted
                if (GenericDescriptor.STATUS_SUCCESS.equals(downloadableStatus)) {
                    // A null result means there is no source row for this CID (the lookup reads
                    // the source only), and the reply becomes unauthorized.
                    purchasedSong = getPurchasedProduct(conn, sourceID, channel, mdn, purchaseID);
                    if (purchasedSong != null) {
                        // The media type comes from config keyed by the upper-cased file extension
                        // plus _MEDIA_FORMAT: a path ending in song.mp3 gives the key
                        // MP3_MEDIA_FORMAT. A path with no dot gives lastIndexOf -1, so the whole
                        // path is upper-cased into the key.
                        mediaFormat = conf.get(purchasedSong.getSourcePath().substring(purchasedSong.getSourcePath().lastIndexOf(".") + 1).toUpperCase() + "_" + "MEDIA_FORMAT");
                        singleDescriptor.setType(mediaFormat);
                        singleDescriptor.setSize(purchasedSong.getSize());
                        
                        // metadata
                        singleDescriptor.setBitrate(purchasedSong.getBitRate());
                        singleDescriptor.setArtistName(purchasedSong.getArtistName());
                        singleDescriptor.setAlbumName(purchasedSong.getAlbumName());
                        singleDescriptor.setName(purchasedSong.getSourceName());

                        // object & install notify: into dd
                        singleDescriptor.setLocalFileName(getLocalFileName(purchasedSong));
                        // The object URI is built from the source path, while the install-notify
                        // URI is built from the request channel and IDs.
                        singleDescriptor.setObjectURI(getObjectURI(purchasedSong.getSourcePath()));
                        singleDescriptor.setInstallNotifyURI(getObjectInstallNotifyURI(channel, purchaseID, sourceID));
                    } else {
                        singleDescriptor.setStatus(GenericDescriptor.STATUS_UNAUTHORIZED);
                        singleDescriptor.setMsg("unauthorized");
                    }
                }
            }
            
            // response
            singleDescriptor.toXml(outputStream);
            
        } catch (ParserConfigurationException e) {
            // Failures building or serializing the document land here and are recorded as status
            // 809 on the descriptor.
            singleDescriptor.setStatus(GenericDescriptor.STATUS_ERROR);
            singleDescriptor.setMsg("error : internal server error");
        } catch (TransformerException e) {
            singleDescriptor.setStatus(GenericDescriptor.STATUS_ERROR);
            singleDescriptor.setMsg("error : internal server error");
        } finally {
            // conn is null when validation failed or no connection was obtained; a failing close
            // is ignored so it cannot replace an exception already in flight.
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {

                }
            }
        }
    }
    
    /**
     * Writes one descriptor covering several songs; purchaseIDs and sourceIDs are paired by index
     * and must have equal length, otherwise status 801 is returned without touching the database.
     */
    public void responseMultipleDD(ServletOutputStream outputStream, int channel, String mdn, int[] purchaseIDs, int[] sourceIDs) throws Exception {

        Connection conn = null;
        
        MultipleDescriptor multipleDescriptor = null;
        PurchasedSong[] purchasedSongs = null;
        
        String downloadableStatus = "200";

        this.channel = channel;
        this.mdn = mdn;
        this.purchaseIDs = purchaseIDs;
        this.sourceIDs = sourceIDs;

        // initialize dds
        multipleDescriptor = new MultipleDescriptor(channel, GenericDescriptor.TYPE_OF_OBJECT);
        multipleDescriptor.setNameSpace(xmlns);
        
        try {
            // validation
            if ((channel != 1 && channel != 2) || purchaseID == -1 || sourceID == -1) {
                multipleDescriptor.setStatus(GenericDescriptor.STATUS_INVALIDPARAM);
                multipleDescriptor.setMsg("unauthorized");
            } else if (purchaseIDs.length != sourceIDs.length) {
                multipleDescriptor.setStatus(GenericDescriptor.STATUS_INVALIDPARAM);
                multipleDescriptor.setMsg("unauthorized");
            } else {
                // get a database connection
                try {
                    conn = getConnection(this);
                } catch (NamingException e) {
                    e.printStackTrace();
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
                
                multipleDescriptor.setStatus(GenericDescriptor.STATUS_SUCCESS);
                multipleDescriptor.setMsg("success");
                
                // check if the download will be granted
                if (GenericDescriptor.STATUS_SUCCESS.equals(downloadableStatus)) {
                    // The lookup returns either null, giving status 802, or an array whose entries
                    // line up, in order, with the request pairs whose CID is above 0.
                    purchasedSongs = getPurchasedProduct(conn, sourceIDs, channel, mdn, purchaseIDs);
                    if (purchasedSongs != null) {
                        // initValues must run before the add calls, which throw
                        // NullPointerException on unsized arrays; it sizes every field to the song
                        // count.
                        multipleDescriptor.initValues(purchasedSongs.length);
                        // For CIDs 5, 0, 7, song 0 maps to k = 0 and song 1 to k = 2, so the
                        // license and notify URIs use the IDs of the matching pair.
                        int k = -1;
                        for (int i = 0; i < purchasedSongs.length; i++) {
                            // k: the request pair song i came from (the CIDs <= 0 were dropped)
                            do { k++; } while (sourceIDs[k] <= 0);
                            // A failure on one song is printed and the loop moves on, leaving the
                            // rest of that song's slots unset while later songs are still filled.
                            try {
                                mediaFormat = conf.get(purchasedSongs[i].getSourcePath().substring(purchasedSongs[i].getSourcePath().lastIndexOf(".") + 1).toUpperCase() + "_" + "MEDIA_FORMAT");
                                multipleDescriptor.addType(i, mediaFormat);
                                multipleDescriptor.addSize(i, purchasedSongs[i].getSize());
                                
                                // metadata
                                multipleDescriptor.addBitrate(i, purchasedSongs[i].getBitRate());
                                multipleDescriptor.addArtistName(i, purchasedSongs[i].getArtistName());
                                multipleDescriptor.addAlbumName(i, purchasedSongs[i].getAlbumName());
                                multipleDescriptor.addName(i, purchasedSongs[i].getSourceName());

                                // object & install notify: into dd
                                multipleDescriptor.addLocalFileName(i, getLocalFileName(purchasedSongs[i]));
                                multipleDescriptor.addObjectURI(i, getObjectURI(purchasedSongs[i].getSourcePath()));
                                // Unlike the single case, each track gets a license URI and two
                                // notify URIs, all built from the matching TID and CID.
                                multipleDescriptor.addLicenseObjectURI(i, getLicenseObjectURI(channel, purchaseIDs[k], sourceIDs[k]));
                                multipleDescriptor.addObjectInstallNotifyURI(i, getObjectInstallNotifyURI(channel, purchaseIDs[k], sourceIDs[k]));
                                multipleDescriptor.addInstallNotifyURI(i, getInstallNotifyURI(channel, purchaseIDs[k], sourceIDs[k]));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        multipleDescriptor.setStatus(GenericDescriptor.STATUS_UNAUTHORIZED);
                        multipleDescriptor.setMsg("unauthorized");
                    }
                }
            }
            
            // response
            multipleDescriptor.toXml(outputStream);
            
        } catch (ParserConfigurationException e) {
            multipleDescriptor.setStatus(GenericDescriptor.STATUS_ERROR);
            multipleDescriptor.setMsg("error : internal server error");
        } catch (TransformerException e) {
            multipleDescriptor.setStatus(GenericDescriptor.STATUS_ERROR);
            multipleDescriptor.setMsg("error : internal server error");
        } finally {
            // Same cleanup as the single path: close only an opened connection and ignore close
            // failures.
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {

                }
            }
        }
    }
}
