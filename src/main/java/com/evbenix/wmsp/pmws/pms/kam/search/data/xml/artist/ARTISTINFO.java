/*
 * Binds one ARTIST_INFO XML element to a bean of five string fields, and JAXB reads and writes
 * those fields directly, so the upper-case accessors serve only Java callers. ContentManager fills
 * it from a database row and marshals it, and the propOrder list fixes the element order in that
 * output.
 */
package com.evbenix.wmsp.pmws.pms.kam.search.data.xml.artist;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)       
@XmlType(name = "", propOrder = {           
		"artistid",                         
		"artistnm",                         
		"artistimgpath",                    
		"gnrnm",                            
		"debutcdt"                          
})                                          
@XmlRootElement(name = "ARTIST_INFO")       
public class ARTISTINFO {

	// Because the elements are nillable, a null column value is still written, as an empty element
	// flagged xsi:nil, so all five tags appear in the output.
	@XmlElement(name = "ARTIST_ID", required = true, nillable = true)
    protected String artistid;
	
	@XmlElement(name = "ARTIST_NM", required = true, nillable = true)
    protected String artistnm;
	
	@XmlElement(name = "ARTIST_IMG_PATH", required = true, nillable = true)
    protected String artistimgpath;
	
	@XmlElement(name = "GNR_NM", required = true, nillable = true)
    protected String gnrnm;
	
	@XmlElement(name = "DEBUT_CDT", required = true, nillable = true)
    protected String debutcdt;
	
    public String getARTISTID() {
		return artistid;
	}

	public void setARTISTID(String value) {
		this.artistid = value;
	}

	public String getARTISTNM() {
		return artistnm;
	}

	public void setARTISTNM(String value) {
		this.artistnm = value;
	}

	public String getARTISTIMGPATH() {
		return artistimgpath;
	}

	public void setARTISTIMGPATH(String value) {
		this.artistimgpath = value;
	}	
	
	public String getGNRNM() {
		return gnrnm;
	}

	public void setGNRNM(String value) {
		this.gnrnm = value;
	}

	public String getDEBUTCDT() {
		return debutcdt;
	}

	public void setDEBUTCDT(String value) {
		this.debutcdt = value;
	}
}
