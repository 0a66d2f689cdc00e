package com.evbenix.wmsp.pmws.cm.common;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/*
 * Helio 아티스트 이미지 파일 목록을 Property 파일로 관리한다.
 * 키는 정규화된 파일명, 값은 실제 파일명이며 "count"에 이미지 파일 수를 가진다.
 */
public class ImageFileList {

    @SuppressWarnings("unused")
    private InputStream in = null;

    private Properties props = null;

    protected Config conf;

    @SuppressWarnings("unused")
    private String propName = null;

    String root = null;
    
    String helioRoot = null;


    public ImageFileList() {

    	PropertyMgr pm = new PropertyMgr();
    	
        conf = SysToolKit.getConfig("pmws_conf");

        String mgmtRoot = pm.getProp("MGMT.PATH");
        
        this.helioRoot = conf.get("IMAGE.NAS.HELIO");
        
        this.root = mgmtRoot + helioRoot;
                
        try {

        	this.propName = conf.get("IMAGE.HELIO.FILELIST");
        	
        	// A new, empty list file is filled by updateFile before it is loaded, so props never
        	// starts out empty of "count".
        	File f = new File(root + "/" + propName);
        	if(!f.exists()){
        		//파일이 없으면 생성
        		f.createNewFile();
        		//그리고 데이터 update
        		this.updateFile();
        	}
        	
        	this.setPropFile(this.root + "/" + this.propName);
        	
        } catch (Exception e) {
            // The exception object is only created, never thrown, so a constructor failure leaves
            // props null.
            new WMSPException("SYS", "CM000CFG", e);
        }
    }

    /**
     * 해당 파일을 열어서 Property로 만든다.
     *
     * @param propName
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void setPropFile(String propName) throws FileNotFoundException,
            IOException {

        // get a stream for reading from our property file
        in = new FileInputStream(propName);

        this.props = new Properties();

        // load our property list from this input stream
        try {
            this.props.load(in);
        } finally {
            in.close();
        }

    }

    /**
     * 현재 파일을 Property화 하고, 관리되는 파일은 전체 파일 갯수를 가진다.
     *
     * @throws Exception
     */
    public void updateFile() throws Exception {

        File rootDir = new File(root);
        // listFiles returns null when root is missing or not a directory, and the loop then throws
        // a NullPointerException.
        File[] fList = rootDir.listFiles();
        File file = null;
        props = new Properties();

        int count = 0;

        for (int i = 0; i < fList.length; i++) { // 파일 List 개수 만큼 루핑

            file = fList[i];
            
            String fileName = file.getName();            
            fileName = fileName.toLowerCase();
            
            // Only names containing "jpg" after the first character are listed; a name that starts
            // with "jpg" is skipped.
            if(fileName.indexOf("jpg") > 0){
            	
            	fileName = replaceName(fileName);
            	// replaceName has already removed the dot, so this drops the last three
            	// characters; "a_b.jpg" becomes "abjpg" and then "ab".
            	fileName = fileName.substring(0, fileName.length() - 3);

            	// Normalized names can collide, for example "a-b.jpg" and "ab.jpg"; the later file
            	// overwrites the entry, but count still counts both.
            	props.setProperty(fileName,file.getName());  // Property처리
            	count++;
            	
            }
        }

        // Property에 파일 카운트를 가진다.
        props.setProperty("count", Integer.toString(count));

        // this code writes the properties back to the file.
        FileOutputStream out = new FileOutputStream(root+"/"+propName);
        
        try {
            props.store(out, "Helio Artist Image List...");
        } finally {
            out.close();
        }
    	
    }

    /**
     * 전체 파일 갯수를 가져온다.
     *
     * @return
     */
    public int getCount() {

    	try{
    		// Loads the list lazily when the constructor failed to load it.
    		if(this.props == null){
    			this.setPropFile(this.root+"/"+this.propName);	
    		}
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}

        // The result is the stored "count" plus one, e.g. 5 images gives 6; ImageManager compares
        // it with the directory size plus one, which includes the list file itself.
        return Integer.parseInt(props.getProperty("count", "0")) + 1;
    }

    /**
     * 해당 파일의 정보를 받아오고, helioRoot 기준의 파일 경로를 String으로 반환한다.
     *
     * @param key
     * @return String (helioRoot + "/" + 파일명, 없으면 빈 문자열)
     * @throws Exception
     */
    public String getProp(String key) throws Exception {

    	// Keys must go through the same normalization as updateFile, or lookups miss.
    	key = replaceName(key);

    	String value = this.props.getProperty(key);
    	
        // A missing key gives an empty string, never null.
        return (value == null)?"":this.helioRoot + "/" + value;

    }

    /**
     *
     *  오라클 DB 패턴 형식으로 변형,'_','&' 등의 문자가 누락되고, 대소문자 구분이 없으므로, 이를 처리하기 위함.
     *
     * @param name
     * @return
     */
    private String replaceName(String name){

    	// The same character set must be stripped here as in the keys already stored, or existing
    	// lists stop matching.
    	name = name.toLowerCase();
    	
    	name = name.replace("_", "").replace("&", "");
    	name = name.replace("'", "").replace("-", "");
    	name = name.replace("[", "").replace("]", "");
    	name = name.replace("(", "").replace(")", "");
    	name = name.replace("+", "").replace(".", "");
    	name = name.replace(" ", "").replace("/", "");
    	name = name.replace(":", "").replace(";", "");
    	name = name.replace(",", "");
    	
    	return name;
    }
}
