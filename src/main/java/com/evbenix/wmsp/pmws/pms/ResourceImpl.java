/*
 * Supplies a named logger and a named configuration from WebToolKit, along with logging helpers
 * that choose the level from a priority string. The logger for logName is fetched in the
 * constructor, so logging is usable right away. The configuration is only set by setConfig, which
 * must run before getConfig. When no logger is held, both log methods print to standard error
 * instead.
 */
package com.evbenix.wmsp.pmws.pms;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.log.Logger;

public class ResourceImpl
{
  private Logger logger;
  /**
   * Logger name used by createLogger; it is assigned before the constructor body runs, so the
   * constructor's lookup uses it.
   */
  private String logName = "main";
  protected Config conf;

  public ResourceImpl()
  {
    createLogger();
  }

  public void createLogger()
  {
    this.logger = WebToolKit.getLogger(this.logName);
  }

  public void setConfig(String confName)
  {
    this.conf = WebToolKit.getConfig(confName);
  }

  /**
   * Looks the key up in the configuration from setConfig; conf is null until then, so calling this
   * first throws a NullPointerException.
   */
  public Object getConfig(String name)
  {
    return this.conf.get(name);
  }

  public Logger getLoggerObj()
  {
    return this.logger;
  }

  /**
   * The priority is compared case-insensitively against five level names, and an unknown name such
   * as "trace" is logged at debug; a null priority throws when a logger exists.
   */
  public void log(String priority, String msg)
  {
    if (this.logger == null)
    {
      System.err.println(msg);
    }
    else if (this.logger == null)
    {
      System.err.println(msg);
    }
    else if (priority.equalsIgnoreCase("debug"))
    {
      this.logger.debug(msg);
    }
    else if (priority.equalsIgnoreCase("info"))
    {
      this.logger.info(msg);
    }
    else if (priority.equalsIgnoreCase("warn"))
    {
      this.logger.warn(msg);
    }
    else if (priority.equalsIgnoreCase("error"))
    {
      this.logger.error(msg);
    }
    else if (priority.equalsIgnoreCase("fatal"))
    {
      this.logger.fatal(msg);
    }
    else
    {
      this.logger.debug(msg);
    }
  }

  /**
   * Mirrors the two-argument form; with no logger, a non-null throwable also has its stack trace
   * printed to standard error after the message.
   */
  public void log(String priority, String msg, Throwable t)
  {
    if (this.logger == null)
    {
      System.err.println(msg);
      if (t != null)
      {
        t.printStackTrace(System.err);
      }
    }
    else if (this.logger == null)
    {
      System.err.println(msg);
      if (t != null)
      {
        t.printStackTrace(System.err);
      }
    }
    else if (priority.equalsIgnoreCase("debug"))
    {
      this.logger.debug(msg, t);
    }
    else if (priority.equalsIgnoreCase("info"))
    {
      this.logger.info(msg, t);
    }
    else if (priority.equalsIgnoreCase("warn"))
    {
      this.logger.warn(msg, t);
    }
    else if (priority.equalsIgnoreCase("error"))
    {
      this.logger.error(msg, t);
    }
    else if (priority.equalsIgnoreCase("fatal"))
    {
      this.logger.fatal(msg, t);
    }
    else
    {
      this.logger.debug(msg, t);
    }
  }
}
