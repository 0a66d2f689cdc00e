package com.evbenix.wmsp.pmws.common.event;

/**
 * A listener for ResourceChangeEvent events.
 *
 *
 * @see ResourceChangeEvent
 */
public interface ResourceChangeListener {
  /**
   * Process a resource change event.
   *
   * @param event a resource change event
   */
  void resourceChange(ResourceChangeEvent event);
}
