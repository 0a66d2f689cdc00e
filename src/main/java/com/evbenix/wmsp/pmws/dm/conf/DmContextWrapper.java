/*
 * Contract shared by both context bases: configuration lookup, logging, plain log-file output,
 * dm.properties access and the task body run().
 */
package com.evbenix.wmsp.pmws.dm.conf;

public interface DmContextWrapper{
  public abstract Object getConfig(String name);
  public abstract void log(String priority, String msg);
  public abstract void logWriter(String message);
  public abstract String getPropString(String key);
  public abstract int getPropInt(String key);
  public abstract void run();
}
