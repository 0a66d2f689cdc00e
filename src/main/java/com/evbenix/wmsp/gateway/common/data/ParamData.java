package com.evbenix.wmsp.gateway.common.data;

/**
 * The CHANNEL, PURCHASE_ID and SOURCE_ID values are used as query parameter names by the URI
 * builders in CommonManager.
 */
public class ParamData {
    public static final String CONFIG_NAME = "gw_conf";
    
    public static final String CHANNEL = "CHN";
    public static final String MDN = "MDN";
    
    public static final String PURCHASE_ID = "TID";
    
    public static final String SOURCE_ID = "CID";
    //Media Description을 위한 XML define
    public static final String XMLNS = "XMLNS";

    public static final String MEDIA_FORMAT = "MEDIA_FORMAT";
    
    //Media Description을 위한 XML의 object uri
    public static final String OBJECT_DOWNLOAD_URI = "OBJECT_DOWNLOAD_URI";
    //Media Description을 위한 XML의 install notification uri
    public static final String OBJECT_NOTIFY_URI = "OBJECT_NOTIFY_URI";
    //Media Description을 위한 XML의 license object uri
    public static final String LICENSE_DOWNLOAD_URI = "LICENSE_DOWNLOAD_URI";
    //Media Description을 위한 XML의 license install notification uri
    public static final String LICENSE_NOTIFY_URI = "LICENSE_NOTIFY_URI";    
}
