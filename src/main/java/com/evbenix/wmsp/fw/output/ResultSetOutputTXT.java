package com.evbenix.wmsp.fw.output;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * 此类为查询 ResultSet 结果集输出到 txt 文件，可以指定列分隔符、行分隔符
 * 在指定列括号的时后，当列值为大对象时，大对象的内容按两次列括号之间的内容，
 * 要特别注意设置的值，如 </LF/> 或 </tb/>
 */
public class ResultSetOutputTXT extends ResultSetOutputFile {
	//默认列分隔符为 ","
	private String columnTerminator = ",";
	//默认行分隔符为 换行符
	private String rowTerminator = "\n";
	//列括号为"
	private String columnBrackets = "\"";
	//是否使用列括号
	private boolean usebrackets = false;

	/**
	 * 创建默认<br>
	 * 列分隔符：,  <br>
	 * 行分隔符：\n   <br>
	 * 列括号："   <br>
	 */
	public ResultSetOutputTXT(ResultSet rs) {
		super(rs);
		super.setFileType(OutputFile.TXT);
	}

	/* 输出 ResultSet 内容到文件
	 * (non-Javadoc)
	 * @see com.evbenix.wmsp.fw.output.ResultSetOutputFile#writefile()
	 */
	public void writefile() throws Exception {
		ResultSet rs = super.getResultSet();
		if(rs == null) return;
		
		// Null until the first row; an empty result set leaves it null, so the flush and close at
		// the end are skipped.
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
				if(i==0 || (super.getSplit() && i%super.getMaxRows()==0)) {
					if(super.getSplit()) {
						//当出现多页分割时
						//修改文件名称（非标题）
						sheetnum++;
						super.setFileName(super.getSplitFileName(sheetnum));
						// Pages before the last are always flushed and closed here, regardless of
						// the auto flags.
						if(i != 0) {
							writer.flush();
							writer.close();
						}
					}
					
					//输出流
					writer = (OutputStreamWriter)super.getWriter();
					
					//新行号
					rowidx = 0;
					//新一页开始，首先写上标题行
					//标题行标识符
					writer.write("--#");
					//列
					for(int j=super.getFirstColumnPosition();j<=colnum;j++) {
						if(usebrackets) writer.write(columnBrackets);
						colname = rsmd.getColumnName(j);
						writer.write(colname);
						if(usebrackets) writer.write(columnBrackets);
						// The terminator is skipped only after the last column, so
						// firstColumnPosition greater than colnum gives an empty header.
						if(j!=colnum) writer.write(columnTerminator);
					}
					writer.write(rowTerminator);
				}
				for(int j=super.getFirstColumnPosition();j<=colnum;j++) {
					coltype = rsmd.getColumnTypeName(j);
					if(usebrackets) writer.write(columnBrackets);
					// Large values keep their embedded newlines; with brackets on, the bracket
					// pair marks where a multi-line value ends.
					if(coltype.toUpperCase().indexOf("LONG") >= 0 || coltype.toUpperCase().indexOf("RAW") >= 0) {
						//大对象
						Reader rd = rs.getCharacterStream(j);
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
					        writer.write(colval);
						}						
					} else {
						//非大对象
						colval = rs.getString(j);
						// Null values are written as empty fields; brackets are still written
						// around them when enabled.
						writer.write(colval==null?"":colval);
					}
					if(usebrackets) writer.write(columnBrackets);
					if(j!=colnum) writer.write(columnTerminator);
				}
				writer.write(rowTerminator);
				i++;
			}
			if(writer != null && super.getAutoFlushStream()) writer.flush();
			if(writer != null && super.getAutoCloseStream()) writer.close();
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 设置列分隔符，如：|,\t<br>
	 * 缺省为：,
	 */
	public void setColumnTerminator(String terminator) {
		columnTerminator = terminator;
	}
	
	/**
	 * 设置行分隔符<br>
	 * 缺省为：\n
	 */
	public void setRowTerminator(String terminator) {
		rowTerminator = terminator;
	}
	
	/**
	 * 设置列括号，只有在 setUseBracktes 为 true 时有效，当列值为大对象、多行时很有用，这样可以将多行按此括号加到多行尾
	 * 缺省为："
	 */
	public void setColumnBracktes(String terminator) {
		columnBrackets = terminator;
	}
	
	/**
	 * 是否使用列括号，当某列值有多个行时，需要使用它，将多行按此括号标记，多行尾和下一行首
	 * 缺省为：false
	 */
	public void setUseBracktes(boolean use) {
		usebrackets = use;
	}

	
	
}
