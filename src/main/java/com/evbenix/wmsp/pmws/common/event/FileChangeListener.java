package com.evbenix.wmsp.pmws.common.event;

/**
 * A listener for <i>FileChangeEvent</i> events.
 *
 * @see FileChangeEvent
 */
public interface FileChangeListener {

  /**
   * 파일의 변경사항을 처리한다.
   *
   * @param event a file change event
   */
  void fileChanged(FileChangeEvent event);
}
