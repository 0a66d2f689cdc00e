/*
 * Checks SQLExecutor on a connection from WebToolKit after WebTestSupport.start(). The first test
 * reads one page of a query, checks it against the full result, and then shows that a closed
 * wrapper connection leaves the next connection working. The second test expects a single-int
 * query that matches no row to throw SQLException.
 */
package com.evbenix.wmsp.fw.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.fw.WebToolKit;

import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

public class SQLExecutorTest {

    @Test
    public void splitRowsReadsOnePageThroughThePooledConnection() throws Exception {
        WebTestSupport.start();
        Connection conn = WebToolKit.getConnection(this);
        assertTrue(conn instanceof ConnectionWrapper);
        try {
            SQLExecutor executor = new SQLExecutor(conn);
            SQLColumns param = new SQLColumns();
            param.addColumn("AVAIL_FLG", "Y");
            StringBuffer sql = new StringBuffer("SELECT FULL_CC_CD, DTL_NM FROM CC_DTL_TB WHERE AVAIL_FLG=? ORDER BY FULL_CC_CD");
            int all = executor.getRows(sql, param).size();
            // The assertions below treat this call as three rows a page, page two, which starts at
            // index 3 of the full result. With 10 rows in all it holds rows 3 to 5; with 4 rows it
            // holds row 3 only, hence min(3, all - 3).
            SQLRows page2 = executor.getSplitRows(sql, param, 3, 2);
            assertEquals(Math.min(3, all - 3), page2.size());
            assertEquals(executor.getRows(sql, param).getRow(3).getValue("FULL_CC_CD"), page2.getRow(0).getValue("FULL_CC_CD"));
            // Paging must not add bind values to the caller's SQLColumns, so it still holds the
            // single AVAIL_FLG parameter.
            assertEquals(1, param.size());
        } finally {
            conn.close();
        }
        // the wrapper hands the real connection back: the next caller gets a working one
        Connection again = WebToolKit.getConnection(this);
        assertEquals(1, new SQLExecutor(again).getAIntData(new StringBuffer("SELECT 1 FROM DUAL")));
        again.close();
    }

    @Test(expected = SQLException.class)
    public void aSingleValueQueryThatFindsNoRowSaysSo() throws Exception {
        WebTestSupport.start();
        Connection conn = WebToolKit.getConnection(this);
        try {
            new SQLExecutor(conn).getAIntData(new StringBuffer("SELECT 1 FROM DUAL WHERE 1 = 0"));
        } finally {
            conn.close();
        }
    }
}
