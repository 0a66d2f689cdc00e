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
        assertTrue(r.body(), r.body().contains("/Shop/Usage/BoardList\">Shop</a>"));
        r = b.post("/Shop/Usage/BoardReg?SUB_COMMAND=BI", "usrID", "admin", "boardNM", "Help desk",
                "boardDesc", "Questions", "fileLimitCnt", "2", "boardActFlg", "Y", "startDT", "2000-01-01", "endDT", "2999-12-31",
                "filter", "FAQ", "filter", "News");
        assertEquals(r.body(), 200, r.statusCode());
        String id = ShopBrowser.one("SELECT BOARD_ID FROM SM_BOARD_TB WHERE BOARD_NM = 'Help desk'");
        assertEquals("2", ShopBrowser.one("SELECT COUNT(*) FROM SM_BOARD_FILTER_TB WHERE BOARD_ID = ?", id));

        r = b.get("/Shop/Usage/BoardList");
        assertTrue(r.body(), r.body().contains("Help desk"));
        r = b.post("/Shop/Usage/BoardView?SUB_COMMAND=BDR", "boardID", id);
        assertTrue(r.body(), r.body().contains("Questions"));

        r = b.post("/Shop/Usage/BoardMod?SUB_COMMAND=BM", "usrID", "admin", "boardID", id, "boardNM", "Help", "boardDesc", "Q",
                "fileLimitCnt", "1", "boardActFlg", "N", "startDT", "20000101", "endDT", "29991231", "filter", "FAQ");
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("N", ShopBrowser.one("SELECT BOARD_ACT_FLG FROM SM_BOARD_TB WHERE BOARD_ID = ?", id));

        r = b.post("/Shop/Usage/BoardDel", "boardIDChk", id);
        assertEquals(r.body(), 200, r.statusCode());
        assertNull(ShopBrowser.one("SELECT BOARD_ID FROM SM_BOARD_TB WHERE BOARD_ID = ?", id));
    }
}
