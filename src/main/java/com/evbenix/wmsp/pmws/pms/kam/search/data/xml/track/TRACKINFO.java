/*
 * Binds one TRACK_INFO XML element to a bean of twelve string fields, and because access is by
 * field, JAXB reads and writes the fields directly, so the upper-case getters and setters serve
 * only Java callers. ContentManager copies one database row into it column by column and then
 * marshals it to text. Every value, including the play time, the flags and the expiry date, is
 * kept as an unparsed string, so no format checking happens here.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data.xml.track;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder entries must name the fields exactly, and with a non-empty list every bound field
 * must appear in it, or building the JAXB context fails. The list is also the order in which
 * elements are written, so C_LINE comes before P_LINE here, the reverse of ALBUM_INFO.
 */
@XmlAccessorType(XmlAccessType.FIELD)                      
@XmlType(name = "", propOrder = {                          
		"trackid",                                         
		"tracktitle",                                      
		"trackartistnm",                                   
		"isrc",                                            
        "playtime",                                        
        "gnrnm",                                           
        "cline",                                           
        "pline",                                           
        "adultflg",                                        
        "albumtitle",                                      
        "albumonlyflg",                                    
        "expiredt"                                         
})
@XmlRootElement(name = "TRACK_INFO")
public class TRACKINFO {

	// Null values are written as empty elements flagged xsi:nil rather than dropped, so marshalled
	// output holds all twelve tags; required only marks them as mandatory in a generated schema.
	@XmlElement(name = "TRACK_ID", required = true, nillable = true)
    protected String trackid;
	
	@XmlElement(name = "TRACK_TITLE", required = true, nillable = true)
    protected String tracktitle;
	
	@XmlElement(name = "TRACK_ARTIST_NM", required = true, nillable = true)
    protected String trackartistnm;
	
	@XmlElement(name = "ISRC", required = true, nillable = true)
    protected String isrc;
	
	// Play time is carried as text, so no unit or format is imposed between the column and the
	// XML.
	@XmlElement(name = "PLAY_TIME", required = true, nillable = true)
    protected String playtime;
	
	@XmlElement(name = "GNR_NM", required = true, nillable = true)
    protected String gnrnm;	
	
	@XmlElement(name = "C_LINE", required = true, nillable = true)
    protected String cline;

	@XmlElement(name = "P_LINE", required = true, nillable = true)
    protected String pline;
	
	// Both flags are free strings, so whatever values the source columns hold pass through
	// unchanged.
	@XmlElement(name = "ADULT_FLG", required = true, nillable = true)
    protected String adultflg;
	
	@XmlElement(name = "ALBUM_TITLE", required = true, nillable = true)
    protected String albumtitle;
	
	@XmlElement(name = "ALBUM_ONLY_FLG", required = true, nillable = true)
    protected String albumonlyflg;
	
	@XmlElement(name = "EXPIRE_DT", required = true, nillable = true)
    protected String expiredt;	
	
    public String getTRACKID() {
		return trackid;
	}

	public void setTRACKID(String value) {
		this.trackid = value;
	}

	public String getTRACKTITLE() {
		return tracktitle;
	}

	public void setTRACKTITLE(String value) {
		this.tracktitle = value;
	}

	public String getTRACKARTISTNM() {
		return trackartistnm;
	}

	public void setTRACKARTISTNM(String value) {
		this.trackartistnm = value;
	}	
	
	public String getISRC() {
		return isrc;
	}

	public void setISRC(String value) {
		this.isrc = value;
	}

	public String getPLAYTIME() {
		return playtime;
	}

	public void setPLAYTIME(String value) {
		this.playtime = value;
	}	
	
	public String getGNRNM() {
		return gnrnm;
	}

	public void setGNRNM(String value) {
		this.gnrnm = value;
	}	

	public String getCLINE() {
		return cline;
	}

	public void setCLINE(String value) {
		this.cline = value;
	}
	
	public String getPLINE() {
		return pline;
	}

	public void setPLINE(String value) {
		this.pline = value;
	}

	public String getADULTFLG() {
		return adultflg;
	}

	public void setADULTFLG(String value) {
		this.adultflg = value;
	}
	
	public String getALBUMTITLE() {
		return albumtitle;
	}

	public void setALBUMTITLE(String value) {
		this.albumtitle = value;
	}

	public String getALBUMONLYFLG() {
		return albumonlyflg;
	}

	public void setALBUMONLYFLG(String value) {
		this.albumonlyflg = value;
	}

	public String getEXPIREDT() {
		return expiredt;
	}

	public void setEXPIREDT(String value) {
		this.expiredt = value;
	}	
}
