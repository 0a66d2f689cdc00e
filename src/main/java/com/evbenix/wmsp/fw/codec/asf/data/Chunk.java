package com.evbenix.wmsp.fw.codec.asf.data;

import java.math.BigInteger;

/**
 * An ASF object found in a file: its GUID, the file position of its first byte and its length,
 * which includes the 24-byte GUID and size header.
 */
public class Chunk {
	private final GUID guid;
	private final long position;
	private final BigInteger chunkLength;

	public Chunk(GUID guid, long position, BigInteger chunkLength){
		this.guid = guid;
		this.position = position;
		this.chunkLength = chunkLength;
	}

	public GUID getGuid(){
		return guid;
	}

	public long getPosition(){
		return position;
	}

	/**
	 * The file position just after the object.
	 */
	public long getChunckEnd(){
		// Example: position 30 and length 100 give 130. BigInteger.longValue keeps only the low 64
		// bits.
		return position + chunkLength.longValue();
	}
}
