package com.evbenix.wmsp.pmws.common.event;

import java.io.File;

/**
 * Fired by the file change monitor when a watched file's modification time changes.
 */
public class FileChangeEvent extends ResourceChangeEvent {

  /**
   * The file becomes the event source, and getFile casts it back.
   */
  public FileChangeEvent(File file) {
    super(file);
  }

  /**
   * Returns the file that changed.
   */
  public File getFile() {
    return (File) getSource();
  }
}
