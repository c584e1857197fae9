/*
 * Manages one classic Bluetooth link from an Android app: a scan whose results a broadcast
 * receiver passes to a DiscoveryListener, the choice of a remote device, and an RFCOMM socket
 * connection to it. Once connected, a background thread reads the socket and pushes each byte into
 * a lock-guarded ring buffer. The receive methods poll that buffer and pick out one frame in one
 * of three framings. Sending clears the ring buffer first, so a send followed by a receive sees
 * only bytes that arrive after the send. A device must be chosen with setDevice or selectDevice
 * before connect or the device getters are used.
 */
package com.dalrelix;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BluetoothClient {

	private static final String TAG = "BluetoothClient";

	private static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB"; 
	
	/**
	 * Capacity of the receive ring buffer; once byteCount reaches it, pushByte drops each further
	 * byte until a reader drains some.
	 */
	private static final int BUFFER_SIZE = 4096;
	
	/**
	 * Static, so every BluetoothClient instance shares the default adapter, which is obtained when
	 * the class is loaded.
	 */
	public static BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	private Context context = null;
	private DiscoveryListener listener = null;

	public final String 
		pairingAction = BluetoothDevice.ACTION_PAIRING_REQUEST;

	private boolean connected = false;
	private boolean hasDevice = false;
	private BluetoothDevice device = null;
	private BluetoothSocket socket = null;
	
	private OutputStream outputStream = null;
	private InputStream inputStream = null;
	
	/**
	 * Holds the message of the latest failed connect, reconnect or send; a later success does not
	 * clear it.
	 */
	private String lastError = "";
	
	// Set while disconnecting on purpose, so the receive thread exits quietly
	private boolean closing = false;
	
	// Ring buffer filled by the receive thread and drained by the frame readers
	private int writeIndex, readIndex, byteCount;
	/**
	 * writeIndex is the next free slot, readIndex the oldest unread byte and byteCount the number
	 * stored, so the two indices are equal both when the buffer is empty and when it is full, and
	 * byteCount tells the two cases apart.
	 */
	private byte[] receiveBuffer = new byte[BUFFER_SIZE];
	/**
	 * Only the write lock is ever taken, by pushByte, pollByte and resetBuffer, so it acts as a
	 * plain mutual-exclusion lock between the receive thread and the frame readers.
	 */
	private ReentrantReadWriteLock bufferLock = new ReentrantReadWriteLock();
	
	public BluetoothClient() {
	}
	
	public boolean isBluetoothEnabled() {
		return adapter.isEnabled();
	}
	
	/**
	 * The resulting state change arrives later as ACTION_STATE_CHANGED, which the receiver only
	 * logs, and only while it is registered.
	 */
	public void setEnabled(boolean status) {
		if(status == true)
			adapter.enable();
		else adapter.disable();
	}
	
	/**
	 * Registered by startDiscovery under four actions. Adapter state changes are only logged,
	 * found devices with a name go to the listener, the end of the scan is forwarded, and pairing
	 * requests are received but left without any action.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
		    if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
		    	int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
		    	switch(state) {
		    	case BluetoothAdapter.STATE_OFF:
		    		Log.d(TAG, "蓝牙关闭成功!");
		    		break;
		    	case BluetoothAdapter.STATE_ON:
		    		Log.d(TAG, "蓝牙打开成功!");
		    		break;
		    	case BluetoothAdapter.STATE_TURNING_OFF:
		    		Log.d(TAG, "蓝牙正在关闭...");
		    		break;
		    	case BluetoothAdapter.STATE_TURNING_ON:
		    		Log.d(TAG, "蓝牙正在打开...");
		    		break;
		    	}
		    } else if(action.equals(BluetoothDevice.ACTION_FOUND)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				Log.d(TAG, "蓝牙设备: " + device.getName() + ", 地址: " + device.getAddress());
				
				// Devices that report no name are logged but never passed to the listener.
				if(device.getName() != null) {
					listener.onDeviceFound(device);
				}
		    } else if(action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) { 
		    	Log.d(TAG, "蓝牙搜索完成!");
		    	listener.onDiscoveryFinished();
		    } else if(action.equals(pairingAction)) {
			} 
		}
	};
	
	/**
	 * Stores the context and listener that the receiver will use, registers the one receiver for
	 * state changes, found devices, the end of the scan and pairing requests, and then starts the
	 * scan. Results arrive asynchronously through the receiver; stopDiscovery unregisters it.
	 */
	public void startDiscovery(Context context, DiscoveryListener listener) {
		this.context = context;
		
		this.listener = listener;
		
		
		IntentFilter intent = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		this.context.registerReceiver(receiver, intent);
		
		intent = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		this.context.registerReceiver(receiver, intent);
		
		intent = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		this.context.registerReceiver(receiver, intent);

		intent = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
		this.context.registerReceiver(receiver, intent);

		adapter.startDiscovery();
	}
	
	/**
	 * Unregisters the receiver only if startDiscovery stored a context, then clears the context so
	 * a second call skips that step; a running scan is cancelled either way.
	 */
	public void stopDiscovery() {
		if(context != null) {
			context.unregisterReceiver(receiver);
			context = null;
		}
		
		if(adapter.isDiscovering()){
			adapter.cancelDiscovery();
		}
	}
	
	public void setDevice(BluetoothDevice d) {
		device = d;
		hasDevice = true;
	}
	
	/**
	 * Looks the device up by its hardware address, records whether one was found, and returns that
	 * result.
	 */
	public boolean selectDevice(String blueMac) {
		device = adapter.getRemoteDevice(blueMac);
		if(device == null) {
			hasDevice = false;
		} else {
			hasDevice = true;
		}
		return hasDevice;
	}
	
	public boolean isDeviceSelected() {
		return hasDevice;
	}
	
	/**
	 * Needs a selected device, because device is dereferenced without a check; getDeviceName and
	 * getDeviceAddress need one for the same reason.
	 */
	public boolean matchesAddress(String blueMac) {
		return device.getAddress().equals(blueMac);
	}
	
	public String getDeviceName() {
		return device.getName();
	}
	
	public String getDeviceAddress() {
		return device.getAddress();
	}
	
	public String getLastError() {
		return lastError;
	}
	
	public boolean isConnected() {
		return connected;
	}
	
	/**
	 * Cancels any running scan, opens an RFCOMM socket to the selected device with the SPP_UUID
	 * service record, takes its streams and starts the receive thread. Any exception goes through
	 * disconnect to close whatever was opened, records lastError and returns false.
	 */
	public boolean connect() {
		try {
			if(adapter.isDiscovering()){
				Log.i(TAG, "取消搜索蓝牙!");
				adapter.cancelDiscovery();
			}
			
			Log.v(TAG, "开始连接蓝牙...");
			
			socket = device.createRfcommSocketToServiceRecord(UUID
					.fromString(SPP_UUID));
			
				socket.connect();
				// connected is set as soon as the socket connects, before the streams are taken;
				// if taking them throws, the catch calls disconnect, which clears it again.
				connected = true;
				
				Log.i(TAG, "蓝牙连接成功!");
				
				

			outputStream = socket.getOutputStream();
			inputStream = socket.getInputStream();

			// Both streams are assigned before the thread starts, because the thread reads
			// inputStream on its first pass.
			startReceiveThread();
		} catch (Exception e) {
			e.printStackTrace();
			
			disconnect();
			
			lastError = "蓝牙连接失败, 错误信息: " + e.toString();
			Log.e(TAG, lastError);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Reads the socket in chunks of up to 1024 bytes and pushes each byte into the ring buffer
	 * until a read throws. A failure after disconnect has set closing counts as a requested stop;
	 * any other failure marks the link down and closes it.
	 */
	private void startReceiveThread() {
		Log.v(TAG, "启动蓝牙数据接收线程...");
		new Thread(){
			@Override
			public void run() {
				byte szTemp[] = new byte[1024];
				
				// Clears any leftover flag, so only a disconnect made while this thread runs makes
				// its exit quiet.
				closing = false;

				Log.i(TAG, "蓝牙接收线程启动成功!");
				
				while(true) { 
					try  {
						int nBytesRead = inputStream.read(szTemp, 0, 1024);
						if(nBytesRead > 0) {
							for(int nIndex = 0;nIndex < nBytesRead;nIndex++) {
								pushByte(szTemp[nIndex]);
							}
						}
					} catch(Exception e) {
						e.printStackTrace();
						connected = false;
						// closing is reset here so that a later unexpected failure is not taken
						// for a requested stop.
						if(closing) {
							closing = false;
							Log.i(TAG, "蓝牙接收线程退出!");
							break;
						}
						
						Log.e(TAG, "蓝牙接收线程发生异常!");
						
			            // Closes the streams and socket after an unexpected failure; disconnect
			            // sets closing, but the thread leaves right after this call.
			            disconnect();
			            break;
			        }
				}
			}
		}.start();
	}	
	
	/**
	 * Sets closing before closing anything, so the receive thread's failing read counts as a
	 * requested stop. Each stream and the socket are closed in their own try, so one failure does
	 * not leave the others open. Does nothing when no socket exists.
	 */
	public void disconnect() {
		if(socket != null) {
			closing = true;
			try {
				if(outputStream != null) {
					outputStream.close();
					outputStream = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				if(inputStream != null) {
					inputStream.close();
					inputStream = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				if(socket!=null) {
					socket.close();
					socket = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			connected = false;
		}
	}	
	
	/**
	 * Closes any existing link, waits 500 ms and connects again; when connect fails it returns
	 * false, and lastError holds the message that connect recorded.
	 */
	public boolean reconnect() {
		try {
			Log.v(TAG, "蓝牙正在重连...");
			disconnect();
			SystemClock.sleep(500);
			
			if(connect() == true) {
				Log.i(TAG, "蓝牙重连成功!");
				return true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			lastError = "蓝牙重连失败!";
			Log.e(TAG, lastError);
		}

		return false;
		
	}
	
	/**
	 * Appends one byte at writeIndex and wraps the index: after slot 4095 is written it becomes
	 * 4096 % 4096 = 0. When BUFFER_SIZE bytes are already stored, the byte is dropped and only an
	 * overflow is logged.
	 */
	private void pushByte(byte tempchar) {
		bufferLock.writeLock().lock();
		if(byteCount >= BUFFER_SIZE) {
			Log.e(TAG, "蓝牙接收缓冲溢出!");
			bufferLock.writeLock().unlock();
			return;
		}
		
		receiveBuffer[writeIndex++] = tempchar;
		writeIndex = writeIndex % BUFFER_SIZE;
		byteCount++;
		bufferLock.writeLock().unlock();
	}
	
	/**
	 * Moves the oldest byte into ochar[0] and advances readIndex with the same wrap; when nothing
	 * is stored it returns false and leaves ochar unchanged.
	 */
	private boolean pollByte(byte[] ochar) {
		bufferLock.writeLock().lock();
		if(byteCount == 0) {
			bufferLock.writeLock().unlock();
			return false;
		}
		
		ochar[0] = receiveBuffer[readIndex++];
		readIndex = readIndex % BUFFER_SIZE;
		byteCount--;
		bufferLock.writeLock().unlock();
		return true;
	}
	
	/**
	 * Discards unread bytes by resetting the counters; the array contents stay in place and are
	 * overwritten later.
	 */
	private void resetBuffer() {
		bufferLock.writeLock().lock();
		writeIndex = 0;
		readIndex = 0;
		byteCount = 0;
		bufferLock.writeLock().unlock();
	}
	
	public boolean sendData(byte [] szSendArray) {
		return sendBytes(szSendArray,0,szSendArray.length);
	}
	
	/**
	 * Refuses to send while BluetoothCardReader.initState is -1, and tries a reconnect when the
	 * link is down. The ring buffer is cleared just before the write, so the next receive call
	 * sees only bytes that follow this request. A write failure closes the link, records lastError
	 * and returns false.
	 */
	public boolean sendBytes(byte [] szSendArray, int nOffset, int nLen) {
		try {
			if(BluetoothCardReader.initState == -1)
			{
				Log.e(TAG,"蓝牙连接主动断开, 发送失败, mInitOk==-1!");
				return false;
			}
			
			if(!isConnected() && !reconnect()) {
				return false;
			}
			
			resetBuffer();
			
			outputStream.write(szSendArray, nOffset, nLen);
			outputStream.flush();
			Log.i(TAG,"蓝牙数据发送成功!");
		} catch (Exception e) {
			e.printStackTrace();
			disconnect();
			lastError = "蓝牙发送失败, 错误信息: " + e.toString();
			return false;
		}	
		return true;
	}
	
	// Frame from 0x04 to 0x06, stored from offset 8; the first 8 bytes are filled with 'U'
	public int receiveStatusFrame(byte [] szRecvArray, int nTimeout) {
		// Deadline in uptime milliseconds. It is checked at the top of the loop, and an empty
		// buffer causes a 500 ms sleep, so the call can return up to about 500 ms after the
		// timeout.
		long nTimer = SystemClock.uptimeMillis() + nTimeout;
		
		int nTempPos = 8;
		boolean bFindHead = false;
		byte [] szTemp = new byte[1];
		
		
		while(nTimer >= SystemClock.uptimeMillis()) {
			if(pollByte(szTemp) == false) {
				SystemClock.sleep(500);
				continue;
			}
			
			// When the frame would outgrow szRecvArray, the partial frame is dropped and this byte
			// starts a new search for 0x04.
			if(nTempPos >= szRecvArray.length) {
				Log.e(TAG,"recv blue data too long!");
				nTempPos = 8;
				bFindHead = false;
			}
			
			if(bFindHead == false) {
				if(szTemp[0] == 0x04) {
					szRecvArray[nTempPos ++] = szTemp[0];
					bFindHead = true;
				}
				continue;
			}
			
			szRecvArray[nTempPos ++] = szTemp[0];
			
			// A 0x06 ends the frame only when the position matches the little-endian length at
			// offsets 9 and 10; otherwise the byte is kept as data and reading goes on. With a
			// length of 3, the head, two length bytes, three data bytes and the tail sit at
			// offsets 8 to 14, so nTempPos is 15 = 3 + 12.
			if(szTemp[0] == 0x06) {
				int nFrameLen = (szRecvArray[9] & 0xff) + ((szRecvArray[10]&0xff) << 8);
				if(nTempPos == nFrameLen + 12) {
					
					String strHead = "UUUUUUUU";
					// Fills offsets 0 to 7 with 'U' bytes; the returned length counts them.
					System.arraycopy(strHead.getBytes(), 0, szRecvArray, 0,8);
					
					
					return nTempPos;
				}
			}
		}
		
		Log.e(TAG,"接收蓝牙打印机数据超时...");
		// 0 means no complete frame arrived before the deadline.
		return 0;
	}

	// Frame from 0x02 to 0x03 with a little-endian length at offset 1 and a CRC before the tail
	public int receiveChecksumFrame(byte [] szRecvArray, int nTimeout) {
		long nTimer = SystemClock.uptimeMillis() + nTimeout;
		
		int nTempPos = 0;
		boolean bFindHead = false;
		byte [] szTemp = new byte[1];
		
		while(nTimer >= SystemClock.uptimeMillis()) {
			
			// Stops waiting as soon as BluetoothCardReader.initState becomes -1.
			if(BluetoothCardReader.initState == -1) {
				Log.e(TAG,"蓝牙连接主动断开, 接收返回！");
				return 0;
			}
				
			if(pollByte(szTemp) == false) {
				SystemClock.sleep(500);
				continue;
			}
			
			if(nTempPos >= szRecvArray.length) {
				Log.e(TAG,"recv blue data too long!");
				nTempPos = 0;
				bFindHead = false;
			}
			
			if(bFindHead == false) {
				if(szTemp[0] == 0x02) {
					szRecvArray[nTempPos ++] = szTemp[0];
					bFindHead = true;
				}
				continue;
			}
			
			szRecvArray[nTempPos ++] = szTemp[0];
			
			// A 0x03 at a position that does not match the declared length stays in the frame as
			// data, so a tail-valued byte inside the payload does not end it.
			if(szTemp[0] == 0x03) {
				int nFrameLen = (szRecvArray[1] & 0xff);
				nFrameLen += ((szRecvArray[2] & 0xff) << 8);
							
				// The expected size is head, two length bytes, payload, two CRC bytes and tail.
				// With a length of 4 the frame is 10 bytes: payload at 3 to 6, CRC at 7 and 8,
				// tail at 9.
				if(nTempPos != nFrameLen + 6) {
					Log.e(TAG,"recv blue data length illegal!");
					continue;
				}
				
				// The CRC starts from 0 and covers only the payload; it is compared low byte first
				// with the two bytes before the tail, and on a mismatch reading simply continues.
				char crc = Crc16Calculator.computeCrc16(szRecvArray, 3, 0x00, nFrameLen);		
				if(szRecvArray[nTempPos - 3] != (byte)(crc&0xff) ||
				   szRecvArray[nTempPos - 2] != (byte)((crc >> 8) & 0xff)) {
					Log.e(TAG,"recv blue data crc illegal!");
					continue;
				}

				Log.d(TAG,"recv blue data ok!");
				return nTempPos;
			}
		}
		
		Log.e(TAG,"接收蓝牙打印机数据超时...");
		return 0;
	}	
	
	// Frame from 0x7e to 0x7f with a little-endian length at offset 3 and a CRC before the tail
	public int receiveEscapedFrame(byte [] szRecvArray, int nTimeout) {
		long nTimer = SystemClock.uptimeMillis() + nTimeout;
		
		int nTempPos = 0;
		boolean bFindHead = false;
		byte [] szTemp = new byte[1];
		
		while(nTimer >= SystemClock.uptimeMillis()) {
			
			if(BluetoothCardReader.initState == -1) {
				Log.e(TAG,"蓝牙连接主动断开, 接收返回！");
				return 0;
			}
			
			if(pollByte(szTemp) == false) {
				SystemClock.sleep(500);
				continue;
			}
			
			if(nTempPos >= szRecvArray.length) {
				Log.e(TAG,"recv blue data too long!");
				nTempPos = 0;
				bFindHead = false;
			}
			
			if(bFindHead == false) {
				if(szTemp[0] == 0x7e) {
					szRecvArray[nTempPos ++] = szTemp[0];
					bFindHead = true;
				}
				continue;
			}
			
			szRecvArray[nTempPos ++] = szTemp[0];
			
			if(szTemp[0] == 0x7f) {
				int nFrameLen = (szRecvArray[3] & 0xff);
				nFrameLen += ((szRecvArray[4] & 0xff) << 8);
				
				
				// The expected size is nFrameLen + 8; with a length of 4 the frame is 12 bytes,
				// with the CRC at 9 and 10 and the tail at 11.
				if(nTempPos != nFrameLen + 8) {
					Log.e(TAG,"recv blue data length illegal!");
					continue;
				}
				
				// The CRC starts from 0 and covers nFrameLen + 3 bytes from offset 1, which is
				// offsets 1 to 7 for a length of 4; it is compared low byte first with the two
				// bytes before the tail.
				char crc = Crc16Calculator.computeCrc16(szRecvArray, 1, 0x00, nFrameLen+3);		
				if(szRecvArray[nTempPos - 3] != (byte)(crc&0xff) ||
				   szRecvArray[nTempPos - 2] != (byte)((crc >> 8) & 0xff)) {
					Log.e(TAG,"recv blue data crc illegal!");
					continue;
				}

				Log.d(TAG,"recv blue data ok!");
				return nTempPos;
			}
		}
		
		Log.e(TAG,"接收蓝牙打印机数据超时...");
		return 0;
	}


	/**
	 * Returns -1 when the send fails, 0 when no status frame arrives in time, and otherwise the
	 * frame length including the eight 'U' bytes.
	 */
	public int sendAndReceiveStatus(byte [] szSendData, byte [] szRecvData, int nTimeout) {
		try {
			if(sendData(szSendData)) {
				return receiveStatusFrame(szRecvData, nTimeout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}	
	
	/**
	 * Returns -1 when the send fails, 0 on timeout or when initState is -1, and otherwise the
	 * length of a checksum frame that passed its length and CRC checks.
	 */
	public int sendAndReceiveChecksum(byte [] szSendData, byte [] szRecvData, int nTimeout) {
		try {
			if(sendData(szSendData)) {
				return receiveChecksumFrame(szRecvData, nTimeout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}	
}
