/*
 * Static logging helpers for batch jobs with two routes. Overloads taking a batch name look up
 * that batch's logger name and level in the "pmws_conf" config and pass the text to a framework
 * Logger at that level. Overloads taking a PrintStream, or no target, write a "[timestamp] "
 * prefix, the message bytes and CRLF straight to the stream, defaulting to System.out. Byte
 * arrays, StringBuffers and Throwables are turned into text first, a Throwable as its printed
 * stack trace.
 */
package com.evbenix.wmsp.pmws.batch;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BatchLog {

    /**
     * Line terminator appended by the stream overloads, encoded once with the platform default
     * charset.
     */
    private static byte[] newLine = "\r\n".getBytes();
    /**
     * One shared formatter; SimpleDateFormat is not thread-safe, so its use below locks on it.
     */
    private static SimpleDateFormat dateformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SS");


    public static void log(String batchName, byte[] msg)
    {
        log(batchName, new String(msg));
    }

    public static void log(String batchName, StringBuffer msg)
    {
        log(batchName, msg.toString());
    }

    public static void log(String batchName, String msg)
    {
        String loggerName = null;
        String loggerLevel = null;
        Config conf = SysToolKit.getConfig("pmws_conf");
        if(conf != null){
            // When the config exists, keys are built from the upper-cased batch name, e.g.
            // "nightly" gives BATCH.MANAGER.NIGHTLY.LOGGER.NAME, and a null batchName throws
            // NullPointerException here.
            loggerName = conf.get("BATCH.MANAGER."+batchName.toUpperCase()+".LOGGER.NAME");
            loggerLevel = conf.get("BATCH.MANAGER."+batchName.toUpperCase()+".LOGGER.LEVEL");
        }
        // Without the config both values stay null, and a null level falls through to a
        // debug-level call below.
        log(loggerName, loggerLevel, msg);
    }

    public static void log(String loggerName, String loggerLevel, StringBuffer msg)
    {
        log(loggerName, loggerLevel, msg.toString());
    }

    public static void log(String loggerName, String loggerLevel, byte[] msg)
    {
        log(loggerName, loggerLevel, new String(msg));
    }

    public static void log(String loggerName, String loggerLevel, String msg)
    {
        // An empty configured name is treated the same as a missing one.
        if("".equals(loggerName))
            loggerName = null;
        Logger logger = SysToolKit.getLogger(loggerName);
        // Level names match case-insensitively; null or any other value, such as "TRACE", logs at
        // debug.
        if("INFO".equalsIgnoreCase(loggerLevel)){
            logger.info(msg);
        }else if("DEBUG".equalsIgnoreCase(loggerLevel)){
            logger.debug(msg);
        }else if("WARN".equalsIgnoreCase(loggerLevel)){
            logger.warn(msg);
        }else if("ERROR".equalsIgnoreCase(loggerLevel)){
            logger.error(msg);
        }else if("FATAL".equalsIgnoreCase(loggerLevel)){
            logger.fatal(msg);
        }else{
            logger.debug(msg);
        }
    }

    public static void log(String batchName, Throwable throwable)
    {
        String loggerName = null;
        String loggerLevel = null;
        Config conf = SysToolKit.getConfig("pmws_conf");
        if(conf != null){
            loggerName = conf.get("BATCH.MANAGER."+batchName.toUpperCase()+".LOGGER.NAME");
            loggerLevel = conf.get("BATCH.MANAGER."+batchName.toUpperCase()+".LOGGER.LEVEL");
        }
        log(loggerName,loggerLevel, throwable);
    }

    public static void log(String loggerName, String loggerLevel, Throwable throwable)
    {
        ByteArrayOutputStream bos = null;
        PrintStream ps = null;
        try{
            bos = new ByteArrayOutputStream();
            ps = new PrintStream(bos);

            // The stack trace is captured in memory and then routed through the byte-array
            // overload like any other message.
            throwable.printStackTrace(ps);
            log(loggerName, loggerLevel, bos.toByteArray());
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
            // Each close has its own catch, so a failure closing one stream does not skip the
            // other.
            if(ps != null){try{ps.close();}catch(Exception e){e.printStackTrace();}}
            if(bos != null){try{bos.close();}catch(Exception e){e.printStackTrace();}}
        }
    }

    public static void log(PrintStream ps, byte[] msg, boolean newline)
    {
        // A null stream means standard output.
        if(ps == null)
            ps = System.out;

        //format [yyyy-MM-dd HH:mm:ss.SS] msg
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // The pattern ends in SS, so milliseconds are padded to two digits: 7 prints as "07",
        // while 123 prints in full as "123".
        synchronized(dateformatter) { sb.append(dateformatter.format(new Date())); }
        sb.append("] ");
        byte[] dtBytes = sb.toString().getBytes();
        // The prefix is written even when msg is null or empty, so such a call still produces a
        // timestamp line.
        ps.write(dtBytes, 0, dtBytes.length);

        //msg
        if(msg != null && msg.length > 0)
            ps.write(msg,0,msg.length);

        //newline
        if(newline)
            ps.write(newLine, 0, newLine.length);
    }

    public static void log(PrintStream ps, byte[] msg)
    {
        log(ps, msg, true);
    }

    public static void log(PrintStream ps, String msg)
    {
        // A null string writes nothing at all, unlike a null byte array, which still gets a
        // timestamp.
        if(msg != null){
            byte[] msgBytes = msg.getBytes();
            log(ps,msgBytes);
        }
    }

    public static void log(byte[] msg)
    {
        log(null, msg, true);
    }

    public static void log(String msg)
    {
        if(msg != null)
            log(msg.getBytes());
    }

    public static void log(Throwable throwable)
    {
        ByteArrayOutputStream bos = null;
        PrintStream ps = null;
        try{
            bos = new ByteArrayOutputStream();
            ps = new PrintStream(bos);

            throwable.printStackTrace(ps);
            // Goes to System.out with a timestamp, not to a configured logger.
            log(bos.toByteArray());
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
            if(ps != null){try{ps.close();}catch(Exception e){e.printStackTrace();}}
            if(bos != null){try{bos.close();}catch(Exception e){e.printStackTrace();}}
        }
    }
}
