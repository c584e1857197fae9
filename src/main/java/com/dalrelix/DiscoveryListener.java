/*
 * Callback that BluetoothClient's receiver calls for each named device it finds and each time a
 * scan ends.
 */
package com.dalrelix;

import android.bluetooth.BluetoothDevice;

public interface DiscoveryListener {
	
	void onDeviceFound(BluetoothDevice device);
		
	void onDiscoveryFinished();
}
