/*
 * Copies a ResultSet into an Excel workbook that POI HSSF builds in memory, then writes it to the
 * parent's output stream in one go at the end. writefile first calls initStyle, which makes one
 * font and cell style for data cells and another for title cells. It then walks the rows and opens
 * a new sheet at the first row, every maxRows rows when split is on, and after 60000 data rows on
 * one sheet. setRowTitle fills row 0 of each new sheet with column names, and data rows follow
 * from row 1.
 */
package com.evbenix.wmsp.fw.output;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 数据库查询 ResultSet 转存 excel 文件类
 */
public class ResultSetOutputXLS extends ResultSetOutputFile {
	private HSSFWorkbook wb = null;
	private HSSFFont font = null;//数据行字体
	private HSSFCellStyle cell = null;//数据行风格
	private HSSFFont titleFont = null;//标题行字体
	private HSSFCellStyle titleCell = null;//标题行风格
	/**
	 * The sheet column where the first emitted JDBC column lands; cells are placed from here
	 * whatever getFirstColumnPosition is.
	 */
	private int defaultStartCol = 0;
	
	public ResultSetOutputXLS(ResultSet rs) {
		super(rs);
		super.setFileType(OutputFile.XLS);
		// The workbook lives as long as this object and collects every sheet that writefile
		// creates.
		wb = new HSSFWorkbook();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.wmsp.fw.output.ResultSetOutputFile#writefile()
	 */
	public void writefile() throws Exception {
		ResultSet rs = super.getResultSet();
		if(rs == null) return;
		
		HSSFSheet sheet = null;
		HSSFRow xr = null;
		HSSFCell xc = null;
		
		int sheetnum = 0;
		try {
			//初始风格
			initStyle();
			
			//得到结果集列信息
		    ResultSetMetaData rsmd = rs.getMetaData();
		    int colnum = rsmd.getColumnCount();//总列数量
		    String colval = "";//列值
		    String coltype = "";//列类型
		    String line = "";//读大对象时每一行内容
			int startcol = 0;//开始列（0开始）
			int rowidx = 0;
			int i = 0;
			
			while(rs.next()) {
				startcol = defaultStartCol;
				// rowidx is the last data row written, so rows 1 to 60000 fill a sheet and the
				// 60001st record opens a new one; this keeps each sheet under the 65536-row limit
				// of the xls format.
				if(i==0 || (super.getSplit() && i%super.getMaxRows()==0) || rowidx>59999) {
					//新 sheet 开始
					sheet = wb.createSheet();
					rowidx = 0;
					setRowTitle(sheet,0,startcol,rsmd);
					// sheetnum is the 0-based index of the sheet just created, so split titles
					// carry the suffix 0000 on the first sheet. Without split, title T names the
					// sheets T, T1, T2, and a null title gives Sheet0, Sheet1.
					if(super.getSplit()) wb.setSheetName(sheetnum, super.getSplitTitle(sheetnum), HSSFWorkbook.ENCODING_UTF_16);
					else {
						String sheetname = (super.getTitle()==null?"Sheet"+sheetnum:(sheetnum==0?super.getTitle():super.getTitle()+sheetnum));
						wb.setSheetName(sheetnum, sheetname, HSSFWorkbook.ENCODING_UTF_16);
					}
					
					if(super.getOutputStyleSheet().getRowStyle().getColumnWidths() != null) 
						{
							int[] colwid = super.getOutputStyleSheet().getRowStyle().getColumnWidths();
							for(int j=0; j<colwid.length; j++) {
								// Widths are scaled by 36.5 and cast to short, so a width of 100
								// becomes 3650. Only as many columns as the array holds are set.
								sheet.setColumnWidth((short)j, (short)(36.5 * colwid[j]));
							}
						} 
					sheetnum++;
				}
				
				rowidx++;
				// Data rows start at 1, below the title row. The height set next is the stylesheet
				// value times 20, because HSSF measures row height in twentieths of a point, so 15
				// becomes 300.
				xr = sheet.createRow(rowidx);//当前行
				//行风格
				xr.setHeight((short)(super.getOutputStyleSheet().getRowStyle().getRowHeight()*20));
				
				//列
				startcol = defaultStartCol;
				for(int j=super.getFirstColumnPosition();j<=colnum;j++) {
					// Cell columns count up from defaultStartCol while j walks the JDBC columns,
					// so with first column position 2, JDBC column 2 lands in cell 0.
					xc = xr.createCell((short)startcol++);
					xc.setCellStyle(cell);
					xc.setEncoding(HSSFCell.ENCODING_UTF_16);
					coltype = rsmd.getColumnTypeName(j);
					// LONG or RAW columns are read through a character stream, with "\n" appended
					// after each line. A SQL NULL leaves the styled cell with no value; an
					// IOException stores an empty string.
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
					        xc.setCellValue(colval);
						}						
					} else {
						//非大对象
						colval = rs.getString(j);
						xc.setCellValue(colval==null?"":colval);
					}
				}		
				
				i++;
			}
			// Nothing reaches the stream until every row is in the workbook; an empty result set
			// creates no sheet before this write.
			OutputStream out = super.getOutputStream();
			wb.write(out);
			if(super.getAutoFlushStream()) out.flush();
			if(super.getAutoCloseStream()) out.close();
		} catch (Exception e) {
			throw e;
		}
		
	}

	/**
	 * Runs at each writefile call, so each call adds a fresh pair of fonts and cell styles to the
	 * same workbook.
	 */
	private void initStyle() {
		OutputStyleSheet stylesheet = super.getOutputStyleSheet();
		OutputFontStyle fontstyle = stylesheet.getFontStyle();
		OutputCellStyle cellstyle = stylesheet.getCellStyle();

		//数据行
		font = wb.createFont();
		font.setFontHeightInPoints((short)fontstyle.getSize());//字体大小
		font.setColor((short)fontstyle.getColorIndex());//字体前景色
		font.setFontName(fontstyle.getFamily());
		font.setBoldweight((short)fontstyle.getWeightIndex());
		
		cell = wb.createCellStyle();
		//数据格式
		cell.setDataFormat(HSSFDataFormat.getBuiltinFormat(cellstyle.getDataFormat()));
		//水平对齐方式
		cell.setAlignment((short)cellstyle.getHorizontalAlignmentIndex());
		//上下对齐方式
		cell.setVerticalAlignment((short)cellstyle.getVerticalAlignmentIndex());
		//背景色
		cell.setFillForegroundColor((short)cellstyle.getBackgroundColorIndex());
		// A solid pattern is what makes the fill foreground colour set above show as the cell
		// background.
		cell.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
	
		//四边框的样式(是否绘制)，四边框的颜色
		cell.setBorderTop((short)cellstyle.getBorderTopStyle());
		cell.setTopBorderColor((short)cellstyle.getBorderTopColorIndex());
		cell.setBorderBottom((short)cellstyle.getBorderBottomStyle());
		cell.setBottomBorderColor((short)cellstyle.getBorderBottomColorIndex());
		cell.setBorderLeft((short)cellstyle.getBorderLeftStyle());
		cell.setLeftBorderColor((short)cellstyle.getBorderLeftColorIndex());
		cell.setBorderRight((short)cellstyle.getBorderRightStyle());
		cell.setRightBorderColor((short)cellstyle.getBorderRightColorIndex());
		
		//字体设置
		cell.setFont(font);

		
		//标题行
		stylesheet = super.getOutputTitleStyleSheet();
		fontstyle = stylesheet.getFontStyle();
		cellstyle = stylesheet.getCellStyle();

		titleFont = wb.createFont();
		titleFont.setFontHeightInPoints((short)fontstyle.getSize());//字体大小
		titleFont.setColor((short)fontstyle.getColorIndex());//字体前景色
		titleFont.setFontName(fontstyle.getFamily());
		titleFont.setBoldweight((short)fontstyle.getWeightIndex());
		
		titleCell = wb.createCellStyle();
		//数据格式
		titleCell.setDataFormat(HSSFDataFormat.getBuiltinFormat(cellstyle.getDataFormat()));
		//水平对齐方式
		titleCell.setAlignment((short)cellstyle.getHorizontalAlignmentIndex());
		//上下对齐方式
		titleCell.setVerticalAlignment((short)cellstyle.getVerticalAlignmentIndex());
		//背景色
		titleCell.setFillForegroundColor((short)cellstyle.getBackgroundColorIndex());
		titleCell.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
	
		//四边框的样式(是否绘制)，四边框的颜色
		titleCell.setBorderTop((short)cellstyle.getBorderTopStyle());
		titleCell.setTopBorderColor((short)cellstyle.getBorderTopColorIndex());
		titleCell.setBorderBottom((short)cellstyle.getBorderBottomStyle());
		titleCell.setBottomBorderColor((short)cellstyle.getBorderBottomColorIndex());
		titleCell.setBorderLeft((short)cellstyle.getBorderLeftStyle());
		titleCell.setLeftBorderColor((short)cellstyle.getBorderLeftColorIndex());
		titleCell.setBorderRight((short)cellstyle.getBorderRightStyle());
		titleCell.setRightBorderColor((short)cellstyle.getBorderRightColorIndex());
		
		//字体设置
		titleCell.setFont(titleFont);
	}
	
	/**
	 * Any failure is printed and swallowed, so the sheet carries on with a header that may be
	 * incomplete.
	 */
	private void setRowTitle(HSSFSheet sheet,int row,int startcol,ResultSetMetaData rsmd) {
		HSSFRow xr = null;
		HSSFCell xc = null;
		try {
			xr = sheet.createRow(row);
			//行风格
			xr.setHeight((short)(super.getOutputTitleStyleSheet().getRowStyle().getRowHeight()*20));
			
			int colnum = rsmd.getColumnCount();
			for(int i=super.getFirstColumnPosition();i<=colnum;i++) {
				xc = xr.createCell((short)startcol++);
				xc.setCellStyle(titleCell);
				xc.setEncoding(HSSFCell.ENCODING_UTF_16);
				xc.setCellValue(rsmd.getColumnName(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
