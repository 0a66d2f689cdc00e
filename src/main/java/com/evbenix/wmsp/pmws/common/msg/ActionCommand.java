package com.evbenix.wmsp.pmws.common.msg;

import java.io.Serializable;

/**
 * The code (and name) of a command an action answers to.
 */
public class ActionCommand implements Serializable {

    /**
     * Both fields stay null unless a constructor sets them, and no setters exist, so they never
     * change afterwards.
     */
    private String code = null;
    private String name = null;

    public ActionCommand() {
    }

    public ActionCommand(String code) {
        this.code = code;
    }

    public ActionCommand(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
