/*
 * Carries one source record as plain fields with one getter and setter per field, with no
 * validation, defaults or derived values. Identifiers are primitive ints and every other value,
 * dates included, is a String, so callers own any parsing and consistency between fields.
 */
package com.evbenix.wmsp.pmws.pms.source.register.data;

public class SourceData {
	
    /**
     * The int ids default to 0 when never set, so 0 cannot be told apart from "not set" on this
     * object.
     */
    private int sourceId;
    private String sourceNm;
    private String sourceTypeFlg;
    private String sourcePath;
    private String statusCd;
    private String artistNm;
    private String albumNm;
    private String trackNm;
    /**
     * Start and end dates are stored as raw Strings; nothing here checks their format or that
     * start comes before end.
     */
    private String startDt;
    private String endDt;
    private int cpId;
    private String prelistenPath;
    private String regDt;
    private String regUsrId;
    private String modDt;
    private String modUsrId;
    /**
     * These ids sit beside the matching name fields (albumNm, trackNm, artistNm), but nothing
     * keeps an id and its name in step; each is set separately.
     */
    private int albumId;
    private int trackId;
    private int artistId;
    private String codecTypeCd;
    
 
	public int getAlbumId() {
		return albumId;
	}
	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}
	
	public String getAlbumNm() {
		return albumNm;
	}
	/**
	 * The parameter is named albumTitle, but the value is stored in albumNm and read back through
	 * getAlbumNm.
	 */
	public void setAlbumNm(String albumTitle) {
		this.albumNm = albumTitle;
	}
	public int getArtistId() {
		return artistId;
	}
	public void setArtistId(int artistId) {
		this.artistId = artistId;
	}
	public String getArtistNm() {
		return artistNm;
	}
	public void setArtistNm(String artistNm) {
		this.artistNm = artistNm;
	}
	public String getCodecTypeCd() {
		return codecTypeCd;
	}
	public void setCodecTypeCd(String codecTypeCd) {
		this.codecTypeCd = codecTypeCd;
	}
	public int getCpId() {
		return cpId;
	}
	public void setCpId(int cpId) {
		this.cpId = cpId;
	}
	public String getEndDt() {
		return endDt;
	}
	public void setEndDt(String endDt) {
		this.endDt = endDt;
	}
	public String getModDt() {
		return modDt;
	}
	public void setModDt(String modDt) {
		this.modDt = modDt;
	}
	public String getModUsrId() {
		return modUsrId;
	}
	public void setModUsrId(String modUsrId) {
		this.modUsrId = modUsrId;
	}
	public String getPrelistenPath() {
		return prelistenPath;
	}
	public void setPrelistenPath(String prelistenPath) {
		this.prelistenPath = prelistenPath;
	}
	public String getRegDt() {
		return regDt;
	}
	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}
	public String getRegUsrId() {
		return regUsrId;
	}
	public void setRegUsrId(String regUsrId) {
		this.regUsrId = regUsrId;
	}
	public int getSourceId() {
		return sourceId;
	}
	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}
	public String getSourceNm() {
		return sourceNm;
	}
	public void setSourceNm(String sourceNm) {
		this.sourceNm = sourceNm;
	}
	public String getSourcePath() {
		return sourcePath;
	}
	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}
	public String getSourceTypeFlg() {
		return sourceTypeFlg;
	}
	public void setSourceTypeFlg(String sourceTypeFlg) {
		this.sourceTypeFlg = sourceTypeFlg;
	}
	public String getStartDt() {
		return startDt;
	}
	public void setStartDt(String startDt) {
		this.startDt = startDt;
	}
	public String getStatusCd() {
		return statusCd;
	}
	public void setStatusCd(String statusCd) {
		this.statusCd = statusCd;
	}
	public int getTrackId() {
		return trackId;
	}
	public void setTrackId(int trackId) {
		this.trackId = trackId;
	}
	public String getTrackNm() {
		return trackNm;
	}
	/**
	 * As with setAlbumNm, the parameter name differs from the field; the value lands in trackNm.
	 */
	public void setTrackNm(String trackTitle) {
		this.trackNm = trackTitle;
	}

}
