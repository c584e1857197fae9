/*
 * Drives receipt printing. The constructor picks an IPrinter from the configured print type, then
 * connects and initialises it. The asynchronous print methods run on a new thread, check printer
 * status and bracket the job with START_PRINT and END_PRINT messages to a main-looper Handler.
 * That Handler shows or hides a progress dialog and notifies the listener. For two-copy receipts,
 * printBySC stores the customer list and sets mNextLeague. The merchant copy's END_PRINT then asks
 * whether to print the customer copy before the printer is disconnected. payPrint and printString
 * print on the caller's thread and send no messages.
 */
package com.syvano.pos.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvano.pos.R;
import com.syvano.pos.constant.Config;
import com.syvano.pos.device.factory.PrinterFactory;
import com.syvano.pos.device.factory.imp.BlueToothPrinter;
import com.syvano.pos.device.factory.imp.IPrinter;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.MyProgressDialog;
import com.syvano.pos.model.base.PrintJsonModel;
import com.tencent.mm.sdk.platformtools.Log;

import java.util.List;

public class PrintUtil {
    /**
     * START_PRINT shows the progress dialog; END_PRINT hides it and either offers the customer
     * copy or ends the job.
     */
    private static final int START_PRINT = 0;
    private static final int END_PRINT = 1;

    /**
     * Pixel size passed to BarcodeCreater for QR codes; barcodes reuse the width with a height of
     * 96.
     */
    private final int mBitmapWidth = 384;
    private final int mBitmapHeight = 384;

    private IPrinter mIPrinter;
    private Context mContext;
    private OnPrinterListener mOnPrinterListener;

    /**
     * True while a customer copy waits to be offered: printBySC sets it, and the END_PRINT handler
     * or a failed status check clears it.
     */
    private boolean mNextLeague;

    /**
     * Customer copy kept for the confirm dialog's callback.
     */
    private List<PrintJsonModel> mCustomer;
    private MyProgressDialog mMyProgressDialog;

    public PrintUtil(Context context) {
        mContext = context;
        // Only the normal type uses the factory's printer; any other type uses a Bluetooth
        // printer.
        if(Config.getInstance().getPrintType() == Config.getInstance().normolType)
            mIPrinter = new PrinterFactory().creator(context);
        else
            mIPrinter = new BlueToothPrinter(context);

        // Connects and then initialises, so the printer is ready before any print method runs.
        mIPrinter.connectDevice();
        mIPrinter.init();
    }

    /**
     * 获取打印机当前状态
     *
     * @return 是否可以打印
     */
    public boolean getPrinterStatus() {
        // Status 0 means ready; any other code is turned into text by the printer and shown as a
        // toast, and the job is skipped.
        if (mIPrinter.getStatus() == 0) {
            return true;
        }

        ToastUtil.showToast(mIPrinter.statusCode2Str(mIPrinter.getStatus()));
        return false;
    }

    /**
     * 字符串打印
     *
     * @param data 打印内容
     */
    public void printByString(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getPrinterStatus()) {
                    mHandler.sendEmptyMessage(START_PRINT);
                    mIPrinter.printByString(data);
                    mHandler.sendEmptyMessage(END_PRINT);
                } else {
                    // END_PRINT is still sent on failure, so the listener gets endPrint and the
                    // printer is disconnected.
                    mHandler.sendEmptyMessage(END_PRINT);
                }
            }
        }).start();

    }


    /**
     * 在调用线程上直接打印文字（调用方已在子线程）
     */
    public void printString(String data) {
        // Runs with no status check, dialog, listener call or disconnect.
        mIPrinter.printByString(data);
    }

    /**
     * 在调用线程上打印支付小票：正文、活动说明，再打印活动二维码（不能打图的机型打印链接）
     */
    public void payPrint(String text, String memo, Bitmap bitmap, String url) {
        // Text and memo are joined with nothing between them.
        mIPrinter.printByString(text + memo);
        if (bitmap != null) {
            // On the model matched by Build.MODEL, or when AppUtil.isM71() holds, the url text is
            // printed instead of the bitmap; url is used only then.
            if ("APOS A8".equals(android.os.Build.MODEL) || AppUtil.isM71()) {
                mIPrinter.printByBitmap(url);
            } else {
                mIPrinter.printByBitmap(bitmap);
            }
        }
    }

    /**
     * 断开打印机
     */
    public void deltDevice() {
        mIPrinter.disconnectDevice();
    }

    /**
     * 二维码打印条码
     *
     * @param data 二维码内容
     */
    public void printByBarcode(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getPrinterStatus()) {
                    mHandler.sendEmptyMessage(START_PRINT);
                    if (!TextUtils.isEmpty(data)) {
                        String contents = data;
                        try {
                            // Keeps the text from "http" up to "]]>": for "<![CDATA[httpXYZ]]>"
                            // the indexes are 9 and 16, giving "httpXYZ". A missing marker gives
                            // -1, substring throws, and the whole data is used.
                            int startIndex = data.indexOf("http");
                            int endIndex = data.indexOf("]]>");
                            contents = data.substring(startIndex, endIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Bitmap btMap = BarcodeCreater.creatBarcode(mContext,
                                contents, mBitmapWidth, mBitmapHeight, false, 2);
                        //出小票M71没法打印
                        if ("APOS A8".equals(android.os.Build.MODEL) || AppUtil.isM71()) {
                            mIPrinter.printByBitmap(contents);
                        } else {
                            mIPrinter.printByBitmap(btMap);
                        }
                    }
                    // Also sent for empty data, so the dialog still closes.
                    mHandler.sendEmptyMessage(END_PRINT);
                } else {
                    mHandler.sendEmptyMessage(END_PRINT);
                }
            }
        }).start();

    }

    /**
     * 解析打印json
     *
     * @param printJsonBeans 打印数据
     * @see {@link #printBySC(java.util.List, java.util.List)}
     * @see {@link #printBankCardReceipts(java.util.List, java.util.List)}
     * @see {@link #printJsonNote(String)}
     */
    public void printByJsonModel(final List<PrintJsonModel> printJsonBeans) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getPrinterStatus()) {
                    mHandler.sendEmptyMessage(START_PRINT);
                    try {
                        // Items print in list order; an exception in one item stops the rest, but
                        // END_PRINT is still sent.
                        for (PrintJsonModel bean : printJsonBeans) {
                            if (TYPE_IMAGE.equals(bean.getType())) {
                                Bitmap bit;
                                // The value "ums" selects the bundled R.mipmap.ums image; any
                                // other value is loaded synchronously through ImageLoaderManager,
                                // blocking this worker thread.
                                if (VALUE_IMAGE_UMS.equals(bean.getValue())) {
                                    bit = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ums);
                                } else {
                                    bit = ImageLoaderManager.getImageLoader().loadImageSync(bean.getValue());
                                }
                                mIPrinter.printByBitmap(bit);
                            } else if (Config.getInstance().UserSign.equals(bean.getType())) {
                                if (AppUtil.isN9XX()) {
                                    Bitmap userSignImage = Config.getInstance()
                                            .getUserSignImage();
                                    if (null != userSignImage) {
                                        mIPrinter.printByBitmap(userSignImage);
                                        Log.d("用户签名图片：", userSignImage + "");
                                    }
                                    Config.getInstance().deleteImage();
                                }
                            } else if (TYPE_STRING.equals(bean.getType())) {
                                // On N550 and N9XX devices with the normal print type,
                                // UmsReceiptUtil formats the item as a script; otherwise the raw
                                // value prints as text.
                                if ((AppUtil.isN550() || AppUtil.isN9XX()) && Config.getInstance().getPrintType() == Config.getInstance().normolType) {
                                    mIPrinter.printByScript(UmsReceiptUtil.getScriptFormat(bean));
                                } else {
                                    mIPrinter.printByString(bean.getValue());
                                }
                            } else if (TYPE_QR_CODE.equals(bean.getType())) {
                                String urlInfo = bean.getValue();
                                if (!TextUtils.isEmpty(urlInfo)) {
                                    try {
                                        int startIndex = urlInfo.indexOf("http");
                                        int endIndex = urlInfo.indexOf("]]>");
                                        urlInfo = urlInfo.substring(startIndex, endIndex);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Bitmap btMap = BarcodeCreater.creatBarcode(mContext,
                                            urlInfo, mBitmapWidth, mBitmapHeight, false, 2);

                                    //出小票M71没法打印
                                    if ("APOS A8".equals(android.os.Build.MODEL) || AppUtil.isM71()) {
                                        mIPrinter.printByBitmap(urlInfo);
                                    } else {
                                        mIPrinter.printByBitmap(btMap);
                                    }
                                }
                            } else if (TYPE_BAR_CODE.equals(bean.getType())) {
                                if (!TextUtils.isEmpty(bean.getValue())) {
                                    // Barcodes use a 384 by 96 bitmap and pass 1 as the last
                                    // argument, where QR codes pass 2.
                                    Bitmap btMap = BarcodeCreater.creatBarcode(mContext,
                                            bean.getValue(), mBitmapWidth, 96, false, 1);

                                    //出小票M71没法打印
                                    if ("APOS A8".equals(android.os.Build.MODEL) || AppUtil.isM71()) {
                                        mIPrinter.printByBitmap(bean.getValue());
                                    } else {
                                        mIPrinter.printByBitmap(btMap);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(END_PRINT);
                } else {
                    // Clearing the flag on the main thread drops a pending customer copy. Posting
                    // runs it after any printBySC call made on the main thread has set the flag.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mNextLeague = false;
                            mHandler.sendEmptyMessage(END_PRINT);
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * 打印商户联与客户联两联
     *
     * @param printShopJsonBeans     商户单打印内容
     * @param printCustomerJsonBeans 客户单打印内容
     */
    public void printBankCardReceipts(List<PrintJsonModel> printShopJsonBeans, List<PrintJsonModel> printCustomerJsonBeans) {
        // Config adds the user signature item to the merchant copy before the two-copy flow
        // starts.
        List<PrintJsonModel> shop_print_json = Config.getInstance().addUserSignToPrintModel(printShopJsonBeans);

        printBySC(shop_print_json, printCustomerJsonBeans);
    }

    /**
     * 固定打印两联
     *
     * @param shopJsonBeans     商户单数据
     * @param customerJsonBeans 客户单数据
     */
    public void printBySC(List<PrintJsonModel> shopJsonBeans, List<PrintJsonModel> customerJsonBeans) {
        mCustomer = customerJsonBeans;
        if (null != shopJsonBeans) {
            printByJsonModel(shopJsonBeans);
        } else {
            // With no merchant copy only END_PRINT runs; if called on the main thread, it is
            // handled after the flag below is set, so the customer copy is still offered.
            mHandler.sendEmptyMessage(END_PRINT);
        }
        // Set after the merchant job starts: the Handler uses the main looper, so a main-thread
        // caller's END_PRINT cannot be handled before this line. A null customer list leaves the
        // flag unchanged.
        if (null != mCustomer) mNextLeague = true;
    }

    /**
     * 解析json中的商户联并打印
     *
     * @param printJsonModels 打印内容json
     */
    public void printJsonNote(String printJsonModels) {
        try {
            JsonParser jsonParser = new JsonParser();
            // Expects a JSON object whose "shop_print_json" array holds the merchant copy; any
            // other shape throws and is caught, so nothing prints and no message is sent.
            JsonObject jsonObject = jsonParser.parse(printJsonModels).getAsJsonObject();
            JsonArray jsonArray = jsonObject.getAsJsonArray("shop_print_json");

            List<PrintJsonModel> printJsonBeans = GsonUtil.fromJsonList(jsonArray.toString(), PrintJsonModel.class);
            printByJsonModel(printJsonBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置打印监听器
     *
     * @param onPrinterListener 监听器
     */
    public void setOnPrinterListener(OnPrinterListener onPrinterListener) {
        mOnPrinterListener = onPrinterListener;
    }

    /**
     * 解析类型--字符串
     */
    public static final String TYPE_STRING = "String";
    /**
     * 解析类型--条形码
     */
    public static final String TYPE_BAR_CODE = "BarCode";
    /**
     * 解析类型--图片
     */
    public static final String TYPE_IMAGE = "LocalImage";
    /**
     * 解析类型--二维码
     */
    public static final String TYPE_QR_CODE = "qrCode";
    /**
     * 解析类型--水印
     */
    public static final String TYPE_STRING_SIGN = "Wateremark";
    /**
     * 解析值--银联
     */
    public static final String VALUE_IMAGE_UMS = "ums";

    /**
     * 打印结果监听器
     */
    public interface OnPrinterListener {
        /**
         * Called on the main thread after the progress dialog shows for a job that passed the
         * status check.
         */
        void startPrint();

        /**
         * Called on the main thread when a job ends, with no customer copy pending or after it is
         * declined, just before the printer disconnects.
         */
        void endPrint();
    }

    /**
     * The main looper keeps dialogs and listener callbacks on the UI thread, whichever thread
     * sends the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_PRINT:
                    showDialog();

                    if (null != mOnPrinterListener)
                        mOnPrinterListener.startPrint();
                    break;
                case END_PRINT:
                    dismissDialog();
                    if (mNextLeague) {
                        // Cleared before the prompt, so the customer copy's own END_PRINT takes
                        // the else branch and ends the job.
                        mNextLeague = false;
                        CustomDialog.confirm("是否打印客户联", "", "继续打印", "取消", new CustomDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmListener() {
                                        // Starts the customer copy as a new job; the printer stays
                                        // connected until its END_PRINT.
                                        printByJsonModel(mCustomer);
                                    }
                                }, new CustomDialog.OnCancelsListener() {
                                    @Override
                                    public void onCancelListener() {
                                        if (null != mOnPrinterListener)
                                            mOnPrinterListener.endPrint();
                                        mIPrinter.disconnectDevice();
                                    }
                                }
                        );
                    } else {
                        if (null != mOnPrinterListener)
                            mOnPrinterListener.endPrint();
                        mIPrinter.disconnectDevice();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    private void showDialog() {
        try {
            if (mMyProgressDialog == null) {
                mMyProgressDialog = new MyProgressDialog(mContext);
            }
            // The state is set on every show because the dialog instance is reused.
            mMyProgressDialog.setState(1);
            mMyProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog() {
        try {
            if (mMyProgressDialog != null) {
                mMyProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
