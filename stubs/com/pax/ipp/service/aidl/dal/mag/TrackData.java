/*
 * Stand-in for the PAX device service's magnetic track data type TrackData: the device and its
 * service are not rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.mag;

public class TrackData {
    private String track1;
    private String track2;
    private String track3;

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }
}
