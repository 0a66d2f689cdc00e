package com.evbenix.wmsp.pmws.pms.single.register.data;

/**
 * Holds one track with its titles, artist, genre and category codes, flags, audit fields and disk
 * position, plus the album and product configuration it is shown with.
 */
public class TrackData 
{
    private int trackID;
    private String trackTitle;
    private String trackOtherTitle;
    private int trackOrder;
    private String trackKeywd;
    private String trackVersion;
    private int trackArtistID;
    private String trackArtistNM;
    /**
     * Bean property names come from the accessors. For getISRC, getPLine and getCLine the first
     * two letters are capitals, so the names stay ISRC, PLine and CLine. A page must write
     * track.PLine, not track.pLine.
     */
    private String ISRC;
    /**
     * playTime is kept as text and no unit or format is enforced here.
     */
    private String playTime;
    private String gnrCD;
    private String subGnrCD;
    private String catCD;
    private String PLine;
    private String CLine;
    /**
     * adultFLG and hitTrackFlg are free Strings, and no allowed values are checked in this class.
     */
    private String adultFLG;
    private String hitTrackFlg;
    /**
     * The registration and modification dates are Strings, stored exactly as given.
     */
    private String regDT;
    private String regUsrID;
    private String modDT;
    private String modUsrID;
    private int albumID;
    /**
     * trackOrder, diskNO and the other int fields default to 0 when never set, so 0 cannot be told
     * apart from "not filled".
     */
    private int diskNO;
    private int codecTypeVal;
    private String albumTitle;
    /**
     * prodConfID is a String here, while ConfData holds it as an int, so copying between them
     * needs parsing.
     */
    private String prodConfID;
    private String prodConfNM;
    
    /**
	 * @return Returns the prodConfID.
	 */
	public String getProdConfID()
	{
		return prodConfID;
	}
	/**
	 * @param prodConfID The prodConfID to set.
	 */
	public void setProdConfID(String prodConfID)
	{
		this.prodConfID = prodConfID;
	}
	/**
	 * @return Returns the prodConfNM.
	 */
	public String getProdConfNM()
	{
		return prodConfNM;
	}
	/**
	 * @param prodConfNM The prodConfNM to set.
	 */
	public void setProdConfNM(String prodConfNM)
	{
		this.prodConfNM = prodConfNM;
	}
	/**
	 * @return Returns the adultFLG.
	 */
	public String getAdultFLG()
	{
		return adultFLG;
	}
	/**
	 * @param adultFLG The adultFLG to set.
	 */
	public void setAdultFLG(String adultFLG)
	{
		this.adultFLG = adultFLG;
	}
	/**
	 * @return Returns the albumID.
	 */
	public int getAlbumID()
	{
		return albumID;
	}
	/**
	 * @param albumID The albumID to set.
	 */
	public void setAlbumID(int albumID)
	{
		this.albumID = albumID;
	}
	/**
	 * @return Returns the albumTitle.
	 */
	public String getAlbumTitle()
	{
		return albumTitle;
	}
	/**
	 * @param albumTitle The albumTitle to set.
	 */
	public void setAlbumTitle(String albumTitle)
	{
		this.albumTitle = albumTitle;
	}
	/**
	 * @return Returns the catCD.
	 */
	public String getCatCD()
	{
		return catCD;
	}
	/**
	 * @param catCD The catCD to set.
	 */
	public void setCatCD(String catCD)
	{
		this.catCD = catCD;
	}
	/**
	 * @return Returns the cLine.
	 */
	public String getCLine()
	{
		return CLine;
	}
	/**
	 * @param line The cLine to set.
	 */
	public void setCLine(String line)
	{
		// setPLine also takes a parameter named line. In both setters the method name alone
		// decides which field is written.
		CLine = line;
	}
	/**
	 * @return Returns the codecTypeVal.
	 */
	public int getCodecTypeVal()
	{
		return codecTypeVal;
	}
	/**
	 * @param codecTypeVal The codecTypeVal to set.
	 */
	public void setCodecTypeVal(int codecTypeVal)
	{
		this.codecTypeVal = codecTypeVal;
	}
	/**
	 * @return Returns the diskNO.
	 */
	public int getDiskNO()
	{
		return diskNO;
	}
	/**
	 * @param diskNO The diskNO to set.
	 */
	public void setDiskNO(int diskNO)
	{
		this.diskNO = diskNO;
	}
	/**
	 * @return Returns the gnrCD.
	 */
	public String getGnrCD()
	{
		return gnrCD;
	}
	/**
	 * @param gnrCD The gnrCD to set.
	 */
	public void setGnrCD(String gnrCD)
	{
		this.gnrCD = gnrCD;
	}
	/**
	 * @return Returns the hitTrackFlg.
	 */
	public String getHitTrackFlg()
	{
		return hitTrackFlg;
	}
	/**
	 * @param hitTrackFlg The hitTrackFlg to set.
	 */
	public void setHitTrackFlg(String hitTrackFlg)
	{
		this.hitTrackFlg = hitTrackFlg;
	}
	/**
	 * @return Returns the iSRC.
	 */
	public String getISRC()
	{
		return ISRC;
	}
	/**
	 * @param isrc The iSRC to set.
	 */
	public void setISRC(String isrc)
	{
		ISRC = isrc;
	}
	/**
	 * @return Returns the modDT.
	 */
	public String getModDT()
	{
		return modDT;
	}
	/**
	 * @param modDT The modDT to set.
	 */
	public void setModDT(String modDT)
	{
		this.modDT = modDT;
	}
	/**
	 * @return Returns the modUsrID.
	 */
	public String getModUsrID()
	{
		return modUsrID;
	}
	/**
	 * @param modUsrID The modUsrID to set.
	 */
	public void setModUsrID(String modUsrID)
	{
		this.modUsrID = modUsrID;
	}
	/**
	 * @return Returns the playTime.
	 */
	public String getPlayTime()
	{
		return playTime;
	}
	/**
	 * @param playTime The playTime to set.
	 */
	public void setPlayTime(String playTime)
	{
		this.playTime = playTime;
	}
	/**
	 * @return Returns the pLine.
	 */
	public String getPLine()
	{
		return PLine;
	}
	/**
	 * @param line The pLine to set.
	 */
	public void setPLine(String line)
	{
		PLine = line;
	}
	/**
	 * @return Returns the regDT.
	 */
	public String getRegDT()
	{
		return regDT;
	}
	/**
	 * @param regDT The regDT to set.
	 */
	public void setRegDT(String regDT)
	{
		this.regDT = regDT;
	}
	/**
	 * @return Returns the regUsrID.
	 */
	public String getRegUsrID()
	{
		return regUsrID;
	}
	/**
	 * @param regUsrID The regUsrID to set.
	 */
	public void setRegUsrID(String regUsrID)
	{
		this.regUsrID = regUsrID;
	}
	/**
	 * @return Returns the subGnrCD.
	 */
	public String getSubGnrCD()
	{
		return subGnrCD;
	}
	/**
	 * @param subGnrCD The subGnrCD to set.
	 */
	public void setSubGnrCD(String subGnrCD)
	{
		this.subGnrCD = subGnrCD;
	}
	/**
	 * @return Returns the trackArtistID.
	 */
	public int getTrackArtistID()
	{
		return trackArtistID;
	}
	/**
	 * @param trackArtistID The trackArtistID to set.
	 */
	public void setTrackArtistID(int trackArtistID)
	{
		this.trackArtistID = trackArtistID;
	}
	/**
	 * @return Returns the trackArtistNM.
	 */
	public String getTrackArtistNM()
	{
		return trackArtistNM;
	}
	/**
	 * @param trackArtistNM The trackArtistNM to set.
	 */
	public void setTrackArtistNM(String trackArtistNM)
	{
		this.trackArtistNM = trackArtistNM;
	}
	/**
	 * @return Returns the trackID.
	 */
	public int getTrackID()
	{
		return trackID;
	}
	/**
	 * @param trackID The trackID to set.
	 */
	public void setTrackID(int trackID)
	{
		this.trackID = trackID;
	}
	/**
	 * @return Returns the trackKeywd.
	 */
	public String getTrackKeywd()
	{
		return trackKeywd;
	}
	/**
	 * @param trackKeywd The trackKeywd to set.
	 */
	public void setTrackKeywd(String trackKeywd)
	{
		this.trackKeywd = trackKeywd;
	}
	/**
	 * @return Returns the trackOrder.
	 */
	public int getTrackOrder()
	{
		return trackOrder;
	}
	/**
	 * @param trackOrder The trackOrder to set.
	 */
	public void setTrackOrder(int trackOrder)
	{
		this.trackOrder = trackOrder;
	}
	/**
	 * @return Returns the trackOtherTitle.
	 */
	public String getTrackOtherTitle()
	{
		return trackOtherTitle;
	}
	/**
	 * @param trackOtherTitle The trackOtherTitle to set.
	 */
	public void setTrackOtherTitle(String trackOtherTitle)
	{
		this.trackOtherTitle = trackOtherTitle;
	}
	/**
	 * @return Returns the trackTitle.
	 */
	public String getTrackTitle()
	{
		return trackTitle;
	}
	/**
	 * @param trackTitle The trackTitle to set.
	 */
	public void setTrackTitle(String trackTitle)
	{
		this.trackTitle = trackTitle;
	}
	/**
	 * @return Returns the trackVersion.
	 */
	public String getTrackVersion()
	{
		return trackVersion;
	}
	/**
	 * @param trackVersion The trackVersion to set.
	 */
	public void setTrackVersion(String trackVersion)
	{
		this.trackVersion = trackVersion;
	}
}
