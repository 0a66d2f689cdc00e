/*
 * Reads the uploaded file field "fileVal" from a multipart request and describes it in a
 * MainFileInfoData. It records the name without its extension, the extension, the size in bytes,
 * and the directory values passed in. The information is logged through ShopStrPrint.
 */
package com.evbenix.wmsp.pmws.sm.main.action.helper;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.data.MainFileInfoData;

import java.io.File;

/**
 * Collects information about an uploaded file.
 * CLASS NAME : UploadFilePacker
 */
public class UploadFilePacker {

	public UploadFilePacker() {
	}
	/**
	 * Builds the file information of the uploaded "fileVal" file.
	 * @param tempDir String
	 * @param saveDir String
	 * @param saveDirValue String
	 * @param multipartRequestHelper MultipartRequestHelper
	 * @return data MainFileInfoData
	 */
	public MainFileInfoData flashPack(String tempDir, String saveDir, String saveDirValue, MultipartRequestHelper multipartRequestHelper) {
		

		
		MainFileInfoData mainFileInfoData = new MainFileInfoData();
		
		MultipartRequest multipartRequest = null;
		
		String tempValue = null;
		String fileName = null;
		String fileExt = null;
		StringBuffer logMsg = new StringBuffer();
		int fileSize = 0;
		
		multipartRequest = multipartRequestHelper.getMultipartRequest();
		// getFilesystemName gives the name under which the file was stored, or null if no file
		// came for "fileVal".
		tempValue = multipartRequest.getFilesystemName("fileVal");

		// Without a file, an empty MainFileInfoData is returned and an empty message is logged.
		if ((tempValue != null) && (tempValue.length() > 0)) {

			// The size comes from the stored copy under tempDir; File.length returns 0 if that
			// file is absent, and the cast to int truncates sizes above Integer.MAX_VALUE.
			fileSize += (int)(1 * (new File(tempDir+"/"+tempValue)).length());
			
			try {

				// The cut is at the last dot, so "a.b.pdf" gives "a.b". A name starting with its
				// only dot, like ".env", is kept whole.
				if (tempValue.lastIndexOf(".") > 0)
					fileName = tempValue.substring(0, tempValue.lastIndexOf("."));
				else
					fileName = tempValue;
            	
            	fileExt = FileUtil.getFileExtension(tempValue);
            	
			} catch (Exception e) {
				// If FileUtil.getFileExtension throws, the extension becomes empty but fileName is
				// already set.
				fileExt = "";
			}
            
            mainFileInfoData.setFileName(fileName);
            mainFileInfoData.setSaveDirValue(saveDirValue);
            mainFileInfoData.setFileExt(fileExt);
            mainFileInfoData.setFileSize(fileSize);
            mainFileInfoData.setTempDir(tempDir);
            mainFileInfoData.setSaveDir(saveDir);

        	logMsg.append("\n\t{upload file: [" + tempValue + "]}");
			logMsg.append("{file size: [" + fileSize + "]}");
		}
		ShopStrPrint.logging(logMsg);
		
		return mainFileInfoData;
	}
}
