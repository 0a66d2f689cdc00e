/*
 * Holds one artist's fields as a mutable bean that setters fill and getters read, with no checks
 * or conversion on the way in. Most columns are kept as Strings, dates included, so values pass
 * through exactly as given; only artistID and memCount are ints, and both start at 0. Group
 * members come in two forms: memCount says how many numbered member parameters the form sent, and
 * groupMember carries the members as a list. The biography can arrive as text through setBiography
 * or as a database blob through setBio, which decodes the blob into the same field.
 */
package com.evbenix.wmsp.pmws.cm.meta.artist.data;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.List;

/**
 * An artist of CM_ARTIST_TB as the artist screens edit it. ArtistDataPacker fills it from the
 * request through the setters named after the parameters (memCount, isDelete and domesticFlg
 * included); ArtistManager fills it from the table.
 */
public class ArtistData {
	/**
	 * Stays 0 until set, since an int cannot be null.
	 */
	private int artistID;
	private String artistName;
	private String artistOtherName;
	private String artistCat;
	private String artistType;
	private String genre;
	private String gender;
	private String debutDate;
	private String debutTitle;
	private String activeYearID;
	private String nationality;
	private String review;
	private String profile;
	private String aka;
	private String birthDate;
	private String deceaseDate;
	private String imgPath;
	private String imgPath1;
	private String imgPath2;
	private String regUser;
	private String modUser;
	private String biography;
	private String activeYearName;
	private String amgFlg;
	private String genreRefNo;
	private String regDate;
	private String modDate;
	// domestic artists only are listed by the artist searches (DOMESTIC_FLG = 'Y')
	private String domesticFlg = "Y";
	private String isDelete;
	/**
	 * Is 0 when no member count was set, and nothing here ties it to the size of groupMember, so
	 * the two can differ.
	 */
	private int memCount;
	/**
	 * Raw List with no element type, so a reader must cast each element to the map described at
	 * getGroupMember.
	 */
	private List groupMember;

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

	public String getArtistOtherName() {
		return artistOtherName;
	}

	public void setArtistOtherName(String artistOtherName) {
		this.artistOtherName = artistOtherName;
	}

	public String getArtistCat() {
		return artistCat;
	}

	public void setArtistCat(String artistCat) {
		this.artistCat = artistCat;
	}

	public String getArtistType() {
		return artistType;
	}

	public void setArtistType(String artistType) {
		this.artistType = artistType;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getDebutDate() {
		return debutDate;
	}

	public void setDebutDate(String debutDate) {
		this.debutDate = debutDate;
	}

	public String getDebutTitle() {
		return debutTitle;
	}

	public void setDebutTitle(String debutTitle) {
		this.debutTitle = debutTitle;
	}

	public String getActiveYearID() {
		return activeYearID;
	}

	public void setActiveYearID(String activeYearID) {
		this.activeYearID = activeYearID;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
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

	/**
	 * Because the pair is named getAKA/setAKA, JavaBeans introspection reports the property as AKA
	 * rather than aka.
	 */
	public String getAKA() {
		return aka;
	}

	public void setAKA(String aka) {
		this.aka = aka;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getDeceaseDate() {
		return deceaseDate;
	}

	public void setDeceaseDate(String deceaseDate) {
		this.deceaseDate = deceaseDate;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getImgPath1() {
		return imgPath1;
	}

	public void setImgPath1(String imgPath1) {
		this.imgPath1 = imgPath1;
	}

	public String getImgPath2() {
		return imgPath2;
	}

	public void setImgPath2(String imgPath2) {
		this.imgPath2 = imgPath2;
	}

	public String getRegUser() {
		return regUser;
	}

	public void setRegUser(String regUser) {
		this.regUser = regUser;
	}

	public String getModUser() {
		return modUser;
	}

	public void setModUser(String modUser) {
		this.modUser = modUser;
	}

	public String getBiography() {
		return biography;
	}

	public void setBiography(String biography) {
		this.biography = biography;
	}

	public void setActiveYearName(String activeYearName) {
		this.activeYearName = activeYearName;
	}

	public void setAmgFlg(String amgFlg) {
		this.amgFlg = amgFlg;
	}

	public void setGenreRefNo(String genreRefNo) {
		this.genreRefNo = genreRefNo;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public void setModDate(String modDate) {
		this.modDate = modDate;
	}

	public String getDomesticFlg() {
		return domesticFlg;
	}

	public void setDomesticFlg(String domesticFlg) {
		this.domesticFlg = domesticFlg;
	}

	/** "Y" when the artist image is to be removed. */
	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	/** The number of group members the form sends (memID1..n, memName1..n, memOrder1..n). */
	public int getMemCount() {
		return memCount;
	}

	public void setMemCount(int memCount) {
		this.memCount = memCount;
	}

	/** Group members, each a HashMap with the keys "ID", "NAME" and "ORDER". */
	public List getGroupMember() {
		return groupMember;
	}

	public void setGroupMember(List groupMember) {
		this.groupMember = groupMember;
	}

	/**
	 * Fills the biography from the BIO blob, read as text in the platform charset it was written
	 * in (ArtistManager.updateArtistBio writes getBiography().getBytes()). A null blob leaves it
	 * null.
	 */
	public void setBio(Blob bio) {
		// A null blob returns before any assignment, so a biography set earlier is kept, and one
		// never set stays null.
		if (bio == null) return;
		try {
			InputStream in = bio.getBinaryStream();
			try {
				// readAllBytes loads the whole stream into one array, and new String(byte[])
				// decodes it with the platform default charset, so the text comes back intact only
				// when the writer and the reader use the same default.
				this.biography = new String(in.readAllBytes());
			} finally {
				// Closing in finally releases the stream whether the read succeeded or threw; an
				// IOException from close is also caught below, which nulls a biography that was
				// already read.
				in.close();
			}
		} catch (SQLException e) {
			// A failure sets the text to null instead of keeping a partial or earlier value, so
			// callers get no biography rather than an exception.
			this.biography = null;
		} catch (IOException e) {
			this.biography = null;
		}
	}
}
