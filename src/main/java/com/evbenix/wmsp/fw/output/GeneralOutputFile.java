/*
 * Holds the settings for one generated output file and turns them into a path, a byte stream and a
 * character writer, while subclasses write the content in writefile. The name and the repository
 * folder are filled in lazily. getFullFileName supplies a "repository" folder under user.home and
 * an hourly timestamp name when none was set; if overwriting is off, it adds or raises a bracketed
 * counter until the path is free, and stores that name back. getOutputStream opens that path and
 * getWriter wraps the stream in the Java encoding, so settings must be made before the first
 * stream is requested.
 */
package com.evbenix.wmsp.fw.output;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class GeneralOutputFile implements OutputFile {

    /**
     * Base name without extension; set by setFileName, or generated and possibly given a "[n]"
     * suffix by getFullFileName.
     */
    private String name = null;
    private String dfltName = null;
    private String path = null;
    private String typeName = null;
    /**
     * Stays 0 until a setter runs; getFileType then returns 0, while getFileTypeName maps 0 to
     * "xls".
     */
    private int type = 0;
    private String fileEncoding = null;
    private String javaEncoding = null;
    private boolean overwrite = true;
    private String title = null;
    private OutputStyleSheet style = null;
    private OutputStyleSheet titlestyle = null;
    /**
     * The stream and writer are cached and reused by their getters unless refresh is true.
     */
    private OutputStream out = null;
    private Writer writer = null;
    /**
     * When true, every getOutputStream or getWriter call opens the computed path again instead of
     * reusing the cached object.
     */
    private boolean refresh = false;
    private boolean autoclose = true;
    private boolean autoflush = true;

    public void setFileName(String name) {
        // A null name is ignored, so an earlier name stays in place.
        if (name == null) {
            return;
        }

        // Only these four extensions are stripped, ignoring case, and only the last one:
        // "Sales.XLS" becomes "Sales", "report.v2.xml" becomes "report.v2", and "sales.csv" is
        // kept whole.
        if (name.toLowerCase().endsWith(".xml")
                || name.toLowerCase().endsWith(".txt")
                || name.toLowerCase().endsWith(".xls")
                || name.toLowerCase().endsWith(".html")) {
            this.name = name.substring(0, name.lastIndexOf("."));
        } else {
            this.name = name;
        }

    }

    public void setRepository(String path) {
        this.path = path;
    }

    public void setFileType(int type) {
        this.type = type;
    }

    public void setFileType(String type) {
        // Matching ignores case; any other text, such as "csv", falls back to XLS, and a null
        // argument throws NullPointerException at the first comparison.
        if (type.equalsIgnoreCase("XLS")) {
            this.type = OutputFile.XLS;
        } else if (type.equalsIgnoreCase("XML")) {
            this.type = OutputFile.XML;
        } else if (type.equalsIgnoreCase("HTML")) {
            this.type = OutputFile.HTML;
        } else if (type.equalsIgnoreCase("TXT")) {
            this.type = OutputFile.TXT;
        } else {
            this.type = OutputFile.XLS;
        }
    }

    public void setFileEncoding(String encoding) {
        this.fileEncoding = encoding;
    }

    public void setJavaEncoding(String encoding) {
        this.javaEncoding = encoding;
    }

    public void setOverwriting(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public void setFileTitle(String title) {
        this.title = title;
    }

    public void setOutputStyleSheet(OutputStyleSheet style) {
        this.style = style;
    }

    public void setOutputTitleStyleSheet(OutputStyleSheet titlestyle) {
        this.titlestyle = titlestyle;
    }

    public String getFileName() {
        // With no name set, getFullFileName generates and stores one first, so the file part read
        // back here ends in the type extension, which is then stripped.
        if (name == null) {
            File file = new File(this.getFullFileName());
            this.name = file.getName();
            if (this.name.toLowerCase().endsWith(".xml")
                    || this.name.toLowerCase().endsWith(".txt")
                    || this.name.toLowerCase().endsWith(".xls")
                    || this.name.toLowerCase().endsWith(".html")) {
                this.name = this.name.substring(0, this.name.lastIndexOf("."));
            }
        }
        return this.name;
    }

    public String getRepository() {
        String sep = System.getProperty("file.separator");
        // Same default as getFullFileName: user.home plus "repository", created if absent and
        // cached in path.
        if (path == null) {
            String tmp = System.getProperty("user.home");

            tmp += sep + "repository";
            File file = new File(tmp);
            if (!file.exists()) {
                file.mkdir();
            }
            path = file.getAbsolutePath();
        }
        return path;
    }

    public int getFileType() {
        // Negative values map to XLS here; 0, the unset default, is returned unchanged.
        if (type < 0) {
            return OutputFile.XLS;
        }
        return type;
    }

    public String getFileTypeName() {
        switch (type) {
        case OutputFile.XLS:
            return "xls";
        case OutputFile.XML:
            return "xml";
        case OutputFile.TXT:
            return "txt";
        case OutputFile.HTML:
            return "html";
        default:
            return "xls";
        }
    }

    public String getFileEncoding() {
        // Null, empty or whitespace-only settings fall back to the default from OutputFile.
        if (fileEncoding == null || fileEncoding.trim().equals("")) {
            return OutputFile._DEFAULT_FILE_ENC;
        }
        return fileEncoding;
    }

    public String getJavaEncoding() {
        if (javaEncoding == null || javaEncoding.trim().equals("")) {
            return OutputFile._DEFAULT_JAVA_ENC;
        }
        return javaEncoding;
    }

    public boolean getOverwriting() {
        return overwrite;
    }

    public String getTitle() {
        return title;
    }

    public OutputStyleSheet getOutputStyleSheet() {
        // The default is the shared static sheet itself, so changing the returned object changes
        // output for every file that uses the default.
        if (style == null) {
            this.style = OutputStyleSheet._DEFAULT_STYLESHEET;
        }
        return style;
    }

    public OutputStyleSheet getOutputTitleStyleSheet() {
        if (titlestyle == null) {
            this.titlestyle = OutputStyleSheet._TITLE_STYLESHEET;
        }
        return titlestyle;
    }

    public String getFullFileName() {
        String fullpath = "";
        String sep = System.getProperty("file.separator");
        if (this.path == null) {
            String tmp = System.getProperty("user.home");
            tmp += sep + "repository";
            File file = new File(tmp);
            if (!file.exists()) {
                file.mkdir();
            }
            this.path = file.getAbsolutePath();
        }
        // With the pattern yyyyMMddHH, unnamed files made in the same hour get the same base name;
        // when overwriting is off, the loop below tells them apart.
        if (this.name == null) {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyyMMddHH");
            this.name = sdf.format(new Date());
        }
        fullpath = this.path + sep + this.name + "." + this.getFileTypeName();
        File fullfile = new File(fullpath);
        // when not overwriting, add or increment a "[n]" suffix until the name is free
        while (fullfile.exists() && !this.overwrite) {
            // Trace: "sales[2]" becomes "sales[3]"; "sales[a]" cannot be parsed, so its text gains
            // a 1 and becomes "sales[a1]"; a plain "sales" becomes "sales[1]". The result stays in
            // this.name, so later calls start from it.
            if (this.name.endsWith("]")) {
                int pos1 = this.name.lastIndexOf("[");
                int pos2 = this.name.indexOf("]", pos1);
                String dupnum = this.name.substring(pos1 + 1, pos2);
                try {
                    dupnum = (Integer.parseInt(dupnum) + 1) + "";
                } catch (NumberFormatException e) {
                    dupnum = dupnum + "1";
                }
                this.name = this.name.substring(0, pos1);
                String name = this.name;
                this.name = name + "[" + dupnum + "]";
            } else {
                String name = this.name;
                this.name = name + "[1]";
            }
            fullpath = this.path + sep + this.name + "." + this.getFileTypeName();
            fullfile = new File(fullpath);
        }
        return fullpath;
    }

    public void setOutputStream(OutputStream out) {
        this.out = out;
    }

    public void setRefreshOutWriter(boolean refresh) {
        this.refresh = refresh;
    }

    public OutputStream getOutputStream() {
        // With refresh on, each call computes the path again; when overwriting is off and the
        // earlier file exists, a new suffixed file is opened.
        if (out == null || refresh) {
            try {
                out = new FileOutputStream(getFullFileName());
            } catch (IOException e) {
                // When the file cannot be opened, the failure is raised to the caller.
                throw new RuntimeException("Cannot open output file", e);
            }
        }
        return out;
    }

    public void setWriter(Writer writer) {
        this.writer = writer;
    }

    public Writer getWriter() {
        // With refresh on, getOutputStream also opens again, so the new writer sits on a new
        // stream. It uses the Java encoding, not fileEncoding. An unsupported encoding is printed
        // and the writer is left as it was, which is null on the first call.
        if (writer == null || refresh) {
            try {
                writer = new OutputStreamWriter(getOutputStream(),
                        getJavaEncoding());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return writer;
    }

    public void setAutoFlushStream(boolean autoflush) {
        this.autoflush = autoflush;
    }

    public boolean getAutoFlushStream() {
        return autoflush;
    }

    public void setAutoCloseStream(boolean autoclose) {
        this.autoclose = autoclose;
    }

    public boolean getAutoCloseStream() {
        return autoclose;
    }

    public boolean getRefreshOutWriter() {
        return refresh;
    }

    abstract public void writefile() throws Exception;
}
