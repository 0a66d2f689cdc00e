/*
 * Names the disk table and three of its columns.
 */
package com.evbenix.wmsp.pmws.cm.meta.column;

public final class TDisk {
	
	public static final String CM_DISK_TB = "CM_DISK_TB";
	
	/**
	 * The constant is called DISK_NUM, but its value is DISK_NO, the same string as
	 * TTrack.DISK_NO.
	 */
	public static final String DISK_NUM = "DISK_NO";
	public static final String ALBUM_ID = "ALBUM_ID";
  public static final String TOT_TRACK_CNT = "TOT_TRACK_CNT";
}
