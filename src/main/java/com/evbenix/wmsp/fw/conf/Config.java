/*
 * Contract for a named, serializable configuration backed by a file. It offers key lookup, a
 * source and target charset pair, a type label, and a reload flag. It also tracks a last-modified
 * stamp, with build to fill the values and reload to refresh them.
 */
package com.evbenix.wmsp.fw.conf;

import java.io.File;
import java.io.Serializable;

public interface Config extends Serializable{
	public void setFromCharset(String charset);
	public void setToCharset(String charset);
	public void setType(String type);
	public void setReloadable(boolean reloadable);
	public void setPreModified(long preModified);
	public String getName();
	public String get(String key);
	public String getFilePath();
	public File getFile();
	public boolean isReloadable();
	public void build();
	public void reload();
	public String getFromCharset();
	public String getToCharset();
	public long getPreModified();
	public String getType();
	public String toString();
}
