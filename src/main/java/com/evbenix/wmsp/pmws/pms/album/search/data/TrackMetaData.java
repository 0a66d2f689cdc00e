/*
 * Holds one track's metadata together with the album it belongs to and one linked product, as a
 * mutable bean whose accessors each read or write a single field. Ints such as trackId,
 * trackOrder, diskNo and prodId default to 0 and Strings default to null, so an unset value and an
 * explicit 0 look the same. Dates, play time, flags and Cd values are plain text stored exactly as
 * given. Each Cd and Nm pair is filled separately, with nothing keeping the two in step.
 */
package com.evbenix.wmsp.pmws.pms.album.search.data;

public class TrackMetaData {
    private int trackId;
    private String trackTitle;
    private String trackOtherTitle;
    /**
     * trackOrder and diskNo are plain ints with no range check, so the class does not ensure
     * diskNo is at least 1 or that trackOrder is unique within an album.
     */
    private int trackOrder;
    private String trackVersion;
    private int trackArtistId;
    private String trackArtistNm;
    private String isrc;
    /**
     * Play time is a String, so no unit or format is enforced and no duration arithmetic happens
     * here.
     */
    private String playTime;
    private String gnrCd;
    private String gnrNm;
    private String subGnrCd;
    private String subGnrNm;
    private String catCd;
    private String pLine;
    private String cLine;
    private String adultFlg;
    private String hitTrackFlg;
    private String regDt;
    private String regUsrId;
    private String modDt;
    private String modUsrId;
    /**
     * albumId and albumNm hold album values on the track; nothing here ties them to any
     * AlbumMetaData instance, so keeping them in step is up to the caller.
     */
    private int albumId;
    private String albumNm;
    private int diskNo;
    private int codecTypeVal;
    private String expireDt;
    /**
     * The product fields form their own block: prodId and prodConfId are ints defaulting to 0, and
     * prodConfNm is never filled from prodConfId.
     */
    private int prodId;
    private String prodTypeCd;
    private int prodConfId;
    private String prodConfNm;
    private String saleStartDt;
    private String saleEndDt;

    public String getAdultFlg() {
        return this.adultFlg;
    }

    public void setAdultFlg(String adultFlg) {
        this.adultFlg = adultFlg;
    }

    public int getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumNm() {
        return this.albumNm;
    }

    public void setAlbumNm(String albumNm) {
        this.albumNm = albumNm;
    }

    public String getCatCd() {
        return this.catCd;
    }

    public void setCatCd(String catCd) {
        this.catCd = catCd;
    }

    /**
     * Under the JavaBeans naming rule, getCLine and setCLine expose a property named CLine, not
     * cLine, because both capitals after get are kept; the same holds for getPLine, whose property
     * is PLine.
     */
    public String getCLine() {
        return this.cLine;
    }

    public void setCLine(String cLine) {
        this.cLine = cLine;
    }

    public int getCodecTypeVal() {
        return this.codecTypeVal;
    }

    public void setCodecTypeVal(int codecTypeVal) {
        this.codecTypeVal = codecTypeVal;
    }

    public int getDiskNo() {
        return this.diskNo;
    }

    public void setDiskNo(int diskNo) {
        this.diskNo = diskNo;
    }

    /**
     * expireDt is stored as given, with no comparison to saleEndDt or to the current time.
     */
    public String getExpireDt() {
        return this.expireDt;
    }

    public void setExpireDt(String expireDt) {
        this.expireDt = expireDt;
    }

    public String getGnrCd() {
        return this.gnrCd;
    }

    public void setGnrCd(String gnrCd) {
        this.gnrCd = gnrCd;
    }

	public String getGnrNm() {
		return this.gnrNm;
	}

	public void setGnrNm(String gnrNm) {
		this.gnrNm = gnrNm;
	}   
    
    /**
     * hitTrackFlg, like adultFlg, is a free String that nothing restricts to a fixed set of
     * values.
     */
    public String getHitTrackFlg() {
        return this.hitTrackFlg;
    }

    public void setHitTrackFlg(String hitTrackFlg) {
        this.hitTrackFlg = hitTrackFlg;
    }

    public String getIsrc() {
        return this.isrc;
    }

    public void setIsrc(String isrc) {
        this.isrc = isrc;
    }

    public String getModDt() {
        return this.modDt;
    }

    public void setModDt(String modDt) {
        this.modDt = modDt;
    }

    public String getModUsrId() {
        return this.modUsrId;
    }

    public void setModUsrId(String modUsrId) {
        this.modUsrId = modUsrId;
    }

    public String getPlayTime() {
        return this.playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getPLine() {
        return this.pLine;
    }

    public void setPLine(String pLine) {
        this.pLine = pLine;
    }

    public String getRegDt() {
        return this.regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public String getRegUsrId() {
        return this.regUsrId;
    }

    public void setRegUsrId(String regUsrId) {
        this.regUsrId = regUsrId;
    }

    public String getSubGnrCd() {
        return this.subGnrCd;
    }

    public void setSubGnrCd(String subGnrCd) {
        this.subGnrCd = subGnrCd;
    }

    public String getSubGnrNm() {
        return this.subGnrNm;
    }

    public void setSubGnrNm(String subGnrNm) {
        this.subGnrNm = subGnrNm;
    }
    public int getTrackArtistId() {
        return this.trackArtistId;
    }

    public void setTrackArtistId(int trackArtistId) {
        this.trackArtistId = trackArtistId;
    }

    public String getTrackArtistNm() {
        return this.trackArtistNm;
    }

    public void setTrackArtistNm(String trackArtistNm) {
        this.trackArtistNm = trackArtistNm;
    }
    public int getTrackId() {
        return this.trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public int getTrackOrder() {
        return this.trackOrder;
    }

    public void setTrackOrder(int trackOrder) {
        this.trackOrder = trackOrder;
    }
    
    public String getTrackOtherTitle() {
        return this.trackOtherTitle;
    }

    public void setTrackOtherTitle(String trackOtherTitle) {
        this.trackOtherTitle = trackOtherTitle;
    }

    public String getTrackTitle() {
        return this.trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getTrackVersion() {
        return this.trackVersion;
    }

    public void setTrackVersion(String trackVersion) {
        this.trackVersion = trackVersion;
    }
    
    public String getProdTypeCd() {
        return this.prodTypeCd;
    }

    public void setProdTypeCd(String prodTypeCd) {
        this.prodTypeCd = prodTypeCd;
    }
    
    public int getProdConfId() {
        return this.prodConfId;
    }

    public void setProdConfId(int prodConfId) {
        this.prodConfId = prodConfId;
    }

	public String getProdConfNm() {
		return this.prodConfNm;
	}

	public void setProdConfNm(String prodConfNm) {
		this.prodConfNm = prodConfNm;
	}

    public int getProdId() {
        return this.prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

	/**
	 * saleEndDt and saleStartDt are independent Strings, and there is no ordering check, so an end
	 * set before the start is accepted.
	 */
	public String getSaleEndDt() {
		return this.saleEndDt;
	}

	public void setSaleEndDt(String saleEndDt) {
		this.saleEndDt = saleEndDt;
	}

	public String getSaleStartDt() {
		return this.saleStartDt;
	}

	public void setSaleStartDt(String saleStartDt) {
		this.saleStartDt = saleStartDt;
	}
}
