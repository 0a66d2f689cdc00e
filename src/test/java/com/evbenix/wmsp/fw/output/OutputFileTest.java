/*
 * Checks the writers that turn a JDBC ResultSet or SQLRows into XML, text, HTML and Excel files
 * under target/output-test. write() points each writer at the directory and a base name, runs
 * writefile() and returns the file the writer reports. The test then reads that file back as UTF-8
 * text, through POI's HSSFWorkbook, or as a DOM. Each ResultSet writer gets a fresh ResultSet from
 * one PreparedStatement. Separate tests cover an empty result and a value that holds markup
 * characters.
 */
package com.evbenix.wmsp.fw.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * Each writer puts the rows of one query on the stand-in database into a file of its format.
 */
public class OutputFileTest {

    private static final String SQL = "SELECT FULL_CC_CD, DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD LIKE 'SV%' ORDER BY FULL_CC_CD";
    private static final File DIR = new File("target/output-test");

    /**
     * The repository and file name must be set before writefile(). The returned File comes from
     * getFullFileName(), so the test never assumes which extension a writer adds.
     */
    private File write(GeneralOutputFile out, String name) throws Exception {
        out.setRepository(DIR.getPath());
        out.setFileName(name);
        out.writefile();
        return new File(out.getFullFileName());
    }

    private String text(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void resultSetAndRowsWritersWriteEachFormat() throws Exception {
        WebTestSupport.start();
        DIR.mkdirs();
        Connection conn = WebToolKit.getConnection(this);
        try {
            // The same query, run through SQLExecutor, gives the first code and name that every
            // file below is checked against.
            SQLRows rows = new SQLExecutor(conn).getRows(new StringBuffer(SQL), new SQLColumns());
            String code = (String) rows.getRow(0).getValue("FULL_CC_CD");
            String name = (String) rows.getRow(0).getValue("DTL_NM");

            PreparedStatement ps = conn.prepareStatement(SQL);
            File xml = write(new ResultSetOutputXML(ps.executeQuery()), "codes");
            // The file text is the assertion message, so a failure prints the whole file.
            assertTrue(text(xml), text(xml).contains("<column id=\"FULL_CC_CD\">\n" + code));

            File txt = write(new ResultSetOutputTXT(ps.executeQuery()), "codes");
            // The text format is a header line of "--#" and the comma-joined column names,
            // followed by one comma-joined line per row.
            assertTrue(text(txt), text(txt).startsWith("--#FULL_CC_CD,DTL_NM\n" + code + "," + name + "\n"));

            ResultSetOutputHTML html = new ResultSetOutputHTML(ps.executeQuery());
            html.setFileTitle("Codes");
            File htmlFile = write(html, "codes");
            assertTrue(text(htmlFile), text(htmlFile).contains(name));

            // a style sheet of our own: column widths for the spreadsheet, from the registry
            OutputStyleSheet wide = new OutputStyleSheet("wide");
            // The style sheet is registered under "wide" and fetched as "WIDE" below, so this test
            // relies on the registry lookup ignoring case.
            OutputRowStyle row = new OutputRowStyle("wide");
            row.setRowHeight(15);
            row.setColumnWidth(0, 100);
            row.setColumnWidth(1, 200);
            wide.setRowStyle(row);
            wide.setCellStyle(OutputCellStyle._DEFAULT_CELL);
            wide.setFontStyle(OutputFontStyle._DEFAULT_FONT);
            OutputStyleSheet.addStyleSheet(wide);
            ResultSetOutputXLS xls = new ResultSetOutputXLS(ps.executeQuery());
            xls.setFileTitle("Codes");
            xls.setOutputStyleSheet(OutputStyleSheet.getStyleSheet("WIDE"));
            HSSFSheet sheet = sheet(write(xls, "codes"));
            ps.close();
            assertEquals("DTL_NM", cell(sheet, 0, 1));
            assertEquals(name, cell(sheet, 1, 1));
            // getLastRowNum is zero-based. With the header at row 0 and N data rows, the last
            // index is N, which equals rows.size().
            assertEquals(rows.size(), sheet.getLastRowNum());
            // The width given to column 0 through the registered style sheet must reach the sheet;
            // 3650 is the value POI reports for it.
            assertEquals(3650, sheet.getColumnWidth((short) 0));

            // the rows writer: header title, column names, subtitles, then the rows
            SQLRowsOutputXLS rowsXls = new SQLRowsOutputXLS("Codes", rows, new String[] {"Code", "Name"});
            HSSFSheet rowsSheet = sheet(write(rowsXls, "rows"));
            assertEquals("Codes", cell(rowsSheet, 0, 0));
            assertEquals("FULL_CC_CD", cell(rowsSheet, 1, 0));
            assertEquals("Name", cell(rowsSheet, 2, 1));
            assertEquals(code, cell(rowsSheet, 3, 0));
            // The title is at row 0, the column names at row 1, the subtitles at row 2 and the
            // data from row 3 on, so the last index is size + 2.
            assertEquals(rows.size() + 2, rowsSheet.getLastRowNum());
        } finally {
            conn.close();
        }
    }

    @Test
    public void anEmptyResultIsWrittenWithoutFailing() throws Exception {
        WebTestSupport.start();
        DIR.mkdirs();
        Connection conn = WebToolKit.getConnection(this);
        try {
            // This query matches no row, so every writer below gets an empty ResultSet and must
            // still finish without an exception.
            PreparedStatement ps = conn.prepareStatement("SELECT FULL_CC_CD, DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = 'NONE'");
            write(new ResultSetOutputXML(ps.executeQuery()), "none");
            write(new ResultSetOutputTXT(ps.executeQuery()), "none");
            File html = write(new ResultSetOutputHTML(ps.executeQuery()), "none");
            // Even with no rows, the HTML must be closed with its table end tag.
            assertTrue(text(html), text(html).contains("</table>"));
            ps.close();
        } finally {
            conn.close();
        }
    }

    @Test
    public void aValueWithMarkupCharactersIsWrittenAsXmlText() throws Exception {
        WebTestSupport.start();
        DIR.mkdirs();
        Connection conn = WebToolKit.getConnection(this);
        try {
            PreparedStatement ps = conn.prepareStatement("SELECT 'R&B <live>' V FROM DUAL");
            File xml = write(new ResultSetOutputXML(ps.executeQuery()), "markup");
            ps.close();
            // Parsing as XML proves the file is well formed. An unescaped & or < would make parse
            // throw, and getTextContent returns the value with the escaping undone.
            org.w3c.dom.Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
            assertEquals("R&B <live>", doc.getElementsByTagName("column").item(0).getTextContent().trim());
        } finally {
            conn.close();
        }
    }

    /**
     * Reads a text cell's string. A cell that does not hold text would make POI throw instead of
     * returning a value.
     */
    private static String cell(HSSFSheet sheet, int row, int col) {
        return sheet.getRow(row).getCell((short) col).getRichStringCellValue().getString();
    }

    /**
     * HSSFWorkbook reads the whole stream in its constructor, so the stream can be closed before
     * the returned sheet is used.
     */
    private HSSFSheet sheet(File f) throws Exception {
        FileInputStream in = new FileInputStream(f);
        try {
            return new HSSFWorkbook(in).getSheetAt(0);
        } finally {
            in.close();
        }
    }
}
