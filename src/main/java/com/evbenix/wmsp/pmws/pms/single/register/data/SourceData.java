package com.evbenix.wmsp.pmws.pms.single.register.data;

/**
 * Holds one source record: its path and prelisten path, status, artist/album/track names and ids,
 * validity dates, and registration and modification audit fields.
 */
public class SourceData 
{
	private int sourceId;
	private String sourceNm;
	private String sourceTypeFlg;
	private String sourcePath;
	private String statusCd;
	private String artistNm;
	private String albumNm;
	private String trackNm;
	/**
	 * StartDt, RegDt, RegUsrId and CpId begin with a capital, but their accessors use names like
	 * getStartDt. JavaBeans property names come from the accessors, so pages see startDt, regDt,
	 * regUsrId and cpId.
	 */
	private String StartDt;
	private String endDt;
	/**
	 * CpId and the album, track, artist and source ids are ints. Each defaults to 0 when never
	 * set, which looks the same as an explicit 0.
	 */
	private int CpId;
	private String prelistenPath;
	private String RegDt;
	private String RegUsrId;
	private String modDt;
	private String modUsrId;
	private int albumId;
	private int trackId;
	private int artistId;
	/**
	 * The codec is a String code here, whereas TrackData keeps an int codecTypeVal, so the two
	 * cannot be copied across directly.
	 */
	private String codecTypeCd;
	
	/**
	 * @return Returns the albumId.
	 */
	public int getAlbumId()
	{
		return albumId;
	}
	/**
	 * @param albumId The albumId to set.
	 */
	public void setAlbumId(int albumId)
	{
		this.albumId = albumId;
	}
	/**
	 * @return Returns the albumNm.
	 */
	public String getAlbumNm()
	{
		return albumNm;
	}
	/**
	 * @param albumNm The albumNm to set.
	 */
	public void setAlbumNm(String albumNm)
	{
		this.albumNm = albumNm;
	}
	/**
	 * @return Returns the artistId.
	 */
	public int getArtistId()
	{
		return artistId;
	}
	/**
	 * @param artistId The artistId to set.
	 */
	public void setArtistId(int artistId)
	{
		this.artistId = artistId;
	}
	/**
	 * @return Returns the artistNm.
	 */
	public String getArtistNm()
	{
		return artistNm;
	}
	/**
	 * @param artistNm The artistNm to set.
	 */
	public void setArtistNm(String artistNm)
	{
		this.artistNm = artistNm;
	}
	/**
	 * @return Returns the codecTypeCd.
	 */
	public String getCodecTypeCd()
	{
		return codecTypeCd;
	}
	/**
	 * @param codecTypeCd The codecTypeCd to set.
	 */
	public void setCodecTypeCd(String codecTypeCd)
	{
		this.codecTypeCd = codecTypeCd;
	}
	/**
	 * @return Returns the cpId.
	 */
	public int getCpId()
	{
		return CpId;
	}
	/**
	 * @param cpId The cpId to set.
	 */
	public void setCpId(int cpId)
	{
		// The field differs from the parameter only by its capital first letter, which is why no
		// "this." is needed.
		CpId = cpId;
	}
	/**
	 * @return Returns the endDt.
	 */
	public String getEndDt()
	{
		return endDt;
	}
	/**
	 * @param endDt The endDt to set.
	 */
	public void setEndDt(String endDt)
	{
		this.endDt = endDt;
	}
	/**
	 * @return Returns the modDt.
	 */
	public String getModDt()
	{
		return modDt;
	}
	/**
	 * @param modDt The modDt to set.
	 */
	public void setModDt(String modDt)
	{
		this.modDt = modDt;
	}
	/**
	 * @return Returns the modUsrId.
	 */
	public String getModUsrId()
	{
		return modUsrId;
	}
	/**
	 * @param modUsrId The modUsrId to set.
	 */
	public void setModUsrId(String modUsrId)
	{
		this.modUsrId = modUsrId;
	}
	/**
	 * @return Returns the prelistenPath.
	 */
	public String getPrelistenPath()
	{
		return prelistenPath;
	}
	/**
	 * @param prelistenPath The prelistenPath to set.
	 */
	public void setPrelistenPath(String prelistenPath)
	{
		this.prelistenPath = prelistenPath;
	}
	/**
	 * @return Returns the regDt.
	 */
	public String getRegDt()
	{
		return RegDt;
	}
	/**
	 * @param regDt The regDt to set.
	 */
	public void setRegDt(String regDt)
	{
		RegDt = regDt;
	}
	/**
	 * @return Returns the regUsrId.
	 */
	public String getRegUsrId()
	{
		return RegUsrId;
	}
	/**
	 * @param regUsrId The regUsrId to set.
	 */
	public void setRegUsrId(String regUsrId)
	{
		RegUsrId = regUsrId;
	}
	/**
	 * @return Returns the sourceId.
	 */
	public int getSourceId()
	{
		return sourceId;
	}
	/**
	 * @param sourceId The sourceId to set.
	 */
	public void setSourceId(int sourceId)
	{
		this.sourceId = sourceId;
	}
	/**
	 * @return Returns the sourceNm.
	 */
	public String getSourceNm()
	{
		return sourceNm;
	}
	/**
	 * @param sourceNm The sourceNm to set.
	 */
	public void setSourceNm(String sourceNm)
	{
		this.sourceNm = sourceNm;
	}
	/**
	 * @return Returns the sourcePath.
	 */
	public String getSourcePath()
	{
		return sourcePath;
	}
	/**
	 * @param sourcePath The sourcePath to set.
	 */
	public void setSourcePath(String sourcePath)
	{
		this.sourcePath = sourcePath;
	}
	/**
	 * @return Returns the sourceTypeFlg.
	 */
	public String getSourceTypeFlg()
	{
		return sourceTypeFlg;
	}
	/**
	 * @param sourceTypeFlg The sourceTypeFlg to set.
	 */
	public void setSourceTypeFlg(String sourceTypeFlg)
	{
		this.sourceTypeFlg = sourceTypeFlg;
	}
	/**
	 * @return Returns the startDt.
	 */
	public String getStartDt()
	{
		return StartDt;
	}
	/**
	 * @param startDt The startDt to set.
	 */
	public void setStartDt(String startDt)
	{
		StartDt = startDt;
	}
	/**
	 * @return Returns the statusCd.
	 */
	public String getStatusCd()
	{
		return statusCd;
	}
	/**
	 * @param statusCd The statusCd to set.
	 */
	public void setStatusCd(String statusCd)
	{
		this.statusCd = statusCd;
	}
	/**
	 * @return Returns the trackId.
	 */
	public int getTrackId()
	{
		return trackId;
	}
	/**
	 * @param trackId The trackId to set.
	 */
	public void setTrackId(int trackId)
	{
		this.trackId = trackId;
	}
	/**
	 * @return Returns the trackNm.
	 */
	public String getTrackNm()
	{
		return trackNm;
	}
	/**
	 * @param trackNm The trackNm to set.
	 */
	public void setTrackNm(String trackNm)
	{
		this.trackNm = trackNm;
	}
}
