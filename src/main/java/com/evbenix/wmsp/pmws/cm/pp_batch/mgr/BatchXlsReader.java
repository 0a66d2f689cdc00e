package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;

public class BatchXlsReader extends BatchXlsReaderImpl
{
	protected Map dataMap = null;
	protected ArrayList dataList = null;
	
	private int nXlsHeaderCnt = 0;
	PropertyMgr pm = null;
	
    public BatchXlsReader()
    {
    	dataMap = new HashMap();
    	dataList = new ArrayList();
		pm = new PropertyMgr();
    }
    
    /**
     * sets data to the list and returns it.<br>
     * read row from front side and set data to Map, append to List.<br>
     * @return data list
     */
    public ArrayList getXlsDataList()
    {		    	
    	// Must run before getExcelHeader, which sizes its array from this count.
    	nXlsHeaderCnt = Integer.parseInt(pm.getProp("XLS_HEADER_CNT"));
    	String saExcelHeader[] = getExcelHeader();    	    
    	
    	this.dataList = new ArrayList();//List reset 
    	    	    	
    	int innerCnt = 0;
		 for (int i = 0; i <= sheet.getLastRowNum(); i++)
	    {
	        // Row 0 holds the header, so data maps start from row 1.
	        if(i == 0)//First row is Excel HEADER Part 
	        {
	        	//skip
	        }
	        else 
	        {
	        	// A missing physical row gives a null row, which is skipped; rows are read by
	        	// index up to the last row number.
	        	row = sheet.getRow(i);
	        	if (row == null)
	        	{
	        		continue;
	        	}
    	        
	        	dataMap = new HashMap();//Map reset
	        	
	            for (int j = 0; j <nXlsHeaderCnt; j++) {
	                cell = row.getCell((short) j);
	                if (cell != null) 
	                {
	                	switch (cell.getCellType()) {

		                    case HSSFCell.CELL_TYPE_STRING:
		                        dataMap.put(saExcelHeader[j], cell.getStringCellValue().trim());
		                        break;
	
		                    case HSSFCell.CELL_TYPE_NUMERIC:
		                    	// Numeric cells are rounded to whole numbers, e.g. 12.6 gives
		                    	// "13", so codes stored as numbers lose no digits but decimals are
		                    	// lost.
		                    	dataMap.put(saExcelHeader[j], Long.toString(Math.round(cell.getNumericCellValue())));
		                    	break;
		                    // Cells of other types put no key, while a missing cell puts "".
		                    default:
		                    	break;
	                	}//end switch
	                }else {
	                	dataMap.put(saExcelHeader[j] , "");
	                }//end if 

	                // Always false here because row 0 is skipped above.
	                if(i==0)
	                {
	                	System.err.println(saExcelHeader[j] + "=" + dataMap.get(saExcelHeader[j]));
	                }
	            }//end for
	            
	            dataList.add(innerCnt++, dataMap);
	        }//end if
	    }//end for


	    return dataList;
    }

    /**
     * Get Excel Header
     * PropertyManager로 부터 Header 정보를 읽어내 String 배열에 담는다.
     * @return Excel Header Array
     */
    public String[] getExcelHeader()
    {
    	String saMetaHeader[] = new String[nXlsHeaderCnt];
		for (int i=0; i<nXlsHeaderCnt; i++)
		{
			saMetaHeader[i] = pm.getProp("XLS_HEADER_"+i);

		}

		return saMetaHeader;
    }

    public boolean isCorrectHeader()
    {
		nXlsHeaderCnt = Integer.parseInt(pm.getProp("XLS_HEADER_CNT"));

    	row = sheet.getRow(0);
	    // Counts only cells that exist, so a header with a blank cell does not match the expected
	    // count.
	    int nCellCnt = row.getPhysicalNumberOfCells();

	    if(nXlsHeaderCnt == nCellCnt)
	    {
	    	String saExcelHeader[] = getExcelHeader();
			for (int i = 0; i <nXlsHeaderCnt; i++) {
	            cell = row.getCell((short) i);
	            if( saExcelHeader[i].equals(cell.getStringCellValue().trim()) )
	            {

	            }else
	            {
	            	return false;
	            }
	        }//end for
	    }else
	    {
	    	return false;
	    }

		return true;
    }

}
