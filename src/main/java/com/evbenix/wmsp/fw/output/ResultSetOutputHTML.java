/*
 * Streams a ResultSet into one or more HTML pages. Each page is a table whose first row holds the
 * column names, styled from the title stylesheet, and whose later rows hold values, styled from
 * the body stylesheet. writefile gets a writer from the parent at the first row. When split is on
 * it also gets a new writer every maxRows rows, closing the previous page and renaming the file
 * before asking for the new writer. Every name and value goes through escapeHtml, and an empty
 * result set still produces one page holding an empty table.
 */
package com.evbenix.wmsp.fw.output;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * 数据库查询 ResultSet 转存 html 文件类
 */
public class ResultSetOutputHTML extends ResultSetOutputFile {
	//页首是否包含 <html><body>...</body></html> 元素
	private boolean includeHtmlHead = true;
	public ResultSetOutputHTML(ResultSet rs) {
		super(rs);
		super.setFileType(OutputFile.HTML);
	}

	/* 写文件实现方法
	 * (non-Javadoc)
	 * @see com.evbenix.wmsp.fw.output.ResultSetOutputFile#writefile()
	 */
	public void writefile() throws Exception {
		ResultSet rs = super.getResultSet();
		// A null result set writes nothing and opens no file.
		if(rs == null) return;
		
		OutputStreamWriter writer = null;
		try {
			//得到查询 sql 的结果列信息
		    ResultSetMetaData rsmd = rs.getMetaData();
		    int colnum = rsmd.getColumnCount();//总列数量
			String colname = "";//列名称
		    String colval = "";//列值
		    String coltype = "";//列类型
			String line = "";//读大对象时每一行内容
			int rowidx = 0;//行号
			int i = 0;//记录数
			// Counts the pages opened in split mode; the same number feeds both the file-name
			// suffix and the title suffix.
			int sheetnum = 0;
			//主体输出风格
			OutputStyleSheet stylesheet = super.getOutputStyleSheet();
			OutputRowStyle rowstyle = stylesheet.getRowStyle();
			OutputCellStyle cellstyle = stylesheet.getCellStyle();
			OutputFontStyle fontstyle = cellstyle.getFont();
			//标题行输出风格
			OutputStyleSheet tstylesheet = super.getOutputTitleStyleSheet();
			OutputRowStyle trowstyle = tstylesheet.getRowStyle();
			OutputCellStyle tcellstyle = tstylesheet.getCellStyle();
			OutputFontStyle tfontstyle = tcellstyle.getFont();
			
			while(rs.next()) {
				// i counts the data rows already written. With split on and maxRows 50, new pages
				// start before rows 0, 50 and 100 and are numbered 1, 2 and 3. With split off,
				// only row 0 opens a page.
				if(i==0 || (super.getSplit() && i%super.getMaxRows()==0)) {
					if(super.getSplit()) {
						//当出现多页分割时
						//修改文件名称（非标题）
						sheetnum++;
						super.setFileName(super.getSplitFileName(sheetnum));
						// The previous page is closed here whatever the auto-close setting is,
						// because its writer is about to be replaced; at i == 0 there is no
						// previous page.
						if(i != 0) {
							writer.write("</table>\n");
							if(includeHtmlHead) {
								writer.write("</body>\n");
								writer.write("</html>");
							}
							writer.flush();
							writer.close();
						}
					}
					
					//输出流
					writer = (OutputStreamWriter)super.getWriter();

					//写文件头
					if(includeHtmlHead) {
						writer.write("<html>\n");
						writer.write("<head>\n");
						if(super.getSplit()) {
							//修改标题
							writer.write("<title>" + escapeHtml(super.getSplitTitle(sheetnum)) + "</title>\n");
						} else {
							//正常标题
							writer.write("<title>" + escapeHtml(super.getTitle()) + "</title>\n");
						}
						writer.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=" 
								+ super.getFileEncoding()
								+ "\">\n");
						writer.write("</head>\n");
						writer.write("<body>\n");
					}
					
					//新行号
					rowidx = 0;
					//新表格开始
					writer.write("<table cellpadding='1' cellspacing='1' border='0'");
					writer.write(" bgcolor='" + trowstyle.getParentBGColor() + "'");
					writer.write(">\n");
					//行
					writer.write("  <tr id=\"rowidx_" + (++rowidx) + "\"");
					// rowidx was reset just above, so the header row is rowidx_1 on every page and
					// data rows continue from 2.
					writer.write(" height='" + trowstyle.getRowHeight() + "'");
					writer.write(" bgcolor='" + trowstyle.getBackGroundColor() + "'");
					writer.write(" valign='" + trowstyle.getVerticalAlignment() + "'");
					writer.write(" align='" + trowstyle.getHorizontalAlignment() + "'");
					writer.write(">\n");
					//列
					for(int j=super.getFirstColumnPosition();j<=colnum;j++) {
						colname = rsmd.getColumnName(j);
						writer.write("    <td id=\"colidx_" + rowidx + "_" + j +"\"");
						writer.write(" bgcolor='" + tcellstyle.getBackGroundColor() + "'");
						writer.write(" valign='" + tcellstyle.getVerticalAlignment() + "'");
						writer.write(" align='" + tcellstyle.getHorizontalAlignment() + "'");
						writer.write(">\n");
						writer.write("    <font id=\"colfnt_" + rowidx + "_" + j + "\"");
						writer.write(" style=\"font-family:" + tfontstyle.getFamily() + ";");
						writer.write("font-size:" + tfontstyle.getSize() + "px;");
						writer.write("font-weight:" + tfontstyle.getWeight() + ";");
						writer.write("color:" + tfontstyle.getColor() + ";");
						writer.write("\">");
						writer.write(escapeHtml(colname));
						writer.write("</font>");
						writer.write("</td>\n");
					}
					writer.write("  </tr>\n");
					
				}
				writer.write("  <tr id=\"rowidx_" + (++rowidx) + "\"");
				writer.write(">\n");
				for(int j=super.getFirstColumnPosition();j<=colnum;j++) {
					coltype = rsmd.getColumnTypeName(j);
					writer.write("    <td id=\"colidx_" + rowidx + "_" + j +"\"");
					writer.write(" bgcolor='" + cellstyle.getBackGroundColor() + "'");
					writer.write(" valign='" + cellstyle.getVerticalAlignment() + "'");
					writer.write(" align='" + cellstyle.getHorizontalAlignment() + "'");
					writer.write(">\n");
					writer.write("    <font id=\"colfnt_" + rowidx + "_" + j + "\"");
					writer.write(" style=\"font-family:" + fontstyle.getFamily() + ";");
					writer.write("font-size:" + fontstyle.getSize() + "px;");
					writer.write("font-weight:" + fontstyle.getWeight() + ";");
					writer.write("color:" + fontstyle.getColor() + ";");
					writer.write("\">");
					// Type names containing LONG or RAW are read as a character stream and rebuilt
					// line by line, with "\n" after each line, so "a\r\nb" becomes "a\nb\n". An
					// IOException is printed and leaves the value empty.
					if(coltype.toUpperCase().indexOf("LONG") >= 0 || coltype.toUpperCase().indexOf("RAW") >= 0) {
						//大对象
						Reader rd = rs.getCharacterStream(j);
						// wasNull is checked after getCharacterStream; for a SQL NULL no text at
						// all is written between the font tags.
						if(rs.wasNull()) colval="";
						else {
							colval = "";	
							line = "";
					        try {
					            BufferedReader br=new BufferedReader(rd);
					            while((line = br.readLine()) != null) colval += line + "\n";
					            br.close();
					        } catch (IOException ie) {
					        		ie.printStackTrace();
					        		colval="";
					        }
					        writer.write(escapeHtml(colval));
						}						
					} else {
						//非大对象
						colval = rs.getString(j);
						// A null from getString becomes an empty cell through escapeHtml.
						writer.write(escapeHtml(colval));
					}
					writer.write("</font>");
					writer.write("\n    </td>\n");
				}
				writer.write("  </tr>\n");
				i++;
			}
			// When the result set is empty, writer is still null here, so an empty page is
			// opened first.
			if(writer == null) {
				// Writes the same head and table opening as a first page but no column-name row,
				// so the table stays empty; with split on, the file still gets the (0001) suffix.
				if(super.getSplit()) super.setFileName(super.getSplitFileName(++sheetnum));
				writer = (OutputStreamWriter)super.getWriter();
				if(includeHtmlHead) {
					writer.write("<html>\n");
					writer.write("<head>\n");
					writer.write("<title>" + escapeHtml(super.getSplit() ? super.getSplitTitle(sheetnum) : super.getTitle()) + "</title>\n");
					writer.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=" 
							+ super.getFileEncoding()
							+ "\">\n");
					writer.write("</head>\n");
					writer.write("<body>\n");
				}
				writer.write("<table cellpadding='1' cellspacing='1' border='0'");
				writer.write(" bgcolor='" + trowstyle.getParentBGColor() + "'");
				writer.write(">\n");
			}
			writer.write("</table>");
			if(includeHtmlHead) {
				writer.write("\n</body>\n");
				writer.write("</html>");
			}
			// The final flush and close follow the parent's auto settings, unlike the page
			// switches above, which always close.
			if(super.getAutoFlushStream()) writer.flush();
			if(super.getAutoCloseStream()) writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Printed, then rethrown unchanged to the caller.
			throw e;
		}
	}
	
	/**
	 * 页首是否包含 <html><body>...</body></html> 元素<br>
	 * 缺省为：true
	 */
	public void setIncludeHtmlHead(boolean include) {
		// When false, only the table markup is written, with no html, head or body tags and no
		// title.
		includeHtmlHead = include;
	}

	/**
	 * Escapes the five markup characters so column names and values cannot break the table (or
	 * the XML writer's markup); null becomes "".
	 */
	static String escapeHtml(String s) {
		// Example: 'Tom & "Jerry"' becomes 'Tom &amp; &quot;Jerry&quot;'.
		if(s == null) return "";
		StringBuilder sb = new StringBuilder(s.length());
		for(int k=0;k<s.length();k++) {
			char c = s.charAt(k);
			switch(c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
