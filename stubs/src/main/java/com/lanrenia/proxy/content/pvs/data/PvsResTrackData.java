/*
 * STAND-IN data of the PVS packaging service's answer (see PvsAction): not part of the product.
 */
package com.lanrenia.proxy.content.pvs.data;

/** The answer for one track: code 200 when it was packaged, else an error code and why. */
public class PvsResTrackData {

    private long trackId;
    private long pvsResCd;
    private String pvsResMsg;
    private String description;

    public PvsResTrackData(long trackId, long pvsResCd, String pvsResMsg, String description) {
        this.trackId = trackId;
        this.pvsResCd = pvsResCd;
        this.pvsResMsg = pvsResMsg;
        this.description = description;
    }

    public long getTrackId() { return trackId; }
    public long getPvsResCd() { return pvsResCd; }
    public String getPvsResMsg() { return pvsResMsg; }
    public String getDescription() { return description; }
}
