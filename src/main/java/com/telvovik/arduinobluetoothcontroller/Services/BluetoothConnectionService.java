/*
 * Opens a client RFCOMM link to one device and relays data both ways. startClient() connects on a
 * background thread, then loops there, reading the device's bytes and re-sending them as local
 * broadcasts. write() pushes bytes out through the stream that thread publishes, and close() stops
 * the loop by closing the socket. outputStream stays null until connect() succeeds, so a write()
 * before then only logs. The thread, write() and close() share socket, outputStream and closed.
 */
package com.telvovik.arduinobluetoothcontroller.Services;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Client connection to one device over an insecure RFCOMM socket. Every chunk read from the device
 * is sent as a local broadcast "incomingMessage" with the text in the extra "theMessage".
 */
public class BluetoothConnectionService {
    private static final String TAG = "clkABC_BTConService";
    private Context context;
    private BluetoothSocket socket;
    /**
     * It is volatile so that write(), called from another thread, sees the stream once the reading
     * thread sets it.
     */
    private volatile OutputStream outputStream;
    /**
     * The loop checks this flag before each read. A read that is already blocked ends only when
     * close() shuts the socket and the read throws.
     */
    private volatile boolean closed = false;

    public BluetoothConnectionService(Context context) {
        this.context = context;
    }

    /**
     * Connects and then reads on a thread of its own, so the screen never waits for the device.
     */
    public void startClient(final BluetoothDevice device, final UUID uuid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = device.createInsecureRfcommSocketToServiceRecord(uuid);
                    // Discovery is cancelled before connect() because an ongoing discovery slows
                    // the connection.
                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                    // connect() blocks until the link is up. If it fails it throws, which jumps to
                    // the catch with outputStream still null.
                    socket.connect();
                    Log.d(TAG, "startClient: connected to " + device.getAddress());
                    InputStream inputStream = socket.getInputStream();
                    outputStream = socket.getOutputStream();
                    // Each read returns as many bytes as are available, up to 1024. One message
                    // from the device may therefore arrive split over several broadcasts, or
                    // several messages may arrive in one.
                    byte[] buffer = new byte[1024];
                    int bytes;
                    while (!closed && (bytes = inputStream.read(buffer)) != -1) {
                        Intent incoming = new Intent("incomingMessage");
                        // Only the bytes from this read are decoded, since the rest of the buffer
                        // still holds an older chunk.
                        incoming.putExtra("theMessage", new String(buffer, 0, bytes, Charset.defaultCharset()));
                        LocalBroadcastManager.getInstance(context).sendBroadcast(incoming);
                    }
                } catch (IOException e) {
                    // A failed connect, a lost link and a close() during a read all end here, and
                    // the thread ends with them.
                    Log.e(TAG, "startClient: " + e.getMessage());
                }
            }
        }).start();
    }

    public void write(byte[] bytes) {
        if (outputStream == null) {
            Log.e(TAG, "write: not connected");
            return;
        }
        try {
            outputStream.write(bytes);
            outputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "write: " + e.getMessage());
        }
    }

    public void close() {
        closed = true;
        try {
            // socket is null if close() runs before the thread has created it.
            if (socket != null) socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close: " + e.getMessage());
        }
    }
}
