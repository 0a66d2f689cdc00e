package com.evbenix.wmsp.pmws.cm.source.column;

/**
 * Ringtone table
 *
 */
public class TRtSource {

    /********* Table & Column *************/

    //Table Name
    public static final String CM_RT_SOURCE_TB = "CM_RT_SOURCE_TB";

    //Source id
    public static final String SOURCE_ID = "SOURCE_ID";

    //Category Code
    public static final String CAT_CD = "CAT_CD";

}
