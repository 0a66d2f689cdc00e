/*
 * Mutable bean carrying one artist for the modify screen: a numeric artistID and string fields for
 * names, classification, dates, profile text and audit columns, each with a plain getter and
 * setter.
 */
package com.evbenix.wmsp.pmws.pms.kam.modify.data;

/**
 * Holds the artist of a KA content (CM_ARTIST_TB) for the modify screen.
 */
public class ArtistData {

    /**
     * Primitive long, so an unset ID reads as 0 rather than null, and a reader cannot tell a
     * missing ID from a zero one.
     */
    private long artistID;
    private String artistName;
    private String artistOtherName;
    private String artistType;
    /**
     * Its accessors are getAKA and setAKA, so JavaBeans introspection sees the property as "AKA",
     * not "aka".
     */
    private String aka;
    private String gender;
    private String artistCat;
    private String genre;
    private String nationality;
    /**
     * The ID and display name are held apart and nothing here keeps them in step, so a caller
     * setting one should set the other.
     */
    private String activeYearID;
    private String activeYearName;
    /**
     * Dates are kept as strings with no parsing or format check, so each has whatever format its
     * setter's caller supplied.
     */
    private String debutDate;
    private String debutTitle;
    private String birthDate;
    private String deceaseDate;
    private String profile;
    /**
     * The audit fields are also plain strings that are set only through their setters; nothing
     * here fills them automatically.
     */
    private String regUser;
    private String regDate;
    private String modUser;
    private String modDate;

    /**
     * Returns the primitive value, which is 0 until setArtistID is called.
     */
    public long getArtistID() {
        return artistID;
    }
    public void setArtistID(long artistID) {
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
    public String getArtistType() {
        return artistType;
    }
    public void setArtistType(String artistType) {
        this.artistType = artistType;
    }
    public String getAKA() {
        return aka;
    }
    public void setAKA(String aka) {
        this.aka = aka;
    }
    public String getGender() {
        return gender;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public String getArtistCat() {
        return artistCat;
    }
    public void setArtistCat(String artistCat) {
        this.artistCat = artistCat;
    }
    public String getGenre() {
        return genre;
    }
    public void setGenre(String genre) {
        this.genre = genre;
    }
    public String getNationality() {
        return nationality;
    }
    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
    public String getActiveYearID() {
        return activeYearID;
    }
    public void setActiveYearID(String activeYearID) {
        this.activeYearID = activeYearID;
    }
    public String getActiveYearName() {
        return activeYearName;
    }
    public void setActiveYearName(String activeYearName) {
        this.activeYearName = activeYearName;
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
    public String getProfile() {
        return profile;
    }
    public void setProfile(String profile) {
        this.profile = profile;
    }
    public String getRegUser() {
        return regUser;
    }
    public void setRegUser(String regUser) {
        this.regUser = regUser;
    }
    public String getRegDate() {
        return regDate;
    }
    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }
    public String getModUser() {
        return modUser;
    }
    public void setModUser(String modUser) {
        this.modUser = modUser;
    }
    public String getModDate() {
        // Like every String accessor here, it returns the field as stored, which is null until
        // set.
        return modDate;
    }
    public void setModDate(String modDate) {
        this.modDate = modDate;
    }
}
