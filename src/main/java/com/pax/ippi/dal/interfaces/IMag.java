package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal.mag.TrackData;

/**
 * Magnetic stripe reader: open, reset, check for a swipe and read its tracks, close.
 */
public interface IMag {

    void open() throws Exceptions;

    void close() throws Exceptions;

    void reset() throws Exceptions;

    boolean isSwiped() throws Exceptions;

    TrackData read() throws Exceptions;
}
