package com.evbenix.wmsp.pmws.cm.source.column;

/**
 * Video Source table
 *
 */
public class TMvSource {

    /********* Table & Column *************/

    //Table Name
    public static final String CM_MV_SOURCE_TB = "CM_MV_SOURCE_TB";

    //Source id
    public static final String SOURCE_ID = "SOURCE_ID";

    //Category Code
    public static final String CAT_CD = "CAT_CD";

    //Director Name
    public static final String DIRECTOR_NM= "DIRECTOR_NM";

    //Studio Name
    public static final String STUDIO_NM = "STUDIO_NM";

    //Issue date
    public static final String ISSUE_DT = "ISSUE_DT";

    //Cast and Stuffs
    public static final String STAFF = "STAFF";

    //Still image path.
    public static final String STILL_IMG_PATH = "STILL_IMG_PATH";

    //Review
    public static final String REVIEW = "REVIEW";

}
