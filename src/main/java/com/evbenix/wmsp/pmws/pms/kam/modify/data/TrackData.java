/*
 * Holds one track's record as plain mutable fields: the track's own values plus album, artist,
 * genre, rights flags, price and audit columns. Nothing is computed or checked. Each setter stores
 * its argument as given, and each getter hands it back, except that most String getters first pass
 * the field through StringUtil.null2Space. The getters for trackGenre, sourceID, albumOnlyFlg,
 * downloadFlg, subscriptionFlg, trackPriceCd, trackPrice, playMin and playSec return the raw
 * field, so these come back null when never set. Long fields read 0 until set.
 */
package com.evbenix.wmsp.pmws.pms.kam.modify.data;

import com.evbenix.wmsp.fw.util.StringUtil;

/**
 * No constructor is declared, so a new instance starts with every String null and every long zero.
 * Callers fill it one field at a time through the setters, in any order, since no setter reads
 * another field.
 */
public class TrackData {
    /**
     * Zero until setTrackID runs; nothing in this class tells a zero ID apart from an unset one.
     */
    private long trackID;
    private String trackTitle;
    private String trackOtherTitle;
    private long trackOrder;
    private String trackKeywd;
    private String trackVersion;
    private long trackArtistID;
    private String trackArtistNm;
    private String isrc;
    /**
     * Kept apart from playMin and playSec below. Setting any one of the three leaves the other two
     * unchanged, so a caller that needs them to agree must set all three itself.
     */
    private String playTime;
    private String gnrCd;
    private String subGnrCd;
    private String catCd;
    private String pline;
    private String cline;
    private String adultFlg;
    private String hitTrackFlg;
    private String regDt;
    private String regUsrID;
    private String modDt;
    private String modUsrID;
    private long albumID;
    /**
     * Stored independently of albumDiskNo. Neither setter copies into the other, so the two values
     * can differ.
     */
    private long diskNo;
    private long codecTypeVal;
    private String expireDt;
    private String trackGenre;
    /**
     * A long rather than a boolean. Its accessors pass it through unchanged, and toString does not
     * print it.
     */
    private long sourceTypeExist;
    private String albumTitle;
    private long albumDiskNo;

    /**
     * A String here, unlike the long IDs above. Its getter skips the null2Space pass, so it stays
     * null until setSourceID runs.
     */
    private String sourceID;

    /**
     * The getters for this group return the raw fields, so callers get null for any field never
     * set, and toString leaves the whole group out.
     */
    private String albumOnlyFlg;
    private String downloadFlg;
    private String subscriptionFlg;
    private String trackPriceCd;
    private String trackPrice;

    /**
     * Held as Strings with no parsing or range check; whatever text is set is returned unchanged
     * by the getters.
     */
    private String playMin;
    private String playSec;
    private long gnrType;

    public long getTrackID() {
        return trackID;
    }

    public void setTrackID(long trackID) {
        this.trackID = trackID;
    }

    /**
     * Wraps the field in StringUtil.null2Space, as most String getters here do, so a change to
     * that utility changes what all of those getters return.
     */
    public String getTrackTitle() {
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

    public long getTrackOrder() {
        return trackOrder;
    }

    public void setTrackOrder(long trackOrder) {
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

    public long getTrackArtistID() {
        return trackArtistID;
    }

    public void setTrackArtistID(long trackArtistID) {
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

    public long getAlbumID() {
        return albumID;
    }

    public void setAlbumID(long albumID) {
        this.albumID = albumID;
    }

    public long getDiskNo() {
        return diskNo;
    }

    public void setDiskNo(long diskNo) {
        this.diskNo = diskNo;
    }

    public long getCodecTypeVal() {
        return codecTypeVal;
    }

    public void setCodecTypeVal(long codecTypeVal) {
        this.codecTypeVal = codecTypeVal;
    }

    public String getExpireDt() {
        return StringUtil.null2Space(expireDt);
    }

    public void setExpireDt(String expireDt) {
        this.expireDt = expireDt;
    }

    /**
     * Returns the field as stored, without the null2Space wrapping that getGnrCd and getSubGnrCd
     * apply, so a genre that was never set comes back as null.
     */
    public String getTrackGenre() {
        return trackGenre;
    }

    public void setTrackGenre(final String trackGenre) {
        this.trackGenre = trackGenre;
    }

    public long getSourceTypeExist() {
        return sourceTypeExist;
    }

    public void setSourceTypeExist(final long sourceTypeExist) {
        this.sourceTypeExist = sourceTypeExist;
    }

    public String getAlbumTitle() {
        return StringUtil.null2Space(albumTitle);
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setAlbumDiskNo(long albumDiskNo) {
        this.albumDiskNo = albumDiskNo;
    }

    public long getAlbumDiskNo()
    {
        return this.albumDiskNo;
    }
    @Override
    public String toString() {
        // Builds the text from the raw fields, not from the getters, so an unset String prints as
        // null rather than as the null2Space result. For example, an object with only trackID 5
        // set begins TrackData{trackID=5, trackTitle='null', and so on. trackGenre,
        // sourceTypeExist, sourceID, gnrType and the price, flag and playMin/playSec fields are
        // not included.
        return "TrackData{" + "trackID=" + trackID + ", trackTitle='" + trackTitle + '\'' + ", trackOtherTitle='" +
                trackOtherTitle + '\'' + ", trackOrder=" + trackOrder + ", trackKeywd='" + trackKeywd + '\'' +
                ", trackVersion='" + trackVersion + '\'' + ", trackArtistID=" + trackArtistID + ", trackArtistNm='" +
                trackArtistNm + '\'' + ", isrc='" + isrc + '\'' + ", playTime='" + playTime + '\'' + ", gnrCd='" +
                gnrCd + '\'' + ", subGnrCd='" + subGnrCd + '\'' + ", catCd='" + catCd + '\'' + ", pline='" + pline +
                '\'' + ", cline='" + cline + '\'' + ", adultFlg='" + adultFlg + '\'' + ", hitTrackFlg='" + hitTrackFlg +
                '\'' + ", regDt='" + regDt + '\'' + ", regUsrID='" + regUsrID + '\'' + ", modDt='" + modDt + '\'' +
                ", modUsrID='" + modUsrID + '\'' + ", albumID=" + albumID + ", diskNo=" + diskNo + ", codecTypeVal=" +
                codecTypeVal + ", expireDt='" + expireDt + '\'' + ", albumTitle='" + albumTitle + '\'' + ", " +
                "albumDiskNo=" + albumDiskNo + '}';
    }

    public void setSourceID(final String sourceID) {
        this.sourceID = sourceID;
    }
    public String getSourceID() {
        return sourceID;
    }

    public long getGnrType() {
        return gnrType;
    }

    public void setGnrType(long gnrType) {
        this.gnrType = gnrType;
    }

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

    public String getTrackPriceCd() {
        return trackPriceCd;
    }

    public void setTrackPriceCd(String trackPriceCd) {
        this.trackPriceCd = trackPriceCd;
    }

    public String getTrackPrice() {
        return trackPrice;
    }

    public void setTrackPrice(String trackPrice) {
        this.trackPrice = trackPrice;
    }

    public String getPlayMin() {
        return playMin;
    }

    public void setPlayMin(String playMin) {
        this.playMin = playMin;
    }

    public String getPlaySec() {
        return playSec;
    }

    public void setPlaySec(String playSec) {
        this.playSec = playSec;
    }
}
