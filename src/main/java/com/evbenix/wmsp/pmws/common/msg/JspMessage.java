package com.evbenix.wmsp.pmws.common.msg;

import java.io.Serializable;

/**
 * The message an action hands to the message page: its type code, text, detail, error and the
 * page to go to next.
 */
public class JspMessage implements Serializable {

    /**
     * Every field starts null. PmwsServlet.refuse fills only type, message and nextUrl, leaving
     * desc and throwable null.
     */
    private String type = null;
    private String message = null;
    private String desc = null;
    private String nextUrl = null;
    private Throwable throwable = null;

    public JspMessage() {
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getNextUrl() { return nextUrl; }
    public void setNextUrl(String nextUrl) { this.nextUrl = nextUrl; }
    public Throwable getThrowable() { return throwable; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }
}
