/*
 * Carries one source record as a mutable bean. It holds numeric keys for the source, album, track,
 * artist and group, and string fields for names, paths, status and codec codes, registration and
 * modification stamps, and group data. Callers fill it through the setters and read it back
 * through the getters, and nothing in the class checks fields or links them to one another. Only
 * the setters for startDt, endDt and prelistenPath pass their argument through
 * StringUtil.null2Space before storing it. Every other setter stores its argument as given, and
 * toString renders most fields in a fixed order.
 */
package com.evbenix.wmsp.pmws.cm.source.data;

import com.evbenix.wmsp.fw.util.StringUtil;

/**
 * Until their setters run, int fields read as 0 and String fields read as null, so an ID of 0
 * cannot be told apart from one that was never set.
 */
public class SourceData {

    // 소스 ID    
    private int sourceID;
    // 소스 명
    private String sourceNm;
    // 소스 타입 플래그
    private String sourceTypeFlg;
    // 소스 경로
    private String sourcePath;
    // 상태 코드
    private String statusCd;
    // 아티스트 이름
    private String artistNm;
    // 앨범 명
    private String albumNm;
    // 트랙 명
    private String trackNm;
    // 시작 일시
    private String startDt;
    // 종료 일시
    private String endDt;
    // 컨텐츠 공급자 ID
    private String cpID;
    // BP 명
    private String bpNm;
    // 프리리슨 파일 명
    private String prelistenPath;
    // 등록 일시
    private String regDt;
    // 등록자 ID
    private String regUsrID;
    // 수정 일시
    private String modDt;
    // 수정자 ID
    private String modUsrID;
    // 앨범 ID
    private int albumID;
    // 트랙 ID
    private int trackID;
    // 아티스트 ID
    private int artistID;
    // 코덱 타입 코드
    private String codecTypeCd;
    // 소스 그룹 ID (Key)
    private int grpID;
    // 그룹 코드 명 (풀패스)
    private String grpCd;
    // 그룹 이름
    private String grpNm;
    // 음원/동영상 구분 플래그
    private String musicFlg;
    // 트랙 장르 코드
    private String trackGenre;
    // 소스 파일 사이즈
    private String sourceFileSize;
    // 원본 소스 경로 (풀패스)
    private String orgPath;
    // 음원 설명
    private String actDescrition;
    // 비트레이트
    private String bitrate;
    // 리드 ID
    private String leadID;
    // 사용자 ID
    private String userID;
    
    
    public int getSourceID() {
        return sourceID;
    }
    
    /**
     * The int setters accept any value, including 0 and negative numbers, without any check.
     */
    public void setSourceID(int sourceID) {
        this.sourceID = sourceID;
    }
    
    public String getSourceNm() {
        return sourceNm;
    }
    
    public void setSourceNm(String sourceNm) {
        this.sourceNm = sourceNm;
    }
    
    public String getSourceTypeFlg() {
        return sourceTypeFlg;
    }
    
    public void setSourceTypeFlg(String sourceTypeFlg) {
        this.sourceTypeFlg = sourceTypeFlg;
    }
    
    public String getSourcePath() {
        return sourcePath;
    }
    
    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }
    
    public String getStatusCd() {
        return statusCd;
    }
    
    public void setStatusCd(String statusCd) {
        this.statusCd = statusCd;
    }
    
    public String getArtistNm() {
        return artistNm;
    }
    
    public void setArtistNm(String artistNm) {
        this.artistNm = artistNm;
    }
    
    public String getAlbumNm() {
        return albumNm;
    }
    
    public void setAlbumNm(String albumNm) {
        this.albumNm = albumNm;
    }
    
    public String getTrackNm() {
        return trackNm;
    }
    
    public void setTrackNm(String trackNm) {
        this.trackNm = trackNm;
    }
    
    public String getStartDt() {
        return startDt;
    }
    
    public void setStartDt(String startDt) {
        // Unlike most setters, this one stores the result of StringUtil.null2Space rather than the
        // raw argument, so getStartDt returns that processed value.
        this.startDt = StringUtil.null2Space(startDt);
    }
    
    public String getEndDt() {
        return endDt;
    }
    
    public void setEndDt(String endDt) {
        // This applies the same StringUtil.null2Space step as setStartDt, so start and end dates
        // are stored the same way.
        this.endDt = StringUtil.null2Space(endDt);
    }
    
    public String getCpID() {
        return cpID;
    }
    
    public void setCpID(String cpID) {
        this.cpID = cpID;
    }

    public String getBpNm() {
        return bpNm;
    }
    
    public void setBpNm(String bpNm) {
        this.bpNm = bpNm;
    }
        
    public String getPrelistenPath() {
        return prelistenPath;
    }
    
    public void setPrelistenPath(String prelistenPath) {
        // prelistenPath also goes through StringUtil.null2Space, whereas sourcePath and orgPath
        // are stored unchanged.
        this.prelistenPath = StringUtil.null2Space(prelistenPath);
    }
    
    public String getRegDt() {
        return regDt;
    }
    
    /**
     * Registration and modification stamps are plain Strings with no format check. Unlike startDt
     * and endDt, they get no null2Space step.
     */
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
    
    public int getAlbumID() {
        return albumID;
    }
    
    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }
    
    public int getTrackID() {
        return trackID;
    }
    
    public void setTrackID(int trackID) {
        this.trackID = trackID;
    }
    
    /**
     * albumID, trackID and artistID are set independently of each other, and none is checked
     * against albumNm, trackNm or artistNm.
     */
    public int getArtistID() {
        return artistID;
    }
    
    public void setArtistID(int artistID) {
        this.artistID = artistID;
    }
    
    public String getCodecTypeCd() {
        return codecTypeCd;
    }
    
    public void setCodecTypeCd(String codecTypeCd) {
        this.codecTypeCd = codecTypeCd;
    }
    
    public String getGrpCd() {
        return grpCd;
    }
    
    public void setGrpCd(String grpCd) {
        this.grpCd = grpCd;
    }
    
    /**
     * grpID is an int and grpCd is a String, and each has its own setter. Nothing keeps the group
     * ID, code and name in step.
     */
    public int getGrpID() {
        return grpID;
    }
    
    public void setGrpID(int grpID) {
        this.grpID = grpID;
    }
    
    public String getGrpNm() {
        return grpNm;
    }
    
    public void setGrpNm(String grpNm) {
        this.grpNm = grpNm;
    }
    
    /**
     * musicFlg is an unchecked String, and the class does not limit it to any particular set of
     * flag values.
     */
    public String getMusicFlg() {
        return musicFlg;
    }
    
    public void setMusicFlg(String musicFlg) {
        this.musicFlg = musicFlg;
    }
    
    public String getTrackGenre() {
        return trackGenre;
    }
    
    public void setTrackGenre(String trackGenre) {
        this.trackGenre = trackGenre;
    }

    public String getActDescrition() {
        return actDescrition;
    }
    
    public void setActDescrition(String actDescrition) {
        this.actDescrition = actDescrition;
    }
    
    /**
     * bitrate is kept as a String, so it is neither parsed nor range-checked here.
     */
    public String getBitrate() {
        return bitrate;
    }
    
    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }
    
    public String getLeadID() {
        return leadID;
    }
    
    public void setLeadID(String leadID) {
        this.leadID = leadID;
    }
    
    public String getUserID() {
        return userID;
    }
    
    public void setUserID(String userID) {
        this.userID = userID;
    }
    
    /**
     * sourceFileSize is kept as a String, so it is not parsed into a number and no size limit is
     * enforced.
     */
    public String getSourceFileSize() {
        return sourceFileSize;
    }
    
    public void setSourceFileSize(String sourceFileSize) {
        this.sourceFileSize = sourceFileSize;
    }
    
    /**
     * Builds a one-line summary with numeric IDs unquoted and string fields wrapped in single
     * quotes, so a null string prints as 'null'. For example, sourceID 7 and sourceNm "a" produce
     * SourceData{sourceID=7, sourceNm='a', ...}. The fields bpNm, grpID, grpCd, grpNm, musicFlg,
     * trackGenre, sourceFileSize, orgPath, leadID and userID do not appear in the output.
     */
    public String toString() {
        return new StringBuilder()
                .append("SourceData{")
                .append("sourceID=").append(sourceID)
                .append(", sourceNm='").append(sourceNm).append("'")
                .append(", sourceTypeFlg='").append(sourceTypeFlg).append("'")
                .append(", sourcePath='").append(sourcePath).append("'")
                .append(", statusCd='").append(statusCd).append("'")
                .append(", artistNm='").append(artistNm).append("'")
                .append(", albumNm='").append(albumNm).append("'")
                .append(", trackNm='").append(trackNm).append("'")
                .append(", startDt='").append(startDt).append("'")
                .append(", endDt='").append(endDt).append("'")
                .append(", cpID='").append(cpID).append("'")
                .append(", prelistenPath='").append(prelistenPath).append("'")
                .append(", regDt='").append(regDt).append("'")
                .append(", regUsrID='").append(regUsrID).append("'")
                .append(", modDt='").append(modDt).append("'")
                .append(", modUsrID='").append(modUsrID).append("'")
                .append(", albumID=").append(albumID)
                .append(", trackID=").append(trackID)
                .append(", artistID=").append(artistID)
                .append(", codecTypeCd='").append(codecTypeCd).append("'")
                .append(", actDescrition='").append(actDescrition).append("'")
                .append(", bitrate='").append(bitrate).append("'")
                .append("}")
                .toString();
    }

    /**
     * @return Returns the orgPath.
     */
    public String getOrgPath() {
        return orgPath;
    }

    /**
     * @param orgPath The orgPath to set.
     */
    public void setOrgPath(String orgPath) {
        // orgPath is stored exactly as given, without the null2Space step that prelistenPath gets.
        this.orgPath = orgPath;
    }

}
