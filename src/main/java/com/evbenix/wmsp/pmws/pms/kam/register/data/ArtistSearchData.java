/*
 * Holds one artist's search result: ID, names, genre code and genre name, gender, type and
 * category values, nationality, activity and debut details, birth and death values, and a profile
 * text. Every accessor only stores or returns its field, with no conversion, so Strings read back
 * null and artistID reads 0 until they are set.
 */
package com.evbenix.wmsp.pmws.pms.kam.register.data;

public class ArtistSearchData {

	/**
	 * An int, so it is 0 until setArtistID runs, and nothing tells that apart from a real ID of 0.
	 */
	private int artistID;
	private String artistName;
	/**
	 * The genre code and the genre name are set separately. No code here keeps them matched, so a
	 * caller that changes one must change the other itself.
	 */
	private String artistGnrCD;
	private String artistGnrNM;
	private String artistGender;
	/**
	 * Fields from here on use underscores, while those above are camelCase. Each accessor copies
	 * its field's spelling, for example getArtist_other_nm. A rename therefore has to be carried
	 * into the accessor names as well to keep each getter and setter paired with its field.
	 */
	private String artist_other_nm;
	private String artist_type_cd;
	private String aka;
	private String artist_cat_flg;
	private String nationality_cd;
	/**
	 * Held as a String, like the other fields below it. Nothing here parses or checks its format.
	 */
	private String active_year;
	private String debut_cdt;
	private String debut_title;
	private String birthday_cdt;
	private String decease_cdt;
	private String profile;

	public String getActive_year() {
		return active_year;
	}

	public void setActive_year(String active_year) {
		this.active_year = active_year;
	}

	public String getAka() {
		return aka;
	}

	public void setAka(String aka) {
		this.aka = aka;
	}

	public String getArtist_cat_flg() {
		return artist_cat_flg;
	}

	public void setArtist_cat_flg(String artist_cat_flg) {
		this.artist_cat_flg = artist_cat_flg;
	}

	public String getArtist_other_nm() {
		return artist_other_nm;
	}

	public void setArtist_other_nm(String artist_other_nm) {
		this.artist_other_nm = artist_other_nm;
	}

	public String getArtist_type_cd() {
		return artist_type_cd;
	}

	public void setArtist_type_cd(String artist_type_cd) {
		this.artist_type_cd = artist_type_cd;
	}

	public String getBirthday_cdt() {
		return birthday_cdt;
	}

	public void setBirthday_cdt(String birthday_cdt) {
		this.birthday_cdt = birthday_cdt;
	}

	public String getDebut_cdt() {
		return debut_cdt;
	}

	public void setDebut_cdt(String debut_cdt) {
		this.debut_cdt = debut_cdt;
	}

	public String getDebut_title() {
		return debut_title;
	}

	public void setDebut_title(String debut_title) {
		this.debut_title = debut_title;
	}

	public String getDecease_cdt() {
		return decease_cdt;
	}

	public void setDecease_cdt(String decease_cdt) {
		this.decease_cdt = decease_cdt;
	}

	public String getNationality_cd() {
		return nationality_cd;
	}

	public void setNationality_cd(String nationality_cd) {
		this.nationality_cd = nationality_cd;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public String getArtistGender() {
		return artistGender;
	}

	public void setArtistGender(String artistGender) {
		this.artistGender = artistGender;
	}

	public String getArtistGnrCD() {
		return artistGnrCD;
	}

	public void setArtistGnrCD(String artistGnrCD) {
		this.artistGnrCD = artistGnrCD;
	}

	public String getArtistGnrNM() {
		return artistGnrNM;
	}

	public void setArtistGnrNM(String artistGnrNM) {
		this.artistGnrNM = artistGnrNM;
	}

	public int getArtistID() {
		return artistID;
	}

	public void setArtistID(int artistID) {
		this.artistID = artistID;
	}

	public String getArtistName() {
		return artistName;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

}
