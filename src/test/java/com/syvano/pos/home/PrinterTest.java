/*
 * Robolectric tests that drive the Bluetooth printer path end to end. A manager signs in, searches
 * for a printer from settings, picks the one device found, and the connection service reaches its
 * connected state. The help page's JavaScript bridge then prints through that same service. The
 * service lives in the static BlueToothUtil.mBTService, which every test shares: each test either
 * builds it through the UI or replaces it with a stub, and closeLink tears it down after every
 * test. The bridge is taken from the WebView shadow because no script runs, and the printed bytes
 * are read back through the shadow socket, which is reached by reflection.
 */
package com.syvano.pos.home;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.ConnectPrintDevicesActivity;
import com.syvano.pos.activity.ConnectSuccessActivity;
import com.syvano.pos.activity.LoginActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.SettingActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.device.device.bluetooth.BlueToothUtil;
import com.syvano.pos.device.device.bluetooth.ago.service.BlueToothService;
import com.syvano.pos.presenter.impl.WebPresenterImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Bluetooth receipt printer (from settings) and the pages' JS bridge (from the more tab). */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {


    /**
     * Runs after every test because mBTService is static. A link left open, or the stub from
     * pagePrintSettingSetsTheRequestedSize that always reports connected, would otherwise carry
     * over into the next test.
     */
    @After
    public void closeLink() {
        if (BlueToothUtil.mBTService != null) {
            BlueToothUtil.mBTService.DisConnected();
            // Clearing the field after disconnecting means the next test starts with no service at
            // all.
            BlueToothUtil.mBTService = null;
        }
    }

    /** The bridge object the page's script calls (Robolectric's WebView runs no script). */
    private static WebPresenterImpl bridge(WebViewActivity web) {
        // Looks the interface up by the name the page's script uses. The cast fails if something
        // other than a WebPresenterImpl is registered under that name.
        return (WebPresenterImpl) shadowOf((WebView) web.findViewById(R.id.web)).getJavascriptInterface("SyvanoJsBridge");
    }

    @Test
    public void connectsPrinterFoundBySearchAndPrintsPagesReceiptOnIt() throws Exception {
        // Grants both runtime Bluetooth permissions up front, so no permission request stands
        // between the button and the scan or connect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter must be on for the search and connect to proceed.
        shadowOf(adapter).setEnabled(true);
        MainActivity main = TestSupport.loginManager("13845070021", "123456", MainActivity.class);
        SettingActivity settings = SettingTest.settings(main);
        TestSupport.click(settings.findViewById(R.id.llPrintSetting));
        ConnectPrintDevicesActivity connect = TestSupport.next(settings, ConnectPrintDevicesActivity.class);
        // Before any connection exists, the connection-status text is hidden.
        assertFalse(connect.findViewById(R.id.connection_txt).isShown());
        TestSupport.click(connect.findViewById(R.id.btn));
        // Pressing the button starts discovery. Waiting for isDiscovering means the search is
        // running before the found-device results are broadcast.
        TestSupport.waitUntil("discovery", adapter::isDiscovering);
        // The radio's part: one printer answers the search.
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("BT-58");
        // Found and finished arrive as ordinary broadcasts, the same actions the system sends
        // during a real search, and the screen builds its device list from them.
        connect.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        connect.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        TestSupport.waitUntil("list", () -> true);
        ListView list = (ListView) connect.findViewById(R.id.lvEevices);
        // The list must hold exactly the one device announced above; a duplicate entry would make
        // the count 2.
        assertEquals(1, list.getAdapter().getCount());
        // Clicking row 0 chooses that printer and starts the connection, which leads to the
        // success screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ConnectSuccessActivity success = TestSupport.next(connect, ConnectSuccessActivity.class);
        // The success message names the device, using the name BT-58 set on it above.
        assertEquals("你已成功连接蓝牙打印设备BT-58，可返回主界面进行打印了。",
                ((TextView) success.findViewById(R.id.txt)).getText().toString());
        // The shared service, created by the connect flow, must report connected for the later
        // print to reach the socket.
        assertEquals(BlueToothService.STATE_CONNECTED, BlueToothUtil.mBTService.getState());

        // A page prints a receipt through the bridge: its bytes reach the printer's socket.
        TestSupport.click(success.findViewById(R.id.back_main));
        // Going back to the main screen finishes both the connect screen and settings.
        assertTrue(connect.isFinishing() && settings.isFinishing());
        TestSupport.click(main.findViewById(R.id.llHelp));
        WebViewActivity web = TestSupport.next(main, WebViewActivity.class);
        // With a connected printer the bridge reports "1"; the last test sees "2" when there is
        // none.
        assertEquals("1", bridge(web).getPrintStatus());
        // The receipt is JSON: a shop_print_json array of typed items, here a single String item.
        bridge(web).printReceipts("{\"shop_print_json\":[{\"type\":\"String\",\"value\":\"商户联 合计 12.00\"}]}");
        // The shadow socket exposes what the app wrote as an input stream.
        InputStream sink = shadowOf(socket()).getOutputStreamSink();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // The expected bytes are GBK-encoded, so the Chinese text must be written in GBK; UTF-8
        // would give different and more bytes.
        byte[] want = "商户联 合计 12.00\n\n\n".getBytes("GBK");    // text, then three line feeds
        // The write may come from the service's thread, so the sink is drained repeatedly until at
        // least as many bytes as expected have arrived. Reading only what available() reports
        // keeps each poll from blocking.
        TestSupport.waitUntil("receipt bytes", () -> {
            try {
                while (sink.available() > 0) {
                    got.write(sink.read());
                }
            } catch (Exception e) {
                // Rethrown unchecked because the lambda cannot throw checked exceptions.
                throw new RuntimeException(e);
            }
            // Using >= rather than == lets extra bytes through to the final comparison, which then
            // reports them.
            return got.size() >= want.length;
        });
        // Comparing decoded strings gives a readable failure, and any extra or missing byte still
        // fails it.
        assertEquals(new String(want, "GBK"), new String(got.toByteArray(), "GBK"));
    }

    @Test
    public void pagePrintSettingSetsTheRequestedSize() {
        // Collects every byte array the bridge writes, in order.
        List<byte[]> sent = new ArrayList<>();
        // A stub with no socket: getState always claims connected and write only records, so
        // printSetting runs without any connect flow. closeLink clears the stub afterwards.
        BlueToothUtil.mBTService = new BlueToothService(RuntimeEnvironment.getApplication(), null) {
            @Override public synchronized int getState() { return STATE_CONNECTED; }
            @Override public void write(byte[] out) { sent.add(out); }
        };
        MainActivity main = TestSupport.loginManager("13845070023", "123456", MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_more));
        TestSupport.click(main.findViewById(R.id.llHelp));
        WebViewActivity web = TestSupport.next(main, WebViewActivity.class);
        bridge(web).printSetting("0", "3");    // standard font, double width and height
        // Only the second write is checked; whatever printSetting writes first is not asserted.
        assertArrayEquals(new byte[]{0x1B, 0x4D, 0x00, 0x1D, 0x21, 0x11}, sent.get(1));
    }

    /** The socket the service opened (the radio's side of the link). */
    private static BluetoothSocket socket() throws Exception {
        // Reflection reaches the private connected thread and then its private mSocket, so
        // renaming either field breaks this helper. It works only after a real connection, once
        // that thread exists.
        Field thread = BlueToothService.class.getDeclaredField("mConnectedThread");
        thread.setAccessible(true);
        Object t = thread.get(BlueToothUtil.mBTService);
        Field socket = t.getClass().getDeclaredField("mSocket");
        socket.setAccessible(true);
        return (BluetoothSocket) socket.get(t);
    }

    @Test
    public void pageBridgeReportsPrinterStateAndSendsExpiredSessionToLogin() {
        // No printer is connected here, so the expected status is "2" rather than the "1" seen
        // once connected.
        MainActivity main = TestSupport.loginManager("13845070022", "123456", MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_more));
        TestSupport.click(main.findViewById(R.id.llHelp));
        WebViewActivity web = TestSupport.next(main, WebViewActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        // The page URL must end with the manager's token as its final parameter.
        assertTrue(url, url.endsWith("token=" + LoginManager.getInstance().getManagerLoginInfoModel().getToken()));
        assertEquals("2", bridge(web).getPrintStatus());
        // backLogin is the page reporting an expired session: the web screen closes, a toast
        // explains, and the login screen opens.
        bridge(web).backLogin();
        TestSupport.waitUntil("logout", web::isFinishing);
        assertEquals("登录已过期，请重新登录", TestSupport.lastToast());
        // Fetches the login screen started from the web screen.
        TestSupport.next(web, LoginActivity.class);
    }
}
