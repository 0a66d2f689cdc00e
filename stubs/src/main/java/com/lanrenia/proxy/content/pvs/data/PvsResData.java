/*
 * STAND-IN data of the PVS packaging service's answer (see PvsAction): not part of the product.
 */
package com.lanrenia.proxy.content.pvs.data;

import java.util.ArrayList;
import java.util.List;

/** The answer for one album: one PvsResTrackData a track asked for. */
public class PvsResData {

    private String albumId;
    private List<PvsResTrackData> trackData = new ArrayList<PvsResTrackData>();

    public PvsResData(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumId() { return albumId; }
    public List<PvsResTrackData> getTrackData() { return trackData; }
}
