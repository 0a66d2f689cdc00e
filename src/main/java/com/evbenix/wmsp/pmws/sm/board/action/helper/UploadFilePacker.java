/*
 * Collects metadata for every file that a MultipartRequest has saved. The metadata goes into a
 * list of six-element lists, and one log line per file is written through ShopStrPrint.logging.
 */
package com.evbenix.wmsp.pmws.sm.board.action.helper;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;

public class UploadFilePacker {

	public UploadFilePacker(){

	}

	/**
	 * Each inner list holds, in order: base name, saveDirValue, extension, size as Integer,
	 * tempDir, saveDir. Fields with no saved file are left out.
	 */
	public ArrayList pack(String tempDir, String saveDir, String saveDirValue, MultipartRequestHelper multipartRequestHelper){

		MultipartRequest multipartRequest = null;
		Enumeration en = null;
		String tempKey = null;
		String tempValue = null;
		String fileName = null;
		String fileExt = null;
		StringBuffer logMsg = new StringBuffer();
		int fileSize = 0;
		int fileIdx = 1;

		ArrayList tempFileArr = new ArrayList();
		ArrayList fileArr = new ArrayList();

		multipartRequest = multipartRequestHelper.getMultipartRequest();
		en = multipartRequest.getFileNames();

        while(en.hasMoreElements()){
			tempKey = (String)en.nextElement();
			if(tempKey!=null && tempKey.length() >0){
			    // getFilesystemName gives the name the file was stored under, or null when that
			    // field carried no file.
			    tempValue = multipartRequest.getFilesystemName(tempKey);
			    if(tempValue!=null && tempValue.length()>0){
			    	// The size is read from tempDir plus that name and cast to int. A file that is
			    	// not there reads as length 0.
			    	fileSize = 1 * (int)new File(tempDir+"/"+tempValue).length();
					try{
				        // 저장된 파일명에서 확장자 앞부분만 파일명으로 사용
						if(tempValue.lastIndexOf(".")>1){
				        		fileName = tempValue.substring(0, tempValue.lastIndexOf("."));
						}else{
						    fileName = tempValue;
						}
					    fileExt = FileUtil.getFileExtension(tempValue);
				    }catch(Exception e){
				    	fileExt = "";
				    }

				    tempFileArr.add(0,fileName);
				    tempFileArr.add(1,saveDirValue);
				    tempFileArr.add(2,fileExt);
				    tempFileArr.add(3,new Integer(fileSize));
				    tempFileArr.add(4,tempDir);
				    tempFileArr.add(5,saveDir);
				    fileArr.add(tempFileArr);

				    // A fresh list is started so that entries already added are not changed.
				    tempFileArr = new ArrayList();
				    fileIdx++;

				    logMsg.append(new StringBuilder("\n\t{upload file: [").append(tempValue).append("]}").append("{file size: [").append(fileSize).append("]}").toString());


			    }
			}
		}
        // Logs even when no file was found, in which case the message is empty.
        ShopStrPrint.logging(logMsg);
		return fileArr;
	}
}
