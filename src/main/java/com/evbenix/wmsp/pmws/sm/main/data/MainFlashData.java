/*
 * Holds one record as mutable values: three long identifiers, fifteen String fields, a String
 * array and a category String, each reachable only through its own get/set pair. No method
 * validates, converts or derives a value, so a getter hands back exactly what its setter stored.
 * Unset longs read 0 and unset Strings and the array read null.
 */
package com.evbenix.wmsp.pmws.sm.main.data;

public class MainFlashData {

    /**
     * Primitive longs, so an identifier that was never set reads as 0, the same as a stored 0.
     */
    private long imgID;
    private long prevID;
    private long nextID;

    private String fileNM;
    private String filePath;
    private String fileExt;
    private String fileLink;
    private String fileTypeFlag;
    private String displayFlag;
    /**
     * Date-like values are plain Strings with no parsing or format check, so they hold whatever
     * text the caller supplied.
     */
    private String startDT;
    private String endDT;
    private String regDT;
    private String modDT;
    private String regUsrID;
    private String modUsrID;
    private String usrID;
    private String descript;
    
    private String imgIDChk;
    /**
     * Stores the reference passed to setImgList, not a copy, so later edits to that array show
     * through getImgList.
     */
    private String[] imgList; 

    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getNextID() {
        return nextID;
    }

    public void setNextID(long nextID) {
        this.nextID = nextID;
    }

    public long getPrevID() {
        return prevID;
    }

    public void setPrevID(long prevID) {
        this.prevID = prevID;
    }

    public String getImgIDChk() {
        return imgIDChk;
    }

    public void setImgIDChk(String imgIDChk) {
        this.imgIDChk = imgIDChk;
    }

    /**
     * Returns the same array object that was stored, or null if setImgList was never called.
     */
    public String[] getImgList() {
        return imgList;
    }

    public void setImgList(String[] imgList) {
        this.imgList = imgList;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(String displayFlag) {
        this.displayFlag = displayFlag;
    }

    public String getEndDT() {
        return endDT;
    }

    public void setEndDT(String endDT) {
        this.endDT = endDT;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    public String getFileNM() {
        return fileNM;
    }

    public void setFileNM(String fileNM) {
        this.fileNM = fileNM;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileTypeFlag() {
        return fileTypeFlag;
    }

    public void setFileTypeFlag(String fileTypeFlag) {
        this.fileTypeFlag = fileTypeFlag;
    }

    public long getImgID() {
        return imgID;
    }

    public void setImgID(long imgID) {
        this.imgID = imgID;
    }

    public String getModDT() {
        return modDT;
    }

    public void setModDT(String modDT) {
        this.modDT = modDT;
    }

    public String getModUsrID() {
        return modUsrID;
    }

    public void setModUsrID(String modUsrID) {
        this.modUsrID = modUsrID;
    }

    public String getRegDT() {
        return regDT;
    }

    public void setRegDT(String regDT) {
        this.regDT = regDT;
    }

    public String getRegUsrID() {
        return regUsrID;
    }

    public void setRegUsrID(String regUsrID) {
        this.regUsrID = regUsrID;
    }

    public String getStartDT() {
        return startDT;
    }

    public void setStartDT(String startDT) {
        this.startDT = startDT;
    }

    public String getUsrID() {
        return usrID;
    }

    public void setUsrID(String usrID) {
        this.usrID = usrID;
    }
    
    
    
}
