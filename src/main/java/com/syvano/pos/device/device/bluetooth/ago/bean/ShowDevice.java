/*
 * Holds a discovered device's display name and MAC address for the on-screen list, as plain
 * get/set properties.
 */
package com.syvano.pos.device.device.bluetooth.ago.bean;

/**
 * A Bluetooth device found by discovery, as listed on screen: name and MAC address.
 */
public class ShowDevice {
    private String Name;
    private String Address;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
