/*
 * Holds one shared BlueToothService in a static field, starting as null.
 */
package com.syvano.pos.bluetooth.utils;

import com.syvano.pos.device.device.bluetooth.ago.service.BlueToothService;

public class BlueToothUtil {
	//蓝牙服务 
    public static BlueToothService mBTService = null;
}
