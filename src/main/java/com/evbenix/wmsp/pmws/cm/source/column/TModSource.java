package com.evbenix.wmsp.pmws.cm.source.column;

/**
 * Music Source table
 *
 */
public class TModSource {

    /********* Table & Column *************/

    //Table Name
    public static final String CM_MOD_SOURCE_TB = "CM_MOD_SOURCE_TB";

    //Source id
    public static final String SOURCE_ID = "SOURCE_ID";

    //Content Provider ID
    public static final String CP_ID = "CP_ID";

    //Source bitr rate
    public static final String SOURCE_BIT_RATE = "SOURCE_BIT_RATE";

    //Source sample rate
    public static final String SOURCE_SAMPLE_RATE = "SOURCE_SAMPLE_RATE";

    //Source play time
    public static final String SOURCE_PLAY_TIME = "SOURCE_PLAY_TIME";

    //Source version
    public static final String SOURCE_VERSION = "SOURCE_VERSION";

    //Soruce key id
    public static final String SOURCE_KEY_ID = "SOURCE_KEY_ID";

}
