package com.evbenix.wmsp.pmws.common.event;

import java.util.Vector;

/**
 * A helper class for implementing <i>ResourceChangeListener</i> support in a
 * class.
 *
 *
 * @see ResourceChangeListener
 * @see ResourceChangeEvent
 */
public class ResourceChangeListenerSupport {
  // The object in which ResourceChangeListeners will be managed.
  private Object                    source                   = null;
  // The list of ResourceChangeListeners.
  private transient Vector          resourceChangeListeners;
  /**
   * Constructs a ResourceChangeListenerSupport object.
   *
   * @param source The object to be given as the source for any events.
   */
  public ResourceChangeListenerSupport(Object source) {
    this.source = source;
  }

  public void removeAll() {
    if (resourceChangeListeners != null) {
      resourceChangeListeners.clear();
    }
  }

  /**
   * Throws NullPointerException if no listener was ever added, since the list starts null.
   */
  @Override
  protected void finalize() throws Throwable {
    resourceChangeListeners.clear();
  }

  /**
   * Reports a resource change to all registered listeners.
   */
  public void fireChangeEvent() {
    // A single event instance is shared by every listener in one firing.
    ResourceChangeEvent resourceChangeEvent = new ResourceChangeEvent(source);

    if (resourceChangeListeners != null) {
      // Adds and removes replace the Vector instead of changing it, so this snapshot stays fixed
      // while listeners run, even if one of them registers or removes a listener.
      Vector listeners = resourceChangeListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ( (ResourceChangeListener)listeners.get(i)).resourceChange(
            resourceChangeEvent);
      }
    }
  }

  /**
   * Removes a ResourceChangeListener from the list of listeners.
   *
   * @param resourceChangeListener The ResourceChangeListener to be removed.
   */
  public synchronized void removeResourceChangeListener(ResourceChangeListener
      resourceChangeListener) {
    if (resourceChangeListeners != null &&
        resourceChangeListeners.contains(resourceChangeListener)) {
      // Copy-on-write keeps any snapshot taken by fireChangeEvent unchanged.
      Vector v = (Vector)resourceChangeListeners.clone();
      v.removeElement(resourceChangeListener);
      resourceChangeListeners = v;
    }
  }

  /**
   * Adds the specified ResourceChangeListener to receive ResourceChangeEvents.
   *
   * @param resourceChangeListener The <i>ResourceChangeListener</i> to be added.
   */
  public synchronized void addResourceChangeListener(ResourceChangeListener
      resourceChangeListener) {
    // Starts with capacity 2; a duplicate listener is ignored and the old list is left in place.
    Vector v = resourceChangeListeners == null ? new Vector(2) :
        (Vector)resourceChangeListeners.clone();
    if (!v.contains(resourceChangeListener)) {
      v.addElement(resourceChangeListener);
      resourceChangeListeners = v;
    }
  }
}
