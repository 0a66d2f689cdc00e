/*
 * Groups two int counts, a long identifier and four Strings behind get/set pairs with no logic
 * between them. Counts and the identifier read 0 until set, and the Strings read null.
 */
package com.evbenix.wmsp.pmws.sm.main.data;

public class ResponseData {
    
    
   
    /**
     * The two counts are independent: nothing ties their sum to any total or rejects negative
     * values.
     */
    private int failCnt;
    private int successCnt;
    
    /**
     * Reads 0 when never set, which cannot be told apart from a stored 0.
     */
    private long boardID;
    
    private String nextPage;
    private String actFlag;
    private String responseMsg;
    
    /**
     * Any String is accepted, including null or empty, and it is returned unchanged by getExtMsg.
     */
    private String extMsg;

    public String getExtMsg() {
        return extMsg;
    }

    public void setExtMsg(String extMsg) {
        this.extMsg = extMsg;
    }
    public long getBoardID() {
        return boardID;
    }

    public void setBoardID(long boardID) {
        this.boardID = boardID;
    }
    
    
    public String getActFlag() {
        return actFlag;
    }

    public void setActFlag(String actFlag) {
        this.actFlag = actFlag;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public int getFailCnt() {
        return failCnt;
    }

    public void setFailCnt(int failCnt) {
        this.failCnt = failCnt;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public int getSuccessCnt() {
        return successCnt;
    }

    public void setSuccessCnt(int successCnt) {
        this.successCnt = successCnt;
    }
    
    
    
    
}
