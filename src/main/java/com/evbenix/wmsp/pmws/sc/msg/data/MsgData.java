/*
 * Mutable bean holding one message record as strings: code, type and level each as a code and a
 * name, a status flag, name, title, description, cause, solution, manager, and registration and
 * modification fields. The class and all its accessors are final, so no subclass can change what a
 * getter returns. No setter checks its argument, so any field may be null or empty. MsgXMLWriter
 * uses msgCd as the map key and writes only some of these fields to XML.
 */
package com.evbenix.wmsp.pmws.sc.msg.data;

import com.evbenix.wmsp.pmws.common.EntityData;

public final class MsgData implements EntityData {

    /**
     * Key in MsgXMLWriter's map; a later record with the same code replaces the earlier one.
     */
    private String msgCd;
    /**
     * Not written to XML; only the type name is.
     */
    private String msgTypeCd;
    private String msgTypeNm;
    /**
     * Not written to XML; only the level name is.
     */
    private String msgLevelCd;
    private String msgLevelNm;
    /**
     * MsgXMLWriter writes only "Y" as enabled and reads the flag back as "Y" or "N".
     */
    private String msgStatusFlg;
    private String msgNm;
    /**
     * Stored under the subject element in XML.
     */
    private String msgTitle;
    private String msgDesc;
    private String msgCause;
    private String msgSolution;
    /**
     * Stored under the manager element in XML.
     */
    private String msgMng;
    /**
     * Registration and modification fields are plain strings with no enforced format and are not
     * written to XML.
     */
    private String regDt;
    private String regUsrId;
    private String modDt;
    private String modUsrId;

    /********************************************************************************
     * 메시지 원인내용을 구한다.
    
     * @return 메시지 원인내용
     */
    public final String getMsgCause () {
        return msgCause;
    }

    /********************************************************************************
     * 메시지 원인내용을 설정한다.
    
     * @param msgCause 메시지 원인
     */
    public final void setMsgCause (String msgCause) {
        this.msgCause = msgCause;
    }

    /********************************************************************************
     * 메시지 코드를 구한다.
    
     * @return 메시지 코드
     */
    public final String getMsgCd () {
        return msgCd;
    }

    /********************************************************************************
     * 메시지 코드를 설정한다.
    
     * @param msgCd 메시지 코드
     */
    public final void setMsgCd (String msgCd) {
        this.msgCd = msgCd;
    }

    /********************************************************************************
     * 메시지 내용을 구한다.
    
     * @return 메시지 내용
     */
    public final String getMsgDesc () {
        return msgDesc;
    }

    /********************************************************************************
     * 메시지 설명을 설정한다.
    
     * @param msgDesc 메시지 설명
     */
    public final void setMsgDesc (String msgDesc) {
        this.msgDesc = msgDesc;
    }

    
    /**
     * Returns the level code, which the XML form does not carry.
     */
    public final String getMsgLevelCd () {
        return msgLevelCd;
    }

    public final void setMsgLevelCd (String msgLevelCd) {
        this.msgLevelCd = msgLevelCd;
    }

    /**
     * Returns the level name, written as the level element.
     */
    public final String getMsgLevelNm () {
        return msgLevelNm;
    }

    public final void setMsgLevelNm (String msgLevelNm) {
        this.msgLevelNm = msgLevelNm;
    }

    
    /********************************************************************************
     * 메시지 담당자을 구한다.
    
     * @return 메시지 담당자
     */
    public final String getMsgMng () {
        return msgMng;
    }

    /********************************************************************************
     * 메시지 담당자을 설정한다.
    
     * @param msgMng 메시지 담당자
     */
    public final void setMsgMng (String msgMng) {
        this.msgMng = msgMng;
    }

    /********************************************************************************
     * 메시지 이름을 구한다.
    
     * @return 메시지 이름
     */
    public final String getMsgNm () {
        return msgNm;
    }

    /********************************************************************************
     * 메시지 이름을 설정한다.
    
     * @param msgNm 메시지 이름
     */
    public final void setMsgNm (String msgNm) {
        this.msgNm = msgNm;
    }

    /********************************************************************************
     * 메시지 해결방법을 구한다.
    
     * @return 메시지 해결방법
     */
    public final String getMsgSolution () {
        return msgSolution;
    }

    /**
     * Sets the text written as the solution element; null becomes empty text there.
     */
    public final void setMsgSolution (String msgSolution) {
        this.msgSolution = msgSolution;
    }

    /**
     * Holds whatever string was set; nothing here limits it to "Y" or "N".
     */
    public final String getMsgStatusFlg () {
        return msgStatusFlg;
    }

    public final void setMsgStatusFlg (String msgStatusFlg) {
        this.msgStatusFlg = msgStatusFlg;
    }

    
    /********************************************************************************
     * 메시지 제목을 구한다.
    
     * @return 메시지 제목
     */
    public final String getMsgTitle () {
        return msgTitle;
    }

    /**
     * Sets the title, written as the subject element.
     */
    public final void setMsgTitle (String msgTitle) {
        this.msgTitle = msgTitle;
    }

    
    /********************************************************************************
     * 메시지 유형 코드를 구한다.
    
     * @return 메시지 유형 코드
     */
    public final String getMsgTypeCd () {
        return msgTypeCd;
    }

    public final void setMsgTypeCd (String msgTypeCd) {
        this.msgTypeCd = msgTypeCd;
    }

    
    /********************************************************************************
     * 메시지 유형 이름을 구한다.
    
     * @return 메시지 유형 이름
     */
    public final String getMsgTypeNm () {
        return msgTypeNm;
    }

    /**
     * Sets the type name, written as the type element; null becomes empty text there.
     */
    public final void setMsgTypeNm (String msgTypeNm) {
        this.msgTypeNm = msgTypeNm;
    }

    /**
     * Audit fields below are plain strings, set and returned without any checks.
     */
    public final String getRegUsrId () {
        return regUsrId;
    }

    public final void setRegUsrId (String regUsrId) {
        this.regUsrId = regUsrId;
    }

    
    /********************************************************************************
     * Modify date를 구한다.
    
     * @return Modify date
     */
    public final String getModDt () {
        return modDt;
    }

    public final void setModDt (String modDt) {
        this.modDt = modDt;
    }

    public final String getModUsrId () {
        return modUsrId;
    }

    public final void setModUsrId (String modUsrId) {
        this.modUsrId = modUsrId;
    }

    public final String getRegDt () {
        return regDt;
    }

    public final void setRegDt (String regDt) {
        this.regDt = regDt;
    }

}
