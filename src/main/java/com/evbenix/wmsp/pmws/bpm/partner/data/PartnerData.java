/*
 * Carries one business partner and its contact person as a flat serializable bean. It holds two
 * numeric ids, text fields for the partner (name, type, address, phone, fax, zip, URL,
 * description, dates and users) and text fields for the contact, which are the cont-prefixed ones.
 * Every getter returns its field unchanged, and every setter stores its argument with no checking,
 * trimming or conversion. Because it implements Serializable, an instance can be written with Java
 * serialization as long as its fields stay serializable types, which holds for the int and String
 * fields shown.
 */
package com.evbenix.wmsp.pmws.bpm.partner.data;

import java.io.Serializable;

/**
 * 파트너 관련 비지니스 객체 (파트너와 담당자)
 */
public class PartnerData implements Serializable {

    /**
     * partnerID and contID are primitive ints, so a bean not yet filled reads 0 for them, while
     * every String field reads null.
     */
    private int partnerID;
    private int contID;
    private String address;
    private String bpType;
    /**
     * A text flag rather than a boolean; the bean keeps whatever text the setter is given and
     * gives it no meaning of its own.
     */
    private String canDelete;
    private String contEmail;
    private String contFaxNum;
    private String contName;
    private String contPhoneNum;
    private String contPosition;
    private String description;
    /**
     * Dates such as startDate, endDate, regDate and modDate are plain text here, so no format,
     * order or range between them is checked.
     */
    private String endDate;
    private String faxNum;
    private String modDate;
    private String modUser;
    private String partnerName;
    private String phoneNum;
    private String regDate;
    private String regUser;
    private String startDate;
    /**
     * The field is named URL in capitals, so the accessors are getURL and setURL. JavaBeans
     * introspection keeps a name whose first two letters are capitals as it is, so the property is
     * seen as URL, not url.
     */
    private String URL;
    private String zipCode;

    public int getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(int partnerID) {
        this.partnerID = partnerID;
    }

    public int getContID() {
        return contID;
    }

    public void setContID(int contID) {
        this.contID = contID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBpType() {
        return bpType;
    }

    public void setBpType(String bpType) {
        this.bpType = bpType;
    }

    public String getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }

    public String getContEmail() {
        return contEmail;
    }

    public void setContEmail(String contEmail) {
        this.contEmail = contEmail;
    }

    public String getContFaxNum() {
        return contFaxNum;
    }

    public void setContFaxNum(String contFaxNum) {
        this.contFaxNum = contFaxNum;
    }

    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
    }

    public String getContPhoneNum() {
        return contPhoneNum;
    }

    public void setContPhoneNum(String contPhoneNum) {
        this.contPhoneNum = contPhoneNum;
    }

    public String getContPosition() {
        return contPosition;
    }

    public void setContPosition(String contPosition) {
        this.contPosition = contPosition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFaxNum() {
        return faxNum;
    }

    public void setFaxNum(String faxNum) {
        this.faxNum = faxNum;
    }

    public String getModDate() {
        return modDate;
    }

    public void setModDate(String modDate) {
        this.modDate = modDate;
    }

    public String getModUser() {
        return modUser;
    }

    public void setModUser(String modUser) {
        this.modUser = modUser;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getURL() {
        return URL;
    }

    /**
     * Stores the argument as given. Empty or null values are not told apart from each other.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

}
