package com.evbenix.wmsp.pmws.cm.source.column;

/**
 * Source table
 *
 */
public class TSource {

    /********* Table & Column *************/

    //Table Name
    public static final String CM_SOURCE_TB = "CM_SOURCE_TB";

	//Cm_Source_TB Sequence
    public static final String CM_SOURCE_SQ = "CM_SOURCE_SQ";

	//Source order Sequence
    public static final String CM_SOURCE_ORD_SQ = "CM_SOURCE_ORD_SQ";

	//Source group Sequence
    public static final String CM_SOURCE_GRP_SQ = "CM_SOURCE_GRP_SQ";

    //Source id
    public static final String SOURCE_ID = "SOURCE_ID";

    //Source name
    public static final String SOURCE_NM = "SOURCE_NM";

    //Source type flag
    public static final String SOURCE_TYPE_FLG = "SOURCE_TYPE_FLG";

    //Source path
    public static final String SOURCE_PATH = "SOURCE_PATH";

    //status code
    public static final String STATUS_CD = "STATUS_CD";

    //Artist name
    public static final String ARTIST_NM = "ARTIST_NM";

    //Album name
    public static final String ALBUM_NM = "ALBUM_NM";

    //Track name
    public static final String TRACK_NM = "TRACK_NM";

    //start date
    public static final String START_DT = "START_DT";

    //end date
    public static final String END_DT = "END_DT";

    //content provider id
    public static final String CP_ID = "CP_ID";

    //pre listen path
    public static final String PRELISTEN_PATH = "PRELISTEN_PATH";

    //registration date
    public static final String REG_DT = "REG_DT";

    //user id
    public static final String REG_USR_ID = "REG_USR_ID";

    //modification date
    public static final String MOD_DT = "MOD_DT";

    //modification user id
    public static final String MOD_USR_ID = "MOD_USR_ID";

    //album id
    public static final String ALBUM_ID = "ALBUM_ID";

    //track id
    public static final String TRACK_ID = "TRACK_ID";

    //artist id
    public static final String ARTIST_ID = "ARTIST_ID";

    //codec type code
    public static final String CODEC_TYPE_CD = "CODEC_TYPE_CD";

    //deploy flag
    public static final String DEPLOY_FLG = "DEPLOY_FLG";

    //track genre
    public static final String TRACK_GENRE = "TRACK_GENRE";
   
    //source exist or not in the source type
    public static final String SOURCE_TYPE_EXIST = "SOURCE_TYPE_EXIST";

    //group id
    public static final String GRP_ID = "GRP_ID";

    //group code
    public static final String GRP_CD = "GRP_CD";
    
    //Group Name
    public static final String GRP_NM = "GRP_NM";

    //music flag
    public static final String MUSIC_FLG = "MUSIC_FLG";

    //File size
    public static final String SOURCE_FILE_SIZE = "SOURCE_FILE_SIZE";
    
    //Org Source Path
    public static final String ORG_SRC_PATH = "ORG_SRC_PATH";
    
    //Modification Order
    public static final String MOD_ORD = "MOD_ORD";
}
