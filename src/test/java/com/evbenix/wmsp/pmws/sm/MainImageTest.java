package com.evbenix.wmsp.pmws.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;

import java.io.File;
import java.net.URI;
import java.net.http.HttpResponse;

import org.junit.Test;

/** Banners (B), links (L) and main flash (F) of the online store main page, and the editor image. */
public class MainImageTest {

    /** Registers with a file, lists, views, modifies and deletes one item of a kind; returns nothing. */
    private static void registerListViewModifyDelete(String kind, String flag, String view, String ins, String mod, String dir) throws Exception {
        ShopBrowser b = new ShopBrowser();
        // The nanoTime suffix keeps names apart across kinds and runs.
        String name = kind.toLowerCase() + System.nanoTime();
        // The file part sends the name and the content GIF89a, which is downloaded and compared
        // below.
        HttpResponse<String> r = b.post("/Shop/Main/" + kind + "Reg?SUB_COMMAND=" + ins, "usrID", "admin", "fileTypeFlag", flag, "iMode", "F",
                "fileVal", "@" + name + ".gif:GIF89a", "fileLink", "http://127.0.0.1/" + name, "displayFlag", "Y",
                "startDT", "20000101", "endDT", "29991231", "category", "F".equals(flag) ? "SF000002" : "SB000002", "descript", "A " + name);
        assertEquals(r.body(), 200, r.statusCode());
        // FILE_NM holds the name without its extension.
        String id = ShopBrowser.one("SELECT IMG_ID FROM SM_IMG_TB WHERE FILE_NM = ? AND FILE_TYPE_FLG = ?", name, flag);
        assertTrue(r.body(), id != null);
        // Files are stored in the kind's folder, under the image id.
        assertTrue(new File("target/data/nas/shop/" + dir + "/" + id + "/" + name + ".gif").isFile());
        // FILE_PATH is a URL. Its path plus the file name downloads the stored file.
        String link = ShopBrowser.one("SELECT FILE_PATH FROM SM_IMG_TB WHERE IMG_ID = ?", id);
        assertEquals(link, "GIF89a", new String(WebTestSupport.download(URI.create(link).getPath() + "/" + name + ".gif"), "UTF-8"));

        r = b.post("/Shop/Main/" + kind + "List?SUB_COMMAND=FL", "fileTypeFlag", flag, "curPage", "1", "bSize", "10");
        assertTrue(r.body(), r.body().contains(name));
        r = b.post("/Shop/Main/" + kind + "View?SUB_COMMAND=" + view, "fileTypeFlag", flag, "imgID", id);
        assertTrue(r.body(), r.body().contains("A " + name));

        // the modify page as it opens, only the description changed: file, link, flag, dates and category are kept
        r = b.post("/Shop/Main/" + kind + "Mod", "fileTypeFlag", flag, "imgID", id);
        r = b.post("/Shop/Main/" + kind + "Mod?SUB_COMMAND=" + mod, ShopBrowser.form(r.body(), kind + "Mod?SUB_COMMAND=" + mod, "descript", "Changed"));
        assertEquals(r.body(), 200, r.statusCode());
        // Links keep no category, so that field is empty for L. Flash keeps SF000002 and banners
        // keep SB000002.
        assertEquals("Changed|" + name + "|http://127.0.0.1/" + name + "|Y|20000101|29991231|" + ("L".equals(flag) ? "" : "F".equals(flag) ? "SF000002" : "SB000002"),
                ShopBrowser.one("SELECT DESCRIPT||'|'||FILE_NM||'|'||FILE_LINK||'|'||DISPLAY_FLG||'|'||TO_CHAR(START_DT,'YYYYMMDD')||'|'||TO_CHAR(END_DT,'YYYYMMDD')"
                + "||'|'||CATEGORY FROM SM_IMG_TB WHERE IMG_ID = ?", id));

        r = b.post("/Shop/Main/" + kind + "Del", "fileTypeFlag", flag, "imgIDChk", id);
        assertEquals(r.body(), 200, r.statusCode());
        assertNull(ShopBrowser.one("SELECT IMG_ID FROM SM_IMG_TB WHERE IMG_ID = ?", id));
    }

    @Test
    public void banner() throws Exception {
        registerListViewModifyDelete("Banner", "B", "BDR", "BI", "BM", "banner");
        // the list form offers the categories the list filters on (an empty one lists nothing)
        String page = new ShopBrowser().post("/Shop/Main/BannerList", "curPage", "1").body();
        assertTrue(page, page.contains("<select name=\"category\"><option value=\"SB000001\">Top banner</option>"));
        // a file named with one letter is stored under its name without the extension
        new File("target/data/upload/tmp/x.gif").delete();
        new ShopBrowser().post("/Shop/Main/BannerReg?SUB_COMMAND=BI", "usrID", "admin", "fileTypeFlag", "B", "fileVal", "@x.gif:GIF89a",
                "fileLink", "http://127.0.0.1/x", "displayFlag", "Y", "startDT", "20000101", "endDT", "29991231", "category", "SB000001", "descript", "One letter");
        String id = ShopBrowser.one("SELECT IMG_ID FROM SM_IMG_TB WHERE DESCRIPT = 'One letter'");
        // The one-letter name is stored without ".gif".
        assertEquals("x", ShopBrowser.one("SELECT FILE_NM FROM SM_IMG_TB WHERE IMG_ID = ?", id));
        assertTrue(new File("target/data/nas/shop/banner/" + id + "/x.gif").isFile());
    }

    @Test
    public void link() throws Exception {
        // Links use the banner sub-commands. Flash uses its own (FDR, FI, FM).
        registerListViewModifyDelete("Link", "L", "BDR", "BI", "BM", "link");
    }

    @Test
    public void mainFlash() throws Exception {
        registerListViewModifyDelete("Flash", "F", "FDR", "FI", "FM", "flash");
    }

    @Test
    public void editorImageUploadGivesTheTag() throws Exception {
        String pic = "pic" + System.nanoTime();
        HttpResponse<String> r = new ShopBrowser().post("/Shop/Usage/UploadImage", "fileName", "@" + pic + ".gif:GIF89a",
                "orgWidth", "100", "newWidth", "50", "newHeight", "40", "horAlign", "left", "verAlign", "top");
        assertEquals(r.body(), 200, r.statusCode());
        // The tag comes back HTML-escaped. Its width and height are newWidth and newHeight, not
        // orgWidth.
        assertTrue(r.body(), r.body().contains("&lt;img src='/sm/board/upImage/" + pic + ".gif' align='left' valign='top' width='50' height='40' border=0>"));
        // The uploaded image can be downloaded from the path in the tag.
        assertEquals("GIF89a", new String(WebTestSupport.download("/sm/board/upImage/" + pic + ".gif"), "UTF-8"));
    }
}
