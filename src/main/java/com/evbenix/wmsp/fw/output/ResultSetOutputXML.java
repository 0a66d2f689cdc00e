/*
 * Streams each result-set row as XML text through the writer from the parent class. A document is
 * started on the first row and, when splitting is on, every getMaxRows rows. Before each split
 * document starts, the file name becomes the numbered split name, the previous document gets its
 * closing tag and is closed, and row ids restart at 1. The last document is flushed and closed
 * only if the parent's auto-flush and auto-close flags are set.
 */
package com.evbenix.wmsp.fw.output;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * Writes a ResultSet as XML: one resultset element per file, one row element per record and one
 * column element per column, with the markup characters of each value escaped.
 */
public class ResultSetOutputXML extends ResultSetOutputFile {
	public ResultSetOutputXML(ResultSet rs) {
		super(rs);
		super.setFileType(OutputFile.XML);
	}

	@Override
	public void writefile() throws Exception {
		ResultSet rs = super.getResultSet();
		if (rs == null)
			return;

		OutputStreamWriter writer = null;

		try {

			ResultSetMetaData rsmd = rs.getMetaData();
			int colnum = rsmd.getColumnCount();
			String colname = "";
			String colval = "";
			String coltype = "";
			String line = "";
			int rowidx = 0;
			int i = 0;
			int sheetnum = 0;

			while (rs.next()) {
				// i counts the rows written so far; with splitting on and maxRows 50, the rows
				// where i is 0, 50 and 100 open documents 1, 2 and 3.
				if (i == 0 || (super.getSplit() && (i % super.getMaxRows() == 0))) {
					if (super.getSplit()) {
						sheetnum++;
						super.setFileName(super.getSplitFileName(sheetnum));
						// No document is open yet on the first row, so only later splits have one
						// to close.
						if (i != 0) {
							writer.write("</resultset>");
							writer.flush();
							writer.close();
						}
					}
					writer = (OutputStreamWriter) super.getWriter();

					writer.write("<?xml version=\"1.0\" encoding=\"" + super.getFileEncoding() + "\"?>\n");
					writer.write("<resultset>\n");
					rowidx = 0;
				}
				writer.write("  <row id=\"" + (++rowidx) + "\">\n");
				for (int j = super.getFirstColumnPosition(); j <= colnum; j++) {
					colname = rsmd.getColumnName(j);
					coltype = rsmd.getColumnTypeName(j);
					writer.write("    <column id=\"" + colname + "\">\n");
					// Types whose name contains LONG or RAW, in any case, are read as a character
					// stream with a newline kept after each line; an SQL null or a read error
					// leaves the column empty.
					if (coltype.toUpperCase().indexOf("LONG") >= 0 || coltype.toUpperCase().indexOf("RAW") >= 0) {
						Reader rd = rs.getCharacterStream(j);
						if (rs.wasNull()) {
							colval = "";
						} else {
							colval = "";
							line = "";
							try {
								BufferedReader br = new BufferedReader(rd);
								while ((line = br.readLine()) != null) {
									colval += line + "\n";
								}
								br.close();
							} catch (IOException ie) {
								ie.printStackTrace();
								colval = "";
							}
							writer.write(ResultSetOutputHTML.escapeHtml(colval));
						}
					} else {
						colval = rs.getString(j);
						writer.write(ResultSetOutputHTML.escapeHtml(colval));
					}
					writer.write("\n    </column>\n");
				}
				writer.write("  </row>\n");
				i++;
			}
			// The closing tag is written only when a file was opened; an empty ResultSet leaves
			// writer null here.
			if (writer != null) {
				writer.write("</resultset>");
				if (super.getAutoFlushStream())
					writer.flush();
				if (super.getAutoCloseStream())
					writer.close();
			}
		} catch (Exception e) {
			throw e;
		}
	}
}
