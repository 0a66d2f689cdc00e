package com.evbenix.wmsp.fw.codec.asf.data;

import java.util.Arrays;

/**
 * A 16-byte ASF object identifier, kept in file byte order. The constants are written in the
 * usual text form, whose first three groups are stored little-endian in the file.
 */
public class GUID {
	public static final GUID GUID_HEADER = new GUID("75B22630-668E-11CF-A6D9-00AA0062CE6C");
	public static final GUID GUID_FILE_PROPERTIES = new GUID("8CABDCA1-A947-11CF-8EE4-00C00C205365");
	public static final GUID GUID_STREAM_PROPERTIES = new GUID("B7DC0791-A9B7-11CF-8EE6-00C00C205365");
	public static final GUID GUID_AUDIO_MEDIA = new GUID("F8699E40-5B4D-11CF-A8FD-00805F5C442B");
	/** Extended Content Description Object: the name/type/value tags PropertyChunkReader reads. */
	public static final GUID GUID_TAG = new GUID("D2D0A440-E307-11D2-97F0-00A0C95EA850");

	private final byte[] bytes;

	public GUID(byte[] bytes){
		if(bytes==null||bytes.length!=16){
			throw new IllegalArgumentException("A GUID needs 16 bytes.");
		}
		// Cloned so that later changes to the caller's array do not alter this GUID.
		this.bytes = (byte[])bytes.clone();
	}

	private GUID(String text){
		String hex = text.replaceAll("-", "");
		byte[] b = new byte[16];
		for(int i=0;i<16;i++){
			// Each pair of hex digits becomes one byte, in text order, before the reordering
			// below.
			b[i] = (byte)Integer.parseInt(hex.substring(2*i, 2*i+2), 16);
		}
		// file order: Data1 (4 bytes), Data2 and Data3 (2 bytes each) reversed, Data4 as written
		this.bytes = new byte[]{b[3], b[2], b[1], b[0], b[5], b[4], b[7], b[6],
				b[8], b[9], b[10], b[11], b[12], b[13], b[14], b[15]};
	}

	/**
	 * Equality is by byte content, so a GUID read from a file equals the matching constant.
	 */
	public boolean equals(Object o){
		return (o instanceof GUID) && Arrays.equals(bytes, ((GUID)o).bytes);
	}

	public int hashCode(){
		return Arrays.hashCode(bytes);
	}
}
