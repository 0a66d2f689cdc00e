/*
 * Mutable holder for one product configuration. It carries an id and name, a type code, site code,
 * price, default flag, bill code, CP id and name, and a source type flag, all exchanged through
 * plain getters and setters with no checks.
 */
package com.evbenix.wmsp.pmws.pms.common.data;

public class CommonProductConfigurationData
{
    private int prodConfId;   // 상품구성ID     
    private String prodConfNm;// 상품구성명    
    private String prodTypeCd;// 상품구성 등급 코드
    private String svcSiteCd; // 서비스사이트코드
    /**
     * The price is stored as a String, so an unset price is null and any numeric use needs
     * parsing.
     */
    private String price;     // 가격
    private String prodDfltFlg;// 상품기본플래그
    private String billCd;     // 과금코드     				  
	/**
	 * CpId and CpNm start with capitals, but their accessors give bean properties named cpId and
	 * cpNm. The setters assign without this because the parameter names differ in case from the
	 * fields.
	 */
	private int CpId;          // CP ID                      
	private String CpNm;       // CP 명                      
	private String sourceTypeFlg;// 소스유형플래그  
	
	public String getBillCd() {
		return billCd;
	}
	public void setBillCd(String billCd) {
		this.billCd = billCd;
	}
	public int getCpId() {
		return CpId;
	}
	public void setCpId(int cpId) {
		CpId = cpId;
	}
	public String getCpNm() {
		return CpNm;
	}
	public void setCpNm(String cpNm) {
		CpNm = cpNm;
	}
	
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public int getProdConfId() {
		return prodConfId;
	}
	public void setProdConfId(int prodConfId) {
		this.prodConfId = prodConfId;
	}
	public String getProdConfNm() {
		return prodConfNm;
	}
	public void setProdConfNm(String prodConfNm) {
		this.prodConfNm = prodConfNm;
	}
	public String getProdDfltFlg() {
		return prodDfltFlg;
	}
	public void setProdDfltFlg(String prodDfltFlg) {
		this.prodDfltFlg = prodDfltFlg;
	}
	public String getProdTypeCd() {
		return prodTypeCd;
	}
	public void setProdTypeCd(String prodTypeCd) {
		this.prodTypeCd = prodTypeCd;
	}
	public String getSourceTypeFlg() {
		return sourceTypeFlg;
	}
	public void setSourceTypeFlg(String sourceTypeFlg) {
		this.sourceTypeFlg = sourceTypeFlg;
	}
	public String getSvcSiteCd() {
		return svcSiteCd;
	}
	public void setSvcSiteCd(String svcSiteCd) {
		this.svcSiteCd = svcSiteCd;
	}
    
    
}
