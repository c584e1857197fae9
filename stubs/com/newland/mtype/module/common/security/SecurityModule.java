/*
 * Stand-in for the Newland terminal SDK's security module: the device SDK is not rebuilt; only
 * the member the project uses is here.
 */
package com.newland.mtype.module.common.security;

public interface SecurityModule {

    DeviceInfo getDeviceInfo();
}
