/*
 * Scans for nearby Bluetooth devices, lists them, and connects to the one the user taps through
 * the shared BlueToothUtil.mBTService. onCreate finds the views, creates mhandler, starts a looper
 * thread that runs startDeviceDiscovery, and registers receiver. receiver collects each found
 * device into list, shows a progress dialog during discovery and fills the ListView when discovery
 * finishes. A tap drops any current link and connects to that row's address, and the service
 * reports the result through mhandler. sendMessage writes GBK-encoded text to the connected
 * device.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.syvano.pos.R;
import com.syvano.pos.device.device.bluetooth.BlueToothUtil;
import com.syvano.pos.device.device.bluetooth.ago.bean.Printer;
import com.syvano.pos.device.device.bluetooth.ago.bean.ShowDevice;
import com.syvano.pos.device.device.bluetooth.ago.service.BlueToothService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueToothActivity extends Activity {

	private ImageView ivIcon;
	private ListView lvEevices;
	private TextView tvPrintName, tvPrintAddress, tvRemind3;
	private RelativeLayout rl;
	private LinearLayout ll;
	private ShowDevice showDevice;
	private BluetoothAdapter bluetoothAdapter;
	private String action;
	private Printer print;
	private ImageButton ibBack;

	/**
	 * On ACTION_FOUND, list and listBluetoothDevice are each given the same device. list backs the
	 * ListView, and the tap handler reads rows from it by position.
	 */
	private List<ShowDevice> list = new ArrayList<ShowDevice>();
	private List<BluetoothDevice> listDevice = new ArrayList<BluetoothDevice>();
	private List<BluetoothDevice> listBluetoothDevice = new ArrayList<BluetoothDevice>();

	/**
	 * Cleared in onDestroy so the discovery retry loop in startDeviceDiscovery stops.
	 */
	private boolean isLive = true;

	public static void toActivity(Activity activity) {
		Intent intent = new Intent(activity, BlueToothActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bluetooth);
		init();
	}

	private void init() {
		findViewById();
		initBlueTooth();
		initIntentFilter();
	}

	@Override
	protected void onDestroy() {
		unRegit();
		// The retry loop in startDeviceDiscovery checks this once a second and exits after it is set.
		isLive = false;
		super.onDestroy();
	}

	private void initBlueTooth() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		print = new Printer();

		// 接收蓝牙连接状态并处理跳转
		mhandler = new Handler() {
			// mhandler is created from onCreate on the main thread, so its messages run there and
			// may change views. It is passed to the service, and a MESSAGE_STATE_CHANGE message
			// carries the connection result in arg1.
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case BlueToothActivity.MESSAGE_STATE_CHANGE:
					switch (msg.arg1) {
					case BlueToothService.LOSE_CONNECT:
						Toast.makeText(
								BlueToothActivity.this,
								BlueToothActivity.this.getResources()
										.getString(R.string.str_lose),
								Toast.LENGTH_LONG).show();
						break;
					case BlueToothService.FAILED_CONNECT:
						Toast.makeText(BlueToothActivity.this, "连接失败",
								Toast.LENGTH_LONG).show();
						break;
					// On success the scan area rl is hidden and ll shows the printer name that the
					// tap handler stored in print just before it connected.
					case BlueToothService.SUCCESS_CONNECT:
						Toast.makeText(BlueToothActivity.this, "连接成功",
								Toast.LENGTH_LONG).show();
						rl.setVisibility(View.GONE);
						if (print != null) {
							ll.setVisibility(View.VISIBLE);
							tvRemind3.setText(print.getName() + "连接成功");
						}
						break;
					}
					break;
				}
			}
		};

		// Discovery runs off the main thread because startDeviceDiscovery can sleep in its retry
		// loop for as long as the adapter refuses to start a scan.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This thread needs a Looper because startDeviceDiscovery creates a Handler and shows a
				// Toast. Looper.loop then keeps the thread alive to run the delayed cancel.
				Looper.prepare();
				startDeviceDiscovery();
				setDeviceClickListener();
				Looper.loop();
			}
		}).start();
	}

	private void findViewById() {

		ivIcon = (ImageView) findViewById(R.id.ivIcon);
		lvEevices = (ListView) findViewById(R.id.lvEevices);
		tvPrintName = (TextView) findViewById(R.id.tvPrintName);
		tvPrintAddress = (TextView) findViewById(R.id.tvPrintAddress);
		tvRemind3 = (TextView) findViewById(R.id.tvRemind3);
		rl = (RelativeLayout) findViewById(R.id.relativeLayout1);
		ll = (LinearLayout) findViewById(R.id.ll_linearLayout2);
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Handles the actions added in initIntentFilter. progressDialog is kept here so that the
	 * dialog shown on DISCOVERY_STARTED can be dismissed on DISCOVERY_FINISHED.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		ProgressDialog progressDialog = null;
		private String newNotice;

		@Override
		public void onReceive(Context context, Intent intent) {
			action = intent.getAction();
			String notice = "搜索蓝牙设备中...";
			try {
				newNotice = new String(notice.getBytes(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 找到设备
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// 获取蓝牙设备
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// A new ShowDevice is created for each broadcast. getName can return null for a
				// device that reports no name.
				showDevice = new ShowDevice();
				showDevice.setName(device.getName());
				showDevice.setAddress(device.getAddress());
				list.add(showDevice);
				listBluetoothDevice.add(device);
			} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED
					.equals(action)) {
				progressDialog = ProgressDialog.show(context, "请稍等...",
						newNotice, true);
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
					.equals(action)) {
				// 生成listView
				showDeviceList();
				// 搜索完成

				if (BlueToothUtil.mBTService.getState() != BlueToothService.STATE_CONNECTED) {
					// The rescan area is shown only when no connection is active. An empty result
					// also shows a toast asking the user to retry.
					rl.setVisibility(View.VISIBLE);
					if (list.size() == 0) {
						Toast.makeText(BlueToothActivity.this, "未搜索到蓝牙设备，请重试",
								Toast.LENGTH_LONG).show();
					}
				}

				System.out.println("设备搜索完毕");
				if (progressDialog != null) {
					progressDialog.dismiss();
				}

				// The listener is set again after each finished scan. A tap clears list and runs a
				// fresh discovery on its own looper thread, the same way initBlueTooth does.
				rl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								Looper.prepare();
								list.clear();
								startDeviceDiscovery();
								setDeviceClickListener();
								Looper.loop();
							}
						}).start();
					}
				});
			}
		}
	};

	/**
	 * Registration happens in onCreate and unregistration in onDestroy through unRegit, so found
	 * devices are collected only while this screen exists.
	 */
	private void initIntentFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(receiver, intentFilter);
	}

	private void unRegit() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	/**
	 * The adapter is rebuilt from list each time, so the rows show every device found since list
	 * was last cleared.
	 */
	private void showDeviceList() {
		lvEevices.setAdapter(new SimpleAdapter(this, getListDate(list),
				R.layout.item, new String[] { "name", "address" }, new int[] {
						R.id.tvPrintName, R.id.tvPrintAddress }));
	}

	/**
	 * Each run replaces the shared BlueToothUtil.mBTService with a new service bound to this
	 * screen's mhandler. When a scan is already running it is cancelled instead of restarted, and
	 * that call starts no new scan.
	 */
	private void startDeviceDiscovery() {
		BlueToothUtil.mBTService = new BlueToothService(this, mhandler); // 初始化BTService
		if (!BlueToothUtil.mBTService.HasDevice()) {
			Toast.makeText(this, "本设备没有蓝牙功能", Toast.LENGTH_LONG).show();
		} else if (BlueToothUtil.mBTService.IsOpen()) {
			if (bluetoothAdapter.isDiscovering()) {
				bluetoothAdapter.cancelDiscovery();
			} else {
				bluetoothAdapter.startDiscovery();
				// A scan is stopped after 20000 ms, which is 20 s. The cancel produces the
				// DISCOVERY_FINISHED broadcast that fills the list.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						bluetoothAdapter.cancelDiscovery();
					}
				}, 20000);
			}
		} else {
			System.out.println("判断没有打开蓝牙------------");
			// With Bluetooth off, OpenDevice asks for it to be turned on. startDiscovery returns
			// false until the adapter is on, and the loop below waits for that.
			BlueToothUtil.mBTService.OpenDevice();
			if (bluetoothAdapter.isDiscovering()) {
				System.out.println("正在搜索中----------");
				bluetoothAdapter.cancelDiscovery();
			} else {
				System.out.println("-------开始搜索-----");
				bluetoothAdapter.startDiscovery();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						bluetoothAdapter.cancelDiscovery();
					}
				}, 20000);
			}

			// 反复尝试开始搜索，直到成功或界面销毁
			while (!bluetoothAdapter.startDiscovery() && isLive) {
				Log.e("BlueTooth", "尝试失败");
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 设置list值
	 */
	private List<Map<String, Object>> getListDate(List<ShowDevice> list) {
		// Maps each ShowDevice to "name" and "address", the keys that showDeviceList binds to
		// tvPrintName and tvPrintAddress. An empty list gives an empty result.
		List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
		if (list.size() > 0) {
			for (ShowDevice b : list) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", b.getName());
				map.put("address", b.getAddress());
				listData.add(map);
			}
		}
		return listData;
	}

	private void setDeviceClickListener() {
		lvEevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// If Bluetooth is off, a tap only asks to open it, and the user must tap again to
				// connect.
				if (!BlueToothUtil.mBTService.IsOpen()) {
					BlueToothUtil.mBTService.OpenDevice();
				} else {
					if (BlueToothUtil.mBTService.GetScanState() == 0) {
						Message msg = new Message();
						msg.what = MESSAGE_READ;
						mhandler.sendMessage(msg);
					}
					// Taps are ignored while a connection is in progress. Otherwise the chosen
					// name and address are saved in print for the success message, and the current
					// link is dropped before the new connect.
					if (BlueToothUtil.mBTService.getState() != BlueToothService.STATE_CONNECTING) {
						String address = list.get(position).getAddress();
						String name = list.get(position).getName();
						print.setName(name);
						print.setAddress(address);
						BlueToothUtil.mBTService.DisConnected();// 断开蓝牙
						BlueToothUtil.mBTService.ConnectToDevice(address);// 连接蓝牙
					}
				}
			}
		});
	}

	public Handler mhandler;

	public static final int REQUEST_EX = 1;
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;

	// 打印方法
	public void sendMessage(String message) {
		// Nothing is written unless the service reports STATE_CONNECTED and the text is non-empty.
		// Text is encoded as GBK, and the platform default charset is used if GBK is unsupported.
		if (BlueToothUtil.mBTService.getState() == BlueToothService.STATE_CONNECTED) {
			if (message.length() > 0) {
				byte[] send;
				try {
					send = message.getBytes("GBK"); 
				} catch (UnsupportedEncodingException e) {
					send = message.getBytes();
				}
				BlueToothUtil.mBTService.write(send); // 发送连续的byte
			}
		}
	}
}
