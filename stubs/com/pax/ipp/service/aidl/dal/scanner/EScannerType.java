/*
 * Stand-in for the PAX device service's enum EScannerType (no constant is used by the project):
 * the device and its service are not rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.scanner;

public enum EScannerType {
}
