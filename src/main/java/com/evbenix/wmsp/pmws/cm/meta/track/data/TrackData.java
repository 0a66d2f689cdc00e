/*
 * Holds the metadata of one track as mutable int and String fields, written through setters
 * (TrackDataPacker finds them by name) and read through getters. Most String getters return their
 * field through StringUtil.null2Space, while getTrackGenre, getSourceID and the three flag getters
 * return the raw field. Most fields are public, so code that reads them directly bypasses that
 * conversion. toString prints raw field values, not getter results.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.data;

import com.evbenix.wmsp.fw.util.StringUtil;

/**
 * 트랙 데이터 클래스
 */
public final class TrackData {
    /**
     * Int fields start at 0 and stay 0 when unset; TrackDataPacker also stores 0 when it cannot
     * parse the input.
     */
    public int trackID;//트랙ID
    public String trackTitle;//음원명
    public String trackOtherTitle;//음원별칭
    public int trackOrder;//음원순번
    public String trackKeywd;//음원키워드
    public String trackVersion;//음원버젼정보
    public int trackArtistID;//음원아티스트ID
    public String trackArtistNm;//음원아티스트명
    public String isrc;//ISRC코드
    /**
     * Kept as free text; no format is checked here.
     */
    public String playTime;//플레이타임
    public String gnrCd;//장르코드
    public String subGnrCd;//서브장르코드
    public String catCd;//카탈로그코드
    public String pline;//P-Line
    public String cline;//C-Line
    public String adultFlg;//성인여부
    public String hitTrackFlg;//히트담기플래그
    /**
     * Dates are held as Strings and are not validated.
     */
    public String regDt;//등록일자
    public String regUsrID;//등록사용자ID
    public String modDt;//수정일자
    public String modUsrID;//수정사용자ID
    public int albumID;//앨범ID
    public int diskNo;//디스크번호
    public int codecTypeVal;//코덱타입값
    public String expireDt;//노출만료일
    public String trackGenre;//mp3 genre
    public int sourceTypeExist;//source id exist
    public String albumTitle;//앨범 제목
    /**
     * Serialized by toString but, unlike most fields, has its setter before its getter.
     */
    public int albumDiskNo;//앨범차수(트랙ID, 앨범차수)

    /**
     * These three flags have raw getters and are left out of toString.
     */
    public String albumOnlyFlg;
    public String downloadFlg;
    public String subscriptionFlg;
    /**
     * Private, unlike the fields above, so it is reachable only through its accessors and does not
     * appear in toString.
     */
    private String sourceID;
    /**
     * A packer key "gnrType" is parsed into this int, with 0 for unparseable text.
     */
    private int gnrType;

    public int getTrackID() {
        return trackID;
    }

    public void setTrackID(int trackID) {
        this.trackID = trackID;
    }

    public String getTrackTitle() {
        // Returns the field through StringUtil.null2Space, as do most String getters here; reading
        // the public field directly gives the raw value, null included.
        return StringUtil.null2Space(trackTitle);
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getTrackOtherTitle() {
        return StringUtil.null2Space(trackOtherTitle);
    }

    public void setTrackOtherTitle(String trackOtherTitle) {
        this.trackOtherTitle = trackOtherTitle;
    }

    public int getTrackOrder() {
        return trackOrder;
    }

    public void setTrackOrder(int trackOrder) {
        this.trackOrder = trackOrder;
    }

    public String getTrackKeywd() {
        return StringUtil.null2Space(trackKeywd);
    }

    public void setTrackKeywd(String trackKeywd) {
        this.trackKeywd = trackKeywd;
    }

    public String getTrackVersion() {
        return StringUtil.null2Space(trackVersion);
    }

    public void setTrackVersion(String trackVersion) {
        this.trackVersion = trackVersion;
    }

    public int getTrackArtistID() {
        return trackArtistID;
    }

    public void setTrackArtistID(int trackArtistID) {
        this.trackArtistID = trackArtistID;
    }

    public String getTrackArtistNm() {
        return StringUtil.null2Space(trackArtistNm);
    }

    public void setTrackArtistNm(String trackArtistNm) {
        this.trackArtistNm = trackArtistNm;
    }

    public String getIsrc() {
        return StringUtil.null2Space(isrc);
    }

    public void setIsrc(String isrc) {
        this.isrc = isrc;
    }

    public String getPlayTime() {
        return StringUtil.null2Space(playTime);
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getGnrCd() {
        return StringUtil.null2Space(gnrCd);
    }

    public void setGnrCd(String gnrCd) {
        this.gnrCd = gnrCd;
    }

    public String getSubGnrCd() {
        return StringUtil.null2Space(subGnrCd);
    }

    public void setSubGnrCd(String subGnrCd) {
        this.subGnrCd = subGnrCd;
    }

    public String getCatCd() {
        return StringUtil.null2Space(catCd);
    }

    public void setCatCd(String catCd) {
        this.catCd = catCd;
    }

    public String getPline() {
        return StringUtil.null2Space(pline);
    }

    public void setPline(String pline) {
        this.pline = pline;
    }

    public String getCline() {
        return StringUtil.null2Space(cline);
    }

    public void setCline(String cline) {
        this.cline = cline;
    }

    public String getAdultFlg() {
        return StringUtil.null2Space(adultFlg);
    }

    public void setAdultFlg(String adultFlg) {
        this.adultFlg = adultFlg;
    }

    public String getHitTrackFlg() {
        return StringUtil.null2Space(hitTrackFlg);
    }

    public void setHitTrackFlg(String hitTrackFlg) {
        this.hitTrackFlg = hitTrackFlg;
    }

    public String getRegDt() {
        return StringUtil.null2Space(regDt);
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public String getRegUsrID() {
        return StringUtil.null2Space(regUsrID);
    }

    public void setRegUsrID(String regUsrID) {
        this.regUsrID = regUsrID;
    }

    public String getModDt() {
        return StringUtil.null2Space(modDt);
    }

    public void setModDt(String modDt) {
        this.modDt = modDt;
    }

    public String getModUsrID() {
        return StringUtil.null2Space(modUsrID);
    }

    public void setModUsrID(String modUsrID) {
        this.modUsrID = modUsrID;
    }

    public int getAlbumID() {
        return albumID;
    }

    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }

    public int getDiskNo() {
        return diskNo;
    }

    public void setDiskNo(int diskNo) {
        this.diskNo = diskNo;
    }

    public int getCodecTypeVal() {
        return codecTypeVal;
    }

    public void setCodecTypeVal(int codecTypeVal) {
        this.codecTypeVal = codecTypeVal;
    }

    public String getExpireDt() {
        return StringUtil.null2Space(expireDt);
    }

    public void setExpireDt(String expireDt) {
        this.expireDt = expireDt;
    }

    public String getTrackGenre() {
        // Returns the raw field without null2Space, so an unset genre comes back as null.
        return trackGenre;
    }

    public void setTrackGenre(String trackGenre) {
        this.trackGenre = trackGenre;
    }

    public int getSourceTypeExist() {
        // Has no counterpart in toString, so its value shows only through this getter or the
        // public field.
        return sourceTypeExist;
    }

    public void setSourceTypeExist(int sourceTypeExist) {
        this.sourceTypeExist = sourceTypeExist;
    }

    public String getAlbumTitle() {
        return StringUtil.null2Space(albumTitle);
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setAlbumDiskNo(int albumDiskNo) {
        this.albumDiskNo = albumDiskNo;
    }

    public int getAlbumDiskNo() {
        return albumDiskNo;
    }

    @Override
    public String toString() {
        // Builds the text from the fields, not the getters, so an unset String appears as 'null':
        // a fresh object starts "TrackData{trackID=0, trackTitle='null'".
        StringBuilder sb = new StringBuilder();

        sb.append("TrackData{");
        sb.append("trackID=").append(trackID);
        sb.append(", trackTitle='").append(trackTitle).append("'");
        sb.append(", trackOtherTitle='").append(trackOtherTitle).append("'");
        sb.append(", trackOrder=").append(trackOrder);
        sb.append(", trackKeywd='").append(trackKeywd).append("'");
        sb.append(", trackVersion='").append(trackVersion).append("'");
        sb.append(", trackArtistID=").append(trackArtistID);
        sb.append(", trackArtistNm='").append(trackArtistNm).append("'");
        sb.append(", isrc='").append(isrc).append("'");
        sb.append(", playTime='").append(playTime).append("'");
        sb.append(", gnrCd='").append(gnrCd).append("'");
        sb.append(", subGnrCd='").append(subGnrCd).append("'");
        sb.append(", catCd='").append(catCd).append("'");
        sb.append(", pline='").append(pline).append("'");
        sb.append(", cline='").append(cline).append("'");
        sb.append(", adultFlg='").append(adultFlg).append("'");
        sb.append(", hitTrackFlg='").append(hitTrackFlg).append("'");
        sb.append(", regDt='").append(regDt).append("'");
        sb.append(", regUsrID='").append(regUsrID).append("'");
        sb.append(", modDt='").append(modDt).append("'");
        sb.append(", modUsrID='").append(modUsrID).append("'");
        sb.append(", albumID=").append(albumID);
        sb.append(", diskNo=").append(diskNo);
        sb.append(", codecTypeVal=").append(codecTypeVal);
        sb.append(", expireDt='").append(expireDt).append("'");
        sb.append(", albumTitle='").append(albumTitle).append("'");
        sb.append(", albumDiskNo=").append(albumDiskNo);
        // trackGenre, sourceTypeExist, albumOnlyFlg, downloadFlg, subscriptionFlg, sourceID and
        // gnrType are not included.
        sb.append("}");

        return sb.toString();
    }

    /**
     * Public setter for a private field; TrackDataPacker reaches it through the key "sourceID".
     */
    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public String getSourceID() {
        return sourceID;
    }

    public int getGnrType() {
        return gnrType;
    }

    public void setGnrType(int gnrType) {
        this.gnrType = gnrType;
    }

    /**
     * Flag getters return the stored value as is, so an unset flag is null.
     */
    public String getAlbumOnlyFlg() {
        return albumOnlyFlg;
    }

    public void setAlbumOnlyFlg(String albumOnlyFlg) {
        this.albumOnlyFlg = albumOnlyFlg;
    }

    public String getDownloadFlg() {
        return downloadFlg;
    }

    public void setDownloadFlg(String downloadFlg) {
        this.downloadFlg = downloadFlg;
    }

    public String getSubscriptionFlg() {
        return subscriptionFlg;
    }

    public void setSubscriptionFlg(String subscriptionFlg) {
        this.subscriptionFlg = subscriptionFlg;
    }
}
