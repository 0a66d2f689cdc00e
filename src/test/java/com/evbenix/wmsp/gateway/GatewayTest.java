/*
 * Exercises the gateway's handset endpoints over HTTP: single and multiple download descriptors,
 * the object and licence install notifications, and the licence code. A class-level setup adds two
 * rows for source 900001 to the purchase detail table before any test runs, and all tests share
 * one client. In the answers, status 801 marks invalid parameters and 802 an unknown content id.
 */
package com.evbenix.wmsp.gateway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.WebTestSupport.Browser;
import com.evbenix.wmsp.fw.WebToolKit;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The handset's calls to the gateway: the seeded purchase (TID = CID = 900001, no end date) and
 * two more purchases of the same source made here, one expired and one running until 2099.
 */
public class GatewayTest {

    private static final Browser handset = new Browser();

    /**
     * Runs once before the tests. The connection is closed in finally, even when an insert fails.
     */
    @BeforeClass
    public static void purchases() throws Exception {
        WebTestSupport.start();
        Connection conn = WebToolKit.getConnection(new GatewayTest());
        try {
            Statement st = conn.createStatement();
            // Purchase 900002 ended on 20000101, and 900003 runs until 20991231; the licence test
            // reads both.
            st.executeUpdate("INSERT INTO OS_PRCH_PROD_DETAIL_TB (PRCH_DETAIL_SEQ, PRCH_SEQ, SOURCE_ID, RIGHT_GRP_ID, END_DATE) VALUES (900002, 900002, 900001, 3, '20000101')");
            st.executeUpdate("INSERT INTO OS_PRCH_PROD_DETAIL_TB (PRCH_DETAIL_SEQ, PRCH_SEQ, SOURCE_ID, RIGHT_GRP_ID, END_DATE) VALUES (900003, 900003, 900001, 3, '20991231')");
            st.close();
        } finally {
            conn.close();
        }
    }

    @Test
    public void descriptorNotifyAndLicenceOfAPurchasedTrack() throws Exception {
        // MDN is passed, but the URIs in the answer carry only CHN, TID and CID.
        String dd = handset.get("/DownloadDescriptor/SingleDD?CHN=1&MDN=01012345678&TID=900001&CID=900001").body();
        assertTrue(dd, dd.contains("<!--Download Descriptor for Object-->"));
        assertTrue(dd, dd.contains("<status>200</status>"));
        assertTrue(dd, dd.contains("<type>audio/x-ms-wma</type>"));
        assertTrue(dd, dd.contains("<size>16544</size>"));
        // The back-reference requires the local file name to be "03.", then the track name from
        // <name>, then ".wma", whatever that name is at the time.
        assertTrue(dd, dd.matches("(?s).*<name>(.+)</name>.*<localFileName>03\\.\\1\\.wma</localFileName>.*")); // KamTest may rename the track
        assertTrue(dd, dd.contains("<objectURI>http://127.0.0.1:8080/nas/mod/KAMusic/ctm00064file/900001.wma</objectURI>"));
        // Ampersands arrive as &amp; because the URIs sit inside XML.
        assertTrue(dd, dd.contains("/InstallNotify/Object?CHN=1&amp;TID=900001&amp;CID=900001</installNotifyURI>"));
        // The object URI must serve the file under src/main/nas byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/nas/mod/KAMusic/ctm00064file/900001.wma")),
                WebTestSupport.download("/nas/mod/KAMusic/ctm00064file/900001.wma"));

        // object installed: the answer is the licence descriptor
        String licenceDd = handset.get("/InstallNotify/Object?CHN=1&MDN=01012345678&TID=900001&CID=900001").body();
        // Once the object install is notified, the answer switches to the licence descriptor: a
        // 1000-byte text/plain object fetched from /License/Code.
        assertTrue(licenceDd, licenceDd.contains("<!--Download Descriptor for License-->"));
        assertTrue(licenceDd, licenceDd.contains("<type>text/plain</type>"));
        assertTrue(licenceDd, licenceDd.contains("<size>1000</size>"));
        assertTrue(licenceDd, licenceDd.contains("/License/Code?CHN=1&amp;TID=900001&amp;CID=900001</objectURI>"));
        assertTrue(licenceDd, licenceDd.contains("/InstallNotify/License?CHN=1&amp;TID=900001&amp;CID=900001</installNotifyURI>"));
        assertFalse(licenceDd, licenceDd.contains("<bitrate>"));

        // The seeded purchase, which has no end date, answers with its group rather than an end
        // date.
        assertEquals("GroupID=1", handset.get("/License/Code?CHN=1&MDN=01012345678&TID=900001&CID=900001").body());

        // The final licence notification gets status 200 and names no further object.
        String notified = handset.get("/InstallNotify/License?CHN=1&MDN=01012345678&TID=900001&CID=900001").body();
        assertTrue(notified, notified.contains("<status>200</status>"));
        assertFalse(notified, notified.contains("<type>"));
    }

    @Test
    public void licenceCarriesTheEndDateWhileItRuns() throws Exception {
        // A purchase still running gets its end date. An expired one gets the key with an empty
        // value.
        assertEquals("EndDate=20991231", handset.get("/License/Code?CHN=1&TID=900003&CID=900001").body());
        assertEquals("EndDate=", handset.get("/License/Code?CHN=1&TID=900002&CID=900001").body());
        // a purchase that does not exist gives no licence
        String none = handset.get("/License/Code?CHN=1&TID=123456&CID=900001").body();
        // Purchase 123456 has no row, so neither key appears.
        assertFalse(none, none.contains("GroupID") || none.contains("EndDate"));
    }

    @Test
    public void invalidParametersAndUnknownSourceAreRefused() throws Exception {
        // Channel 3 is refused, while channels 1 and 2 are accepted elsewhere; a missing TID or
        // CID is refused the same way.
        assertTrue(handset.get("/DownloadDescriptor/SingleDD?CHN=3&TID=900001&CID=900001").body().contains("<status>801</status>"));
        assertTrue(handset.get("/DownloadDescriptor/SingleDD?CHN=1&CID=900001").body().contains("<status>801</status>"));
        assertTrue(handset.get("/InstallNotify/Object?CHN=2&TID=900001").body().contains("<status>801</status>"));
        // The parameters are valid but the content id is unknown, so the answer is 802 with no
        // object URI.
        String unknown = handset.get("/DownloadDescriptor/SingleDD?CHN=1&TID=900001&CID=424242").body();
        assertTrue(unknown, unknown.contains("<status>802</status>"));
        assertFalse(unknown, unknown.contains("<objectURI>"));
        assertTrue(handset.get("/InstallNotify/Object?CHN=1&TID=900001&CID=424242").body().contains("<status>802</status>"));
    }

    @Test
    public void multipleDescriptorKeepsEachTracksOwnPurchase() throws Exception {
        // the first pair (CID 0) is dropped: the track's URIs carry the second pair
        String dd = handset.get("/DownloadDescriptor/MultipleDD?CHN=2&TID=7&CID=0&TID=900001&CID=900001").body();
        // Counts tracks by splitting on the opening tag: one occurrence gives two pieces, so
        // length minus one is 1.
        assertEquals(dd, 1, dd.split("<track>").length - 1);
        assertTrue(dd, dd.contains("/License/Code?CHN=2&amp;TID=900001&amp;CID=900001</licenseObjectURI>"));
        assertTrue(dd, dd.contains("/InstallNotify/License?CHN=2&amp;TID=900001&amp;CID=900001</installNotifyURI>"));
    }
}
