/*
 * Builds a main page through ShopMainBatchManager. It reads the target directory, HTTP path and
 * source URL from the pmws_conf configuration, and names the file "SM" plus the formatted current
 * time. It inserts the page as user SYSTEM, then calls deleteShopMainPage on the same directory.
 */
package com.evbenix.wmsp.pmws.batch.task;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;
import com.evbenix.wmsp.pmws.sm.main.action.manager.ShopMainBatchManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SMMainTask extends BatchTask {
	private static String smMainTaskName = "SM Rule Batch";
	
	public SMMainTask(BatchTaskData data){
		super(smMainTaskName, data);
	}
	
	@Override
	public void doTask() throws Exception {
		ShopMainBatchManager manager = null;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmSS");
		String today = sdf.format(new Date());
		Config conf = WebToolKit.getConfig("pmws_conf");		
		String saveDir = conf.get("SHOP.NAS.MAINPAGE");
		String saveDirValue = conf.get("SHOP.MAINPAGE.HTTP");
		String mainUrl = conf.get("SHOP.OS.URL");
		String fileNM = "SM"+today;
		
		// A new manager is made on every run, so this task keeps no state between runs.
		manager = new ShopMainBatchManager();
		manager.insertShopMainPage(fileNM, saveDir, mainUrl, "SYSTEM", saveDirValue);
		manager.deleteShopMainPage(saveDir);	
	}
}
