/*
 * Fetches the content of a URL and writes it to a file, and its main method drives the whole
 * publish batch. main reads the save directory, stored path value and source URL from the
 * pmws_conf settings, names the page "SM" plus a timestamp, and calls insertShopMainPage and then
 * deleteShopMainPage. generateMain reads the full response into memory one character at a time and
 * passes it to fileWrite, which creates the directory if needed and writes the bytes from offset
 * 0.
 */
package com.evbenix.wmsp.pmws.sm.main.batch;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.sm.main.action.manager.ShopMainBatchManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopMainGenerator {
	
	String saveDir = null;
	String mainUrl = null;
	String fileNM = null;
	
    public ShopMainGenerator(String fileNM, String saveDir, String mainUrl) {
    	this.fileNM = fileNM;
    	this.saveDir = saveDir;
    	this.mainUrl = mainUrl;
    }
    /**
     * 
     * <p> mainUrl의 내용을 읽어 saveDir/fileNM 파일로 저장한다
     * <p> 리턴 => 성공여부
     * @return
     * @throws WMSPException 
     */
    public boolean generateMain() throws WMSPException {
    	boolean result = false;
    	StringBuffer response = null;
    	int cnt = 0;
    	try {
    		// Every failure is converted to WMSPException: a malformed URL gives SHMMORF, any
    		// other error SHMMOWF, so the method either returns true or throws.
    		URL url = new URL(mainUrl);
    		InputStream inputStream = url.openStream();
    		response = new StringBuffer();
    		
	    	inputStream = new BufferedInputStream(inputStream);
	    	// Neither this reader nor getBytes in fileWrite names a charset, so both decode and
	    	// encode with the platform default.
	    	Reader reader = new InputStreamReader(inputStream);

	    	while((cnt = reader.read()) != -1){
	    		response.append((char)cnt);
	    	}
	    	
	    	fileWrite(response.toString());
	    	result = true;
	    	
	    	//io stream 정리.
	    	reader.close();
	    	reader = null;
	    	inputStream.close();
	    	inputStream = null;
	    	
    	} catch (MalformedURLException e){
    		e.printStackTrace();
    		throw new WMSPException("SHMMORF",e);
    	} catch (IOException e){
    		e.printStackTrace();
    		throw new WMSPException("SHMMOWF",e);
    	} catch (Exception e){
    		e.printStackTrace();
    		throw new WMSPException("SHMMOWF",e);
    	}
    	return result;
    }
    /**
     * 
     * <p> 인수 => String(파일쓰기위한 스트링)
     * <p> 리턴 => void
     * @param text
     * @throws WMSPException 
     */
    private void fileWrite(String text) throws WMSPException{
    	System.out.println("Save file location : "+saveDir+"/"+fileNM);
    	System.out.println("Save file..");
    	File file = new File(saveDir);
    	// The mkdirs result is not checked; if the directory cannot be created, opening the file
    	// below throws FileNotFoundException, reported as SHMMORF.
    	if(!file.isDirectory()){
    		file.mkdirs();
    	}
    	
    	RandomAccessFile accessFile = null;
    	String location = file.getAbsolutePath(); 
    	
    	try{
    		accessFile = new RandomAccessFile(location+"/"+this.fileNM,"rw");
    		// Mode "rw" opens an existing file without truncating it, so writing from offset 0
    		// overwrites only as many bytes as the new text has.
    		accessFile.seek(0);
    		accessFile.write(text.getBytes());
    		accessFile.close();
    		
    	} catch (FileNotFoundException e){
    		e.printStackTrace();
    		throw new WMSPException("SHMMORF",e);
    	} catch (IOException e){
    		e.printStackTrace();
    		throw new WMSPException("SHMMORF",e);
    	} catch (Exception e){
    		e.printStackTrace();
    		throw new WMSPException("SHMMOWF",e);
    	}
    } 	
    
    public static void main(String[] arg) throws WMSPException{
    	ShopMainBatchManager manager = null;
    	
    	// The formatted stamp follows "SM" in fileNM, and insertShopMainPage uses that same name
    	// for both the subdirectory and the HTML file.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmSS");
    	String today = sdf.format(new Date());
    	
    	Config conf = null;
    	String saveDir = "";
    	String mainUrl = "";
    	String saveDirValue = "";
    	
    	try{
    		conf = SysToolKit.getConfig("pmws_conf");
    	}catch(Exception e){
    		throw new WMSPException("SHMMCOF",e);
    	}
    	try{
    		saveDir = conf.get("SHOP.NAS.MAINPAGE");
    		saveDirValue = conf.get("SHOP.MAINPAGE.HTTP");
    		mainUrl = conf.get("SHOP.OS.URL");
    	}catch(Exception e){
    		throw new WMSPException("SHMMCRF",e);
    	}
    	
    	String fileNM = "SM"+today;
    	
		manager = new ShopMainBatchManager();
		
		// Runs as user "SYSTEM"; if the insert throws, the delete batch below is never reached.
		manager.insertShopMainPage(fileNM, saveDir, mainUrl, "SYSTEM", saveDirValue);
		
		manager.deleteShopMainPage(saveDir);
    }
}
