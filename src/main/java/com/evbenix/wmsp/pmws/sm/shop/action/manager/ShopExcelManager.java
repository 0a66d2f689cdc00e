/*
 * Exports the result of the shop info query either as an .xls workbook written to disk or as
 * SQLRows. The file path is fixed at construction, where init opens the output stream and creates
 * the HSSF workbook; every later step shares those two fields. makeExcel creates the sheet, gets a
 * connection, runs the query and hands the result to addRowsByDB. That method writes a header row
 * of column names and one row per record, then calls saveExcel to write the workbook and close the
 * stream. getExcel runs the same query through SQLExecutor and uses neither field.
 */
package com.evbenix.wmsp.pmws.sm.shop.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.sm.shop.ShopQuery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ShopExcelManager
{
    /**
     * Joined directly to the file name, so it must already end in a separator to name a folder.
     */
    private String			m_save_dir;
    private String			m_excel_file_name;
    /**
     * Opened once in init and closed by saveExcel; the field is not cleared afterwards, so each
     * instance can save only once.
     */
    private FileOutputStream m_excel_out;
    private HSSFWorkbook				m_wb;

    public ShopExcelManager(String file_name) throws FileNotFoundException
    {
        this.m_excel_file_name = file_name;
        this.m_save_dir = "";
        this.init();
    }

    /**
     * Leaves the stream and workbook null, so saveExcel throws COM00NDE; getExcel is the method
     * that needs neither.
     */
    public ShopExcelManager()
    {
    }

    public ShopExcelManager(String file_name, String save_dir) throws FileNotFoundException
    {
        this.m_excel_file_name = file_name;
        this.m_save_dir = save_dir;
        this.init();
    }

    /**
     * 저장 디렉터리와 파일명으로 출력 스트림을 열고 워크북을 생성한다.
     */
    private void init() throws FileNotFoundException
    {
            // The null checks mean a second init call keeps the existing stream and workbook; with
            // an empty save_dir the file lands relative to the working directory.
            if(this.m_excel_out==null)
                this.m_excel_out = new FileOutputStream(this.m_save_dir+this.m_excel_file_name);
            if(this.m_wb==null)
                this.m_wb = new HSSFWorkbook();
     }

    /**
     * 쿼리 결과에서 각 데이터를 한 칸씩 차지할 수 있도록 cell에 넣고 파일로 저장한다.
     * @param sheet 데이터를 쓸 HSSFSheet 객체
     * @param rs DB결과를 담고 있는 ResultSet 객체
     */
    private void addRowsByDB(HSSFSheet sheet, ResultSet rs) throws WMSPException
    {
        int i, column_count=0;
        HSSFCellStyle title_style = null;
        HSSFCellStyle data_style = null;
        title_style = this.createTitleCellStyle();
        data_style  = this.createDataCellStyle();

        ResultSetMetaData meta_data = null;
        HSSFRow       row = null;
        try {
            //DB에서 각 컬럼명을 가져와 이를 첫번째 라인에 써놓는다. column_count는 컬럼개수

            meta_data = rs.getMetaData();
            row = sheet.createRow((short) 0);
            // JDBC columns are numbered from 1, hence getColumnName(i+1) for cell i; a query
            // returning three columns fills header cells 0 to 2.
            column_count = meta_data.getColumnCount();

            for(i=0 ; i < column_count ; i++)
            {
                HSSFCell cell1 = row.createCell((short)i);
                cell1.setEncoding(HSSFCell.ENCODING_UTF_16); 
                cell1.setCellValue(meta_data.getColumnName(i+1));
                cell1.setCellStyle(title_style);
            }
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        }



        // Row 0 holds the header, so records start at row 1; the cast to short wraps to a negative
        // number past 32767.
        int row_index = 1;
        try {
            while(rs.next())//모든 row를 순회하며 데이터를 넣는다.
            {
                HSSFRow       data_row = sheet.createRow((short) row_index++);
                for(i=0 ; i < column_count ; i++)
                {
                    HSSFCell  data_cell = data_row.createCell((short)i);
                    // Every value is stored as text from getString, numbers included.
                    data_cell.setCellType(HSSFCell.CELL_TYPE_STRING); 
                    data_cell.setEncoding(HSSFCell.ENCODING_UTF_16);
                    data_cell.setCellValue(rs.getString(i+1));
                    data_cell.setCellStyle(data_style);

                }

            }
            // The file is written and the stream closed as soon as the last record is added; a
            // SQLException while reading rows leaves the file unwritten.
            this.saveExcel();
        } catch (SQLException e) {
            throw new WMSPException("DB0000CE", e);
        }
    }

    public void saveExcel() throws WMSPException
    {
        // Covers the no-argument constructor, where init never ran.
        if(this.m_excel_out == null)
            throw new WMSPException("COM00NDE");
        try 
        {
            m_wb.write(this.m_excel_out);
            this.close();
	} catch (IOException e) {
            throw new WMSPException("COM00NDE", e);
        }
    }

    /**
     *  create Title(상단 줄) cell style
     * @return
     */
    private HSSFCellStyle createTitleCellStyle()
    {
        HSSFCellStyle cell_style = this.m_wb.createCellStyle();
        HSSFFont		fontType = this.m_wb.createFont();

        cell_style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        cell_style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        cell_style.setBorderRight(HSSFCellStyle.BORDER_THIN);
        cell_style.setBorderTop(HSSFCellStyle.BORDER_THIN);
	
        cell_style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        // Both numbers are palette indexes of the HSSF workbook; titles also use bold 10-point
        // text while data cells use 9-point.
        cell_style.setFillForegroundColor((short)23);

        fontType.setFontHeightInPoints((short)10);
        fontType.setColor((short)9);
        fontType.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);

        cell_style.setFont(fontType);

        return cell_style;
    }

    /**
     * create Data cell style
     * @return
     */
    private HSSFCellStyle createDataCellStyle()
    {
        HSSFCellStyle cell_style = this.m_wb.createCellStyle();
        HSSFFont		fontType = this.m_wb.createFont();

        cell_style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        cell_style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        cell_style.setBorderRight(HSSFCellStyle.BORDER_THIN);
        cell_style.setBorderTop(HSSFCellStyle.BORDER_THIN);
	
        fontType.setFontHeightInPoints((short)9);

        cell_style.setFont(fontType);
        return cell_style;
    }
    /**
     * Does nothing when no stream was opened; an IOException from close goes to the caller.
     */
    public void close() throws IOException
    {
        if( this.m_excel_out != null )
        {
            this.m_excel_out.close();
        }
    }

     /**
     *
     * append data on Excel sheet
     */
    public void makeExcel(String sheet_name)
    throws WMSPException
    {
        Connection			conn = null;
        PreparedStatement	pstmt = null;
        ResultSet			rs = null;
        StringBuffer		query = null;
        HSSFSheet			sheet = null;

        query = ShopQuery.getShopInfoExcel();

        try
        {
            // The name is encoded with the platform default charset and decoded as EUC_KR, so its
            // text comes through unchanged only where the default charset is EUC_KR.
            sheet= this.m_wb.createSheet(new String(sheet_name.getBytes(), "EUC_KR"));

            conn = WebToolKit.getConnection(this);
            if (conn == null) {
                throw new WMSPException("DB000GCE");
            }

            pstmt = conn.prepareStatement(query.toString());
            // The result set goes straight into addRowsByDB; under JDBC, closing pstmt in the
            // finally block also closes it.
            this.addRowsByDB(sheet, pstmt.executeQuery());
        }
        catch(SQLException e) {
                throw new WMSPException("DB0000CE", e);
        } catch (UnsupportedEncodingException e) {
            throw new WMSPException("COM00NDE", e);
        } catch (Exception e) {
            throw new WMSPException("COM00NDE", e);
        } finally {
                if (rs != null) {
                        try {
                                rs.close();
                        } catch (SQLException e) {
                                throw new WMSPException("DB0000CE", e);
                        }
                }
                if (pstmt != null) {
                        try {
                                pstmt.close();
                        } catch (SQLException e) {
                                throw new WMSPException("DB0000CE", e);
                        }
                }
                if (conn != null) {
                        try {
                                conn.close();
                        } catch (SQLException e) {
                                throw new WMSPException("DB0000CE", e);
                        }
                }
        }
    }

    /**
     * Returns the shop info query rows as SQLRows, passing an empty SQLColumns to getRows; a null
     * connection or any failure raises WMSPException, and the connection is closed in finally.
     */
    public SQLRows getExcel()
            throws WMSPException
    {

        Connection			conn = null;
        StringBuffer    query = null;
        SQLRows sqlRows = new SQLRows();
        SQLColumns sqlColumns = sqlColumns = new SQLColumns();

        try
        {
            query = ShopQuery.getShopInfoExcel();

            conn = WebToolKit.getConnection(this);
            if (conn == null) 
                throw new WMSPException("DB000GCE");

            SQLExecutor sqlExecutor = new SQLExecutor(conn);
            sqlRows = sqlExecutor.getRows(query, sqlColumns);
            
        } catch(SQLException e) {
                e.printStackTrace();
                throw new WMSPException("DB0000CE", e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new WMSPException("COM00NDE", e);
        } finally {

                if (conn != null) {
                        try {
                                conn.close();
                        } catch (SQLException e) {
                                throw new WMSPException("DB0000CE", e);
                        }
                }
        }
        
        return sqlRows;

    }	

      public static void main(String[] args)
    {
        ShopExcelManager shopExcelManager =null;
        SimpleDateFormat sdf =null;
        String today = null;
        String fileName = null;
        String tempDir =null;


            // the 24-hour clock, so morning and afternoon runs get different names
            sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            today = sdf.format(new Date());
            // Names have second precision, so two runs in the same second get the same name and
            // the second FileOutputStream overwrites the first file.
            fileName = "SMXLS"+today+".xls";
            // the folder to write to is the first argument (the current folder without one)
            tempDir = (args.length > 0 ? args[0] : ".") + File.separator;
            try
            {

                   shopExcelManager = new ShopExcelManager(fileName, tempDir);
                   // The file name doubles as the sheet name; on failure the exception is only
                   // printed, so the process still ends normally.
                   shopExcelManager.makeExcel(fileName);
                   System.out.println("written: " + tempDir + fileName);

            }
            catch(Exception e)
            {
                System.out.println("e = "+e);
            }

    }

}
