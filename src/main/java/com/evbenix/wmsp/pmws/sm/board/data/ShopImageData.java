/*
 * Holds one image's file name and its widths and height as strings, which are parsed into ints
 * each time they are read.
 */
package com.evbenix.wmsp.pmws.sm.board.data;

public class ShopImageData {

	private String fileNM;				//NAME
	private String orgWidth;
	private String newWidth;
	private String newHeight;
	private String imgTag;
	
	public ShopImageData(){
		
	}
	public ShopImageData(String fileNM) {
		this.fileNM = fileNM;
	}
	
	/**
	 * Delegates to the name-only constructor, then stores the sizes without parsing them.
	 */
	public ShopImageData(String fileNM, String orgWidth, String newWidth, String newHeight) {
		this(fileNM);
		this.orgWidth = orgWidth;
		this.newWidth = newWidth;
		this.newHeight = newHeight;
	}
	/**
	 * Returns the stored tag string; nothing in this class builds it.
	 */
	public String getImgTag() {
		return imgTag;
	}
	public void setImgTag(String imgTag) {
		this.imgTag = imgTag;
	}
	public String getFileNM() {
		return fileNM;
	}
	public void setFileNM(String fileNM) {
		this.fileNM = fileNM;
	}
	public void setNewHeight(String newHeight) {
		this.newHeight = newHeight;
	}
	public void setNewWidth(String newWidth) {
		this.newWidth = newWidth;
	}
	public void setOrgWidth(String orgWidth) {
		this.orgWidth = orgWidth;
	}
	
	/**
	 * Throws NumberFormatException when the value is null or not an integer.
	 */
	public int getNewWidth(){
		return Integer.parseInt(newWidth);
	}
	
	public int getNewHeight(){
		return Integer.parseInt(newHeight);
	}
	
	public int getOrgWidth(){
		return Integer.parseInt(orgWidth);
	}
	
	/**
	 * 원본 너비가 새 너비보다 크면 true
	 */
	public  boolean isBig(){
		// For example, an orgWidth of "800" and a newWidth of "600" give true, while equal widths
		// give false. Either value being unparsable throws.
		if(getOrgWidth()>getNewWidth()){
			return true;
		}
		return false;
	}

}
