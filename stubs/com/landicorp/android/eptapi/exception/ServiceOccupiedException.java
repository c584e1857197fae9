/*
 * Stand-in for the Landi terminal SDK's exception ServiceOccupiedException: the device and its SDK
 * are not rebuilt; only the members the project uses are here.
 */
package com.landicorp.android.eptapi.exception;

public class ServiceOccupiedException extends Exception {
}
