/*
 * Turns two system Bluetooth broadcasts into effects on the main screen. bluetoothOnOff() returns
 * a receiver that maps adapter state changes to MainActivity's on/off button. discoverDevices()
 * returns a receiver that gathers each device reported by discovery into one list, which
 * btDevices() reads. Neither receiver registers itself, so each one acts only after it is
 * registered for its action.
 */
package com.telvovik.arduinobluetoothcontroller.Receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telvovik.arduinobluetoothcontroller.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receivers for the main screen: the adapter's on/off state flips MainActivity's button, and each
 * device found by discovery joins one list, read by btDevices().
 */
public class BluetoothBroadcastReceiver {
    private static final String TAG = "clkABC_BTBroadcast";
    /**
     * The screen whose button is flipped when the adapter's state changes.
     */
    private MainActivity mainActivity;
    /**
     * Every receiver from discoverDevices() adds to this same list. contains() uses
     * BluetoothDevice equality, which compares addresses, so a device reported twice is stored
     * once.
     */
    private List<BluetoothDevice> btDevices = new ArrayList<>();

    public BluetoothBroadcastReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public BroadcastReceiver bluetoothOnOff(final BluetoothAdapter bluetoothAdapter) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    // ERROR is the default when the extra is absent. Like the turning-on and
                    // turning-off states, it matches neither branch, so the button stays as it is.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    Log.d(TAG, "bluetoothOnOff: state " + state);
                    if (state == BluetoothAdapter.STATE_ON) {
                        mainActivity.setOnOffButton(true);
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        mainActivity.setOnOffButton(false);
                    }
                }
            }
        };
    }

    public BroadcastReceiver discoverDevices() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Log.d(TAG, "discoverDevices: found " + device);
                    // Discovery can report the same device more than once. For example, HC-05,
                    // HC-06, HC-05 leaves two entries.
                    if (device != null && !btDevices.contains(device)) {
                        btDevices.add(device);
                    }
                }
            }
        };
    }

    /**
     * Returns the live list, not a copy, so a caller sees devices added later.
     */
    public List<BluetoothDevice> btDevices() {
        return btDevices;
    }
}
