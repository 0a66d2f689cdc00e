/*
 * Holds one album's record as a mutable bean in which each private field is read and written only
 * through its own getter and setter, with no validation, conversion or link between fields.
 * Numeric fields are primitive int, so an unset id or count reads as 0 rather than null, while
 * each String field starts as null. Dates, flags and Cd values are kept as plain text in whatever
 * form the caller supplies. Each matching Cd and Nm pair must be filled separately, because
 * setting one never changes the other.
 */
package com.evbenix.wmsp.pmws.pms.album.search.data;

public class AlbumMetaData {
    /**
     * Primitive int, so a freshly built instance reports 0 here, and callers cannot tell an unset
     * id from an explicit 0.
     */
    private int albumId;
    private String albumTitle ;
    private String albumOtherTitle;
    /**
     * Stored independently of albumTypeNm: setAlbumTypeCd leaves that field untouched, so the two
     * can disagree if only one is updated.
     */
    private String albumTypeCd;
    private String albumTypeNm;
    private String albumVersion;
    private int albumArtistId;
    private String albumArtistNm;
    /**
     * Both counts are plain ints that the class never compares with each other or with any other
     * field, and negative values are accepted as given.
     */
    private int totDiskCnt;
    private int totTrackCnt;
    private String gnrCd;
    private String gnrNm;
    private String subGnrCd;
    private String subGnrNm;
    private String catCd;
    private String imgPath;
    private String intro;
    private String review;
    private String albumKeywd;
    private int labelId;
    private String pLine;
    private String cLine;
    private String upc;
    private String adultFlg;
    /**
     * The date fields are Strings, so nothing is parsed or format-checked on set, and text that is
     * not a date is stored unchanged.
     */
    private String releaseDt;
    private String regDt;
    private String regUsrId;
    private String modDt;
    private String modUsrId;
    /**
     * Primitive int like the ids, so it stays 0 until setCodecTypeVal is called.
     */
    private int codecTypeVal;

    public String getAdultFlg() {
        return this.adultFlg;
    }

    public void setAdultFlg(String adultFlg) {
        this.adultFlg = adultFlg;
    }

    public int getAlbumArtistId() {
        return this.albumArtistId;
    }

    public void setAlbumArtistId(int albumArtistId) {
        this.albumArtistId = albumArtistId;
    }

    public String getAlbumArtistNm() {
        return this.albumArtistNm;
    }

    public void setAlbumArtistNm(String albumArtistNm) {
        this.albumArtistNm = albumArtistNm;
    }

    public int getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumKeywd() {
        return this.albumKeywd;
    }

    public void setAlbumKeywd(String albumKeywd) {
        this.albumKeywd = albumKeywd;
    }

    public String getAlbumOtherTitle() {
        return this.albumOtherTitle;
    }

    public void setAlbumOtherTitle(String albumOtherTitle) {
        this.albumOtherTitle = albumOtherTitle;
    }

    public String getAlbumTitle() {
        return this.albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumTypeCd() {
        return this.albumTypeCd;
    }

    public void setAlbumTypeCd(String albumTypeCd) {
        this.albumTypeCd = albumTypeCd;
    }

    public String getAlbumVersion() {
        return this.albumVersion;
    }

    public void setAlbumVersion(String albumVersion) {
        this.albumVersion = albumVersion;
    }

    public String getCatCd() {
        return this.catCd;
    }

    public void setCatCd(String catCd) {
        this.catCd = catCd;
    }

    /**
     * Under the JavaBeans naming rule, getCLine and setCLine expose a property named CLine, not
     * cLine, because the two letters after get are both capitals; anything that binds to this bean
     * by property name must use that spelling.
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

    public String getGnrCd() {
        return this.gnrCd;
    }

    public void setGnrCd(String gnrCd) {
        this.gnrCd = gnrCd;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getLabelId() {
        return this.labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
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

    /**
     * Same naming rule as getCLine: the bean property is PLine, while the backing field is pLine.
     */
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

    public String getReleaseDt() {
        return this.releaseDt;
    }

    public void setReleaseDt(String releaseDt) {
        this.releaseDt = releaseDt;
    }

    public String getReview() {
        return this.review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getSubGnrCd() {
        return this.subGnrCd;
    }

    public void setSubGnrCd(String subGnrCd) {
        this.subGnrCd = subGnrCd;
    }

    public int getTotDiskCnt() {
        return this.totDiskCnt;
    }

    public void setTotDiskCnt(int totDiskCnt) {
        this.totDiskCnt = totDiskCnt;
    }

    public int getTotTrackCnt() {
        return this.totTrackCnt;
    }

    public void setTotTrackCnt(int totTrackCnt) {
        this.totTrackCnt = totTrackCnt;
    }

    public String getUpc() {
        return this.upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }
    
	/**
	 * These Nm accessors sit apart from the rest but behave the same way, as plain reads and
	 * writes of one field with no lookup from the matching Cd field.
	 */
	public String getAlbumTypeNm() {
		return this.albumTypeNm;
	}
	public void setAlbumTypeNm(String albumTypeNm) {
		this.albumTypeNm = albumTypeNm;
	}
	public String getGnrNm() {
		return this.gnrNm;
	}
	public void setGnrNm(String gnrNm) {
		this.gnrNm = gnrNm;
	}
	public String getSubGnrNm() {
		return this.subGnrNm;
	}
	public void setSubGnrNm(String subGnrNm) {
		this.subGnrNm = subGnrNm;
	}
}
