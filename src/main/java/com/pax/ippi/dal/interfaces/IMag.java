package com.pax.ippi.dal.interfaces;

/**
 * Magnetic stripe reader, as IDal.getMag hands it out. The project calls none of its operations.
 */
public interface IMag {
}
