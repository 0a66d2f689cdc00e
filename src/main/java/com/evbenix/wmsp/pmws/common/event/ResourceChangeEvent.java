package com.evbenix.wmsp.pmws.common.event;

/**
 * A change event fired when changes are re-currences in a resource or resources.
 * There is no specified difination of what this really means except that the
 * intention is to communicate to one or more realted objects that something
 * relative to them has changed. Because the interface is so generic the
 * definition of <i>change</i> is left to the implementation.
 * <br>
 *
 * @see ResourceChangeListener
 */
public class ResourceChangeEvent {
  // The source of the event.
  Object source;

  /**
   * Constructs a prototype event.
   */
  public ResourceChangeEvent() {
    // A null source is allowed; getSource then returns null.
    this(null);
  }

  /**
   * Constuctor.
   *
   * @param source the source of the event
   */
  public ResourceChangeEvent(Object source) {
    this.source = source;
  }

  /**
   * Returns the source of the change event.
   *
   * @return the object that fired the change event
   */
  public Object getSource() {
    // May be null when the event was built with the no-argument constructor.
    return source;
  }
}
