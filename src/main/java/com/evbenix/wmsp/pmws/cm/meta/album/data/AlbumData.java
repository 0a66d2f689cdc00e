/*
 * Holds one album's metadata as a mutable bean, filled by AlbumDataPacker from a String[]
 * parameter map or by calling setters directly, and read back through getters. Most String setters
 * pass their argument through StringUtil.null2Space before storing it. However, subLabelName,
 * imgPath1 to imgPath3, amgFlg, trackPickTitle and reviewStr are stored exactly as given. The
 * review text has two sources: the review Blob and the cached reviewStr, which getReviewStr fills
 * from the Blob when it is first read.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.data;

import com.evbenix.wmsp.fw.util.IOUtil;
import com.evbenix.wmsp.fw.util.StringUtil;

import java.io.BufferedInputStream;
import java.sql.Blob;
import java.util.List;

public final class  AlbumData {

    /**
     * The int fields default to 0 when never set, so a stored 0 cannot be told apart from an unset
     * id or count.
     */
    private int    albumID;
    private String albumTitle;
    private String albumOtherTitle;
    private String albumType;
    private String albumVersion;
    private int    albumArtistID;
    private String albumArtistName;
    private int    totalDiskCount;
    private int    totalTrackCount;
    private String genre;
    private String subGenre;
    private String category;
    private String imgPath;
    private String intro;
    /**
     * Cache of the decoded review text. Once it is non-null, getReviewStr returns it instead of
     * reading the Blob's stream again.
     */
    private String reviewStr;
    private String keyword;
    private int labelID;
    private String subLabelName;
    private String pline;
    private String cline;
    private String upc;
    private String adultLevel;
    private String releaseDate;
    private String regDate;
    private String regUser;
    private String modDate;
    private String modUser;
    private int codeType;
    private String imgPath1;
    private String imgPath2;
    private String imgPath3;
    private String amgFlg;
    private Blob review;
    private int gnrType;

    /**
     * AlbumDataPacker fills these lists with an ArrayList of the raw, untrimmed String values, not
     * numbers. The setters keep the given list object itself, so later changes to it show through
     * the getters.
     */
    private List diskNum;
    private List diskTrackCount;
    private List albumArtist;

    private int trackPickID;
    private String trackPickTitle;

    public AlbumData() {}

    /**
     * Sets only the id and title, and this title bypasses the null2Space call that setAlbumTitle
     * makes.
     */
    public AlbumData(int albumID, String albumTitle) {
        this.albumID = albumID;
        this.albumTitle = albumTitle;
    }

    public int getAlbumID() {
        return albumID;
    }

    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = StringUtil.null2Space(albumTitle);
    }

    public String getAlbumOtherTitle() {
        return albumOtherTitle;
    }

    public void setAlbumOtherTitle(String albumOtherTitle) {
        this.albumOtherTitle = StringUtil.null2Space(albumOtherTitle);
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = StringUtil.null2Space(albumType);
    }

    public String getAlbumVersion() {
        return albumVersion;
    }

    public void setAlbumVersion(String albumVersion) {
        this.albumVersion = StringUtil.null2Space(albumVersion);
    }

    public int getAlbumArtistID() {
        return albumArtistID;
    }

    public void setAlbumArtistID(int albumArtistID) {
        this.albumArtistID = albumArtistID;
    }

    public String getAlbumArtistName() {
        return albumArtistName;
    }

    public void setAlbumArtistName(String albumArtistName) {
        this.albumArtistName = StringUtil.null2Space(albumArtistName);
    }

    public int getTotalDiskCount() {
        return totalDiskCount;
    }

    public void setTotalDiskCount(int totalDiskCount) {
        this.totalDiskCount = totalDiskCount;
    }

    public int getTotalTrackCount() {
        return totalTrackCount;
    }

    public void setTotalTrackCount(int totalTrackCount) {
        this.totalTrackCount = totalTrackCount;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = StringUtil.null2Space(genre);
    }

    public String getSubGenre() {
        return subGenre;
    }

    public void setSubGenre(String subGenre) {
        this.subGenre = StringUtil.null2Space(subGenre);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = StringUtil.null2Space(category);
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = StringUtil.null2Space(imgPath);
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = StringUtil.null2Space(intro);
    }

    /**
     * With reviewStr already set, it is returned without reading the stream, though
     * review.length() is still called when a Blob is present. A Blob of length 0 is never read,
     * and the current reviewStr is returned. Otherwise the whole stream is read once and cached.
     * When both review and reviewStr are null, the call on the null Blob throws, is caught, and
     * null is returned.
     */
    public String getReviewStr() {
        try {
            if (review == null || review.length() != 0) {
                if (reviewStr == null) {
                    BufferedInputStream in = new BufferedInputStream(review.getBinaryStream());
                    // The whole Blob is read, up to the end of its stream.
                    byte[] buf = IOUtil.readFully(in);

                    in.close();

                    // new String(byte[]) uses the platform default charset, so the same Blob can
                    // decode to different text on machines with different defaults.
                    reviewStr = new String(buf);
                }
            }

        } catch (Exception e) {
            // Clearing the cache on any failure means the next call tries the Blob again.
            reviewStr = null;
        }

        return reviewStr;
    }

    public void setReviewStr(String reviewStr) {
        this.reviewStr = reviewStr;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = StringUtil.null2Space(keyword);
    }

    public int getLabelID() {
        return labelID;
    }

    public void setLabelID(int labelID) {
        this.labelID = labelID;
    }

    public String getSubLabelName() {
        return subLabelName;
    }

    public void setSubLabelName(String subLabelName) {
        // Stored as given, without null2Space, unlike most String setters in this class.
        this.subLabelName = subLabelName;
    }

    public String getPline() {
        return pline;
    }

    public void setPline(String pline) {
        this.pline = StringUtil.null2Space(pline);
    }

    public String getCline() {
        return cline;
    }

    public void setCline(String cline) {
        this.cline = StringUtil.null2Space(cline);
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = StringUtil.null2Space(upc);
    }

    public String getAdultLevel() {
        return adultLevel;
    }

    public void setAdultLevel(String adultLevel) {
        this.adultLevel = StringUtil.null2Space(adultLevel);
    }

    /**
     * null2Space is applied again on read, so a never-set releaseDate comes back as whatever
     * null2Space returns for null, while the other String getters return null in that case.
     */
    public String getReleaseDate() {
        return StringUtil.null2Space(releaseDate);
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = StringUtil.null2Space(releaseDate);
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = StringUtil.null2Space(regDate);
    }

    public String getRegUser() {
        return regUser;
    }

    public void setRegUser(String regUser) {
        this.regUser = StringUtil.null2Space(regUser);
    }

    public String getModDate() {
        return modDate;
    }

    public void setModDate(String modDate) {
        this.modDate = StringUtil.null2Space(modDate);
    }

    public String getModUser() {
        return modUser;
    }

    public void setModUser(String modUser) {
        this.modUser = StringUtil.null2Space(modUser);
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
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

    public String getImgPath3() {
        return imgPath3;
    }

    public void setImgPath3(String imgPath3) {
        this.imgPath3 = imgPath3;
    }

    public int getGnrType() {
        return gnrType;
    }

    public void setGnrType(int gnrType) {
        this.gnrType = gnrType;
    }

    public List getDiskNum() {
        return diskNum;
    }

    public void setDiskNum(List diskNum) {
        this.diskNum = diskNum;
    }

    public List getDiskTrackCount() {
        return diskTrackCount;
    }

    public void setDiskTrackCount(List diskTrackCount) {
        this.diskTrackCount = diskTrackCount;
    }

    public List getAlbumArtist() {
        return albumArtist;
    }

    public void setAlbumArtist(List albumArtist) {
        this.albumArtist = albumArtist;
    }

    public int getTrackPickID() {
        return trackPickID;
    }

    public void setTrackPickID(int trackPickID) {
        this.trackPickID = trackPickID;
    }

    public String getTrackPickTitle() {
        return trackPickTitle;
    }

    public void setTrackPickTitle(String trackPickTitle) {
        this.trackPickTitle = trackPickTitle;
    }

    /**
     * Prints reviewStr as currently cached without calling getReviewStr, so a Blob that was never
     * read shows as null. imgPath1 to imgPath3, gnrType, trackPickID, trackPickTitle and the Blob
     * are not printed.
     */
    @Override
    public String toString() {
        return new StringBuilder("AlbumData{albumID=").append(albumID)
               .append(", albumTitle='").append(albumTitle).append("'")
               .append(", albumOtherTitle='").append(albumOtherTitle).append("'")
               .append(", albumType='").append(albumType).append("'")
               .append(", albumVersion='").append(albumVersion).append("'")
               .append(", albumArtistID=").append(albumArtistID)
               .append(", albumArtistName='").append(albumArtistName).append("'")
                                             
               .append(", totalDiskCount=").append(totalDiskCount)
               .append(", totalTrackCount=").append(totalTrackCount)
                                             
               .append(", genre='").append(genre).append("'")
               .append(", subGenre='").append(subGenre).append("'")
               .append(", category='").append(category).append("'")
               .append(", imgPath='").append(imgPath).append("'")
               .append(", intro='").append(intro).append("'")
               .append(", reviewStr='").append(reviewStr).append("'")
               .append(", keyword='").append(keyword).append("'")
                                             
               .append(", labelID=").append(labelID)
               .append(", subLabelName=").append(subLabelName)
               .append(", pline='").append(pline).append("'")
               .append(", cline='").append(cline).append("'")
               .append(", upc='").append(upc).append("'")
               .append(", adultLevel='").append(adultLevel).append("'")
               .append(", releaseDate='").append(releaseDate).append("'")
               .append(", regDate='").append(regDate).append("'")
               .append(", regUser='").append(regUser).append("'")
               .append(", modDate='").append(modDate).append("'")
               .append(", modUser='").append(modUser).append("'")
               .append(", codeType=").append(codeType)
                                     
               .append(", diskNum=").append(diskNum)
               .append(", diskTrackCount=").append(diskTrackCount)
               .append(", albumArtist=").append(albumArtist)
               .append(", amgFlg=").append(amgFlg)
               .append("}").toString();
    }

    public String getAmgFlg() {
        return amgFlg;
    }

    public void setAmgFlg(String amgFlg) {
        this.amgFlg = amgFlg;
    }

    public Blob getReview() {
        return review;
    }

    /**
     * Replacing the Blob does not clear reviewStr, so getReviewStr keeps returning text decoded
     * from an earlier Blob until setReviewStr(null) is called.
     */
    public void setReview(Blob reviewData) {
        this.review = reviewData;
    }
}
