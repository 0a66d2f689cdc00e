/*
 * Process-wide poller of file last-modified times. A daemon Timer calls check every five seconds.
 * The first listener registered for a file records that file's current time as its baseline. check
 * compares times under the lock and notifies the file's listeners after the lock is released.
 */
package com.evbenix.wmsp.pmws.common.util;

import com.evbenix.wmsp.pmws.common.event.FileChangeEvent;
import com.evbenix.wmsp.pmws.common.event.FileChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls the modification time of each watched file and tells its listeners when it changes.
 */
public class XFileChangeMonitor {

  private static final long PERIOD = 5000L;
  private static XFileChangeMonitor instance = null;

  /** file -> listeners */
  private Map listeners = new HashMap();
  /** file -> last modification time seen */
  private Map modified = new HashMap();
  private Timer timer = null;

  private XFileChangeMonitor() {
    // A daemon timer thread never keeps the JVM alive on its own.
    timer = new Timer("XFileChangeMonitor", true);
    timer.schedule(new TimerTask() {
      public void run() {
        check();
      }
    }, PERIOD, PERIOD);
  }

  public static synchronized XFileChangeMonitor getInstance() {
    if (instance == null) {
      instance = new XFileChangeMonitor();
    }
    return instance;
  }

  public synchronized void addFileChangeListener(File file, FileChangeListener listener) {
    List list = (List) listeners.get(file);
    if (list == null) {
      list = new ArrayList();
      listeners.put(file, list);
      // A missing file reports 0 from lastModified, so its later creation counts as a change.
      modified.put(file, Long.valueOf(file.lastModified()));
    }
    if (!list.contains(listener)) {
      list.add(listener);
    }
  }

  public synchronized void removeFileChangeListener(File file, FileChangeListener listener) {
    List list = (List) listeners.get(file);
    if (list != null) {
      list.remove(listener);
      if (list.isEmpty()) {
        listeners.remove(file);
        // Dropping the baseline with the last listener means a later add takes a fresh one, so
        // changes made in between go unreported.
        modified.remove(file);
      }
    }
  }

  /**
   * Compares each file's modification time with the last one seen and notifies on a change.
   */
  protected void check() {
    // A flat list of pairs: each file at an even index, with a copy of its listeners at the next
    // index.
    List fired = new ArrayList();
    synchronized (this) {
      for (Iterator it = listeners.keySet().iterator(); it.hasNext();) {
        File file = (File) it.next();
        long now = file.lastModified();
        if (now != ((Long) modified.get(file)).longValue()) {
          modified.put(file, Long.valueOf(now));
          fired.add(file);
          // Listeners are copied so that fileChanged may add or remove registrations without
          // touching the list being iterated.
          fired.add(new ArrayList((List) listeners.get(file)));
        }
      }
    }
    for (int i = 0; i < fired.size(); i += 2) {
      FileChangeEvent event = new FileChangeEvent((File) fired.get(i));
      for (Iterator it = ((List) fired.get(i + 1)).iterator(); it.hasNext();) {
        ((FileChangeListener) it.next()).fileChanged(event);
      }
    }
  }
}
