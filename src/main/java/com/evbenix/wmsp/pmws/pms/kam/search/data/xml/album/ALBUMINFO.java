/*
 * Binds one ALBUM_INFO XML element to a plain bean of nine string fields, which JAXB uses both to
 * read it from text and to write it back out. Because access is by field, JAXB reads and writes
 * the fields directly, and the upper-case getters and setters serve only Java callers. The
 * propOrder list fixes the order in which the child elements are written.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data.xml.album;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each propOrder entry must match a field name exactly, and when the list is non-empty every bound
 * field must appear in it, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)         
@XmlType(name = "", propOrder = {             
		"albumid",                            
		"albumname",                          
		"albumimage",                         
		"albumartist",                        
		"genre",                              
        "releaseddate",                       
        "upc",                                
        "pline",                              
        "cline"                               
})                                            
@XmlRootElement(name = "ALBUM_INFO")          
public class ALBUMINFO {

	// Each element is nillable, so a null field is written as an empty element flagged xsi:nil
	// rather than left out; required only marks the element as mandatory in a generated schema.
	@XmlElement(name = "ALBUM_ID", required = true, nillable = true)
    protected String albumid;
	
	@XmlElement(name = "ALBUM_NAME", required = true, nillable = true)
    protected String albumname;
	
	@XmlElement(name = "ALBUM_IMAGE", required = true, nillable = true)
    protected String albumimage;
	
	@XmlElement(name = "ALBUM_ARTIST", required = true, nillable = true)
    protected String albumartist;
	
	@XmlElement(name = "GENRE", required = true, nillable = true)
    protected String genre;	
	
	@XmlElement(name = "RELEASED_DATE", required = true, nillable = true)
    protected String releaseddate;

	@XmlElement(name = "UPC", required = true, nillable = true)
    protected String upc;
	
	@XmlElement(name = "P_LINE", required = true, nillable = true)
    protected String pline;
	
	@XmlElement(name = "C_LINE", required = true, nillable = true)
    protected String cline;
	
    public String getALBUMID() {
		return albumid;
	}

	public void setALBUMID(String value) {
		this.albumid = value;
	}

	public String getALBUMNAME() {
		return albumname;
	}

	public void setALBUMNAME(String value) {
		this.albumname = value;
	}

	public String getALBUMIMAGE() {
		return albumimage;
	}

	public void setALBUMIMAGE(String value) {
		this.albumimage = value;
	}	
	
	public String getALBUMARTIST() {
		return albumartist;
	}

	public void setALBUMARTIST(String value) {
		this.albumartist = value;
	}	
	
	public String getGENRE() {
		return genre;
	}

	public void setGENRE(String value) {
		this.genre = value;
	}

	public String getRELEASEDDATE() {
		return releaseddate;
	}

	public void setRELEASEDDATE(String value) {
		this.releaseddate = value;
	}

	public String getUPC() {
		return upc;
	}

	public void setUPC(String value) {
		this.upc = value;
	}	
	
	public String getPLINE() {
		return pline;
	}

	public void setPLINE(String value) {
		this.pline = value;
	}

	public String getCLINE() {
		return cline;
	}

	public void setCLINE(String value) {
		this.cline = value;
	}
}
