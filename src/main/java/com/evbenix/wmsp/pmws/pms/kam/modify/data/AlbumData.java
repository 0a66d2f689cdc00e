package com.evbenix.wmsp.pmws.pms.kam.modify.data;

import com.evbenix.wmsp.fw.util.IOUtil;
import com.evbenix.wmsp.fw.util.StringUtil;

import java.io.BufferedInputStream;
import java.sql.Blob;
import java.util.List;

/**
 *	Album 정보를 관리하는 클래스.
 */
public class AlbumData {

	/** 앨범 ID */
	private long albumID;
	/** 앨범명 */
	private String albumTitle;
	/** 앨범 다른명 */
	private String albumOtherTitle;
	/** 앨범타입명 */
	private String albumType;
	/** 앨범 버전 */
	private String albumVersion;
	/*앨범아티스트ID*/
	private long albumArtistID;
	/*앨범아티스트명*/
	private String albumArtistName;
	/*음원디스크총수*/
	private long totalDiskCount;
	/*음원트랙총수 */
	private long totalTrackCount;
	/*장르1*/
	private String genre;
	/*장르2*/
	private String subGenre;
	/*카테고리*/
	private String category;
	/*대표아티스트이미지*/
	private String imgPath;
	/*앨범소개*/
	private String intro;
	/*리뷰*/
	private String reviewStr;
	/*검색어*/
	private String keyword;
	/*레이블ID*/
	private long labelID;
	/*서브레이블명*/
	private String subLabelName;
	/*판권사항*/
	private String pline;
	/*저작권사항*/
	private String cline;
	/*제품코드*/
	private String upc;
	/*청소년관람가능정보*/
	private String adultLevel;
	/*발매일*/
	private String releaseDate;
	/*최초등록일*/
	private String regDate;
	/*최초등록자*/
	private String regUser;
	/*최종수정일*/
	private String modDate;
	/*최종수정자*/
	private String modUser;
	/*음원타입*/
	private long codeType;
	/*대표아티스트이미지510*/
	private String imgPath1;
	/*대표아티스트이미지310*/
	private String imgPath2;
	/*대표아티스트기존이미지*/
	private String imgPath3;	
	/*영문아티스트리뷰*/
	private String amgFlg;
	/*리뷰*/ 
	private Blob review;
	
	/*장르갯수*/
	private int gnrType;

	/*판넘버*/
	private List diskNum;
	/*디스크별 곡 수*/
	private List diskTrackCount;
	/*앨범아티스트*/
	private List albumArtist;
	
	/*아이폰용 트랙선택*/
	private int trackPickID;
	private String trackPickTitle;
	
	
	/**
	 *	생성자.
	 */
	public AlbumData() {
	}

	/**
	 *	생성자.
	 *	@param int albumID : 앨범 ID
	 *	@param String albumTitle : 앨범명
	 */
	public AlbumData(int albumID, String albumTitle) {
		// The int albumID widens to the long field with no loss.
		this.albumID = albumID;
		this.albumTitle = albumTitle;
	}

	/**
	 *	앨범 ID 리턴.
	 *	@return long
	 */
	public long getAlbumID() {
		return albumID;
	}

	/**
	 *	앨범 ID 설정.
	 *	@param long albumID
	 */
	public void setAlbumID(long albumID) {
		this.albumID = albumID;
	}

	/**
	 *	앨범명 리턴.
	 *	@return String
	 */
	public String getAlbumTitle() {
		return albumTitle;
	}

	/**
	 *	앨범명 설정.
	 *	@param String albumTitle
	 */
	public void setAlbumTitle(String albumTitle) {
		// Like most String setters here, null is turned into a space-style default by
		// StringUtil.null2Space. setSubLabelName, the imgPath1 to imgPath3 setters, setAmgFlg,
		// setReviewStr and the track pick setters keep null as given.
		this.albumTitle = StringUtil.null2Space(albumTitle);
	}

	/**
	 *	앨범 다른명 리턴.
	 *	@return String
	 */
	public String getAlbumOtherTitle() {
		return albumOtherTitle;
	}

	/**
	 *	앨범 다른명 설정.
	 *	@param String albumOtherTitle
	 */
	public void setAlbumOtherTitle(String albumOtherTitle) {
		this.albumOtherTitle= StringUtil.null2Space(albumOtherTitle);
	}
	
	/**
	 *	앨범타입명 리턴.
	 *	@return String
	 */
	public String getAlbumType() {
		return albumType;
	}

	/**
	 *	앨범타입명 설정.
	 *	@param String albumType
	 */
	public void setAlbumType(String albumType) {
		this.albumType= StringUtil.null2Space(albumType);
	}
	
	/**
	 *	앨범 버전 리턴.
	 *	@return String
	 */
	public String getAlbumVersion() {
		return albumVersion;
	}

	/**
	 *	앨범 버전 설정.
	 *	@param String albumVersion
	 */
	public void setAlbumVersion(String albumVersion) {
		this.albumVersion= StringUtil.null2Space(albumVersion);
	}
	
	/**
	 *	앨범 아티스트 ID
	 *	@return long
	 */
	public long getAlbumArtistID() {
		return albumArtistID;
	}

	/**
	 *	앨범 아티스트 ID 설정.
	 *	@param long albumArtistID
	 */
	public void setAlbumArtistID(long albumArtistID) {
		this.albumArtistID = albumArtistID;
	}
	
	/**
	 *	앨범 아티스트명 
	 *	@return String
	 */
	public String getAlbumArtistName() {
		return albumArtistName;
	}

	/**
	 *	앨범아티스트명 설정.
	 *	@param String albumArtistName
	 */
	public void setAlbumArtistName(String albumArtistName) {
		this.albumArtistName = StringUtil.null2Space(albumArtistName);
	}
	
	/**
	 *	음원디스크총수 리턴.
	 *	@return long
	 */
	public long getTotalDiskCount() {
		return totalDiskCount;
	}

	/**
	 *	음원디스크총수 설정.
	 *	@param long totalDiskCount
	 */
	public void setTotalDiskCount(long totalDiskCount) {
		this.totalDiskCount = totalDiskCount;
	}

	/**
	 *	음원트랙총수 리턴.
	 *	@return long
	 */
	public long getTotalTrackCount() {
		return totalTrackCount;
	}

	/**
	 *	음원트랙총수 설정.
	 *	@param long totalTrackCount
	 */
	public void setTotalTrackCount(long totalTrackCount) {
		this.totalTrackCount = totalTrackCount;
	}

	/**
	 *	장르1 (대분류) 리턴
	 *	@return String
	 */
	public String getGenre() {
		return genre;
	}

	/**
	 *	장르1 (대분류) 설정.
	 *	@param String genre
	 */
	public void setGenre(String genre) {
		this.genre= StringUtil.null2Space(genre);
	}

	/**
	 *	장르2 (소분류) 리턴.
	 *	@return String
	 */
	public String getSubGenre() {
		return subGenre;
	}

	/**
	 *	장르2 (소분류) 설정.
	 *	@param String subGenre
	 */
	public void setSubGenre(String subGenre) {
		this.subGenre= StringUtil.null2Space(subGenre);
	}
	
	/**
	 *	카테고리 리턴.
	 *	@return String
	 */
	public String getCategory() {
		return category;
	}

	/**
	 *	카테고리 설정.
	 *	@param String category
	 */
	public void setCategory(String category) {
		this.category = StringUtil.null2Space(category);
	}
	
	
	/**
	 *	대표아티스트이미지 리턴.
	 *	@return String
	 */
	public String getImgPath() {
		return imgPath;
	}

	/**
	 *	대표아티스트이미지 설정.
	 *	@param String imgPath
	 */
	public void setImgPath(String imgPath) {
		this.imgPath = StringUtil.null2Space(imgPath);
	}
	
	
	/**
	 *	앨범소개 리턴.
	 *	@return String
	 */
	public String getIntro() {
		return intro;
	}

	/**
	 *	앨범소개 설정.
	 *	@param String intro
	 */
	public void setIntro(String intro) {
		this.intro = StringUtil.null2Space(intro);
	}
	
	
	/**
	 *	한글아티스트리뷰
	 *	@return String
	 */
	public String getReviewStr() {
		// Lazily turns the review Blob into a string. Once reviewStr is set, by this method or by
		// setReviewStr, the Blob is no longer read.
		try {
			// Blob 내용이 있고 아직 변환되지 않았을 때만 문자열로 읽는다.
			if(review != null && review.length() != 0 && reviewStr == null) {
				BufferedInputStream in = new BufferedInputStream(review.getBinaryStream());
				// The whole Blob is read, up to the end of its stream.
				byte[] buf = IOUtil.readFully(in);
				in.close();
				// The bytes are decoded with the platform default charset.
				reviewStr = new String(buf);
			}
			
		} catch (Exception e) {
			// Any read failure leaves reviewStr null, and the next call tries the Blob again.
			reviewStr = null;
		}
		
		return reviewStr;
	}
	
	/**
	 *	한글아티스트리뷰
	 *	@param String reviewStr
	 */
	public void setReviewStr(String reviewStr) {
		this.reviewStr = reviewStr;
	}

	
		
	/**
	 *	검색어 리턴.
	 *	@return String
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 *	검색어 설정.
	 *	@param String keyword
	 */
	public void setKeyword(String keyword) {
		this.keyword = StringUtil.null2Space(keyword);
	}
	
	
	
	/**
	 *	레이블ID
	 *	@return long
	 */
	public long getLabelID() {
		return labelID;
	}

	/**
	 *	레이블ID 설정.
	 *	@param long labelID
	 */
	public void setLabelID(long labelID) {
		this.labelID = labelID;
	}
	
	/**
	 *	서브레이블명 
	 *	@return String
	 */
	public String getSubLabelName() {
		return subLabelName;
	}

	/**
	 *	서브레이블명  설정.
	 *	@param String subLabelName
	 */
	public void setSubLabelName(String subLabelName) {
		this.subLabelName = subLabelName;
	}
	
	
	
	/**
	 *	판권사항 
	 *	@return String
	 */
	public String getPline() {
		return pline;
	}

	/**
	 *	판권사항 설정.
	 *	@param String pline
	 */
	public void setPline(String pline) {
		this.pline = StringUtil.null2Space(pline);
	}
	
	
	/**
	 *	저작권사항 
	 *	@return String
	 */
	public String getCline() {
		return cline;
	}

	/**
	 *	저작권사항 설정.
	 *	@param String cline
	 */
	public void setCline(String cline) {
		this.cline = StringUtil.null2Space(cline);
	}
	
	/**
	 *	제품코드 
	 *	@return String
	 */
	public String getUpc() {
		return upc;
	}

	/**
	 *	제품코드 설정.
	 *	@param String upc
	 */
	public void setUpc(String upc) {
		this.upc = StringUtil.null2Space(upc);
	}
	
	/**
	 *	청소년관람가능정보 
	 *	@return String
	 */
	public String getAdultLevel() {
		return adultLevel;
	}

	/**
	 *	청소년관람가능정보  설정.
	 *	@param String adultLevel
	 */
	public void setAdultLevel(String adultLevel) {
		this.adultLevel = StringUtil.null2Space(adultLevel);
	}
	
	
	/**
	 *	발매일 리턴.
	 *	@return String
	 */
	public String getReleaseDate() {
		// This getter also applies null2Space, so it covers a value set before the setter ran or
		// left as the field default.
		return StringUtil.null2Space(releaseDate);
	}

	/**
	 *	발매일 설정.
	 *	@param String releaseDate
	 */
	public void setReleaseDate(String releaseDate) {
		this.releaseDate= StringUtil.null2Space(releaseDate);
	}
	
	
	
	/**
	 *	등록일자 리턴.
	 *	@return String
	 */
	public String getRegDate() {
		return regDate;
	}

	/**
	 *	등록일자 설정.
	 *	@param String regDate
	 */
	public void setRegDate(String regDate) {
		this.regDate= StringUtil.null2Space(regDate);
	}
	
	/**
	 *	등록자ID 리턴.
	 *	@return String
	 */
	public String getRegUser() {
		return regUser;
	}

	/**
	 *	등록자ID 설정.
	 *	@param String regUser
	 */
	public void setRegUser(String regUser) {
		this.regUser = StringUtil.null2Space(regUser);
	}
	
	/**
	 *	수정일자 리턴.
	 *	@return String
	 */
	public String getModDate() {
		return modDate;
	}

	/**
	 *	수정일자 설정.
	 *	@param String modDate
	 */
	public void setModDate(String modDate) {
		this.modDate = StringUtil.null2Space(modDate);
	}
	
	
	
	/**
	 *	수정자ID 리턴.
	 *	@return String
	 */
	public String getModUser() {
		return modUser;
	}

	/**
	 *	수정자ID 설정.
	 *	@param String modUser
	 */
	public void setModUser(String modUser) {
		this.modUser = StringUtil.null2Space(modUser);
	}
	
	
	
	/**
	 *	음원타입
	 *	@return long
	 */
	public long getCodeType() {
		return codeType;
	}

	/**
	 *	음원타입설정.
	 *	@param long codeType
	 */
	public void setCodeType(long codeType) {
		this.codeType = codeType;
	}
	
	/**
	 *	대표아티스트이미지510
	 *	@return String
	 */
	public String getImgPath1() {
		return imgPath1;
	}

	/**
	 *	대표아티스트이미지510
	 *	@param String imgPath1
	 */
	public void setImgPath1(String imgPath1) {
		this.imgPath1 = imgPath1;
	}
	
	/**
	 *	대표아티스트이미지310
	 *	@return String
	 */
	public String getImgPath2() {
		return imgPath2;
	}

	/**
	 *	대표아티스트이미지310
	 *	@param String imgPath2
	 */
	public void setImgPath2(String imgPath2) {
		this.imgPath2 = imgPath2;
	}
	
	/**
	 *	대표아티스트기존이미지
	 *	@return String
	 */
	public String getImgPath3() {
		return imgPath3;
	}

	/**
	 *	대표아티스트기존이미지
	 *	@param String imgPath3
	 */
	public void setImgPath3(String imgPath3) {
		this.imgPath3 = imgPath3;
	}
	
	
	/**
	 *	장르 갯수
	 *	@return int
	 */
	public int getGnrType() {
		return gnrType;
	}

	/**
	 *	장르 갯수
	 *	@param int gnrType
	 */
	public void setGnrType(int gnrType) {
		this.gnrType = gnrType;
	}
	
	
	/**
	 *	판넘버 리턴.
	 *	@return List
	 */
	 public List getDiskNum() {
		return diskNum;
	}

	/**
	 *	판넘버 설정.
	 *	@param List diskNum
	 */
	public void setDiskNum(List diskNum) {
		this.diskNum = diskNum;
	}
	
	/**
	 *	디스크별 곡 수 리턴.
	 *	@return List
	 */
	public List getDiskTrackCount() {
		return diskTrackCount;
	}

	/**
	 *	디스크별 곡 수 설정.
	 *	@param List diskTrackCount
	 */
	public void setDiskTrackCount(List diskTrackCount) {
		this.diskTrackCount = diskTrackCount;
	}
	
	
	/**
	 *	앨범아티스트 리턴.
	 *	@return List
	 */
	public List getAlbumArtist() {
		return albumArtist;
	}

	/**
	 *	앨범아티스트 설정.
	 *	@param List albumArtist
	 */
	public void setAlbumArtist(List albumArtist) {
		this.albumArtist = albumArtist;
	}
	
	
	/**
	 *	아이폰용 트랙 선택
	 *	@return int
	 */
	public int getTrackPickID() {
		return trackPickID;
	}

	/**
	 *	아이폰용 트랙 선택
	 *	@param int trackPickID
	 */
	public void setTrackPickID(int trackPickID) {
		this.trackPickID = trackPickID;
	}

	/**
	 *	아이폰용 트랙 선택
	 *	@return String
	 */
	public String getTrackPickTitle() {
		return trackPickTitle;
	}

	/**
	 *	아이폰용 트랙 선택
	 *	@param String trackPickTitle
	 */
	public void setTrackPickTitle(String trackPickTitle) {
		this.trackPickTitle = trackPickTitle;
	}

	
	/**
	 *	toString
	 *	@return String
	 */
	@Override
	public String toString() {
		// reviewStr is printed as the field holds it; toString does not read the Blob. imgPath1 to
		// imgPath3, gnrType, trackPickID and trackPickTitle are not included.
		return "AlbumData{" +
			"albumID=" + albumID +
			", albumTitle='" + albumTitle + "'" +
			", albumOtherTitle='" + albumOtherTitle + "'" +
			", albumType='" + albumType + "'" +
			", albumVersion='" + albumVersion + "'" +
			", albumArtistID=" + albumArtistID +
			", albumArtistName='" + albumArtistName + "'" +
			", totalDiskCount=" + totalDiskCount +
			", totalTrackCount=" + totalTrackCount +
			", genre='" + genre + "'" +
			", subGenre='" + subGenre + "'" +
			", category='" + category + "'" +
			", imgPath='" + imgPath + "'" +
			", intro='" + intro + "'" +
			", reviewStr='" + reviewStr + "'" +
			", keyword='" + keyword + "'" +
			", labelID=" + labelID +
			", subLabelName=" + subLabelName +
			", pline='" + pline + "'" +
			", cline='" + cline + "'" +
			", upc='" + upc + "'" +
			", adultLevel='" + adultLevel + "'" +
			", releaseDate='" + releaseDate + "'" +
			", regDate='" + regDate + "'" +
			", regUser='" + regUser + "'" +
			", modDate='" + modDate + "'" +
			", modUser='" + modUser + "'" +
			", codeType=" + codeType +
			", diskNum=" + diskNum +
			", diskTrackCount=" + diskTrackCount +
			", albumArtist=" + albumArtist +
			", amgFlg=" + amgFlg +			
			"}";
	}
	
	
	/**
	 *	영문아티스트여부리턴.
	 *	@return String
	 */
	public String getAmgFlg() {
		return amgFlg;
	}

	/**
	 *	영문아티스트여부설정.
	 *	@param String amgFlg
	 */
	public void setAmgFlg(String amgFlg) {
		this.amgFlg = amgFlg;
	}
	
	/**
	 *	한글아티스트리뷰
	 *	@return Blob
	 */
	public Blob getReview() {
		return review;
	}

	/**
	 *	한글아티스트리뷰
	 *	@param Blob reviewData
	 */
	public void setReview(Blob reviewData) {
		this.review = reviewData;
	}
	
}
