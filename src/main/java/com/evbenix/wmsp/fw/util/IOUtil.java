package com.evbenix.wmsp.fw.util;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Static helpers for big-endian binary I/O on raw streams. Each multi-byte value is written high
 * byte first, so the matching read method restores it.
 */
public class IOUtil
{
    /**
     * Class cannot be instantiated, all methods are static...
     */
    private IOUtil() {}

    /**
     * java.io.ObjectInputStream 에서 cnt(몇건) 만큼의 객체를 읽는다.
     */
    public static Object[] readObjects(ObjectInputStream ois, int cnt) throws ClassNotFoundException, IOException
    {
        // A cnt of zero gives an empty array. A negative cnt throws NegativeArraySizeException
        // before anything is read.
        Object[] o = new Object[cnt];
        for(int i = 0; i < cnt; i++) o[i] = ois.readObject();
        return o;
    }

    /**
     * java.io.ObjectOutputStream 에 오브젝트를 cnt(몇번) 만큼 기록한다.
     */
    public static void writeObjects(ObjectOutputStream oos, Object o, int cnt) throws IOException
    {
        // The same object is written cnt times, so after the first write ObjectOutputStream emits
        // back-references to it rather than new copies.
        for(int i = 0; i < cnt; i++) oos.writeObject(o);
    }

    /**
     * 1바이트를 읽는다.
     */
    public static byte readByte(InputStream is) throws IOException
    {
        // readBytes throws EOFException at end of stream, so no padding byte is returned.
        return readBytes(is, 1)[0];
    }    

    /**
     * b 를 기록한다. 
     */
    public static void writeByte(OutputStream os, byte b) throws IOException
    {
        writeByte(os, b, false);
    }    
    
    /**
     * b 를 기록한다. 
     */
    public static void writeByte(OutputStream os, byte b, boolean flush) throws IOException
    {
        // OutputStream.write(int) keeps only the low 8 bits, so the byte's sign does not matter.
        os.write(b);
        if(flush) os.flush();
    }    
    
    /**
     * 2 바이트를 읽는다.
     */
    public static short readShort(InputStream is) throws IOException
    {
        byte[] bytes = readBytes(is, 2);
        // The trailing "<< 0" binds to the whole sum and has no effect. The cast to short restores
        // the sign, e.g. bytes FF FE give 0xFFFE, which is -2.
        return (short)(((bytes[0] & 0xFF) << 8) + (bytes[1] & 0xFF) << 0); 
    }    
    
    /**
     * data 를 기록한다.
     */
    public static void writeShort(OutputStream os, short data) throws IOException
    {
        writeShort(os, data, false);
    }    
    
    /**
     * data 를 기록한다.
     */
    public static void writeShort(OutputStream os, short data, boolean flush) throws IOException
    {
        // Unsigned shift, then a cast to byte, keeps exactly bits 15..8 and 7..0. For -2 this
        // writes FF FE.
        os.write(new byte[] { (byte)(data >>> 8), (byte)(data >>> 0) });
        if(flush) os.flush();
    }    
    
    /**
     * 2 바이트를 읽는다. (상위 바이트를 첫 바이트로 해석한다)
     */
    public static char readChar(InputStream is) throws IOException
    {
        // The cast reinterprets the 16 bits as unsigned, so FF FE reads as char 0xFFFE, not as a
        // negative value.
        return (char)readShort(is);
    }    
    
    /**
     * data 를 기록한다. (상위 바이트를 첫 바이트로 기록한다)
     */
    public static void writeInt(OutputStream os, int data) throws IOException
    {
        writeInt(os, data, false);
    }    
    
    /**
     * data 를 기록한다. (상위 바이트를 첫 바이트로 기록한다)
     */
    public static void writeInt(OutputStream os, int data, boolean flush) throws IOException
    {
        os.write(new byte[] { (byte)(data >>> 24), (byte)(data >>> 16), (byte)(data >>> 8), (byte)(data >>> 0) });
        if(flush) os.flush();
    }    
    
    /**
     * 4 바이트를 읽는다. (상위 바이트를 첫 바이트로 해석한다)
     */
    public static int readInt(InputStream is) throws IOException
    {
        byte[] bytes = readBytes(is, 4);
        // Masking each byte with 0xFF stops sign extension. Without it, a byte of 0x80 would
        // spread ones into the higher bits.
        return ((bytes[0] & 0xFF) << 24) + ((bytes[1] & 0xFF) << 16) + ((bytes[2] & 0xFF) << 8) + ((bytes[3] & 0xFF) << 0); 
    }    
    
    /**
     * data 를 기록한다. (상위 바이트를 첫 바이트로 기록한다)
     */
    public static void writeLong(OutputStream os, long data) throws IOException
    {
        writeLong(os, data, false);
    }    
    
    /**
     * data 를 기록한다. (상위 바이트를 첫 바이트로 기록한다)
     */
    public static void writeLong(OutputStream os, long data, boolean flush) throws IOException
    {
        os.write(new byte[] { 
            (byte)(data >>> 56), 
            (byte)(data >>> 48), 
            (byte)(data >>> 40), 
            (byte)(data >>> 32), 
            (byte)(data >>> 24),
            (byte)(data >>> 16), 
            (byte)(data >>> 8), 
            (byte)(data >>> 0) });
        if(flush) os.flush();
    }    
    
    /**
     * 8 바이트를 읽는다. (상위 바이트를 첫 바이트로 해석한다)
     */
    public static long readLong(InputStream is) throws IOException
    {
        byte[] bytes = readBytes(is, 8);
        // The long mask 0xFFL makes the shifts happen in 64 bits. An int mask would wrap shifts of
        // 32 or more.
        return ((bytes[0] & 0xFFL) << 56) +
               ((bytes[1] & 0xFFL) << 48) +
               ((bytes[2] & 0xFFL) << 40) +
               ((bytes[3] & 0xFFL) << 32) +
               ((bytes[4] & 0xFFL) << 24) +
               ((bytes[5] & 0xFFL) << 16) +
               ((bytes[6] & 0xFFL) << 8) +
               ((bytes[7] & 0xFFL) << 0);
    }    
    
    /**
     * data 를 기록한다. (상위 바이트를 첫 바이트로 기록한다)
     */
    public static void writeFloat(OutputStream os, float data) throws IOException
    {
        writeFloat(os, data, false);
    }    
    
    /**
     * data 를 기록한다. (상위 바이트를 첫 바이트로 기록한다)
     */
    public static void writeFloat(OutputStream os, float data, boolean flush) throws IOException
    {
        // Raw IEEE 754 bits are written, so NaN payloads and -0.0 round-trip through readFloat.
        int value = Float.floatToIntBits(data); 
        os.write(new byte[] { (byte)(value >>> 24), (byte)(value >>> 16), (byte)(value >>> 8), (byte)(value >>> 0) });
        if(flush) os.flush();
    }
 
    /**
     * 4 바이트를 읽는다. (상위 바이트를 첫 바이트로 해석한다)
     */
    public static float readFloat(InputStream is) throws IOException
    {
        return Float.intBitsToFloat(readInt(is));
    }    
    
    /**
     * data 를 기록한다. (상위 바이트를 첫 바이트로 기록한다)
     */
    public static void writeDouble(OutputStream os, double data) throws IOException
    {
        writeDouble(os, data, false);
    }    
    
    /**
     * data 를 기록한다. (상위 바이트를 첫 바이트로 기록한다)
     */
    public static void writeDouble(OutputStream os, double data, boolean flush) throws IOException
    {
        // Like writeFloat, but 64-bit. readDouble reverses it through longBitsToDouble.
        long value = Double.doubleToLongBits(data);
        os.write(new byte[] { 
            (byte)(value >>> 56), 
            (byte)(value >>> 48), 
            (byte)(value >>> 40), 
            (byte)(value >>> 32), 
            (byte)(value >>> 24),
            (byte)(value >>> 16), 
            (byte)(value >>> 8), 
            (byte)(value >>> 0) });
        if(flush) os.flush();
    }    
    
    /**
     * 8 바이트를 읽는다. (상위 바이트를 첫 바이트로 해석한다)
     */
    public static double readDouble(InputStream is) throws IOException
    {
        return Double.longBitsToDouble(readLong(is));
    }        
    
    /**
     * s 를 크기정보와 함께 기록한다.
     */ 
    public static void writeUTF(OutputStream os, String s) throws IOException
    {
        writeUTF(os, s, false);
    }    

    /**
     * s 를 크기정보와 함께 기록한다.
     */ 
    public static void writeUTF(OutputStream os, String s, boolean flush) throws IOException
    {
        // The length prefix counts bytes in the platform default charset, not chars. The reader
        // must use the same default charset for the count to line up.
        writeInt(os, s.getBytes().length);
        // The content bytes are encoded a second time here. The prefix and the data only match
        // because both use the same default charset.
        writeString(os, s, flush);
    }    
    
    /**
     * writeUTF(OutputStream, s, ...) 으로 기록된 정보를 읽는다.
     */
    public static String readUTF(InputStream is) throws IOException
    {
        // A negative prefix is rejected inside readPrefixedBytes with an IOException.
        int size = readInt(is);
        return new String(readPrefixedBytes(is, size));
    }

    /**
     * s 를 기록한다.
     */ 
    public static void writeString(OutputStream os, String s) throws IOException
    {
        writeString(os, s, false);
    }    
        
    /**
     * s 를 기록한다.
     */ 
    public static void writeString(OutputStream os, String s, boolean flush) throws IOException
    {
        os.write(s.getBytes());
        if(flush) os.flush();
    }    
    
    /**
     * count 만큼 바이트를 읽는다.
     */
    public static String readString(InputStream is, int count) throws IOException
    {
        // An early end of stream throws EOFException rather than returning padded bytes.
        return new String(readBytes(is, count));
    }
    
    /**
     * data 를 기록한다.
     */
    public static void writeBytes(OutputStream os, byte[] data) throws IOException
    {
        writeBytes(os, data, false);
    }    
    
    /**
     * data 를 기록한다.
     */
    public static void writeBytes(OutputStream os, byte[] data, boolean flush) throws IOException
    {
        // Passing a null array throws NullPointerException here, before anything is written.
        writeBytes(os, data, 0, data.length, flush);
    }    
    
    /**
     * data 를 기록한다.
     */
    public static void writeBytes(OutputStream os, byte[] data, int off, int len, boolean flush) throws IOException
    {
        os.write(data, off, len);
        if(flush) os.flush();
    }    
    
    /**
     * 비 일정 크기의 정보를 읽는다.
     */
    public static byte[] readControlledBytes(InputStream is) throws IOException
    {
        // The counterpart of writeControlledBytes: a 4-byte length followed by that many bytes.
        int cnt = readInt(is);
        return readPrefixedBytes(is, cnt);
    }

    /**
     * 스트림에서 읽은 크기정보(count) 만큼의 데이타를 들어오는 대로 나누어 읽는다.
     */
    private static byte[] readPrefixedBytes(InputStream is, int count) throws IOException
    {
        // The length comes from the stream, so a negative value is refused before any array is
        // sized from it.
        if(count < 0) throw new IOException("invalid length: " + count);
        // The buffer is capped at 8192 bytes, so a large declared length does not allocate up
        // front. Memory grows only as data actually arrives.
        byte[] bu = new byte[Math.min(count, 8192)];
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bu.length);
        int remain = count;
        while(remain > 0)
        {
            int n = is.read(bu, 0, Math.min(bu.length, remain));
            // Like readBytes, this method fails on a premature end instead of returning a short
            // result.
            if(n < 0) throw new EOFException("stream closed");
            baos.write(bu, 0, n);
            remain -= n;
        }
        return baos.toByteArray();
    }
	
    /**
     * size 와 data 바이트를 기록한다. 
     */
    public static void writeControlledBytes(OutputStream os, byte[] data) throws IOException
    {
        writeControlledBytes(os, data, false);
    }    	

    /**
     * size 와 data 바이트를 기록한다. 
     */
    public static void writeControlledBytes(OutputStream os, byte[] data, boolean flush) throws IOException
    {
        writeControlledBytes(os, data, 0, data.length, flush);
    }    	

    /**
     * size 와 data 바이트를 기록한다. 
     */
    public static void writeControlledBytes(OutputStream os, byte[] data, int off, int len) throws IOException
    {
        writeControlledBytes(os, data, off, len, false);
    }    

    /**
     * size 와 data 바이트를 기록한다. 
     */
    public static void writeControlledBytes(OutputStream os, byte[] data, int off, int len, boolean flush) throws IOException
    {
        // The prefix is len, not data.length, so exactly the written slice is described.
        writeInt(os, len);
        os.write(data, off, len);
        if(flush) os.flush();
    }    	

    /**
     * tc 글자가 나올때까지 읽는다. 
     */
    public static byte[] readUntil(InputStream is, int tc) throws IOException
    {
        // Reads byte by byte until tc. The terminator is consumed but not included in the result.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int bs = 0;

        IOException e = null;
        byte[] rt = null;
        try 
        {
            while(true)
            {
                bs = is.read();
                // End of stream before tc is an error, and any bytes gathered so far are
                // discarded.
                if(bs < 0) throw new IOException("stream closed");
                else if(bs == tc) { rt = baos.toByteArray(); break; }
                else baos.write(bs);
            }
        }
        catch(IOException thr) { rt = null; e = thr; }
        finally
        {
            try { baos.reset(); }
            catch(Exception _e) {}
            finally { baos = null; }
        }
        if(e != null) throw e; 
        else return rt;
    }
    
    /**
     * 더이상의 정보가 없을때까지 읽는다.
     */
    public static byte[] readFully(InputStream is) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int bs = 0;
        // read returns 0 only when the buffer length is 0, so with a non-empty buffer the loop
        // ends only at EOF (-1).
        byte[] bu = new byte[2148];
        byte[] rt = null;
        IOException e = null;
        try 
        {
            while((bs = is.read(bu)) > 0) baos.write(bu, 0, bs);
            rt = baos.toByteArray();
        }
        catch(IOException thr) { rt = null; e = thr; }
        finally
        {
            try { baos.reset(); }
            catch(Exception _e) {}
            finally { baos = null; }
        }
        if(e != null) throw e; 
        else return rt;
    }

    /**
     * 스트림으로부터 count 만큼의 데이타를 읽는다.
     */
    public static byte[] readBytes(InputStream is, int count) throws IOException
    {
        // If the stream ends early, EOFException is thrown, so callers never see zero padding
        // as data.
        byte[] bytes = new byte[count];
        int iLen1 = 0;
        int iLen2 = 0;
        while(iLen1 < count)
        {
            iLen2 = is.read(bytes, iLen1, count - iLen1);
            if(iLen2 < 0) throw new EOFException("stream closed");
            iLen1 += iLen2;
        }
        return bytes;
    }
    
    /**
     * is 스트림의 내용을 os 스트림으로 전달한다.
     */
    public static void transfer(InputStream is, OutputStream os) throws IOException
    {
        // With Integer.MAX_VALUE, the copy in practice runs until is reaches EOF.
        transfer(is, os, Integer.MAX_VALUE);
    }
    
    /**
     * is 스트림의 내용을 os 스트림으로 전달한다. (len 값까지만)
     */
    public static void transfer(InputStream is, OutputStream os, int len) throws IOException
    {
        // The copy goes one byte at a time, so an unbuffered stream makes one call per byte. The
        // len check comes first, so no byte past len is read.
        int ic = 0;
        int rc = 0;
        while(rc++ < len && (ic = is.read()) >= 0) os.write(ic);
    }
}
