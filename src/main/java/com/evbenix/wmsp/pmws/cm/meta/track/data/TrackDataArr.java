/*
 * Holds data for several tracks column by column: one List per track property, mirroring most of
 * TrackData's fields. TrackDataArrPacker fills each list with the String values of one map entry,
 * so numeric properties such as trackID also hold Strings. Nothing here keeps the lists the same
 * length or ties one list's entries to another's. Every field is null until its setter runs, and
 * the getters hand back the stored list itself.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.data;

import java.util.List;

/**
 * 트랙 데이터 배열 클래스
 */
public class TrackDataArr {
    /**
     * Filled by TrackDataArrPacker, this holds Strings such as ["101","102"], which must be parsed
     * before numeric use.
     */
    private List trackID;//트랙ID
    private List trackTitle;//음원명
    private List trackOtherTitle;//음원별칭
    /**
     * Holds order values as Strings; they are not sorted or checked.
     */
    private List trackOrder;//음원순번
    private List trackKeywd;//음원키워드
    private List trackVersion;//음원버젼정보
    private List trackArtistID;//음원아티스트ID
    private List trackArtistNm;//음원아티스트명
    private List isrc;//ISRC코드
    private List playTime;//플레이타임
    private List gnrCd;//장르코드
    private List subGnrCd;//서브장르코드
    private List catCd;//카탈로그코드
    private List pline;//P-Line
    private List cline;//C-Line
    private List adultFlg;//성인여부
    private List hitTrackFlg;//히트담기플래그
    private List regDt;//등록일자
    private List regUsrID;//등록사용자ID
    private List modDt;//수정일자
    private List modUsrID;//수정사용자ID
    /**
     * Holds album IDs as Strings, not numbers.
     */
    private List albumID;//앨범ID
    private List diskNo;//디스크번호
    private List codecTypeVal;//코덱타입값
    private List expireDt;//노출만료일
    /**
     * Has no sourceID, gnrType, trackGenre, albumDiskNo or flag lists, so TrackDataArrPacker skips
     * keys for those properties.
     */
    private List albumTitle;//앨범제목

    /**
     * Returns the stored list reference, so changes made through it change this object's data.
     */
    public List getTrackID() {
        return trackID;
    }

    /**
     * Stores the given list as is; a null from TrackDataArrPacker, sent when the value array is
     * empty, clears the field.
     */
    public void setTrackID(List trackID) {
        this.trackID = trackID;
    }

    public List getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(List trackTitle) {
        this.trackTitle = trackTitle;
    }

    public List getTrackOtherTitle() {
        return trackOtherTitle;
    }

    public void setTrackOtherTitle(List trackOtherTitle) {
        this.trackOtherTitle = trackOtherTitle;
    }

    public List getTrackOrder() {
        return trackOrder;
    }

    public void setTrackOrder(List trackOrder) {
        this.trackOrder = trackOrder;
    }

    public List getTrackKeywd() {
        return trackKeywd;
    }

    public void setTrackKeywd(List trackKeywd) {
        this.trackKeywd = trackKeywd;
    }

    public List getTrackVersion() {
        return trackVersion;
    }

    public void setTrackVersion(List trackVersion) {
        this.trackVersion = trackVersion;
    }

    public List getTrackArtistID() {
        return trackArtistID;
    }

    public void setTrackArtistID(List trackArtistID) {
        this.trackArtistID = trackArtistID;
    }

    public List getTrackArtistNm() {
        return trackArtistNm;
    }

    public void setTrackArtistNm(List trackArtistNm) {
        this.trackArtistNm = trackArtistNm;
    }

    public List getIsrc() {
        return isrc;
    }

    public void setIsrc(List isrc) {
        this.isrc = isrc;
    }

    public List getPlayTime() {
        return playTime;
    }

    public void setPlayTime(List playTime) {
        this.playTime = playTime;
    }

    public List getGnrCd() {
        return gnrCd;
    }

    public void setGnrCd(List gnrCd) {
        this.gnrCd = gnrCd;
    }

    public List getSubGnrCd() {
        return subGnrCd;
    }

    public void setSubGnrCd(List subGnrCd) {
        this.subGnrCd = subGnrCd;
    }

    public List getCatCd() {
        return catCd;
    }

    public void setCatCd(List catCd) {
        this.catCd = catCd;
    }

    public List getPline() {
        return pline;
    }

    public void setPline(List pline) {
        this.pline = pline;
    }

    public List getCline() {
        return cline;
    }

    public void setCline(List cline) {
        this.cline = cline;
    }

    public List getAdultFlg() {
        return adultFlg;
    }

    public void setAdultFlg(List adultFlg) {
        this.adultFlg = adultFlg;
    }

    public List getHitTrackFlg() {
        return hitTrackFlg;
    }

    public void setHitTrackFlg(List hitTrackFlg) {
        this.hitTrackFlg = hitTrackFlg;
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

    public List getDiskNo() {
        return diskNo;
    }

    public void setDiskNo(List diskNo) {
        this.diskNo = diskNo;
    }

    public List getCodecTypeVal() {
        return codecTypeVal;
    }

    public void setCodecTypeVal(List codecTypeVal) {
        this.codecTypeVal = codecTypeVal;
    }

    public List getExpireDt() {
        return expireDt;
    }

    /**
     * Expiry dates are held as whatever Strings were supplied, with no parsing.
     */
    public void setExpireDt(List expireDt) {
        this.expireDt = expireDt;
    }

    public List getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(List albumTitle) {
        this.albumTitle = albumTitle;
    }
}
