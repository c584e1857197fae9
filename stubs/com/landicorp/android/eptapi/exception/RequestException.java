/*
 * Stand-in for the Landi terminal SDK's exception RequestException: the device and its SDK are not
 * rebuilt; only the members the project uses are here.
 */
package com.landicorp.android.eptapi.exception;

public class RequestException extends Exception {
}
