/*
 * Mutable holder for one action record: an action id, code and user id, a product id, a date, and
 * a description code and name. Each field is read and written through a plain getter and setter
 * pair with no validation or conversion.
 */
package com.evbenix.wmsp.pmws.pms.common.data;

public class ActionData 
{
	private int actId;
	private String actCd;
	private String actUsrId;
	private int prodId;
	/**
	 * The date is kept as a String exactly as set, and nothing here parses or checks its format.
	 */
	private String actDt;
	private String descCd;
	private String descNm;
	
	public String getActCd() 
	{		
		return actCd;
	}
	public void setActCd(String actCd) 
	{		
		this.actCd = actCd;
	}
	public String getActDt() 
	{
	
		return actDt;
	}
	public void setActDt(String actDt) 
	{
	
		this.actDt = actDt;
	}
	public int getActId() 
	{
		
		return actId;
	}
	public void setActId(int actId) 
	{
	
		this.actId = actId;
	}
	public String getActUsrId() 
	{
		return actUsrId;
	}
	public void setActUsrId(String actUsrId) 
	{
	
		this.actUsrId = actUsrId;
	}
	public String getDescCd() 
	{
	
		return descCd;
	}
	public void setDescCd(String descCd) 
	{
	
		this.descCd = descCd;
	}
	public String getDescNm() 
	{
	
		return descNm;
	}
	public void setDescNm(String descNm) 
	{
	
		this.descNm = descNm;
	}
	public int getProdId() 
	{
	
		return prodId;
	}
	public void setProdId(int prodId) 
	{
	
		this.prodId = prodId;
	}
}
