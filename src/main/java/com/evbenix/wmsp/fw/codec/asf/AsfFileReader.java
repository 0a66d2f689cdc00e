package com.evbenix.wmsp.fw.codec.asf;

import com.evbenix.wmsp.fw.codec.EncodingInfo;
import com.evbenix.wmsp.fw.codec.asf.data.GUID;
import com.evbenix.wmsp.fw.codec.asf.util.Utils;
import com.evbenix.wmsp.fw.codec.exceptions.CannotReadException;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the encoding values of an ASF (wma) file from its header object: the play time from the
 * file properties object, and codec, channels, sampling rate and bitrate from the first audio
 * stream properties object.
 */
public class AsfFileReader {

	public AsfFileReader(){
	}

	/**
	 * Reads from the start of the file. Throws CannotReadException when the file does not begin
	 * with an ASF header object, or the header has no file properties or no audio stream.
	 */
	public EncodingInfo getEncodingInfo(RandomAccessFile raf) throws CannotReadException, IOException{
		raf.seek(0);
		if(!GUID.GUID_HEADER.equals(Utils.readGUID(raf))){
			throw new CannotReadException("Not an ASF file: no header object.");
		}
		// The header object starts at offset 0, so its size is also the file position where it
		// ends.
		long headerEnd = Utils.readBig64(raf).longValue();
		long objectCount = Utils.readUINT32(raf);
		// two reserved bytes
		raf.skipBytes(2);
		EncodingInfo info = new EncodingInfo();
		boolean fileProperties = false;
		boolean audioStream = false;
		// Stops after the stated object count, or when fewer than 24 bytes (GUID and size) remain
		// in the header.
		for(long i=0;i<objectCount&&raf.getFilePointer()+24<=headerEnd;i++){
			long objectStart = raf.getFilePointer();
			GUID guid = Utils.readGUID(raf);
			long objectSize = Utils.readBig64(raf).longValue();
			// A size under 24 would not move past the object's own GUID and size, so the next seek
			// could land on the same object again.
			if(objectSize<24){
				throw new CannotReadException("Corrupt ASF header: object size "+objectSize);
			}
			if(GUID.GUID_FILE_PROPERTIES.equals(guid)){
				readFileProperties(raf, info);
				fileProperties = true;
			}else if(GUID.GUID_STREAM_PROPERTIES.equals(guid)&&!audioStream){
				audioStream = readStreamProperties(raf, info);
			}
			// The next object is found from this object's start and size, however many bytes the
			// read method used.
			raf.seek(objectStart+objectSize);
		}
		if(!fileProperties||!audioStream){
			throw new CannotReadException("ASF header without file properties or audio stream.");
		}
		return info;
	}

	/**
	 * Play duration is in 100 ns units and includes the preroll, which is in milliseconds.
	 */
	private void readFileProperties(RandomAccessFile raf, EncodingInfo info) throws IOException{
		// file id GUID, file size, creation date, data packets count
		raf.skipBytes(16+8+8+8);
		long playDuration = Utils.readBig64(raf).longValue();
		// send duration
		raf.skipBytes(8);
		long preroll = Utils.readBig64(raf).longValue();
		// Example: playDuration 1,850,000,000 (185 s) with preroll 3000 ms gives 182,000 ms, so
		// the length is 182. A negative result becomes 0.
		long millis = playDuration/10000-preroll;
		info.setLength((int)(Math.max(millis, 0)/1000));
	}

	/**
	 * Returns false, reading nothing, when the stream is not audio. For audio the type-specific
	 * data is a WAVEFORMATEX: format tag, channels, samples per second, average bytes per second,
	 * block align and bits per sample.
	 */
	private boolean readStreamProperties(RandomAccessFile raf, EncodingInfo info) throws IOException{
		// The stream type GUID is the first field of the object.
		if(!GUID.GUID_AUDIO_MEDIA.equals(Utils.readGUID(raf))){
			return false;
		}
		// error correction type GUID, time offset, type-specific and error correction data
		// lengths, flags, reserved
		raf.skipBytes(16+8+4+4+2+4);
		int formatTag = Utils.readUINT16(raf);
		info.setChannelNumber(Utils.readUINT16(raf));
		info.setSamplingRate((int)Utils.readUINT32(raf));
		long bytesPerSecond = Utils.readUINT32(raf);
		// Example: 16,000 average bytes per second gives 128 kbps.
		info.setBitrate((int)Math.round(bytesPerSecond*8/1000.0));
		// block align
		raf.skipBytes(2);
		int bitsPerSample = Utils.readUINT16(raf);
		info.setEncodingType(getCodecName(formatTag));
		info.setExtraEncodingInfos("format tag 0x"+Integer.toHexString(formatTag)+", "+bitsPerSample+" bits per sample");
		return true;
	}

	private String getCodecName(int formatTag){
		switch(formatTag){
		case 0x0001:
			return "PCM";
		case 0x000A:
			return "Windows Media Audio Voice";
		case 0x0055:
			return "MPEG Layer 3";
		case 0x0160:
			return "Windows Media Audio 1";
		case 0x0161:
			return "Windows Media Audio 2";
		case 0x0162:
			return "Windows Media Audio 9 Professional";
		case 0x0163:
			return "Windows Media Audio 9 Lossless";
		default:
			return "ASF audio (format tag 0x"+Integer.toHexString(formatTag)+")";
		}
	}
}
