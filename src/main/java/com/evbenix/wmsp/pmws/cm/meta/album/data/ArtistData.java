/*
 * Holds one artist's metadata as a plain mutable bean: an int id and twenty String fields, each
 * with a getter and setter pair that stores and returns values unchanged. Unlike AlbumData, no
 * setter here applies null2Space, so every String field stays null until set. Dates such as
 * debutDt, regDt and modDt, and codes such as gnrCd and nationalityCd, are kept as plain Strings
 * that nothing here parses or validates.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.data;

/**
 * With no toString override, printing an ArtistData shows only the class name and hash code,
 * unlike AlbumData and DiskData, which list their fields.
 */
public class ArtistData {
    /**
     * Defaults to 0 until set, so 0 cannot be told apart from an unset id.
     */
    private int artistID;
    private String artistNm;
    private String artistOtherNm;
    private String artistCatFlg;
    private String artistTypeCd;
    private String gnrCd;
    private String genderFlg;
    private String debutDt;
    private String debutTitle;
    /**
     * Kept as text, so no numeric range or format is checked.
     */
    private String activeYear;
    private String nationalityCd;
    private String artistImgPath;
    /**
     * Plain text held directly, unlike AlbumData, whose review is a Blob decoded on demand into a
     * cache.
     */
    private String review;
    private String profile;
    private String aka;
    private String birthdayCdt;
    private String deceaseCdt;
    private String regDt;
    private String regUsrID;
    private String modDt;
    private String modUsrID;

    public ArtistData() {
    	super();
    }

    public int getArtistID() {
        return artistID;
    }

    public void setArtistID(int artistID) {
        this.artistID = artistID;
    }

    public String getArtistNm() {
        return artistNm;
    }

    public void setArtistNm(String artistNm) {
        this.artistNm = artistNm;
    }

    public String getArtistOtherNm() {
        return artistOtherNm;
    }

    public void setArtistOtherNm(String artistOtherNm) {
        this.artistOtherNm = artistOtherNm;
    }

    public String getArtistCatFlg() {
        return artistCatFlg;
    }

    public void setArtistCatFlg(String artistCatFlg) {
        this.artistCatFlg = artistCatFlg;
    }

    public String getArtistTypeCd() {
        return artistTypeCd;
    }

    public void setArtistTypeCd(String artistTypeCd) {
        this.artistTypeCd = artistTypeCd;
    }

    public String getGnrCd() {
        return gnrCd;
    }

    public void setGnrCd(String gnrCd) {
        this.gnrCd = gnrCd;
    }

    public String getGenderFlg() {
        return genderFlg;
    }

    public void setGenderFlg(String genderFlg) {
        this.genderFlg = genderFlg;
    }

    public String getDebutDt() {
        return debutDt;
    }

    public void setDebutDt(String debutDt) {
        this.debutDt = debutDt;
    }

    public String getDebutTitle() {
        return debutTitle;
    }

    public void setDebutTitle(String debutTitle) {
        this.debutTitle = debutTitle;
    }

    public String getActiveYear() {
        return activeYear;
    }

    public void setActiveYear(String activeYear) {
        this.activeYear = activeYear;
    }

    public String getNationalityCd() {
        return nationalityCd;
    }

    public void setNationalityCd(String nationalityCd) {
        this.nationalityCd = nationalityCd;
    }

    public String getArtistImgPath() {
        return artistImgPath;
    }

    public void setArtistImgPath(String artistImgPath) {
        this.artistImgPath = artistImgPath;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getAka() {
        return aka;
    }

    public void setAka(String aka) {
        this.aka = aka;
    }

    public String getBirthdayCdt() {
        return birthdayCdt;
    }

    public void setBirthdayCdt(String birthdayCdt) {
        this.birthdayCdt = birthdayCdt;
    }

    public String getDeceaseCdt() {
        return deceaseCdt;
    }

    public void setDeceaseCdt(String deceaseCdt) {
        this.deceaseCdt = deceaseCdt;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public String getRegUsrID() {
        return regUsrID;
    }

    public void setRegUsrID(String regUsrID) {
        this.regUsrID = regUsrID;
    }

    public String getModDt() {
        return modDt;
    }

    public void setModDt(String modDt) {
        this.modDt = modDt;
    }

    public String getModUsrID() {
        return modUsrID;
    }

    public void setModUsrID(String modUsrID) {
        this.modUsrID = modUsrID;
    }
}
