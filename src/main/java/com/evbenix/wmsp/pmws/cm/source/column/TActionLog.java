package com.evbenix.wmsp.pmws.cm.source.column;

/**
 * Source Action Log table
 *
 */
public class TActionLog {

    /********* Table & Column *************/

    //Table Name
    public static final String CM_ACTION_LOG_TB = "CM_ACTION_LOG_TB";

    //Action log table Sequence
    public static final String CM_ACTION_LOG_SQ = "CM_ACTION_LOG_SQ";

	//Action log table PK
    public static final String CM_ACTION_LOG_PK = "CM_ACTION_LOG_PK";

    //로그 ID
    public static final String ACT_ID = "ACT_ID";

    //작업 코드
    public static final String ACT_CD = "ACT_CD";

    //process user id
    public static final String ACT_USR_ID = "ACT_USR_ID";

    //actioin date
    public static final String ACT_DT = "ACT_DT";

    //desc code
    public static final String DESC_CD = "DESC_CD";

    //description
    public static final String DESCRIPT = "DESCRIPT";
    
    //Source ID
    public static final String SOURCE_ID = "SOURCE_ID";

}
