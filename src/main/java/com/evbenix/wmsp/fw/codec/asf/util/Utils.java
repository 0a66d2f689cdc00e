package com.evbenix.wmsp.fw.codec.asf.util;

import com.evbenix.wmsp.fw.codec.asf.data.GUID;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;

/**
 * Readers for the little-endian values of an ASF file. Each throws EOFException when the file
 * ends before the value.
 */
public class Utils {

	public static GUID readGUID(RandomAccessFile raf) throws IOException{
		byte[] bytes = new byte[16];
		raf.readFully(bytes);
		return new GUID(bytes);
	}

	public static int readUINT16(RandomAccessFile raf) throws IOException{
		return (int)readLittleEndian(raf, 2);
	}

	public static long readUINT32(RandomAccessFile raf) throws IOException{
		return readLittleEndian(raf, 4);
	}

	/**
	 * A QWORD as an unsigned value, so sizes above Long.MAX_VALUE stay positive.
	 */
	public static BigInteger readBig64(RandomAccessFile raf) throws IOException{
		byte[] bytes = new byte[8];
		raf.readFully(bytes);
		// The ninth, leading zero byte keeps the sign positive. Eight FF bytes give 2^64-1, not
		// -1.
		byte[] bigEndian = new byte[9];
		for(int i=0;i<8;i++){
			bigEndian[8-i] = bytes[i];
		}
		return new BigInteger(bigEndian);
	}

	/**
	 * A 16-bit byte count followed by that many bytes of UTF-16LE text. A trailing zero
	 * character is dropped.
	 */
	public static String readUTF16Str(RandomAccessFile raf) throws IOException{
		// The count is in bytes, not characters: 10 bytes hold 5 characters.
		int size = readUINT16(raf);
		byte[] bytes = new byte[size];
		raf.readFully(bytes);
		String result = new String(bytes, "UTF-16LE");
		if(result.endsWith("\0")){
			result = result.substring(0, result.length()-1);
		}
		return result;
	}

	private static long readLittleEndian(RandomAccessFile raf, int size) throws IOException{
		long result = 0;
		for(int i=0;i<size;i++){
			int b = raf.read();
			if(b<0){
				throw new EOFException();
			}
			// Byte i lands at bits 8*i. Bytes 34 12 give 0x1234.
			result |= ((long)b)<<(8*i);
		}
		return result;
	}
}
