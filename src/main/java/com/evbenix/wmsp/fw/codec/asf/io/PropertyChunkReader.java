/*
 * Reads a property chunk from a random-access file. read checks the candidate's GUID against
 * GUID_TAG, seeks to the candidate's position and hands the file to a fresh instance's parseData.
 * parseData reads the GUID, a 64-bit length and a 16-bit count, then loops over name, type and
 * value entries. It picks a value reader by type code and stops when the file pointer reaches the
 * chunk end.
 */
package com.evbenix.wmsp.fw.codec.asf.io;

import com.evbenix.wmsp.fw.codec.asf.data.Chunk;
import com.evbenix.wmsp.fw.codec.asf.data.GUID;
import com.evbenix.wmsp.fw.codec.asf.data.Property;
import com.evbenix.wmsp.fw.codec.asf.data.PropertyChunk;
import com.evbenix.wmsp.fw.codec.asf.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;

public class PropertyChunkReader {
	/**
	 * Throws IllegalArgumentException on either null argument; a candidate with any other GUID
	 * yields null without moving the file pointer.
	 */
	public static PropertyChunk read(RandomAccessFile raf, Chunk candidate) throws IOException{
		if(raf==null||candidate==null){
			throw new IllegalArgumentException("Arguments must not be null.");
		}
		if(GUID.GUID_TAG.equals(candidate.getGuid())){
			raf.seek(candidate.getPosition());
			return new PropertyChunkReader().parseData(raf);
		}else{
			return null;
		}
	}
	
	/**
	 * read builds its own instance, so callers go through the static entry point.
	 */
	protected PropertyChunkReader(){
	}
	
	private PropertyChunk parseData(RandomAccessFile raf)throws IOException{
		PropertyChunk result = null;
		long chunkStart = raf.getFilePointer();
		GUID guid = Utils.readGUID(raf);
		// The GUID is read again at the seeked position, so a mismatch here returns null instead
		// of a half-filled chunk.
		if(GUID.GUID_TAG.equals(guid)){
			BigInteger chunkLen = Utils.readBig64(raf);
			long tagCount = Utils.readUINT16(raf);
			result = new PropertyChunk(chunkStart, chunkLen, tagCount);
			// The loop runs on file position against the chunk end, not on tagCount, so a count
			// that disagrees with the length does not stop parsing.
			while(raf.getFilePointer()<result.getChunckEnd()){
				String tagElement =  Utils.readUTF16Str(raf);
				int type = Utils.readUINT16(raf);
				Property prop = new Property(tagElement, type);
				switch(type){
				case 0:
					prop.setValue(Utils.readUTF16Str(raf));
					break;
				case 1:
					prop.setValue(this.readBinaryData(raf));
					break;
				case 2:
					prop.setValue(readBoolean(raf));
					break;
				case 3:
					// 16-bit value enclosed by two 2-byte fields that are skipped
					raf.skipBytes(2);
					prop.setValue(Utils.readUINT16(raf));
					raf.skipBytes(2);
					break;
				default:
					// Unknown types are read as length-prefixed bytes and turned into a string
					// with the platform default charset.
					prop.setValue("Unknown Datatype!! Value binary:"+ new String(readBinaryData(raf)));
				}
				result.addProperty(prop);
			}
		}
		return result;
	}
	/**
	 * Reads a 16-bit length, then that many single bytes; a length of 0 gives an empty array.
	 */
	private byte[] readBinaryData(RandomAccessFile raf) throws IOException{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int size = Utils.readUINT16(raf);
		for(int i=0;i<size;i++){
			bos.write(raf.read());
		}
		return bos.toByteArray();
	}
	
	/**
	 * Expects three 16-bit fields: a size that must be 4, the value, then a zero. For example 4,
	 * 1, 0 gives true, 4, 2, 0 gives false, and a size of 2 throws IllegalStateException.
	 */
	private boolean readBoolean(RandomAccessFile raf) throws IOException{
		int size = Utils.readUINT16(raf);
		if(size!=4){
			throw new IllegalStateException("Boolean value do require 4 Bytes. (Size value is: "+size+")");
		}
		int value = Utils.readUINT16(raf);
		boolean result = value==1;
		int zero = Utils.readUINT16(raf);
		if(0!=zero){
			throw new IllegalStateException("Boolean value does not end with zero");
		}
		return result;
	}
}
