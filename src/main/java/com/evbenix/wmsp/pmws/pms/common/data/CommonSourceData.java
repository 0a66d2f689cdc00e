/*
 * Holds values in plain int and String fields, each with a getter that returns the field as stored
 * and a setter that overwrites it. No method reads another field, so calls may come in any order.
 * Unset ints read 0 and unset strings read null, and no equals or hashCode override exists.
 */
package com.evbenix.wmsp.pmws.pms.common.data;

public class CommonSourceData {
	private int cpId;
	private int albumId;
	private String albumNm;
	private int artistId;
	private String artistNm;
	private int trackId;
	private String trackNm;
	/**
	 * sourceId is an int here but a String in CommonProductData, so copying it between the two
	 * classes needs a conversion. Integer.parseInt throws NumberFormatException on text that is
	 * not a whole number.
	 */
	private int sourceId;
	private String sourceNm;
	private String sourceTypeFlg;
	/**
	 * sourcePath and prelistenPath are independent; setting one does not fill the other.
	 */
	private String sourcePath;
	private String codecTypeCd;
	private String prelistenPath;
	/**
	 * startDt and endDt are unrelated strings; nothing checks that one comes before the other or
	 * that either has a date format.
	 */
	private String startDt;
	private String endDt;
	private String statusCd;
	private String regDt;
	private String regUsrId;
	private String modDt;
	private String modUsrId;
	
	
	public int getAlbumId() {
		return albumId;
	}
	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}
	public String getAlbumNm() {
		return albumNm;
	}
	public void setAlbumNm(String albumNm) {
		this.albumNm = albumNm;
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
	 * Stores null or any text without a check, like every setter here.
	 */
	public void setTrackNm(String trackNm) {
		this.trackNm = trackNm;
	}
	
	
	
}
