/*
 * Stand-in for the PAX device service's enum ECryptOperate (no constant is used by the project):
 * the device and its service are not rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.ped;

public enum ECryptOperate {
}
