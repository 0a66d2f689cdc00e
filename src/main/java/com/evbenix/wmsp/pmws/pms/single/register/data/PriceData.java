package com.evbenix.wmsp.pmws.pms.single.register.data;

/**
 * Holds one price row for a bill code and product type, with a parallel bp-prefixed bill code and
 * price and a service channel.
 */
public class PriceData 
{
	private  String billCd;
	/**
	 * bpId is an int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
	 */
	private  int bpId;
	private  String billCdNm;
	private  String prodTypeCd;
	private  String prodTypeNm;
	/**
	 * price and bpPrice are both Strings and neither is parsed here. Any arithmetic or ordering on
	 * them needs conversion by the caller first.
	 */
	private  String price;
	private  String bpBillCd;
	private  String svcChnlNm;
	private  String svcChnlCd;
	private  String bpPrice;
	
	/**
	 * @return Returns the bpBillCd.
	 */
	public String getBpBillCd()
	{
		return bpBillCd;
	}
	/**
	 * @param bpBillCd The bpBillCd to set.
	 */
	public void setBpBillCd(String bpBillCd)
	{
		this.bpBillCd = bpBillCd;
	}
	/**
	 * @return Returns the bpPrice.
	 */
	public String getBpPrice()
	{
		return bpPrice;
	}
	/**
	 * @param bpPrice The bpPrice to set.
	 */
	public void setBpPrice(String bpPrice)
	{
		this.bpPrice = bpPrice;
	}
	/**
	 * @return Returns the svcChnlCd.
	 */
	public String getSvcChnlCd()
	{
		return svcChnlCd;
	}
	/**
	 * @param svcChnlCd The svcChnlCd to set.
	 */
	public void setSvcChnlCd(String svcChnlCd)
	{
		this.svcChnlCd = svcChnlCd;
	}
	/**
	 * @return Returns the svcChnlNm.
	 */
	public String getSvcChnlNm()
	{
		return svcChnlNm;
	}
	/**
	 * @param svcChnlNm The svcChnlNm to set.
	 */
	public void setSvcChnlNm(String svcChnlNm)
	{
		this.svcChnlNm = svcChnlNm;
	}
	/**
	 * @return Returns the billCd.
	 */
	public String getBillCd()
	{
		return billCd;
	}
	/**
	 * @param billCd The billCd to set.
	 */
	public void setBillCd(String billCd)
	{
		this.billCd = billCd;
	}
	/**
	 * @return Returns the billCdNm.
	 */
	public String getBillCdNm()
	{
		return billCdNm;
	}
	/**
	 * @param billCdNm The billCdNm to set.
	 */
	public void setBillCdNm(String billCdNm)
	{
		this.billCdNm = billCdNm;
	}
	/**
	 * @return Returns the bpId.
	 */
	public int getBpId()
	{
		return bpId;
	}
	/**
	 * @param bpId The bpId to set.
	 */
	public void setBpId(int bpId)
	{
		this.bpId = bpId;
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
	 * @return Returns the prodTypeCd.
	 */
	public String getProdTypeCd()
	{
		return prodTypeCd;
	}
	/**
	 * @param prodTypeCd The prodTypeCd to set.
	 */
	public void setProdTypeCd(String prodTypeCd)
	{
		this.prodTypeCd = prodTypeCd;
	}
	/**
	 * @return Returns the prodTypeNm.
	 */
	public String getProdTypeNm()
	{
		return prodTypeNm;
	}
	/**
	 * @param prodTypeNm The prodTypeNm to set.
	 */
	public void setProdTypeNm(String prodTypeNm)
	{
		this.prodTypeNm = prodTypeNm;
	}
}
