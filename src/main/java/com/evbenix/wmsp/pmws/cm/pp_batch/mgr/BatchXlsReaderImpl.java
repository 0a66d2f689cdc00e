/*
 * Opens a spreadsheet file and keeps its workbook, its first sheet and that sheet's physical row
 * count in protected fields for a subclass to use. The caller sets fileName or calls
 * setResource(String), and then reads through sheet, row and cell. Any failure to open or parse
 * the file is rethrown as WMSPException with code CM000EFO.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class BatchXlsReaderImpl
{
	protected int sheetNum = 0;
	/**
	 * Counts only physical rows, so gaps in the sheet make this smaller than the last row index
	 * plus one.
	 */
	protected int rowCnt = 0;
	
	protected HSSFWorkbook wb = null;
    protected HSSFSheet sheet = null;
    protected HSSFRow row = null;
    protected HSSFCell cell = null;
    
	protected String value = null;
	
	protected String fileName = null;
	
	/**
	 * Excel file resource initialize and setting.<br>
	 * 
	 * @throws Exception
	 */
	public void setResource() throws Exception
	{
		try {
			POIFSFileSystem fs;
			fs = new POIFSFileSystem(new FileInputStream(this.fileName));
		    wb = new HSSFWorkbook(fs);
		    sheet = wb.getSheetAt(0);
		    rowCnt = sheet.getPhysicalNumberOfRows();
		}catch (Exception e) {
			throw new WMSPException("CM000EFO",e);
		}	
	}
	
	/**
	 * Excel file resource initialize and setting.<br>
	 * 
	 * @throws Exception
	 */
	public void setResource(String fileName_) throws Exception
	{
		this.fileName = fileName_;
		
		try {
			setResource();
		}catch (Exception e) {
			throw new WMSPException("CM000EFO",e);
		}	
	}

    
}
