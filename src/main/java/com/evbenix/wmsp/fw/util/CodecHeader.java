/*
 * Reads audio encoding details from a file's header and returns them as a map of strings keyed
 * sampling, bitrate, version, layer, playtime and frameratio. The name given to the constructor or
 * to readMpeg goes through getExt, which also sets srcFile. The extension it finds picks the
 * reader in readCodec: an MPEG frame header for mp3, key=value text lines for mci, or the ASF
 * reader for wma and asf. After the no-argument constructor, readCodec matches no type and returns
 * null until readMpeg sets a name.
 */
package com.evbenix.wmsp.fw.util;

import com.evbenix.wmsp.fw.codec.EncodingInfo;
import com.evbenix.wmsp.fw.codec.asf.AsfFileReader;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.HashMap;

public class CodecHeader {
	
	/** 
	 * 
	 * @uml.property  name="fileName"
	 */
	protected String  fileName;
	
	/** 
	 * 
	 * @uml.property  name="srcFile"
	 */
	protected File  srcFile;
    /**
     * Extension as written in the name, without the dot; readCodec compares it case-sensitively,
     * so "MP3" selects no reader.
     */
    protected String    fileType;
    public CodecHeader(String file){
        this.fileName = file;
        this.fileType = this.getExt(this.fileName);
    }
    public CodecHeader() {

	}
    /**
     * Returns the text after the last dot only when that dot is past index 0 and after the last
     * path separator: "/a/b.mp3" gives "mp3", while "/a.b/c" and ".mp3" give "". It reads the
     * field fileName, not its argument, and sets srcFile, which the mp3 and wma branches of
     * readCodec open.
     */
    private String getExt(String filename){
        String fileExt="";
        srcFile = new File(this.fileName);
        int exe = fileName.lastIndexOf(".");
        final int sep = fileName.lastIndexOf(File.separator);

        if ((exe > 0) && (exe>sep)) {
            fileExt = fileName.substring(exe+1);
        }
        return fileExt;
    }
    
    /********************************************
     * 목록 : readMpeg
     *
     * 기능 :
     *
     * Comment :
     */
    public HashMap readMpeg(String fileName) throws IOException,Exception{
    	// Both fields must be set before readCodec runs, because it takes its input only from
    	// them.
    	this.fileName = fileName;
        this.fileType = this.getExt(this.fileName);
        return this.readCodec();
    }
    /********************************************
     * 목록 : readCodec
     *
     * 기능 :인코딩 정보 파일의 헤더에서 읽어들임
     *
     * Comment :
     */
    public HashMap readCodec() throws IOException, Exception{
        HashMap   	hs 		= null;
        Bitstream   in     	= null;
        FileInputStream 	mp3in  	= null;
        RandomAccessFile 	raf		= null;
        AsfFileReader		afr		= null;
        try{
             // One branch runs, chosen by extension; any other extension leaves hs null, so the
             // method returns null.
             if("mp3".equals(this.fileType)){
	            mp3in 	= new FileInputStream(srcFile);
	            in 		= new Bitstream(mp3in);
	            System.out.println("Analysis File Name::"+this.fileName);
	            Header header = null;
	            try{
	            	// A failed frame read only prints; a null header (no frame found) is reported
	            	// as an IOException below.
	            	header=in.readFrame();
	            }catch(Exception he){
	            	he.printStackTrace();
	            }
	            if(header==null) throw new IOException("No MPEG frame in "+this.fileName);
	            hs = new HashMap();
	            hs.put("sampling",String.valueOf(header.frequency()));
	            // The header bitrate is in bits per second; integer division by 1000 gives whole
	            // kbps, e.g. 128000 becomes "128".
	            hs.put("bitrate",String.valueOf((header.bitrate()/1000)));
	            hs.put("version",String.valueOf(header.version()));
	            hs.put("layer",String.valueOf(header.layer()));
	            // Play time is estimated from the file length, in whole seconds (the stream's
	            // available() misses what the Bitstream has already buffered).
	            hs.put("playtime",String.valueOf((int)header.total_ms((int)srcFile.length())/1000));
	            // Frames per second from the frame duration, truncated: a 26.12 ms frame gives
	            // 1/26.12*1000 = 38.28, stored as 38.
	            final int frameratio = (int)(1/header.ms_per_frame()*1000);
	            hs.put("frameratio",String.valueOf(frameratio));
             }else if("mci".equals(this.fileType)){
        		mp3in = new FileInputStream(this.fileName);
        		BufferedReader inRead = new BufferedReader(new InputStreamReader(mp3in));
        		String ctxt = "";
        		int idx     = 0;
        		hs  = new HashMap();
        		// Each line is tested against the keys in order and the first match wins; the
        		// value is everything after the line's last '='. lastIndexOf(...)>0 needs the key
        		// after at least one leading character, so a key at the very start of a line is
        		// not matched.
        		while((ctxt=inRead.readLine())!=null){
        			idx     = ctxt.lastIndexOf("=");
        			if(ctxt.lastIndexOf("SampRate=")>0){
        				hs.put("sampling",ctxt.substring(idx+1));
        				System.out.println("sampling:"+ctxt.substring(idx+1));
        			}else if(ctxt.lastIndexOf("A:AvgBitrate")>0){
        				// Average bitrate in bits per second, rounded to kbps: "96500" gives 96.5,
        				// which rounds to 97; a non-numeric value throws NumberFormatException out
        				// of the method.
        				long bit = Math.round((Double.parseDouble(ctxt.substring(idx+1))/1000));
        				hs.put("bitrate",String.valueOf(""+bit));
        				System.out.println("bit:"+bit);
        			}else if(ctxt.lastIndexOf("ServiceVer=")>0){
        				hs.put("version",ctxt.substring(idx+1));
        			}else if(ctxt.lastIndexOf("ClipDuration=")>0){
        				hs.put("playtime",ctxt.substring(idx+1));
        			}else if(ctxt.lastIndexOf("FrameRate=")>0){
        				hs.put("frameratio",ctxt.substring(idx+1));
        			}else if(ctxt.lastIndexOf("CodecType=")>0){
        				hs.put("layer",ctxt.substring(idx+1));
        			}
        		}
             }else if("wma".equals(this.fileType) || "asf".equals(this.fileType)){
            	 raf		= new RandomAccessFile(srcFile, "r");
        		 afr		= new AsfFileReader();
        		 EncodingInfo encinf = afr.getEncodingInfo(raf);
        		 hs = new HashMap();
        		 // In this branch the keys carry other meanings: version holds the encoding type,
        		 // layer the channel count, and frameratio a fixed "0".
        		 hs.put("sampling",String.valueOf(encinf.getSamplingRate()));
        		 hs.put("bitrate",String.valueOf(encinf.getBitrate()));
        		 hs.put("version",encinf.getEncodingType());
	             hs.put("playtime",String.valueOf(encinf.getLength()));
	             hs.put("frameratio","0");
	             hs.put("layer",String.valueOf(encinf.getChannelNumber()));
	             System.out.println("Bitrage:\t"+encinf.getBitrate());           	
	             System.out.println("ChannelNumber:\t"+encinf.getChannelNumber());            	
	             System.out.println("EncodingType:\t"+encinf.getEncodingType());            	
	             System.out.println("ExtraEncodingInfos:\t"+encinf.getExtraEncodingInfos());            	
	             System.out.println("SamplingRate:\t"+encinf.getSamplingRate());            	
	             System.out.println("Duration:\t"+encinf.getLength());            	
        	 }
             System.out.println("@File Analysis.....end");
        }catch(IOException ioe){
            throw ioe;
        }catch(Exception e){
            throw e;
        }finally{
            // Each resource is closed only if its branch opened it, and exceptions thrown while
            // closing are caught and ignored so the result or the pending exception stands.
            if(in!=null) try{ in.close(); }catch(Exception ce){}
            if(mp3in!=null) try{ mp3in.close(); }catch(IOException ce){}
            if(raf!=null) try{ raf.close(); }catch(IOException ce){}
        }
        return hs;
    }
}
