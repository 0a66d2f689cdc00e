/*
 * Groups many source records column by column: each field is a raw List holding one attribute,
 * such as IDs, names, paths, dates or group data, for several records at once. Setters store the
 * given List reference, and getters return that same reference. Adding to or editing a list
 * obtained from a getter therefore changes what this object holds. The class never checks element
 * types, or whether the lists share a length or index order. Keeping entry i of every list on the
 * same record is up to whoever fills them.
 */
package com.evbenix.wmsp.pmws.cm.source.data;

import java.util.List;

/**
 * Because the List fields are raw, any element type is accepted. An ID list may hold Integer,
 * String or other objects, so readers must cast each element to whatever the filler put in.
 */
public class SourceDataArr {
    // 소스 아이디
    private List sourceID;
    // 소스 명
    private List sourceNm;
    // 소스 타입 플래그
    private List sourceTypeFlg;
    // 소스 경로 
    private List sourcePath;
    // 코덱 타입 
    private List codecTypeCd;
    // 상태 플래그
    private List statusFlg;
    // 아티스트 이름 
    private List artistNm;
    // 앨범 명 
    private List albumNm;
    // 트랙 명 
    private List trackNm;
    // 시작 일시 
    private List startCdt;
    // 종료 일시 
    private List endCdt;
    // 컨텐츠 공급자ID
    private List cpID;
    // 프리리슨 파일 명 
    private List prelistenPath;
    // 등록 일시 
    private List regDt;
    // 등록자 ID 
    private List regUsrID;
    // 수정 일시 
    private List modDt;
    // 수정자 ID 
    private List modUsrID;
    // 앨범 ID
    private List albumID;
    // 트랙 ID 
    private List trackID;
    // 아티스트 ID 
    private List artistID;
    /**
     * grpID, grpCd, grpNm and musicFlg have no field comments, and by name they line up with the
     * group and music fields of SourceData.
     */
    private List grpID;    
    private List grpCd;
    private List grpNm;
    private List musicFlg;
        
    // 트랙 장르 코드
    private List trackGenre;
    // 소스 파일 사이즈
    private List sourceFileSize;

    
    /**
     * Returns the live list, or null if setSourceID was never called, because no List field is
     * initialized.
     */
    public List getSourceID() {
        return sourceID;
    }
    
    public void setSourceID(List sourceID) {
        this.sourceID = sourceID;
    }
    
    public List getSourceNm() {
        return sourceNm;
    }
    
    public void setSourceNm(List sourceNm) {
        this.sourceNm = sourceNm;
    }
    
    public List getSourceTypeFlg() {
        return sourceTypeFlg;
    }
    
    public void setSourceTypeFlg(List sourceTypeFlg) {
        this.sourceTypeFlg = sourceTypeFlg;
    }
    
    public List getSourcePath() {
        return sourcePath;
    }
    
    public void setSourcePath(List sourcePath) {
        this.sourcePath = sourcePath;
    }
    
    public List getCodecTypeCd() {
        return codecTypeCd;
    }
    
    public void setCodecTypeCd(List codecTypeCd) {
        this.codecTypeCd = codecTypeCd;
    }
    
    /**
     * This list is named statusFlg, whereas SourceData has statusCd and no statusFlg. Code that
     * moves values between the two classes cannot rely on identical names.
     */
    public List getStatusFlg() {
        return statusFlg;
    }
    
    public void setStatusFlg(List statusFlg) {
        this.statusFlg = statusFlg;
    }
    
    public List getArtistNm() {
        return artistNm;
    }
    
    public void setArtistNm(List artistNm) {
        this.artistNm = artistNm;
    }
    
    public List getAlbumNm() {
        return albumNm;
    }
    
    public void setAlbumNm(List albumNm) {
        this.albumNm = albumNm;
    }
    
    public List getTrackNm() {
        return trackNm;
    }
    
    public void setTrackNm(List trackNm) {
        this.trackNm = trackNm;
    }
    
    /**
     * These are named startCdt and endCdt, unlike SourceData's startDt and endDt. Values passed
     * from here to SourceData.setStartDt or setEndDt get the null2Space step there, not here.
     */
    public List getStartCdt() {
        return startCdt;
    }
    
    public void setStartCdt(List startCdt) {
        this.startCdt = startCdt;
    }
    
    public List getEndCdt() {
        return endCdt;
    }
    
    public void setEndCdt(List endCdt) {
        this.endCdt = endCdt;
    }
    
    public List getCpID() {
        return cpID;
    }
    
    public void setCpID(List cpID) {
        this.cpID = cpID;
    }
    
    public List getPrelistenPath() {
        return prelistenPath;
    }
    
    public void setPrelistenPath(List prelistenPath) {
        this.prelistenPath = prelistenPath;
    }
    
    public List getRegDt() {
        return regDt;
    }
    
    public void setRegDt(List regDt) {
        this.regDt = regDt;
    }
    
    public List getRegUsrID() {
        return regUsrID;
    }
    
    public void setRegUsrID(List regUsrID) {
        this.regUsrID = regUsrID;
    }
    
    public List getModDt() {
        return modDt;
    }
    
    public void setModDt(List modDt) {
        this.modDt = modDt;
    }
    
    public List getModUsrID() {
        return modUsrID;
    }
    
    public void setModUsrID(List modUsrID) {
        this.modUsrID = modUsrID;
    }
    
    public List getAlbumID() {
        return albumID;
    }
    
    public void setAlbumID(List albumID) {
        this.albumID = albumID;
    }
    
    public List getTrackID() {
        return trackID;
    }
    
    public void setTrackID(List trackID) {
        this.trackID = trackID;
    }
    
    public List getArtistID() {
        return artistID;
    }
    
    public void setArtistID(List artistID) {
        this.artistID = artistID;
    }
    
    public List getGrpCd() {
        return grpCd;
    }
    
    public void setGrpCd(List grpCd) {
        this.grpCd = grpCd;
    }

    public List getGrpID() {
        return grpID;
    }
    
    public void setGrpID(List grpID) {
        this.grpID = grpID;
    }
    
    public List getGrpNm() {
        return grpNm;
    }
    
    public void setGrpNm(List grpNm) {
        this.grpNm = grpNm;
    }
    
    public List getMusicFlg() {
        return musicFlg;
    }
    
    public void setMusicFlg(List musicFlg) {
        this.musicFlg = musicFlg;
    }
    
    public List getTrackGenre() {
        return trackGenre;
    }
    
    public void setTrackGenre(List trackGenre) {
        this.trackGenre = trackGenre;
    }
    
    public List getSourceFileSize() {
        return sourceFileSize;
    }
    
    /**
     * Stores the list as given. Passing null leaves the column unset, and getSourceFileSize then
     * returns null.
     */
    public void setSourceFileSize(List sourceFileSize) {
        this.sourceFileSize = sourceFileSize;
    }

}
