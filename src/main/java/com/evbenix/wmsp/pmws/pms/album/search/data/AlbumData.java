/*
 * Declares no fields or methods, so every instance carries no state.
 */
package com.evbenix.wmsp.pmws.pms.album.search.data;

public class AlbumData {
}
