/*
 * Holds only string constants, with no behavior: keys such as NAS.PATH and the packager server
 * names, plus image and deploy type names. ALBUM_IMAGE and ALBUM_DEPLOY share one value, so only
 * their names tell the two uses apart.
 */
package com.evbenix.wmsp.pmws.cm.common.data;

public class ParamData {

	public static final String CONFIG_NAME = "pmws_conf";
	
	public static final String NAS_ROOT = "NAS.PATH";
	public static final String IMAGE_PATH = "IMAGE.CM.PATH";	// 'IMAGE_CM' root 
	public static final String MUSICVIDEO_IMAGE = "MUSICVIDEO";
	public static final String ALBUM_IMAGE = "ALBUM";
	public static final String ARTIST_IMAGE = "ARTIST";
	
	public static final String ALBUM_DEPLOY = "ALBUM";
	public static final String SOURCE_DEPLOY = "SOURCE";
	
	public static final String PACKAGER_SERVER = "PACKAGER.SERVER";
	public static final String PACKAGER_SERVER_MSDRM = "PACKAGER.SERVER.MS-DRM";
	public static final String PACKAGER_SERVER_MSDRM_SINGLE = "PACKAGER.SERVER.MS-DRM.SINGLE";
	public static final String DRM_SORT = "DRM_SORT";

}
