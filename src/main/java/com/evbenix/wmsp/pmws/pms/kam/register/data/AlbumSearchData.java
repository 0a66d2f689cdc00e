/*
 * Carries one album's search result as plain fields with getters and setters. Nothing is validated
 * or converted, so a field never set reads back as null, or as 0 for the two int fields.
 */
package com.evbenix.wmsp.pmws.pms.kam.register.data;

/**
 * Accessor names copy each field's spelling, underscores and case included, so album_ID is exposed
 * as getAlbum_ID and setAlbum_ID.
 */
public class AlbumSearchData {
	/**
	 * An int, unlike the long album ID in TrackData, so values above 2147483647 can't be held
	 * here.
	 */
	private int album_ID;
	private String album_title;
	private String album_other_title;
	private String album_keywd;
	private String album_type_cd;
	private String release_dt;
	private String gnr_cd;
	private String sub_gnr_cd;
	/**
	 * Zero until set. The setter accepts any int, including zero or a negative value, without a
	 * check.
	 */
	private int tot_disk_cnt;
	private String p_line;
	private String c_line;
	private String album_version;
	private String adult_flg;
	private String upc;

	public int getAlbum_ID() {
		return album_ID;
	}

	/**
	 * The parameter is album_id in lower case, which Java treats as a different name from the
	 * field album_ID. Because nothing shadows the field, the assignment reaches it without this.
	 */
	public void setAlbum_ID(int album_id) {
		album_ID = album_id;
	}

	public String getAdult_flg() {
		return adult_flg;
	}

	public void setAdult_flg(String adult_flg) {
		this.adult_flg = adult_flg;
	}

	public String getAlbum_keywd() {
		return album_keywd;
	}

	public void setAlbum_keywd(String album_keywd) {
		this.album_keywd = album_keywd;
	}

	public String getAlbum_other_title() {
		return album_other_title;
	}

	public void setAlbum_other_title(String album_other_title) {
		this.album_other_title = album_other_title;
	}

	public String getAlbum_title() {
		return album_title;
	}

	public void setAlbum_title(String album_title) {
		this.album_title = album_title;
	}

	public String getAlbum_type_cd() {
		return album_type_cd;
	}

	public void setAlbum_type_cd(String album_type_cd) {
		this.album_type_cd = album_type_cd;
	}

	public String getAlbum_version() {
		return album_version;
	}

	public void setAlbum_version(String album_version) {
		this.album_version = album_version;
	}

	public String getC_line() {
		return c_line;
	}

	public void setC_line(String c_line) {
		this.c_line = c_line;
	}

	public String getGnr_cd() {
		return gnr_cd;
	}

	public void setGnr_cd(String gnr_cd) {
		this.gnr_cd = gnr_cd;
	}

	public String getP_line() {
		return p_line;
	}

	public void setP_line(String p_line) {
		this.p_line = p_line;
	}

	public String getRelease_dt() {
		return release_dt;
	}

	public void setRelease_dt(String release_dt) {
		this.release_dt = release_dt;
	}

	public String getSub_gnr_cd() {
		return sub_gnr_cd;
	}

	public void setSub_gnr_cd(String sub_gnr_cd) {
		this.sub_gnr_cd = sub_gnr_cd;
	}

	public String getUpc() {
		return upc;
	}

	public void setUpc(String upc) {
		this.upc = upc;
	}

	public int getTot_disk_cnt() {
		return tot_disk_cnt;
	}

	public void setTot_disk_cnt(int tot_disk_cnt) {
		this.tot_disk_cnt = tot_disk_cnt;
	}

}
