/*
 * Drives PrintUtil under Robolectric with Build.MODEL set per test, so PrinterFactory picks a
 * different driver each time, and checks what reaches each shadowed device call. Every shadow
 * appends a short tagged string to the shared CALLS log, and the assertions compare that log's
 * order and contents. setUp clears the log and resets the printer status, so each test starts from
 * an empty record. Tests wait through TestSupport.waitUntil for the endPrint callback, a CALLS
 * size or a toast, rather than asserting right after the print call. A few tests also cover
 * receipt building and the serial number sent with login.
 */
package com.syvano.pos.device;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.QrCode;
import com.newland.mtype.Device;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.PrintContext;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.printer.ThrowType;
import com.pax.ipp.service.aidl.INeptune;
import com.pax.ipp.service.aidl.dal.printer.Pic;
import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.GuideActivity;
import com.syvano.pos.activity.OrderdetailActivity;
import com.syvano.pos.bean.LoginRecord;
import com.syvano.pos.device.factory.PrinterFactory;
import com.syvano.pos.device.factory.imp.A920Printer;
import com.syvano.pos.device.factory.imp.BlueToothPrinter;
import com.syvano.pos.device.factory.imp.M71Printer;
import com.syvano.pos.device.factory.imp.N550Printer;
import com.syvano.pos.device.factory.imp.N900Printer;
import com.syvano.pos.device.factory.imp.ShanDePrint;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.model.base.PrintJsonModel;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.utils.BarcodeCreater;
import com.syvano.pos.utils.GsonUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.UmsReceiptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Receipts printed through PrintUtil on each terminal model. The terminal SDKs are stand-ins; here Robolectric
 * shadows play the printer hardware behind them and write down what reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PrinterTest.NewlandDevice.class, PrinterTest.PaxPrinter.class, PrinterTest.LandiPrinter.class,
        PrinterTest.M71Driver.class})
public class PrinterTest {

    // Log of device calls, one tagged entry per call such as "script:..." or "start". It is a
    // CopyOnWriteArrayList because shadows append from printing threads (one test starts its own)
    // while the test thread reads its size and entries.
    static final List<String> CALLS = new CopyOnWriteArrayList<>();
    // Status returned by the shadowed printer's getStatus. Tests set OUTOF_PAPER before printing
    // to take the no-paper path, and setUp puts it back to NORMAL because the static field would
    // otherwise carry into later tests.
    static PrinterStatus newlandStatus = PrinterStatus.NORMAL;
    // Charset used to turn script and font bytes back into text, so assertions can search for
    // receipt lines.
    static final Charset GBK = Charset.forName("GBK");

    private Activity screen;
    // A one-element array, so the anonymous listener and the awaitEnd lambda can both set and read
    // the flag; a plain local boolean could not be changed from inside them.
    private final boolean[] ended = new boolean[1];

    @Before
    public void setUp() {
        CALLS.clear();
        newlandStatus = PrinterStatus.NORMAL;
        // A real activity built by Robolectric. It is the context for PrintUtil, PrinterFactory
        // and the receipt builders, and the screen from which OrderdetailActivity is started.
        screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    // Sets the model first and then builds PrintUtil, so the driver matches the model. It also
    // resets the ended flag, so each print in a test waits on its own endPrint and not on an
    // earlier one.
    private PrintUtil printer(String model) {
        ShadowBuild.setModel(model);
        PrintUtil util = new PrintUtil(screen);
        ended[0] = false;
        util.setOnPrinterListener(new PrintUtil.OnPrinterListener() {
            @Override
            public void startPrint() {
            }

            @Override
            public void endPrint() {
                // This flag is the only signal the tests use that a job has finished, including a
                // two-copy job that printed nothing.
                ended[0] = true;
            }
        });
        return util;
    }

    private void awaitEnd() {
        TestSupport.waitUntil("end of print", () -> ended[0]);
    }

    // Builds one print line with its font size fixed at "2", which is why the expected script
    // opens with size-2 directives.
    private static PrintJsonModel item(String type, String value) {
        PrintJsonModel m = new PrintJsonModel();
        m.setType(type);
        m.setValue(value);
        m.setN900_font_size("2");
        return m;
    }

    @Test
    public void factoryPicksThePrinterByModel() {
        // Each row pairs a model string with the driver class expected. The last row, an unlisted
        // model, shows the fallback to the Bluetooth driver.
        Object[][] models = {{"N900", N900Printer.class}, {"N910", N900Printer.class}, {"N550", N550Printer.class},
                {"A920", A920Printer.class}, {"APOS A8", ShanDePrint.class}, {"SYD-M71", M71Printer.class},
                {"robolectric", BlueToothPrinter.class}};
        for (Object[] m : models) {
            ShadowBuild.setModel((String) m[0]);
            // The model string is the assertion message, so a failing row names itself.
            assertEquals((String) m[0], m[1], new PrinterFactory().creator(screen).getClass());
        }
    }

    @Test
    public void n900PrintsReceiptAsScriptAndQrCodeAsCentredImage() {
        printer("N900").printByJsonModel(Arrays.asList(item(PrintUtil.TYPE_STRING, "商户名称：测试\n金额：1.00"),
                item(PrintUtil.TYPE_QR_CODE, "<![CDATA[http://q.example/1]]>")));
        awaitEnd();
        // Two calls are expected: the text items go out together as one script, then the QR code
        // as a bitmap. "bitmap:0:384x384" reads as left offset 0 and a 384-pixel square image.
        assertEquals(2, CALLS.size());
        assertTrue(CALLS.get(0), CALLS.get(0).startsWith("script:!hz 2\n !asc 2\n!yspace 8\n"));
        assertTrue(CALLS.get(0), CALLS.get(0).contains("商户名称：测试"));
        assertEquals("bitmap:0:384x384", CALLS.get(1));
    }

    @Test
    public void n550PrintsScriptThenFeedsPaper() {
        printer("N550").printByJsonModel(Arrays.asList(item(PrintUtil.TYPE_STRING, "交易成功")));
        awaitEnd();
        assertTrue(CALLS.get(0), CALLS.get(0).contains("交易成功"));
        // After the script the driver feeds paper, logged as "throw:2", meaning paperThrow with 2
        // lines.
        assertEquals("throw:2", CALLS.get(1));
    }

    @Test
    public void merchantCopyThenCustomerCopyOnConfirm() {
        printer("N900").printBySC(Arrays.asList(item(PrintUtil.TYPE_STRING, "商户存根")),
                Arrays.asList(item(PrintUtil.TYPE_STRING, "持卡人存根")));
        // The second copy waits on a dialog. Until it is confirmed, only the first copy has
        // printed and endPrint has not fired, which the next assertion checks.
        TestSupport.waitUntil("customer copy question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!ended[0] && CALLS.size() == 1 && CALLS.get(0).contains("商户存根"));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Clicking confirm releases the second copy; endPrint fires only after that.
        ask.findViewById(R.id.confirm).performClick();
        awaitEnd();
        assertEquals(2, CALLS.size());
        assertTrue(CALLS.get(1).contains("持卡人存根"));
    }

    @Test
    public void orderDetailOnN900PrintsCustomerAndMerchantCopiesByItself() {
        ShadowBuild.setModel("N900");
        BarcodePayModel paid = GsonUtil.GsonToBean("{\"code\":\"0\",\"data\":{\"pos_seq\":\"P0001\","
                + "\"trans_time\":\"20240305123000\",\"pay_type\":\"1\",\"order_amt\":\"1.00\","
                + "\"url_info\":\"<![CDATA[http://q.example/od]]>\",\"memo\":\"满100减10\"}}", BarcodePayModel.class);
        OrderdetailActivity.toActivity(screen, paid);
        TestSupport.next(screen, OrderdetailActivity.class);
        // Five calls are awaited. The test checks the first copy's text (amount and memo
        // included), its QR bitmap at left offset 67 and 250x250 in size, and the start of the
        // second copy at index 3. Indexes 2 and 4 are not checked.
        TestSupport.waitUntil("both copies", () -> CALLS.size() == 5);
        assertTrue(CALLS.get(0), CALLS.get(0).startsWith("text:客户联") && CALLS.get(0).contains("交易金额：1.00")
                && CALLS.get(0).contains("满100减10"));
        assertEquals("bitmap:67:250x250", CALLS.get(1));
        assertTrue(CALLS.get(3), CALLS.get(3).startsWith("text:商户联"));
    }

    @Test
    public void orderDetailShowsTheActivityOfAnHttpsLink() {
        BarcodePayModel paid = GsonUtil.GsonToBean("{\"code\":\"0\",\"data\":{\"pos_seq\":\"P0002\","
                + "\"trans_time\":\"20240305123000\",\"pay_type\":\"1\",\"order_amt\":\"1.00\","
                + "\"url_info\":\"<![CDATA[https://q.example/od]]>\",\"memo\":\"满100减10\"}}", BarcodePayModel.class);
        OrderdetailActivity.toActivity(screen, paid);
        OrderdetailActivity detail = TestSupport.next(screen, OrderdetailActivity.class);
        assertEquals("满100减10", ((TextView) detail.findViewById(R.id.tvTradBarcodeMemo)).getText().toString());
    }

    @Test
    public void printerOutOfPaperShowsMessageAndPrintsNothing() {
        // With the out-of-paper status, a toast is shown and no print call is logged.
        newlandStatus = PrinterStatus.OUTOF_PAPER;
        printer("N900").printByString("收款 1.00");
        TestSupport.waitUntil("toast", () -> "打印机缺纸".equals(TestSupport.lastToast()));
        assertEquals(0, CALLS.size());
    }

    @Test
    public void printerOutOfPaperStillEndsTheTwoCopyPrint() {
        // Same status, but through the two-copy path. endPrint is still expected, so anything
        // waiting on it is released, and no calls are logged.
        newlandStatus = PrinterStatus.OUTOF_PAPER;
        printer("N900").printBySC(Arrays.asList(item(PrintUtil.TYPE_STRING, "商户存根")),
                Arrays.asList(item(PrintUtil.TYPE_STRING, "持卡人存根")));
        awaitEnd();
        assertEquals(0, CALLS.size());
    }

    @Test
    public void swipedCardReceiptMarksTheCardSwipedAndChipCardChip() {
        SHHSResult card = new SHHSResult();
        card.setCardNo("6222020000001234");
        // Item 3 of the sale receipt is the masked card number: the first six and last four digits
        // are kept, with /S while the result has no field 55 data and /C once it has.
        assertEquals("622202******1234 /S", UmsReceiptUtil.getSaleReceipt(screen, card, true).get(3).getValue());
        card.setIsoField55("9F2608AB");
        assertEquals("622202******1234 /C", UmsReceiptUtil.getSaleReceipt(screen, card, true).get(3).getValue());
    }

    @Test
    public void a920PrintsTextAndImageThroughTheDeviceService() {
        printer("A920").printByString("A920 小票"); // the first print waits for the device service
        awaitEnd();
        printer("A920").printByString("第二张");
        awaitEnd();
        Bitmap qr = BarcodeCreater.creatBarcode(screen, "http://q.example/920", 200, 200, false, 2);
        // payPrint runs on a new thread and has no listener, so the test waits for CALLS to reach
        // eight entries instead of waiting on endPrint.
        new Thread(() -> new PrintUtil(screen).payPrint("金额 1.00\n", "活动说明\n", qr, "http://q.example/920")).start();
        TestSupport.waitUntil("third receipt", () -> CALLS.size() == 8);
        // Each job is one content call followed by start. payPrint sends its two text parts joined
        // into one string, then the bitmap as a separate job.
        assertEquals(Arrays.asList("str:A920 小票", "start", "str:第二张", "start", "str:金额 1.00\n活动说明\n", "start",
                "bitmap:200x200", "start"), CALLS);
    }

    @Test
    @Config(shadows = LandiRefusal.class)
    public void aposA8TellsThatThePrinterRefusedTheJob() {
        printer("APOS A8").printByString("A8 小票");
        awaitEnd();
        // With LandiRefusal added, start throws RequestException. The job still ends, and a
        // failure toast follows.
        TestSupport.waitUntil("told", () -> "打印失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aposA8PrintsTextAndQrCodeFromItsContent() {
        printer("APOS A8").printByString("A8 小票");
        awaitEnd();
        printer("APOS A8").printByBarcode("<![CDATA[http://q.example/8]]>");
        awaitEnd();
        // Each job begins with a single-newline text. Plain text gets a trailing newline, and the
        // QR content reaches the printer without its CDATA wrapper.
        assertEquals(Arrays.asList("text:\n", "text:A8 小票\n", "text:\n", "qr:http://q.example/8"), CALLS);
    }

    @Test
    public void aposA8QrCodeTakesAnHttpsLinkOutOfItsWrapper() {
        printer("APOS A8").printByBarcode("<![CDATA[https://q.example/8]]>");
        awaitEnd();
        assertEquals(Arrays.asList("text:\n", "qr:https://q.example/8"), CALLS);
    }

    @Test
    public void m71PrintsGbkTextAndQrCodeAsBitmap() {
        printer("SYD-M71").printByString("M71 小票");
        awaitEnd();
        printer("SYD-M71").printByBarcode("http://q.example/71");
        awaitEnd();
        // Text reaches the driver as GBK bytes, decoded back here. The QR code goes out as a
        // 192x192 bitmap, and each job ends with start.
        assertEquals(Arrays.asList("font:M71 小票", "start", "bmp:192x192", "start"), CALLS);
    }

    @Test
    public void m71SetsItsPrintParametersOnEveryPrinter() {
        printer("SYD-M71").printByString("一");
        awaitEnd();
        printer("SYD-M71").printByString("二");
        awaitEnd();
        // Index 3 of the last parameter array is expected to be 2. Because params is copied on
        // every set call, this reads what the second printer set.
        assertEquals(2, M71Driver.params[3]);
    }

    @Test
    public void otherModelsNeedAConnectedBluetoothPrinter() {
        printer("robolectric").printByString("蓝牙小票");
        // No Bluetooth printer is connected here, so the job is refused with a toast and nothing
        // reaches CALLS.
        TestSupport.waitUntil("toast", () -> "蓝牙打印机未连接".equals(TestSupport.lastToast()));
        assertEquals(0, CALLS.size());
    }

    @Test
    public void terminalSerialNumberGoesWithTheLoginAndIsKept() {
        ShadowBuild.setModel("N900");
        ShadowBuild.setSerial("N900SN0001");
        LoginRecord record = new LoginRecord();
        record.setUserName("01");
        // The serial present at the first build is the one sent as "sn". After Build.SERIAL
        // changes, the same first value is still sent, so it is kept after the first read.
        assertEquals("N900SN0001", RequestModelFactory.buildLoginPosModel(record).getParams().get("sn"));
        ShadowBuild.setSerial("OTHER");
        assertEquals("N900SN0001", RequestModelFactory.buildLoginPosModel(record).getParams().get("sn"));
    }

    @Test
    public void n550SerialNumberIsReadToo() {
        ShadowBuild.setModel("N550");
        ShadowBuild.setSerial("N550SN0002");
        // Reads the serial for this model too, with a LoginRecord that has no user name set.
        assertEquals("N550SN0002", RequestModelFactory.buildLoginPosModel(new LoginRecord()).getParams().get("sn"));
    }

    /** Newland terminals (N900/N910/N550): the device hands out a printer that records its jobs. */
    @Implements(Device.class)
    public static class NewlandDevice {
        /**
         * One shared Printer instance. Each print method logs a tagged entry and returns SUCCESS,
         * while getStatus returns the static newlandStatus so tests can switch the paper state.
         */
        private static final Printer PRINTER = new Printer() {
            @Override public void init() {}
            @Override public PrinterStatus getStatus() { return newlandStatus; }
            @Override public void setDensity(int density) {}
            @Override public void setLineSpace(int lineSpace) {}
            @Override public void setFontType(LiteralType l, FontSettingScope s, FontType f) {}
            @Override public PrinterResult print(String data, long timeout, TimeUnit unit) {
                CALLS.add("text:" + data);
                return PrinterResult.SUCCESS;
            }
            @Override public PrinterResult print(int left, Bitmap bitmap, long timeout, TimeUnit unit) {
                CALLS.add("bitmap:" + left + ":" + bitmap.getWidth() + "x" + bitmap.getHeight());
                return PrinterResult.SUCCESS;
            }
            @Override public PrinterResult printByScript(PrintContext context, byte[] script, long timeout, TimeUnit unit) {
                CALLS.add("script:" + new String(script, GBK));
                return PrinterResult.SUCCESS;
            }
            @Override public void paperThrow(ThrowType type, int lines) {
                CALLS.add("throw:" + lines);
            }
        };

        @Implementation
        protected Printer getPrinter() {
            // Every getPrinter call hands back the same recording instance.
            return PRINTER;
        }
    }

    /** The PAX device service's printer (A920). */
    @Implements(INeptune.StandInPrinter.class)
    public static class PaxPrinter {
        @Implementation
        protected void printStr(String str, String charset) {
            CALLS.add("str:" + str);
        }

        @Implementation
        protected void printBitmap(Pic pic) {
            // The bitmap is read by reflection from Pic's field named bitmap, and only its size is
            // logged.
            Bitmap b = ReflectionHelpers.getField(pic, "bitmap");
            CALLS.add("bitmap:" + b.getWidth() + "x" + b.getHeight());
        }

        @Implementation
        protected int start() {
            CALLS.add("start");
            // Returns 0 from start.
            return 0;
        }
    }

    /** The Landi printer (APOS A8). */
    @Implements(com.landicorp.android.eptapi.device.Printer.class)
    public static class LandiPrinter {
        @Implementation
        protected void printText(String text) {
            CALLS.add("text:" + text);
        }

        @Implementation
        protected void printQrCode(int offset, QrCode qrCode, int height) {
            // Only the QR content is logged, read from the QrCode's content field, so tests see
            // the text the driver passed on after any unwrapping.
            CALLS.add("qr:" + ReflectionHelpers.getField(qrCode, "content"));
        }
    }

    /** The Landi printer refusing every job. */
    @Implements(com.landicorp.android.eptapi.device.Printer.Progress.class)
    public static class LandiRefusal {
        @Implementation
        protected void start() throws RequestException {
            // Throws on every start, so every job on this printer fails.
            throw new RequestException();
        }
    }

    /** The M71 print driver (native library). */
    @Implements(slam.ajni.AJniMethod.class)
    public static class M71Driver {
        /**
         * The init, paper-check and temperature-check calls each return 1, the same value the
         * print calls below return.
         */
        @Implementation protected int Mini_Init() { return 1; }
        @Implementation protected int Mini_printer_IsPaperExist() { return 1; }
        @Implementation protected int Mini_printer_TempDet(int[] t) { return 1; }
        /**
         * Copy of the last parameter bytes set. It is static and not cleared in setUp, so it holds
         * whatever the latest printer set.
         */
        static byte[] params;

        @Implementation
        protected int Mini_printer_parameter_set(byte[] p) {
            // Cloned, so later changes to the caller's array do not alter what the test reads.
            params = p.clone();
            return 1;
        }

        @Implementation
        protected int Mini_printer_font_print(byte type, byte[] gbk) {
            CALLS.add("font:" + new String(gbk, GBK));
            return 1;
        }

        @Implementation
        protected int Mini_printer_bmp_print(short width, short height, byte[] bmp, byte align, byte x) {
            CALLS.add("bmp:" + width + "x" + height);
            return 1;
        }

        @Implementation
        protected int Mini_printer_start() {
            CALLS.add("start");
            return 1;
        }
    }
}
