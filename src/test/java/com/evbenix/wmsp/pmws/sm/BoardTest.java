/*
 * Exercises the shop board pages under /Shop/Usage with ShopBrowser, and checks each step against
 * SM_BOARD_TB and SM_BOARD_FILTER_TB through ShopBrowser.one. One test runs a single board from
 * register through list, view, modify and delete, finding the board id by its name after
 * registering. The other test checks that hyphens stay in the text while dates typed with hyphens
 * are stored as dates.
 */
package com.evbenix.wmsp.pmws.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.Test;

public class BoardTest {

    @Test
    public void boardRegisterViewModifyDelete() throws Exception {
        ShopBrowser b = new ShopBrowser();
        HttpResponse<String> r = b.get("/config/login/LoginAfter");
        // The page reached after login links to the board list, which is the entry point to the
        // shop pages used here.
        assertTrue(r.body(), r.body().contains("/Shop/Usage/BoardList\">Shop</a>"));
        // The filter field is sent twice, and each value becomes its own row in
        // SM_BOARD_FILTER_TB, which gives the count of 2 checked below.
        r = b.post("/Shop/Usage/BoardReg?SUB_COMMAND=BI", "usrID", "admin", "boardNM", "Help desk",
                "boardDesc", "Questions", "fileLimitCnt", "2", "boardActFlg", "Y", "startDT", "2000-01-01", "endDT", "2999-12-31",
                "filter", "FAQ", "filter", "News");
        assertEquals(r.body(), 200, r.statusCode());
        // The new board's id is found by its name, and every later step keys on that id.
        String id = ShopBrowser.one("SELECT BOARD_ID FROM SM_BOARD_TB WHERE BOARD_NM = 'Help desk'");
        assertEquals("2", ShopBrowser.one("SELECT COUNT(*) FROM SM_BOARD_FILTER_TB WHERE BOARD_ID = ?", id));

        r = b.get("/Shop/Usage/BoardList");
        assertTrue(r.body(), r.body().contains("Help desk"));
        r = b.post("/Shop/Usage/BoardView?SUB_COMMAND=BDR", "boardID", id);
        assertTrue(r.body(), r.body().contains("Questions"));

        // the modify page as it opens, only the name changed: description, file limit, dates and filters are kept
        r = b.post("/Shop/Usage/BoardMod", "boardID", id);
        // The modify page's own form is posted back with only boardNM replaced, so any field the
        // page did not carry would come back changed in the row checked next.
        r = b.post("/Shop/Usage/BoardMod?SUB_COMMAND=BM", ShopBrowser.form(r.body(), "BoardMod?SUB_COMMAND=BM", "boardNM", "Help"));
        assertEquals(r.body(), 200, r.statusCode());
        // Dates typed as 2000-01-01 are stored as dates, so TO_CHAR reads them back as 20000101.
        assertEquals("Help|Questions|2|Y|20000101|29991231", ShopBrowser.one("SELECT BOARD_NM||'|'||BOARD_DESC||'|'||FILE_LIMIT_CNT||'|'||BOARD_ACT_FLG"
                + "||'|'||TO_CHAR(START_DT,'YYYYMMDD')||'|'||TO_CHAR(END_DT,'YYYYMMDD') FROM SM_BOARD_TB WHERE BOARD_ID = ?", id));
        // LISTAGG orders the filter values, so the check does not depend on the order of the rows.
        assertEquals("FAQ,News", ShopBrowser.one("SELECT LISTAGG(FILTER_VAL, ',') WITHIN GROUP (ORDER BY FILTER_VAL) FROM SM_BOARD_FILTER_TB WHERE BOARD_ID = ?", id));

        // Delete takes the board id in the field boardIDChk.
        r = b.post("/Shop/Usage/BoardDel", "boardIDChk", id);
        assertEquals(r.body(), 200, r.statusCode());
        assertNull(ShopBrowser.one("SELECT BOARD_ID FROM SM_BOARD_TB WHERE BOARD_ID = ?", id));
    }

    /** A hyphen in the name or description is kept; dates may still be typed as 2000-01-01. */
    @Test
    public void hyphensStayInTheText() throws Exception {
        HttpResponse<String> r = new ShopBrowser().post("/Shop/Usage/BoardReg?SUB_COMMAND=BI", "usrID", "admin", "boardNM", "Q-and-A",
                "boardDesc", "Pre-sale help", "fileLimitCnt", "1", "boardActFlg", "Y", "startDT", "2000-01-01", "endDT", "2999-12-31");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("Pre-sale help|20000101", ShopBrowser.one("SELECT BOARD_DESC||'|'||TO_CHAR(START_DT,'YYYYMMDD') FROM SM_BOARD_TB WHERE BOARD_NM = 'Q-and-A'"));
    }
}
