package com.evbenix.wmsp.pmws.pms.single.register.data;

/**
 * Holds one product configuration row with its price, bill code, service site and CP. No
 * validation or derivation happens here.
 */
public class ConfData 
{
	/**
	 * prodConfID is an int here, but TrackData keeps the same value as a String, so moving it
	 * between the two needs parsing.
	 */
	private int prodConfID;
	private String prodConfNM;
	private String prodTypeCD;
	private String svcSiteCD;
	private String svcSiteNM;
	/**
	 * Price is kept as text and never parsed here. Callers that sum or compare prices must convert
	 * it themselves.
	 */
	private String price;
	private String prodDfltFlg;
	private String billCD;
	/**
	 * The actions carry the CP id as a String defaulting to "0". Here it is an int that stays 0
	 * when never set, so "unset" and an explicit 0 look the same.
	 */
	private int CpID;
	private String CpNM;
	private String sourceTypeFlg;
	
	/**
	 * @return Returns the billCD.
	 */
	public String getBillCD()
	{
		return billCD;
	}
	/**
	 * @param billCD The billCD to set.
	 */
	public void setBillCD(String billCD)
	{
		this.billCD = billCD;
	}
	/**
	 * @return Returns the cpID.
	 */
	public int getCpID()
	{
		return CpID;
	}
	/**
	 * @param cpID The cpID to set.
	 */
	public void setCpID(int cpID)
	{
		// The field name differs from the parameter only by its capital first letter, which is why
		// no "this." is needed.
		CpID = cpID;
	}
	/**
	 * @return Returns the cpnm.
	 */
	public String getCpNM()
	{
		return CpNM;
	}
	/**
	 * @param cpnm The cpnm to set.
	 */
	public void setCpNM(String cpnm)
	{
		CpNM = cpnm;
	}
	/**
	 * @return Returns the price.
	 */
	public String getPrice()
	{
		return price;
	}
	/**
	 * @param price The price to set.
	 */
	public void setPrice(String price)
	{
		this.price = price;
	}
	/**
	 * @return Returns the prodConfID.
	 */
	public int getProdConfID()
	{
		return prodConfID;
	}
	/**
	 * @param prodConfID The prodConfID to set.
	 */
	public void setProdConfID(int prodConfID)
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
	 * @return Returns the prodDfltFlg.
	 */
	public String getProdDfltFlg()
	{
		return prodDfltFlg;
	}
	/**
	 * @param prodDfltFlg The prodDfltFlg to set.
	 */
	public void setProdDfltFlg(String prodDfltFlg)
	{
		this.prodDfltFlg = prodDfltFlg;
	}
	/**
	 * @return Returns the prodTypeCD.
	 */
	public String getProdTypeCD()
	{
		return prodTypeCD;
	}
	/**
	 * @param prodTypeCD The prodTypeCD to set.
	 */
	public void setProdTypeCD(String prodTypeCD)
	{
		this.prodTypeCD = prodTypeCD;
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
	 * @return Returns the svcSiteCD.
	 */
	public String getSvcSiteCD()
	{
		return svcSiteCD;
	}
	/**
	 * @param svcSiteCD The svcSiteCD to set.
	 */
	public void setSvcSiteCD(String svcSiteCD)
	{
		this.svcSiteCD = svcSiteCD;
	}
	/**
	 * @return Returns the svcSiteNM.
	 */
	public String getSvcSiteNM()
	{
		return svcSiteNM;
	}
	/**
	 * @param svcSiteNM The svcSiteNM to set.
	 */
	public void setSvcSiteNM(String svcSiteNM)
	{
		this.svcSiteNM = svcSiteNM;
	}
}
