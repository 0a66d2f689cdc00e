/*
 * Builds one spreadsheet in memory with Apache POI and saves it to disk. A caller first calls
 * setOutputFile, which builds the output path from properties, label, action, content type and the
 * current date and time, and creates the single sheet. Next, setHeader fills row 0 with the names
 * from makeExcelHeader, and one of the setRow methods fills data rows from row 1 on. Finally
 * write() saves the workbook to outputFile. The sheet, row and cell fields are shared between
 * these calls, so they must run in this order on one instance.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class BatchXlsOutput extends BatchMgrImpl
{
	HSSFWorkbook wb = null;
	HSSFSheet sheet = null;
	HSSFRow row = null;
	HSSFCell cell = null;
	HSSFDataFormat format = null;

	public String outputFile = null;
	PropertyMgr pm = null;

	/**
	 * Column count for the query-based setRow. It stays 0, so that setRow writes no cells, until
	 * makeExcelHeader reads the count from properties.
	 */
	int nXlsHeaderCnt = 0;
	int nAlbumCnt = 0;
	/**
	 * Next data row for the list-based setRow. It starts at 1 so that row 0 stays free for the
	 * header, and it keeps growing across calls, so each new list is appended below the last one.
	 */
	int nLastRow = 1;


	public BatchXlsOutput()
	{
		wb = new HSSFWorkbook();
		format = wb.createDataFormat();

		pm = new PropertyMgr();
	}


	public String setOutputFile(int labelID, String labelName) throws Exception
	{
		return setOutputFile(labelID, labelName, "INSERT","M");
	}

	public String setOutputFile(int labelID, String labelName, String action, String contentType) throws Exception
	{
		String stOutputPath = pm.getProp("output_path");

		// The property values are joined with no separators added, so they must carry their own.
		// With the defaults of the two-argument overload, the name ends in
		// M_INSERT_<labelName>_<labelID>_<yyyyMMdd>_<HHmmss>.xls.
		outputFile = pm.getProp("MGMT.PATH")+pm.getProp("FTP.PATH")+stOutputPath+contentType+"_"+action+"_"+labelName+"_"+labelID+"_"+getToday()+"_"+getHHMI()+".xls" ;
		try {
			sheet = wb.createSheet(labelName);
		}catch(Exception e) {
			e.printStackTrace();
			throw new WMSPException("CM000EFW", e);
		}

		return outputFile;
	}

	public void setHeader(String[] metaHeader)
	{
		HSSFCellStyle style = wb.createCellStyle();
		style = setStyle(style, true);

		// The header always goes in row 0, and data rows start at row 1.
		row = sheet.createRow(0);
		sheet.setDefaultColumnWidth((short)20);

		for (int i=0;i< metaHeader.length;i++)
		{
			cell = row.createCell((short)i);
			cell.setCellValue(metaHeader[i]);
			cell.setCellStyle(style);
		}
	}

	public void setRow(ArrayList albumMeta)
	{
		HSSFCellStyle style = wb.createCellStyle();
		style = setStyle(style, false);

		for (int i=0; i<albumMeta.size(); i++ )
		{
			// Each list element is a block of rows. A null block is skipped without using a row
			// number; otherwise each inner array becomes one row, with element k in cell k.
			String[][] metaOutput = (String[][])albumMeta.get(i);
			if (metaOutput == null)
			{
				continue;
			}
			else
			{
				for (int j=0; j<metaOutput.length; j++)
				{
					row = sheet.createRow((short)nLastRow++);
					for (int k=0; k<metaOutput[j].length; k++)
					{
						cell = row.createCell((short)k);
						cell.setCellValue(metaOutput[j][k]);
						cell.setCellStyle(style);
					}
				}
			}

		}
	}

	public void setRow(SQLRows rs, String actionName, int labelID, BatchMgr bm)
	{
		HSSFCellStyle style = wb.createCellStyle();
		style = setStyle(style, false);
		try {
			//--Excel 화일의 ROW position
			int nRow = 1;
			// Row numbers restart at 1 on each call and never use or advance nLastRow, so a second
			// call starts again at row 1.
			while(rs.next()){
				
			    row = sheet.createRow((short)nRow++);
	
			    for(int i=0 ; i<nXlsHeaderCnt ; i++)
			    {
	
			      cell = row.createCell((short)i);
	
			      // A header name containing SUB_LABEL is not read from the result set, so its
			      // cell is created but left empty. Every other header name is used as the column
			      // name.
			      if(pm.getProp("XLS_HEADER_"+i).indexOf("SUB_LABEL") <= -1)
			      {
			          String row = rs.getString(pm.getProp("XLS_HEADER_"+i));
			          
			          // A Y in ALBUM_ONLY_CHK_FLAG overrides the value read for this column. For
			          // example, a stored N with a check flag of Y is written as Y.
			          if(pm.getProp("XLS_HEADER_"+i).equals("ALBUM_ONLY_FLAG")){
			        	  String tmp = rs.getString("ALBUM_ONLY_CHK_FLAG");
			        	  if(tmp !=null && tmp.equals("Y")){
			        		  row = "Y";
			        	  }
			          }
			          
			          cell.setCellValue(row);
	
			          cell.setCellStyle(style);
			      }
			    }
	
			    // Label ID 3 matches PPData.LABEL_UMG. For that label the UPC is recorded with the
			    // action name as a prefix; for other labels the album and track product IDs are
			    // recorded the same way. For example, action INSERT and UPC 123 give INSERT123.
			    if(labelID == 3)
			    {
			    	String upc = rs.getString("UPC");
			    	
			    	upc = actionName + upc;
			    	bm.addUPC(upc);
			    }else{
				    String prod_id = rs.getString("ALBUM_PROD_ID");
				    prod_id = actionName + prod_id;
				    bm.addAlbumProdID(prod_id);
				    
				    prod_id = rs.getString("TRACK_PROD_ID");
				    prod_id = actionName + prod_id;
				    bm.addTrackProdID(prod_id);
			    }
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are rethrown as RuntimeException, so callers of this overload get no
			// checked exception.
			throw new RuntimeException(e);
		}
	}

	public void write(String _outputFile) throws Exception
	{
			try{
				// Only records the path; nothing reaches disk until write() is called.
				this.outputFile = _outputFile;
			}catch(Exception e) {
					throw new WMSPException("CM000EFW", e);
			}
	}

	public void write() throws Exception
	{
		FileOutputStream fos = null;
		File file = null;
			try {

				file = new File(outputFile);
				fos = new FileOutputStream(file);
				// Writes the whole workbook, with every row set so far, to outputFile.
				wb.write(fos);
				fos.flush();

			}catch(Exception e) {
				e.printStackTrace();
				throw new WMSPException("CM000EFW", e);
			}finally {
				   if(fos != null ){
					   try{
						   fos.close();
						  fos=null;
					   }catch(Exception ee){
						   throw new WMSPException("CM000EFW", ee);
					   }
				   }
			}
	}

	/**
	 * set cell style.<br>
	 * change the given style depending on whether it is a header cell.
	 *
	 * @return cell style
	 */
	public HSSFCellStyle setStyle(HSSFCellStyle style, boolean bHeader)
	{
		if (bHeader)
		{
			HSSFFont font = wb.createFont();
			font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			style.setFont(font);
			style.setAlignment(HSSFCellStyle.ALIGN_CENTER);

			style.setFillBackgroundColor(HSSFColor.CORNFLOWER_BLUE.index);
			style.setFillForegroundColor(HSSFColor.CORNFLOWER_BLUE.index);
			style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		}
		else
		{
			style.setFillBackgroundColor(HSSFColor.WHITE.index);
			style.setFillForegroundColor(HSSFColor.WHITE.index);
			style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		}
		style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		style.setBottomBorderColor(HSSFColor.GREY_25_PERCENT.index);
		style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		style.setLeftBorderColor(HSSFColor.GREY_25_PERCENT.index);
		style.setBorderRight(HSSFCellStyle.BORDER_THIN);
		style.setRightBorderColor(HSSFColor.GREY_25_PERCENT.index);
		style.setBorderTop(HSSFCellStyle.BORDER_THIN);
		style.setTopBorderColor(HSSFColor.GREY_25_PERCENT.index);

		return style;
	}

	public String[] makeExcelHeader()
	{
		// A missing or non-numeric XLS_HEADER_CNT makes parseInt throw here. The count is kept in
		// nXlsHeaderCnt, which the query-based setRow needs.
		nXlsHeaderCnt = Integer.parseInt(pm.getProp("XLS_HEADER_CNT"));
		String saMetaHeader[] = new String[nXlsHeaderCnt];
		for (int i=0; i<nXlsHeaderCnt; i++)
		{
			saMetaHeader[i] = pm.getProp("XLS_HEADER_"+i);
		}
		return saMetaHeader;
	}
}
