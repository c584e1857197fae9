/*
 * Stand-in for the PAX device service's error type (com.pax.ipp.service.aidl.Exceptions): the
 * device and its service are not rebuilt; this holds only the members the project calls.
 */
package com.pax.ipp.service.aidl;

/**
 * The error the service records for the last call, wrapping one EExceptions constant. Index 0
 * (EExceptions.DEFAULT) means no error.
 */
public class Exceptions extends Exception {
    private final String module;
    private final EExceptions error;

    public Exceptions(String module, EExceptions error) {
        super(error.getErrMsg());
        this.module = module;
        this.error = error;
    }

    public int getErrIndex() {
        return error.ordinal();
    }

    public String getModule() {
        return module;
    }

    public int getErrCode() {
        return error.getErrCodeFromBasement();
    }

    public String getErrMsg() {
        return error.getErrMsg();
    }

    public String getDebugInfo() {
        return module + "_" + error.name();
    }
}
