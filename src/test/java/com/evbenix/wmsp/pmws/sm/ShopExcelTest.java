package com.evbenix.wmsp.pmws.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.pmws.sm.shop.action.manager.ShopExcelManager;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/** ShopExcelManager's main writes the shop tree as SMXLS<time>.xls into the folder on its command line. */
public class ShopExcelTest {

    @Test
    public void mainWritesTheShopTreeWorkbook() throws Exception {
        WebTestSupport.start();
        File dir = new File("target/excel-test");
        dir.mkdirs();
        for (File f : dir.listFiles()) f.delete();
        String hour = new java.text.SimpleDateFormat("yyyyMMddHH").format(new java.util.Date());
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            ShopExcelManager.main(new String[] { dir.getPath() });
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("written: "));
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("SMXLS\\d{14}\\.xls"));
        // named by the 24-hour clock (an afternoon file took the morning's name)
        assertTrue(files[0].getName(), files[0].getName().startsWith("SMXLS" + hour));
        HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(files[0])).getSheetAt(0);
        assertEquals("SHOP_NM", sheet.getRow(0).getCell((short) 2).getStringCellValue());
        assertEquals("Web", sheet.getRow(1).getCell((short) 2).getStringCellValue());
    }
}
