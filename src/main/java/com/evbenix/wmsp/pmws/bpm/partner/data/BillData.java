/*
 * Carries one partner billing-policy record as a mutable bean: carrier billing code, registration
 * date and user, policy amount, service type, status flag, WMS billing code and name, and source
 * flag. Each value is written and read through its own accessor pair with no checks, so strings
 * that were never set stay null and price stays 0.
 */
package com.evbenix.wmsp.pmws.bpm.partner.data;

/**
 * 파트너 관련 비지니스 객체
 */
public final class BillData {

    private String carrBill; // 통신사 빌링코드
    private String regDate;  // 등록일
    private String regUser;  // 등록사용자
    /**
     * Held as a plain int, so it cannot carry fractional amounts; it is 0 until setPrice is
     * called.
     */
    private int price;       // 빌링정책 금액
    private String svcType;  // 서비스구분코드
    private String statusFLG; // 빌링상태
    private String wmspBill; // WMS빌링
    private String wmspBillName; // WMS빌링명
    private String sourceFlg; // 저작원

    // 전달된 값은 저장하지 않는다.
    public void setWmspBill(String wmspBillCD) {
    }

    public String getCarrBill() {
        return carrBill;
    }

    public void setCarrBill(String carrBill) {
        this.carrBill = carrBill;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegUser() {
        return regUser;
    }

    public void setRegUser(String regUser) {
        this.regUser = regUser;
    }

    public String getStatusFLG() {
        return statusFLG;
    }

    public void setStatusFLG(String statusFLG) {
        this.statusFLG = statusFLG;
    }

    public String getSvcType() {
        return svcType;
    }

    public void setSvcType(String svcType) {
        this.svcType = svcType;
    }

    public String getWmspBill() {
        return wmspBill;
    }

    /**
     * Reads the wmspBillName field that setWmspBillName writes, even though the accessor names
     * differ.
     */
    public String getWmspBillCDName() {
        return wmspBillName;
    }

    public void setWmspBillName(String wmspBillCDName) {
        this.wmspBillName = wmspBillCDName;
    }

    public String getSourceFlg() {
        return sourceFlg;
    }

    public void setSourceFlg(String sourceFlg) {
        this.sourceFlg = sourceFlg;
    }
}
