/*
 * Drives a printer link through two worker threads. ConnectThread performs the blocking RFCOMM
 * connect and, if it is still the current attempt, hands the socket to connected. connected then
 * starts ConnectedThread, which holds the link and carries writes. Each state change and outcome
 * reaches the caller's Handler through setState and notifyHandler, under the service's lock. Each
 * thread checks that it is still current before reporting, so a cancelled thread cannot override a
 * newer connection.
 */
package com.syvano.pos.device.device.bluetooth.ago.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Link to an external Bluetooth (SPP) receipt printer: connects by MAC address and sends text and
 * ESC/POS raster images. Progress goes to the given Handler as what = MESSAGE_STATE_CHANGE (1)
 * with arg1 = the new state (0 none, 2 connecting, 3 connected) or an event
 * (4 connection lost, 5 connect failed, 6 connected).
 */
public class BlueToothService {

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int LOSE_CONNECT = 4;
    public static final int FAILED_CONNECT = 5;
    public static final int SUCCESS_CONNECT = 6;

    public static final int MESSAGE_STATE_CHANGE = 1;

    /**
     * Serial Port Profile.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Dots per line of a 58 mm printer; wider images are scaled down to it.
     */
    private static final int MAX_IMAGE_WIDTH = 384;

    /**
     * Null when the device has no Bluetooth; every method that uses it checks for null first.
     */
    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    /**
     * Only changed through setState, under the instance lock; getState and write read it under the
     * same lock.
     */
    private int mState = STATE_NONE;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;

    public BlueToothService(Context context, Handler handler) {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mHandler = handler;
    }

    /**
     * Whether this device has Bluetooth.
     */
    public boolean HasDevice() {
        return mAdapter != null;
    }

    public boolean IsOpen() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    /**
     * Turns Bluetooth on (asynchronous; the adapter may not be on yet when this returns).
     */
    public void OpenDevice() {
        if (mAdapter != null) {
            try {
                mAdapter.enable();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 1 while device discovery runs, else 0.
     */
    public int GetScanState() {
        return (mAdapter != null && mAdapter.isDiscovering()) ? 1 : 0;
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void setState(int state) {
        mState = state;
        // States and events share arg1, so the handler tells them apart by value alone.
        notifyHandler(state);
    }

    private void notifyHandler(int stateOrEvent) {
        if (mHandler != null) {
            mHandler.obtainMessage(MESSAGE_STATE_CHANGE, stateOrEvent, -1).sendToTarget();
        }
    }

    /**
     * Starts connecting to the device with the given MAC address; the result comes to the Handler
     * (5 failed or 6 connected).
     */
    public synchronized void ConnectToDevice(String address) {
        // A missing adapter or an invalid address reports failure at once, on the caller's thread:
        // state 0, then event 5.
        if (mAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            connectionFailed();
            return;
        }
        // Closes any earlier attempt or open link first, so at most one connection exists at a
        // time.
        cancelThreads();
        mConnectThread = new ConnectThread(mAdapter.getRemoteDevice(address));
        mConnectThread.start();
        // The state is set after start, but the lock is still held, so the thread cannot report
        // its result before STATE_CONNECTING is recorded.
        setState(STATE_CONNECTING);
    }

    /**
     * Closes any connection or connection attempt.
     */
    public synchronized void DisConnected() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Called only with the lock held. Clearing the fields is what lets cancelled threads see they
     * are no longer current.
     */
    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    private synchronized void connected(BluetoothSocket socket) {
        // Called by ConnectThread inside the lock, after it has confirmed it is still the current
        // attempt.
        mConnectThread = null;
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
        }
        try {
            mConnectedThread = new ConnectedThread(socket);
        } catch (IOException e) {
            closeQuietly(socket);
            connectionFailed();
            return;
        }
        mConnectedThread.start();
        setState(STATE_CONNECTED);
        // The handler receives 3 (connected state) and then 6 (success event).
        notifyHandler(SUCCESS_CONNECT);
    }

    private synchronized void connectionFailed() {
        mConnectThread = null;
        setState(STATE_NONE);
        notifyHandler(FAILED_CONNECT);
    }

    private synchronized void connectionLost(ConnectedThread thread) {
        // A thread cancelled by DisConnected or a new connect is no longer the current one.
        if (thread != mConnectedThread) {
            return;
        }
        // Only the live link reaches this point, so a closed current link reports state 0 and then
        // event 4.
        mConnectedThread = null;
        setState(STATE_NONE);
        notifyHandler(LOSE_CONNECT);
    }

    /**
     * Sends raw bytes; ignored unless connected.
     */
    public void write(byte[] out) {
        ConnectedThread thread;
        // The thread is picked under the lock but written to outside it, so a slow write does not
        // block connect or disconnect.
        synchronized (this) {
            if (mState != STATE_CONNECTED) {
                return;
            }
            thread = mConnectedThread;
        }
        if (thread != null) {
            thread.write(out);
        }
    }

    /**
     * Sends text in GBK, the printer's Chinese character set.
     */
    public void PrintCharacters(String str) {
        if (str == null) {
            return;
        }
        try {
            write(str.getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            // Uses the platform default charset when GBK is unavailable.
            write(str.getBytes());
        }
    }

    /**
     * Prints the bitmap as an ESC/POS raster image (GS v 0), dark pixels black, followed by a
     * line feed.
     */
    public void PrintImageNew(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Scales to 384 dots wide and keeps the aspect ratio: a 768x200 image becomes 384x100.
        if (bitmap.getWidth() > MAX_IMAGE_WIDTH) {
            int height = bitmap.getHeight() * MAX_IMAGE_WIDTH / bitmap.getWidth();
            bitmap = Bitmap.createScaledBitmap(bitmap, MAX_IMAGE_WIDTH, Math.max(height, 1), true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each byte carries 8 pixels, rounded up. Width 100 gives 13 bytes per row, and the last 4
        // bits are padding.
        int bytesPerLine = (width + 7) / 8;
        // The buffer holds the 8-byte header, the packed rows, and one trailing line-feed byte.
        byte[] cmd = new byte[8 + bytesPerLine * height + 1];
        cmd[0] = 0x1D;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[3] = 0x00;
        // Width in bytes and height in dots follow as little-endian 16-bit values: height 300
        // becomes 0x2C, 0x01.
        cmd[4] = (byte) (bytesPerLine & 0xFF);
        cmd[5] = (byte) ((bytesPerLine >> 8) & 0xFF);
        cmd[6] = (byte) (height & 0xFF);
        cmd[7] = (byte) ((height >> 8) & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = row[x];
                // Transparent counts as white paper.
                int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                // gray is a weighted luminance in 0..255 built from 30, 59 and 11 percent of red,
                // green and blue. Opaque pure red gives 76, which is below 128, so it prints
                // black.
                if (Color.alpha(pixel) > 127 && gray < 128) {
                    // The leftmost pixel is the high bit: x = 10 sets bit 0x20 in the row's second
                    // byte.
                    cmd[8 + y * bytesPerLine + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        cmd[cmd.length - 1] = 0x0A;
        write(cmd);
    }

    private static void closeQuietly(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /**
     * Opens the RFCOMM socket; connect() blocks, hence the thread.
     */
    private class ConnectThread extends Thread {
        private final BluetoothDevice mDevice;
        private volatile BluetoothSocket mSocket;

        ConnectThread(BluetoothDevice device) {
            mDevice = device;
        }

        @Override
        public void run() {
            try {
                mSocket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                // Discovery slows the connection down.
                mAdapter.cancelDiscovery();
                // Blocks until the link opens or fails; cancel closing the socket makes the call
                // throw.
                mSocket.connect();
            } catch (Exception e) {
                if (mSocket != null) {
                    closeQuietly(mSocket);
                }
                synchronized (BlueToothService.this) {
                    // A superseded attempt stays silent, so it cannot reset the state of a newer
                    // one.
                    if (mConnectThread == this) {
                        connectionFailed();
                    }
                }
                return;
            }
            synchronized (BlueToothService.this) {
                if (mConnectThread != this) {
                    // Cancelled while connecting.
                    closeQuietly(mSocket);
                    return;
                }
                // Still inside the lock, so cancelThreads cannot run between the check and the
                // handover.
                connected(mSocket);
            }
        }

        /**
         * Runs on the caller's thread; mSocket is volatile, so the socket set by run is visible
         * here. If the socket does not exist yet, run later finds it is no longer current and
         * closes its own socket.
         */
        void cancel() {
            if (mSocket != null) {
                closeQuietly(mSocket);
            }
        }
    }

    /**
     * Holds the open connection; its read loop notices when the printer goes away.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket mSocket;
        private final InputStream mIn;
        private final OutputStream mOut;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            mSocket = socket;
            mIn = socket.getInputStream();
            mOut = socket.getOutputStream();
        }

        @Override
        public void run() {
            byte[] buffer = new byte[256];
            try {
                // Reads only to detect the end of the link: read returns -1 or throws when the
                // socket closes, and either way the loop ends.
                while (mIn.read(buffer) >= 0) {
                    // Printer status bytes are not used.
                }
            } catch (IOException e) {
                // connection closed
            }
            // Also reached after cancel closes the socket; connectionLost then ignores the call
            // because this thread is no longer current.
            connectionLost(this);
        }

        void write(byte[] out) {
            try {
                mOut.write(out);
                mOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        void cancel() {
            closeQuietly(mSocket);
        }
    }
}
