package com.evbenix.wmsp.pmws.sm.main.data;

/**
 * The file uploaded in the field "fileVal": its name without the extension, the extension, its
 * size, the temporary folder it was received in and the folder it is moved to.
 */
public class MainFileInfoData {

	private String fileName;
	private String fileExt;
	/**
	 * An int, so a size above Integer.MAX_VALUE (2,147,483,647) cannot be held here. It reads 0
	 * until set.
	 */
	private int fileSize;
	/**
	 * saveDir and saveDirValue are separate fields, and setting one leaves the other unchanged.
	 */
	private String saveDir;
	private String saveDirValue;
	private String tempDir;

	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFileExt() {
		return fileExt;
	}
	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}
	public int getFileSize() {
		return fileSize;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	public String getSaveDir() {
		return saveDir;
	}
	public void setSaveDir(String saveDir) {
		this.saveDir = saveDir;
	}
	public String getSaveDirValue() {
		return saveDirValue;
	}
	public void setSaveDirValue(String saveDirValue) {
		this.saveDirValue = saveDirValue;
	}
	public String getTempDir() {
		return tempDir;
	}
	public void setTempDir(String tempDir) {
		this.tempDir = tempDir;
	}
}
