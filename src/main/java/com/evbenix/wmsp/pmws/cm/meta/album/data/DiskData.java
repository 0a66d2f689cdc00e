/*
 * Holds one disk of an album: its album id, disk number and track count. All three are ints that
 * default to 0 and are filled either by the three-argument constructor or through setters, as
 * DiskDataPacker does.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.data;

public final class DiskData {

    private int albumID;
    private int diskNum;
    private int totalTrackCount;

    public DiskData() {}

    public DiskData(int albumID, int diskNum, int totalTrackCount) {
        this.albumID = albumID;
        this.diskNum = diskNum;
        this.totalTrackCount = totalTrackCount;
    }

    public int getAlbumID() {
        return albumID;
    }

    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }

    public int getDiskNum() {
        return diskNum;
    }

    public void setDiskNum(int diskNum) {
        this.diskNum = diskNum;
    }

    public int getTotalTrackCount() {
        return totalTrackCount;
    }

    public void setTotalTrackCount(int totalTrackCount) {
        this.totalTrackCount = totalTrackCount;
    }

    @Override
    public String toString() {
        // Prints all three fields, for example DiskData{albumID=5, diskNum=2, totalTrackCount=14}.
        return new StringBuilder("DiskData{albumID=").append(albumID)
               .append(", diskNum=").append(diskNum)
               .append(", totalTrackCount=").append(totalTrackCount)
               .append("}").toString();
    }
}
