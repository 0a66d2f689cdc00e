/*
 * Holds the shared constants of the batch: numeric label IDs with a matching array of label names,
 * file extensions and file-kind codes, action words and one-letter action codes,
 * insert/update/delete mode numbers, bitrate strings, content-check kinds and price codes. Only
 * OTHER_GENRE is an instance field; every other member is static final and is read without
 * creating an instance.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.column;

public class PPData{

	/*
	 * label ID
	 */
	public final static int LABEL_WT       = 0;
	public final static int LABEL_EMI      = 1;
	public final static int LABEL_SONY     = 2;
	public final static int LABEL_UMG      = 3;
	public final static int LABEL_WMG      = 4;
	public final static int LABEL_CDBABY   = 5;
	public final static int LABEL_ORCHARD  = 6;
	public final static int LABEL_KAM      = 7;
	public final static int LABEL_HELIOMUSIC = 8;
	public final static int LABEL_IODA     = 9;
	
	/**
	 * Indexed by the label IDs above, so the order must stay in step with them: ID 0 reads the
	 * first entry and ID 9 the tenth. Adding a label means adding an ID and a name at the same
	 * position.
	 */
	public final static String[] LABEL_NAMES =
	{
		"WT",
		"EMI",
		"SONY",
		"UMG",
		"WMG",
		"CDBaby",
		"ORCHARD",
		"KAMmusic",
		"HELIOMUSIC",
		"IODA"
	};

	public final static String LABEL_UMG_NM = "UMG";
	/*
	 * Literals
	 */
	public String OTHER_GENRE ="GR200000";

	/*
	 * File extension
	 */
	public final static String XML_EXT  = "xml";
	public final static String ZIP_EXT  = "zip";
	public final static String JPG_EXT  = "jpg";
	public final static String WMA_EXT  = "wma";
	public final static String AAC_EXT  = "3g2";

	/**
	 * File-kind codes start at 1, unlike the label IDs and the mode numbers below, which start at
	 * 0.
	 */
	public final static int    FILE_XML     = 1;
	public final static int 	 FILE_IMAGE   = 2;
	public final static int    FILE_AUDIO   = 3;

	/*
	 ** CONTENT, PRICE TABLE
	 */

	public final static String ACTION_NEW          = "NEW";
	public final static String ACTION_NOCHANGE     = "NO CHANGE";
	public final static String ACTION_INSERT       = "INSERT";
	public final static String ACTION_UPDATE       = "UPDATE";
	public final static String ACTION_DELETE       = "DELETE";

	/* Action CODE */
	public final static String ACTION_I            = "I";
	public final static String ACTION_U            = "U";
	public final static String ACTION_D            = "D";
	public final static String ACTION_N            = "N";

	public final static String CONTENT_TYPE_MOD    = "M";

	/**
	 * Mode numbers run from 0 to 2 and are separate from the one-letter action codes and the
	 * action words above, which are strings.
	 */
	public final static int    INSERT_MOD          = 0;
	public final static int    UPDATE_MOD          = 1;
	public final static int    DELETE_MOD          = 2;

	public final static String DOWNLOAD            = "DOWNLOAD";
	public final static String SUBSCRIPTION        = "SUBSCRIPTION";

	public final static String NotAvailable = "Not Available";
	public final static String LabelOrgContent = "label_org_source";
	public final static String LabelCopiedContent = "label_copied_source";

	/*
	 * nBitrate
	 */
	public final static String BITRATE_192 = "192";
	public final static String BITRATE_64 = "64";
	public final static String BITRATE_48 = "48";
	public final static String BITRATE_32 = "32";

	/*
	 * Sony Content Check
	 * */
	public final static int SONY_ALBUM = 0;
	public final static int SONY_TRACK = 1;
	public final static int SONY_TRACKBUNDLE = 2;
	public final static int SONY_ETC = 3;

	public final static String IODA_TRACK_PRICE_CD = "IODA_TK1";
	public final static String IODA_TRACK_NULL_PRICE_CD = "IODA_TKN";
	public final static String IODA_ALBUM_PRICE_CD = "IODA_A1";
	public final static String IODA_ALBUM_NULL_PRICE_CD = "IODA_AN";

}
