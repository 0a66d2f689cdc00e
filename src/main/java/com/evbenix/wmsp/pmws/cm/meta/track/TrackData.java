/*
 * Declares an empty final class that holds no state and no behavior.
 */
package com.evbenix.wmsp.pmws.cm.meta.track;

public final class TrackData {
}
