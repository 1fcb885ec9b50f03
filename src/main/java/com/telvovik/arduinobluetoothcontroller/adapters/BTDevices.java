/*
 * Plain bean pairing a Bluetooth device with a string label and a picked flag. The no-argument
 * constructor leaves the fields null and false until the setters fill them.
 */
package com.telvovik.arduinobluetoothcontroller.adapters;

import android.bluetooth.BluetoothDevice;

public class BTDevices {
    private String no;
    private BluetoothDevice bluetoothDevice;
    private boolean picked;


    public BTDevices() {
    }

    public BTDevices(String no, BluetoothDevice bluetoothDevice, boolean picked) {
        this.no = no;
        this.bluetoothDevice = bluetoothDevice;
        this.picked = picked;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public boolean isPicked() {
        return picked;
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
    }
}
