/*
 * Exercises the notices of the seeded board 1 under /Shop/Usage with ShopBrowser, and checks
 * SM_BOARD_ARTICLE_TB, its file table and the files written under target/data/nas/shop/notice. The
 * register helper posts a constant field set plus any file fields and returns the newest NOTICE_ID
 * with that title, and each test keys its later steps on that id. The tests cover a modify that
 * keeps the unchanged fields, deleting a file, deleting a notice with an empty board id,
 * hyphenated text with search, and the previous and next links of the view.
 */
package com.evbenix.wmsp.pmws.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.http.HttpResponse;

import org.junit.Test;

/** Notices of the seeded board 1 ("Notices", two files allowed). */
public class NoticeTest {

    /**
     * Builds the register post as alternating names and values: the constant fields first, then
     * the caller's file pairs appended after them, so a call with no files sends only the constant
     * fields; dates here are typed without hyphens.
     */
    private static String register(ShopBrowser b, String title, String... files) throws Exception {
        String[] f = { "usrID", "admin", "boardID", "1", "title", title, "filterVal", "Info", "noticeActFlag", "Y",
                "startDT", "20000101", "endDT", "29991231", "descript", "About " + title };
        String[] all = new String[f.length + files.length];
        System.arraycopy(f, 0, all, 0, f.length);
        System.arraycopy(files, 0, all, f.length, files.length);
        HttpResponse<String> r = b.post("/Shop/Usage/NoticeReg?SUB_COMMAND=NI", all);
        assertEquals(r.body(), 200, r.statusCode());
        // MAX picks the newest notice with this title, so a notice of the same title left by an
        // earlier run does not shadow the one just made.
        return ShopBrowser.one("SELECT MAX(NOTICE_ID) FROM SM_BOARD_ARTICLE_TB WHERE TITLE = ?", title);
    }

    @Test
    public void noticeRegisterWithFilesModifyDeleteFileAndDelete() throws Exception {
        ShopBrowser b = new ShopBrowser();
        // Two file fields are sent; the @-prefixed values name the upload, and hours.txt is then
        // found on disk under board 1 and the new notice's id.
        String id = register(b, "Opening hours", "file1", "@hours.txt:open 9 to 6", "file2", "@map.txt:map");
        assertEquals("2", ShopBrowser.one("SELECT COUNT(*) FROM SM_BOARD_ARTICLE_FILE_TB WHERE NOTICE_ID = ?", id));
        assertTrue(new File("target/data/nas/shop/notice/1/" + id + "/hours.txt").isFile());

        HttpResponse<String> r = b.post("/Shop/Usage/NoticeList", "curPage", "1", "boardID", "1");
        assertTrue(r.body(), r.body().contains("Opening hours"));

        // the modify page as it opens, only the title changed: text, filter, flag, dates and files are kept
        r = b.post("/Shop/Usage/NoticeMod", "boardID", "1", "noticeID", id);
        // The modify page's own form is posted with only the title changed; the checks below show
        // that text, filter, flag, dates and both file rows are unchanged.
        r = b.post("/Shop/Usage/NoticeMod?SUB_COMMAND=NM", ShopBrowser.form(r.body(), "NoticeMod?SUB_COMMAND=NM", "title", "Hours"));
        assertEquals(r.body(), 200, r.statusCode());
        assertEquals("Hours|About Opening hours|Info|Y|20000101|29991231", ShopBrowser.one("SELECT TITLE||'|'||DESCRIPT||'|'||FILTER_VAL||'|'||NOTICE_ACT_FLG"
                + "||'|'||TO_CHAR(START_DT,'YYYYMMDD')||'|'||TO_CHAR(END_DT,'YYYYMMDD') FROM SM_BOARD_ARTICLE_TB WHERE NOTICE_ID = ?", id));
        assertEquals("2", ShopBrowser.one("SELECT COUNT(*) FROM SM_BOARD_ARTICLE_FILE_TB WHERE NOTICE_ID = ?", id));
        // its Next goes on to the board's notice list
        r = b.post("/Shop/Usage/NoticeList", ShopBrowser.form(r.body().substring(r.body().indexOf("class=\"response\"")), "/Shop/Usage/NoticeList"));
        assertTrue(r.body(), r.body().contains("<td>Hours</td>"));

        // FILE_NM holds hours without its extension, and the SEQ_NO of that row is what NMD uses
        // to pick the file.
        String seq = ShopBrowser.one("SELECT SEQ_NO FROM SM_BOARD_ARTICLE_FILE_TB WHERE NOTICE_ID = ? AND FILE_NM = 'hours'", id);
        r = b.post("/Shop/Usage/NoticeMod?SUB_COMMAND=NMD", "boardID", "1", "noticeID", id, "seqNO", seq);
        assertEquals(r.body(), 200, r.statusCode());
        // NMD removes both the row and the file on disk, leaving the one other file row of the
        // notice.
        assertEquals("1", ShopBrowser.one("SELECT COUNT(*) FROM SM_BOARD_ARTICLE_FILE_TB WHERE NOTICE_ID = ?", id));
        assertTrue(!new File("target/data/nas/shop/notice/1/" + id + "/hours.txt").exists());

        r = b.post("/Shop/Usage/NoticeDel", "boardID", "1", "noticeIDChk", id);
        assertEquals(r.body(), 200, r.statusCode());
        assertNull(ShopBrowser.one("SELECT NOTICE_ID FROM SM_BOARD_ARTICLE_TB WHERE NOTICE_ID = ?", id));
        // Deleting the notice also clears its file rows, so their count falls to 0.
        assertEquals("0", ShopBrowser.one("SELECT COUNT(*) FROM SM_BOARD_ARTICLE_FILE_TB WHERE NOTICE_ID = ?", id));
    }

    /** A hyphen in the title or text is kept; dates may still be typed as 2000-01-01. */
    @Test
    public void hyphensStayInTheText() throws Exception {
        HttpResponse<String> r = new ShopBrowser().post("/Shop/Usage/NoticeReg?SUB_COMMAND=NI", "usrID", "admin", "boardID", "1",
                "title", "Check-in", "filterVal", "Info", "noticeActFlag", "Y", "startDT", "2000-01-01", "endDT", "2999-12-31", "descript", "Self-service");
        assertEquals(r.body(), 200, r.statusCode());
        // The hyphens in the title and text stay, while the start date typed as 2000-01-01 reads
        // back as 20000101.
        assertEquals("Self-service|20000101", ShopBrowser.one("SELECT DESCRIPT||'|'||TO_CHAR(START_DT,'YYYYMMDD') FROM SM_BOARD_ARTICLE_TB WHERE TITLE = 'Check-in'"));
        // and a search for it finds it
        r = new ShopBrowser().post("/Shop/Usage/NoticeList?SUB_COMMAND=SEARCH", "boardID", "1", "curPage", "1", "bSize", "10",
                "searchKey", "TITLE", "searchFilter", "ALL", "searchVal", "Check-in");
        // A TITLE search for the hyphenated value finds this notice, with totCnt 1.
        assertTrue(r.body(), r.body().contains("<dt>totCnt</dt><dd><span class=\"value\">1</span>"));
    }

    /** The delete form as the list page opens it, only the notice ids typed: its board id is sent empty. */
    @Test
    public void deleteWithTheBoardIdLeftEmpty() throws Exception {
        ShopBrowser b = new ShopBrowser();
        String id = register(b, "Old news");
        HttpResponse<String> r = b.post("/Shop/Usage/NoticeList", "curPage", "1", "boardID", "1");
        // The list page's delete form is sent as it opens, with only noticeIDChk typed, so boardID
        // goes empty; the notice is still removed.
        r = b.post("/Shop/Usage/NoticeDel", ShopBrowser.form(r.body(), "/Shop/Usage/NoticeDel", "noticeIDChk", id));
        assertEquals(r.body(), 200, r.statusCode());
        assertNull(ShopBrowser.one("SELECT NOTICE_ID FROM SM_BOARD_ARTICLE_TB WHERE NOTICE_ID = ?", id));
    }

    /** View shows the neighbours in NOTICE_ID order; PREV and NEXT move to them; search counts only matches. */
    @Test
    public void viewPreviousNextAndSearch() throws Exception {
        ShopBrowser b = new ShopBrowser();
        String first = register(b, "Summer sale");
        String second = register(b, "Winter sale");
        String third = register(b, "Delivery");

        HttpResponse<String> r = b.post("/Shop/Usage/NoticeView?SUB_COMMAND=BDR", "boardID", "1", "noticeID", second);
        assertTrue(r.body(), r.body().contains("Winter sale"));
        // First must be the largest id below second on board 1, otherwise the prevID check below
        // would expect the wrong neighbour.
        assertEquals(first, ShopBrowser.one("SELECT MAX(NOTICE_ID) FROM SM_BOARD_ARTICLE_TB WHERE BOARD_ID = 1 AND NOTICE_ID < ?", second));
        // prevID and nextID are the neighbours by NOTICE_ID, here first and third.
        assertTrue(r.body(), r.body().contains("<dt>prevID</dt><dd><span class=\"value\">" + first + "</span>"));
        assertTrue(r.body(), r.body().contains("<dt>nextID</dt><dd><span class=\"value\">" + third + "</span>"));

        // the view page's Previous and Next buttons
        String view = r.body();
        // PREV and NEXT are both posted from the same view page of second, so one lands on first
        // and the other on third.
        r = b.post("/Shop/Usage/NoticeView?SUB_COMMAND=PREV", ShopBrowser.form(view, "NoticeView?SUB_COMMAND=PREV"));
        assertTrue(r.body(), r.body().contains("Summer sale"));
        r = b.post("/Shop/Usage/NoticeView?SUB_COMMAND=NEXT", ShopBrowser.form(view, "NoticeView?SUB_COMMAND=NEXT"));
        assertTrue(r.body(), r.body().contains("Delivery"));

        r = b.post("/Shop/Usage/NoticeList?SUB_COMMAND=SEARCH", "boardID", "1", "curPage", "1", "bSize", "10",
                "searchKey", "TITLE", "searchFilter", "ALL", "searchVal", "sale");
        // searchVal sale matches two of the three titles, and totCnt counts only those two, not
        // Delivery.
        assertTrue(r.body(), r.body().contains("Summer sale") && r.body().contains("Winter sale"));
        assertTrue(r.body(), !r.body().contains("Delivery"));
        assertTrue(r.body(), r.body().contains("<dt>totCnt</dt><dd><span class=\"value\">2</span>"));
    }
}
