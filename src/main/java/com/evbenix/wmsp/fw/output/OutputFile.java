/*
 * Contract for a configurable output file: callers set its name, folder, type, encodings,
 * overwrite rule, title and stylesheets, then get a stream or writer and call writefile to produce
 * the content. The int constants identify the four file types, and the string constants give the
 * default encodings.
 */
package com.evbenix.wmsp.fw.output;

import java.io.OutputStream;
import java.io.Writer;

public interface OutputFile {
    public static final int XLS = 1;

    public static final int XML = 2;

    public static final int TXT = 3;

    public static final int HTML = 4;

    /**
     * The default type is XLS, the same value GeneralOutputFile falls back to for unknown type
     * names.
     */
    public static final int _DEFAULT_TYPE = OutputFile.XLS;

    /**
     * Both defaults are UTF-8 and apply when no encoding is set or only blanks were given.
     */
    public static final String _DEFAULT_JAVA_ENC = "UTF-8";

    public static final String _DEFAULT_FILE_ENC = "UTF-8";

    public void setFileName(String name);

    public void setRepository(String path);

    public void setFileType(int type);

    public void setFileType(String type);

    public void setFileEncoding(String encoding);

    public void setJavaEncoding(String encoding);

    public void setOverwriting(boolean overwrite);

    public void setFileTitle(String title);

    public void setOutputStyleSheet(OutputStyleSheet style);

    public void setOutputTitleStyleSheet(OutputStyleSheet style);

    public void setOutputStream(OutputStream out);

    public void setWriter(Writer writer);

    public void setAutoFlushStream(boolean autoflush);

    public void setAutoCloseStream(boolean autoclose);

    public String getFileName();

    public String getRepository();

    public int getFileType();

    public String getFileTypeName();

    public String getFileEncoding();

    public String getJavaEncoding();

    public boolean getOverwriting();

    public String getTitle();

    public OutputStyleSheet getOutputStyleSheet();

    public OutputStyleSheet getOutputTitleStyleSheet();

    public String getFullFileName();

    public OutputStream getOutputStream();

    public Writer getWriter();

    public boolean getAutoFlushStream();

    public boolean getAutoCloseStream();

    public void writefile() throws Exception;
}
