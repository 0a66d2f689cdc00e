/*
 * Declares an empty helper class with no fields or methods.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action.helper;

public class TrackArtistDataPacker {
}
