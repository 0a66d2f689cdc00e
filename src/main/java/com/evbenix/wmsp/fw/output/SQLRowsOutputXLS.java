/*
 * Builds an in-memory HSSF workbook from SQLRows and writes it to the output stream once.
 * writefile first calls initStyle to create the data and title styles. For each row it then
 * decides whether a new sheet is needed, gives that sheet a name, header rows from setRowTitle and
 * column widths, and fills one cell per column. Column count, names and types all come from the
 * first row. header_title picks the layout: when empty, column names go at the top; otherwise a
 * title row, a column-name row and a subtitle row come before the data.
 */
package com.evbenix.wmsp.fw.output;

import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLRows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.sql.Types;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class SQLRowsOutputXLS extends SQLRowsOutputFile {
	private HSSFWorkbook wb = null;
	private HSSFFont font = null;
	private HSSFCellStyle cell = null;
	private HSSFFont titleFont = null;
	private HSSFCellStyle titleCell = null;

	// Whether displays the first column, because there is some position has no used. Set to
	// 0 by default.
	// 1: start with second column
	// 0: start with first column
	private int defaultStartCol = 0;
	/**
	 * An empty title selects the layout with no title row; any other value moves data rows down by
	 * two.
	 */
	private String header_title = "";
	private String[] header_subtitle = null;

	public SQLRowsOutputXLS(SQLRows rows) {
		super(rows);
		super.setFileType(OutputFile.XLS);
		wb = new HSSFWorkbook();
	}

	public SQLRowsOutputXLS(String headerTitle, SQLRows rows, String[] headerSubtitle) {
		super(rows);
		super.setFileType(OutputFile.XLS);
		wb = new HSSFWorkbook();
		header_title = headerTitle;
		header_subtitle = headerSubtitle;
		// Nulls are replaced so that setRowTitle can call equals and read length without checks.
		if (header_title == null)
			header_title = "";
		if (header_subtitle == null)
			header_subtitle = new String[0];

	}

	@Override
	public void writefile() throws Exception {
		SQLRows rows = super.getSQLRows();
		if (rows == null)
			return;
		// The first row supplies column names and types, so an empty set is rejected instead of
		// producing a workbook.
		if (rows.size() < 1)
			throw new Exception("There is no row!");
		HSSFSheet sheet = null;
		HSSFRow xr = null;
		HSSFCell xc = null;
		int sheetnum = 0;

		try {
			initStyle();
			SQLColumns firstRow = rows.getRow(0);
			int colnum = firstRow.size();
			String colval = "";
			int coltype = 0;
			String line = "";
			int startcol = 0;
			int rowidx = 0;
			int i = 0;

			while (rows.next()) {
				// Output title for each sheet
				startcol = defaultStartCol;
				// A sheet starts on the first row, every getMaxRows rows when splitting, and after
				// 60000 data rows in the current sheet, since rowidx is 60000 when the next row
				// arrives.
				if ((i == 0) || (super.getSplit() && (i % super.getMaxRows() == 0)) || rowidx > 59999) {
					sheet = wb.createSheet();
					// Reset row number to 0
					rowidx = 0;
					// sheetnum is still the new sheet's zero-based index here, so split sheets are
					// named like "Sales0000", "Sales0001".
					if (super.getSplit())
						wb.setSheetName(sheetnum, super.getSplitTitle(sheetnum), HSSFWorkbook.ENCODING_UTF_16);
					else {
						// Without splitting, a sheet started by the 60000-row limit takes the
						// first sheet's title followed by its sheet number.
						String sheetname = super.getTitle() == null ? "Sheet" + sheetnum
								: (sheetnum == 0 ? super.getTitle() : super.getTitle() + sheetnum);
						wb.setSheetName(sheetnum, sheetname, HSSFWorkbook.ENCODING_UTF_16);
					}

					// With an empty header title these calls fill rows 0 and 1 with column names;
					// with a title both calls build rows 0 to 2, because that branch ignores the
					// row argument.
					setRowTitle(sheet, 0, startcol, firstRow);
					setRowTitle(sheet, 1, startcol, firstRow);
					if (super.getOutputStyleSheet().getRowStyle().getColumnWidths() != null) {
						int[] colwid = super.getOutputStyleSheet().getRowStyle().getColumnWidths();
						for (int j = 0; j < colwid.length; j++) {
							// Each configured width is multiplied by 36.5, so 100 becomes 3650,
							// applied from sheet column 0 onward.
							sheet.setColumnWidth((short) j, (short) (36.5 * colwid[j]));
						}
					}
					sheetnum++;
				}
				// Data rows start at sheet row 1 without a header title and at row 3 with one,
				// below the title, column-name and subtitle rows.
				rowidx++;
				if (header_title.equals(""))
					xr = sheet.createRow(rowidx);
				else
					xr = sheet.createRow(rowidx + 2);
				// Set row height
				xr.setHeight((short) (super.getOutputStyleSheet().getRowStyle().getRowHeight() * 20));

				startcol = defaultStartCol;
				// Cells start at defaultStartCol whatever the first column position is, so with
				// position 2 and five columns the values land in cells 0 to 3.
				for (int j = super.getFirstColumnPosition(); j <= colnum; j++) {
					xc = xr.createCell((short) (startcol++));
					xc.setCellStyle(cell);
					xc.setEncoding(HSSFWorkbook.ENCODING_UTF_16);

					coltype = firstRow.getType(j);
					// These JDBC types are read through a Reader and joined line by line; a null
					// reader leaves the cell styled but without a value.
					if (coltype == Types.LONGVARBINARY || coltype == Types.LONGVARCHAR || coltype == Types.VARBINARY
							|| coltype == Types.CLOB || coltype == Types.BLOB) {
						Reader rd = rows.getReader(j);
						if (rd == null) {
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
							// Trimming also drops the newline added after the last line.
							xc.setCellValue(colval == null ? "" : colval.trim());
						}
					} else {
						colval = rows.getString(j);
						// A null value is written as an empty string.
						xc.setCellValue(colval == null ? "" : colval.trim());
					}
				}
				i++;
			}
			OutputStream out = super.getOutputStream();
			wb.write(out);
			// Flushing and closing follow the parent's auto flags.
			if (super.getAutoFlushStream())
				out.flush();
			if (super.getAutoCloseStream())
				out.close();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Creates two font and cell style pairs, one from the data style sheet and one from the title
	 * style sheet. writefile must call it before any cell is made, because cells take the cell and
	 * titleCell fields.
	 */
	private void initStyle() {
		OutputStyleSheet stylesheet = super.getOutputStyleSheet();
		OutputFontStyle fontstyle = stylesheet.getFontStyle();
		OutputCellStyle cellstyle = stylesheet.getCellStyle();

		font = wb.createFont();
		font.setFontHeightInPoints((short) fontstyle.getSize());
		font.setColor((short) fontstyle.getColorIndex());
		font.setFontName(fontstyle.getFamily());
		font.setBoldweight((short) fontstyle.getWeightIndex());

		cell = wb.createCellStyle();
		cell.setDataFormat(HSSFDataFormat.getBuiltinFormat(cellstyle.getDataFormat()));
		cell.setAlignment((short) cellstyle.getHorizontalAlignmentIndex());
		cell.setVerticalAlignment((short) cellstyle.getVerticalAlignmentIndex());
		cell.setFillForegroundColor((short) cellstyle.getBackgroundColorIndex());
		// The solid pattern makes the configured background colour show as the fill.
		cell.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		cell.setBorderTop((short) cellstyle.getBorderTopStyle());
		cell.setTopBorderColor((short) cellstyle.getBorderTopColorIndex());
		cell.setBorderBottom((short) cellstyle.getBorderBottomStyle());
		cell.setBottomBorderColor((short) cellstyle.getBorderBottomColorIndex());
		cell.setBorderLeft((short) cellstyle.getBorderLeftStyle());
		cell.setLeftBorderColor((short) cellstyle.getBorderLeftColorIndex());
		cell.setBorderRight((short) cellstyle.getBorderRightStyle());
		cell.setRightBorderColor((short) cellstyle.getBorderRightColorIndex());
		cell.setFont(font);

		stylesheet = super.getOutputTitleStyleSheet();
		fontstyle = stylesheet.getFontStyle();
		cellstyle = stylesheet.getCellStyle();

		titleFont = wb.createFont();
		titleFont.setFontHeightInPoints((short) fontstyle.getSize());
		titleFont.setColor((short) fontstyle.getColorIndex());

		titleFont.setFontName(fontstyle.getFamily());
		titleFont.setBoldweight((short) fontstyle.getWeightIndex());

		titleCell = wb.createCellStyle();
		titleCell.setDataFormat(HSSFDataFormat.getBuiltinFormat(cellstyle.getDataFormat()));
		titleCell.setAlignment((short) cellstyle.getHorizontalAlignmentIndex());
		titleCell.setVerticalAlignment((short) cellstyle.getVerticalAlignmentIndex());
		titleCell.setFillForegroundColor((short) cellstyle.getBackgroundColorIndex());
		titleCell.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		titleCell.setBorderTop((short) cellstyle.getBorderTopStyle());
		titleCell.setTopBorderColor((short) cellstyle.getBorderTopColorIndex());
		titleCell.setBorderBottom((short) cellstyle.getBorderBottomStyle());
		titleCell.setBottomBorderColor((short) cellstyle.getBorderBottomColorIndex());
		titleCell.setBorderLeft((short) cellstyle.getBorderLeftStyle());
		titleCell.setLeftBorderColor((short) cellstyle.getBorderLeftColorIndex());
		titleCell.setBorderRight((short) cellstyle.getBorderRightStyle());
		titleCell.setRightBorderColor((short) cellstyle.getBorderRightColorIndex());
		titleCell.setFont(titleFont);
	}

	/**************************************
	 * Format title description each sheet in the excel file.
	 **************************************/
	private void setRowTitle(HSSFSheet sheet, int row, int startcol, SQLColumns col) {
		// Errors are printed and swallowed, so a failing header leaves the sheet partly built
		// while writefile goes on with the data rows.
		HSSFRow xr = null;
		HSSFCell xc = null;
		try {
			if (header_title.equals("")) {
				xr = sheet.createRow(row);
				xr.setHeight((short) (super.getOutputTitleStyleSheet().getRowStyle().getRowHeight() * 20));

				/* generate column title of each sheet in the excel file. */
				int colnum = col.size();
				for (int i = super.getFirstColumnPosition(); i <= colnum; i++) {
					xc = xr.createCell((short) startcol++);
					xc.setCellStyle(titleCell);
					xc.setEncoding(HSSFWorkbook.ENCODING_UTF_16);
					xc.setCellValue(col.getName(i));
				}
			} else {
				// This layout ignores the row argument and always writes rows 0, 1 and 2, each
				// starting at defaultStartCol.
				startcol = defaultStartCol;
				xr = sheet.createRow(0);
				xr.setHeight((short) (super.getOutputTitleStyleSheet().getRowStyle().getRowHeight() * 20));
				/* generate header title */
				int colnum = col.size();
				// The header title occupies a single cell at the left of row 0.
				xc = xr.createCell((short) (startcol++));
				xc.setCellStyle(titleCell);
				xc.setEncoding(HSSFWorkbook.ENCODING_UTF_16);
				xc.setCellValue(header_title);

				startcol = defaultStartCol;
				xr = sheet.createRow(1);
				xr.setHeight((short) (super.getOutputTitleStyleSheet().getRowStyle().getRowHeight() * 20));
				/* generate column title of each sheet in the excel file. */
				colnum = col.size();
				for (int i = super.getFirstColumnPosition(); i <= colnum; i++) {
					xc = xr.createCell((short) startcol++);
					xc.setCellStyle(titleCell);
					xc.setEncoding(HSSFWorkbook.ENCODING_UTF_16);
					xc.setCellValue(col.getName(i));
				}

				startcol = defaultStartCol;
				// Row 2 gets one cell per subtitle; with no subtitles it keeps its height but has
				// no cells.
				xr = sheet.createRow(2);
				xr.setHeight((short) (super.getOutputTitleStyleSheet().getRowStyle().getRowHeight() * 20));
				/* generate header subtitle. */
				for (int i = 0; i < header_subtitle.length; i++) {
					xc = xr.createCell((short) startcol++);
					xc.setCellStyle(titleCell);
					xc.setEncoding(HSSFWorkbook.ENCODING_UTF_16);
					xc.setCellValue(header_subtitle[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
