/*
 * Lets the user choose between the built-in printer and an external Bluetooth printer, search for
 * nearby Bluetooth devices, and connect to one. A search runs startDeviceDiscovery on a worker
 * thread with its own Looper. The registered BroadcastReceiver collects found devices into list,
 * deduplicated by address, and fills the ListView from it when discovery ends. Tapping an item
 * stores the choice in print and asks the shared BlueToothUtil.mBTService to connect; on
 * SUCCESS_CONNECT, mhandler saves the address to Config and opens ConnectSuccessActivity. The two
 * print-type checkboxes are kept opposite and persist the choice as 0 or 1.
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
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.constant.Config;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.device.device.bluetooth.BlueToothUtil;
import com.syvano.pos.device.device.bluetooth.ago.bean.Printer;
import com.syvano.pos.device.device.bluetooth.ago.bean.ShowDevice;
import com.syvano.pos.device.device.bluetooth.ago.service.BlueToothService;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.utils.AppUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: (连接打印设备)
 */

public class ConnectPrintDevicesActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	@Bind(R.id.title)
	SimpleTitleBar title;
	@Bind(R.id.btn)
	Button btn;
	@Bind(R.id.lvEevices)
	ListView lvEevices;
	@Bind(R.id.c_default_print)
	CheckBox cDefaultPrint;
	@Bind(R.id.default_print)
	RelativeLayout defaultPrint;
	@Bind(R.id.c_external_print)
	CheckBox cExternalPrint;
	@Bind(R.id.external_print)
	RelativeLayout externalPrint;
	@Bind(R.id.n900_print)
	LinearLayout n900Print;
	@Bind(R.id.layout_external_print)
	LinearLayout layoutExternalPrint;
	@Bind(R.id.connection_txt)
	FrameLayout connectionTxt;
	private boolean isLive = true;
	private String action;
	private BluetoothAdapter bluetoothAdapter;
	private ProgressDialog connectDialog;

	private ShowDevice showDevice;
	private List<ShowDevice> list = new ArrayList<ShowDevice>();
	private List<BluetoothDevice> listBluetoothDevice = new ArrayList<BluetoothDevice>();
	private Printer print;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.connect_print_devices_activity);
		ButterKnife.bind(this);
		// initEvent must run before initView. That way the setChecked call in initView reaches
		// onCheckedChanged, which unchecks the other box, shows the external layout and stores the
		// type.
		initEvent();
		initView();
		initTitle();
	}

	@Override
	public void initView() {
		// Devices matched by any of the four AppUtil checks show the built-in-versus-external
		// choice. All other devices show only the external Bluetooth section.
		if (!AppUtil.isN9XX() && !AppUtil.isM71() && !AppUtil.isA920() && !AppUtil.isN550()) {
			n900Print.setVisibility(View.GONE);
			layoutExternalPrint.setVisibility(View.VISIBLE);
		} else {
			n900Print.setVisibility(View.VISIBLE);
			layoutExternalPrint.setVisibility(View.GONE);
			int printType = Config.getInstance().getPrintType();
			// A stored type of 1 selects the external printer. Any other value leaves the
			// checkboxes as the layout defines them.
			if(printType==1){
				cExternalPrint.setChecked(true);
				cDefaultPrint.setChecked(false);
			}
		}
		initBlueTooth();
		initIntentFilter();
	}

	@Override
	public void showDialog() {
		// Shows an indeterminate spinner. The reference is kept so hideDialog can dismiss it
		// later.
		connectDialog = ProgressDialog.show(this, "连接蓝牙设备", "连接中...", true);
	}

	public void hideDialog() {
		if (connectDialog != null) {
			connectDialog.dismiss();
		}
	}

	@Override
	public void initEvent() {
			cDefaultPrint.setOnCheckedChangeListener(this);
			cExternalPrint.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the system Bluetooth settings re-checks the
		// adapter. isA920 is not among these tests, so A920 devices run the check as well.
		if (!AppUtil.isN9XX() && !AppUtil.isM71() &&!AppUtil.isN550()) {
			blueToothIsOpen();
		}
	}


	@Override
	protected void onDestroy() {
		// The receiver registered by initIntentFilter during initView is unregistered here, before
		// the activity goes away.
		unRegit();
		isLive = false;
		super.onDestroy();
	}

	/**
	 * initBlueTooth(初始化蓝牙).
	 */
	private void initBlueTooth() {
		// getDefaultAdapter returns null on hardware without Bluetooth. startDeviceDiscovery
		// checks for that before using it.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		print = new Printer();
		// The handler is created on the UI thread, so its messages run there and may touch views.
		// The service receives it below and posts updates using what and arg1.
		mhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case MESSAGE_STATE_CHANGE:
						// arg1 carries a service state. The connectionTxt banner is shown only for
						// STATE_CONNECTING; STATE_NONE, the literal 1 and every other listed case
						// hide it.
						switch (msg.arg1) {
							case BlueToothService.STATE_NONE:
							case 1:
								connectionTxt.setVisibility(View.GONE);
								break;
							case BlueToothService.STATE_CONNECTING:
								connectionTxt.setVisibility(View.VISIBLE);
								break;
							case BlueToothService.STATE_CONNECTED:
								connectionTxt.setVisibility(View.GONE);
								break;
							case BlueToothService.LOSE_CONNECT:
								connectionTxt.setVisibility(View.GONE);
								break;
							/**
							 * 连接失败
							 */
							case BlueToothService.FAILED_CONNECT:
								connectionTxt.setVisibility(View.GONE);
								Toast.makeText(ConnectPrintDevicesActivity.this, "连接失败，请确认外部蓝牙打印机是否开启，重新连接。", Toast.LENGTH_LONG).show();
								break;
							/**
							 * 连接成功
							 */
							case BlueToothService.SUCCESS_CONNECT:
								connectionTxt.setVisibility(View.GONE);
								Toast.makeText(ConnectPrintDevicesActivity.this, "连接成功", Toast.LENGTH_LONG).show();
								// print holds the name and address set by the last item tap. So
								// the saved address and the name shown next belong to the device
								// the user picked.
								if (print != null) {
									Config.getInstance().setBlueToothAdr(print.getAddress());
									ConnectSuccessActivity.toActivity(ConnectPrintDevicesActivity.this, print.getName());
								}
								break;
						}
						break;
					case MESSAGE_WRITE:
						connectionTxt.setVisibility(View.GONE);
						break;
					case MESSAGE_READ:
						connectionTxt.setVisibility(View.GONE);
						break;
				}
			}
		};
		// Replaces the service held in the shared static field, so later calls through
		// BlueToothUtil use this activity's handler.
		BlueToothUtil.mBTService = new BlueToothService(this, mhandler);

	}

	/**
	 * Returns true only when the service exists, the hardware has Bluetooth, and Bluetooth is
	 * switched on. When it is off, a dialog offers the system Bluetooth settings or, on cancel,
	 * closes this screen; false is returned in both cases. onResume calls this again after the
	 * settings screen closes.
	 */
	private boolean blueToothIsOpen() {
		boolean isOpen = false;
		if (BlueToothUtil.mBTService != null) {
			if (BlueToothUtil.mBTService.HasDevice()) {
				if (!BlueToothUtil.mBTService.IsOpen()) {
					CustomDialog.confirmOpenBlueTooth(new CustomDialog.OnConfirmListener() {

						@Override
						public void onConfirmListener() {
							Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
							startActivity(intent);
						}
					}, new CustomDialog.OnCancelsListener() {

						@Override
						public void onCancelListener() {
							dismissDialog();
							finish();
						}
					});
				} else {
					dismissDialog();
					isOpen = true;
				}
			} else {
				Toast.makeText(ConnectPrintDevicesActivity.this, "本设备没有蓝牙功能", Toast.LENGTH_LONG).show();
			}
		}
		return isOpen;
	}

	public static void toActivity(Activity activity) {
		Intent intent = new Intent(activity, ConnectPrintDevicesActivity.class);
		activity.startActivity(intent);
	}

	public static void toFinish() {
	}


	@Override
	public void initTitle() {
		title.setTitle("连接打印设备");
	}


	public final static int REQUEST_EX = 1;

	@OnClick(R.id.btn)
	public void onClickSearch() {
		connectionTxt.setVisibility(View.GONE);
		// Searching is refused until Bluetooth is on. The dialog inside blueToothIsOpen handles
		// the switched-off case.
		if (!blueToothIsOpen())
			return;
		else
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The worker needs its own Looper because startDeviceDiscovery creates a Handler on this
					// thread for the timed stop. loop() keeps the thread alive until that stop quits it.
					Looper.prepare();
					startDeviceDiscovery();
					setDeviceClickListener();
					Looper.loop();
				}
			}).start();

	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		// Kept across broadcasts so the dialog shown at DISCOVERY_STARTED can be dismissed at
		// DISCOVERY_FINISHED.
		ProgressDialog progressDialog = null;
		private String newNotice;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Stored in the activity field action and overwritten by each broadcast.
			action = intent.getAction();
			String notice = "搜索蓝牙设备中...";
			try {
				newNotice = new String(notice.getBytes(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				showDevice = new ShowDevice();
				// 把搜索到的到对象添加到界面上用于显示
				showDevice.setName(device.getName());
				showDevice.setAddress(device.getAddress());
				String showDeviceAddress = showDevice.getAddress();
				boolean isNewDevice = true;
				// Linear scan by address. If the same address arrives in two ACTION_FOUND
				// broadcasts, the second finds a match, leaves isNewDevice false, and is not
				// added.
				for (int x = 0; x < list.size(); x++) {
					ShowDevice showDevice1 = list.get(x);
					String address = showDevice1.getAddress();
					if (showDeviceAddress.equals(address)) {
						isNewDevice = false;
					}
				}
				if (isNewDevice) {
					// Devices without a name are listed under their address instead.
					if (TextUtils.isEmpty(showDevice.getName())) {
						showDevice.setName(showDevice.getAddress());
					}
					// list and listBluetoothDevice grow together, so the same index refers to the
					// same device in both.
					list.add(showDevice);
					// 把搜索到的到对象添加到界面上后台处理连接用的数据
					listBluetoothDevice.add(device);
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
				progressDialog = ProgressDialog.show(context, "请稍等...", newNotice,
						true);
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
					.equals(action)) {
				// The adapter is rebuilt from the whole list each time a search ends. list is not
				// cleared in this class, so devices found by earlier searches stay listed.
				showDeviceList();
				if (BlueToothUtil.mBTService != null) {
					if (BlueToothUtil.mBTService.getState() != BlueToothService.STATE_CONNECTED) {
						// The empty-result toast is skipped while a printer is connected.
						if (list.size() == 0) {
							Toast.makeText(ConnectPrintDevicesActivity.this,
									"未搜索到蓝牙设备，请重试", Toast.LENGTH_LONG).show();
						}
					}
				}
				System.out.println("设备搜索完毕");
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		}
	};

	/**
	 * initIntentFilter(注册蓝牙广播).
	 */
	private void initIntentFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		// 启动扫描
		intentFilter
				.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		// 结束扫描
		intentFilter
				.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// ACTION_STATE_CHANGED is delivered, but onReceive has no branch for it, so it changes
		// nothing.
		intentFilter
				.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(receiver, intentFilter);
	}

	private void unRegit() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	/**
	 * showDeviceList(数据适配器).
	 */
	private void showDeviceList() {
		// The keys name and address must match those built by getListDate. The two arrays pair
		// them, in order, with tvPrintName and tvPrintAddress in the item layout.
		lvEevices.setAdapter(new SimpleAdapter(this, getListDate(list),
				R.layout.item, new String[]{"name", "address"}, new int[]{
				R.id.tvPrintName, R.id.tvPrintAddress}));
	}


	private List<Map<String, Object>> getListDate(List<ShowDevice> list) {
		List<Map<String, Object>> dates = new ArrayList<Map<String, Object>>();
		// An empty list yields an empty result, which leaves the ListView with no rows.
		if (list.size() > 0) {
			for (ShowDevice object : list) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", object.getName());
				map.put("address", object.getAddress());
				dates.add(map);
			}
		}
		return dates;
	}

	private void startDeviceDiscovery() {

		if (bluetoothAdapter != null) {
			// Pressing search while a search is running cancels it and quits the worker's Looper.
			// That ends the thread without starting a new search.
			if (bluetoothAdapter.isDiscovering()) {
				bluetoothAdapter.cancelDiscovery();
				Looper.myLooper().quit();
			} else {
				// startDiscovery returns at once; found devices arrive later as broadcasts to
				// receiver. The Handler below binds to this worker's Looper, so its delayed task
				// runs on the worker thread.
				bluetoothAdapter.startDiscovery();
				// 10秒后停止搜索
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// Runs on the worker thread 10000 ms after the start, capping a search at
						// ten seconds. Quitting the Looper lets loop() in onClickSearch return, so
						// the thread ends.
						bluetoothAdapter.cancelDiscovery();
						Looper.myLooper().quit();
					}
				}, 10000L);

			}
		}
	}

	private void setDeviceClickListener() {
		// A new listener is installed on every search, replacing the previous one.
		lvEevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = null;
				// position indexes list directly, since the adapter rows were built from list in
				// the same order.
				String deviceAddress = list.get(position).getAddress();
				name = list.get(position).getName();
				if (!blueToothIsOpen())
					return;

				if (BlueToothUtil.mBTService != null) {
					// A scan state of 0 only posts MESSAGE_READ, whose case in mhandler hides the
					// connecting banner.
					if (BlueToothUtil.mBTService.GetScanState() == 0) {
						Message msg = new Message();
						msg.what = MESSAGE_READ;
						mhandler.sendMessage(msg);
					}
					// A tap while a connection attempt is in progress is ignored, so only one
					// attempt runs at a time.
					if (BlueToothUtil.mBTService.getState() == BlueToothService.STATE_CONNECTING) {
						return;
					}
				}
				// Attempt to connect to the device
				connectionTxt.setVisibility(View.VISIBLE);
				if (print != null) {
					print.setName(name);
					print.setAddress(deviceAddress);
				}

				// Drops any current connection before connecting to the chosen address.
				BlueToothUtil.mBTService.DisConnected();// 尝试连接之前先断开，保证连接
				BlueToothUtil.mBTService.ConnectToDevice(deviceAddress);
			}
		});
	}

	/**
	 * These are Message.what values for mhandler. Its handler has cases for 1, 2 and 3 only, so
	 * messages with 4 or 5 fall through and do nothing.
	 */
	public static final int MESSAGE_STATE_CHANGE = 1;

	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	/**
	 * 向外部发送消息以更改ui的mHandler。
	 */
	public Handler mhandler;

	/**
	 * Keeps the two boxes opposite. Setting the other box to !isChecked fires this method again
	 * for that box, which sets this box to the value it already has, so the chain stops. Example:
	 * checking the default box unchecks the external box, whose callback hides the external
	 * layout; then the default branch hides it and stores type 0. Unchecking a box only shows or
	 * hides the layout; the type is written by the newly checked box.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		switch (buttonView.getId()) {
			case R.id.c_default_print:
				cExternalPrint.setChecked(!isChecked);
				if(isChecked){
					layoutExternalPrint.setVisibility(View.GONE);
					Config.getInstance().setPrintType(0);
				}else{
					layoutExternalPrint.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.c_external_print:
				cDefaultPrint.setChecked(!isChecked);
				if(isChecked){
					layoutExternalPrint.setVisibility(View.VISIBLE);
					Config.getInstance().setPrintType(1);
				}else{
					layoutExternalPrint.setVisibility(View.GONE);
				}
				break;
		}
	}
}
