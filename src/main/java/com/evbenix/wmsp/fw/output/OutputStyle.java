/*
 * Common naming contract shared by cell, font, row and stylesheet styles.
 */
package com.evbenix.wmsp.fw.output;

public interface OutputStyle {
    public void setStyleName(String name);

    public String getStyleName();
}
