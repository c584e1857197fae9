/*
 * Adapts a printer reached through the eptapi DeviceService to IPrinter, for text and QR code
 * printing only. printByString and printByBitmap(String) store their content in a field and call
 * startPrint. startPrint logs in to the DeviceService unless connectDevice has already done so,
 * then starts the shared Progress object. Its doPrint callback prints whatever content is pending
 * and clears it. The two content fields are the only link between callers and the callback, and
 * the other IPrinter methods do nothing or return fixed values.
 */
package com.syvano.pos.device.factory.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.syvano.pos.n900.utils.LogUtil;
import com.syvano.pos.utils.ToastUtil;
import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.eptapi.utils.QrCode;

/**
 * 打印工具类
 */
public class ShanDePrint implements IPrinter {
    private Context context;
    /**
     * Set by printByString, then printed and set back to null inside doPrint.
     */
    private String datas;                //文本数据
    /**
     * Holds the text to encode as a QR code, set by printByBitmap(String) and cleared by doPrint
     * once printed.
     */
    private String bitMaps;             //二维码内容
    /**
     * By default, when the application restarts,
     * we should call onDeviceServiceCrash automatically so that we should call bindDeviceService.
     */
    private boolean callerCalledOnDeviceServiceCrash = false;

    /**在SPos中的DeviceService是否已被login
     *
     */
    private boolean isDeviceServiceLogined = false;

    public ShanDePrint(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 绑定SPos中的DeviceService
     */
    public void bindDeviceService() {
        try {
            // The flag is cleared before login and set only if login returns without one of the
            // four caught exceptions, so after a failed login it stays false; this class does not
            // read it anywhere.
            isDeviceServiceLogined = false;
            DeviceService.login(context);
            isDeviceServiceLogined = true;
        } catch (RequestException e) {
            e.printStackTrace();
        } catch (ServiceOccupiedException e) {
            e.printStackTrace();
        } catch (ReloginException e) {
            e.printStackTrace();
        } catch (UnsupportMultiProcess unsupportMultiProcess) {
            unsupportMultiProcess.printStackTrace();
        }

    }
    /**
     * 解绑SPos中的DeviceService
     */
    public void unbindDeviceService() {
        DeviceService.logout();

    }

    /**
     * 当SDK中的DeviceService crash后，会收到此回调。
     */
    public void onDeviceServiceCrash() {
        // Recovery from a crash is just a fresh login through bindDeviceService.
        bindDeviceService();
    }

    public void onUnDeviceService(){
        unbindDeviceService();
    }

    /**
     * A single Progress instance is reused for every job started by startPrint.
     */
    private Printer.Progress progress = new Printer.Progress() {

        @Override
        public void doPrint(Printer printer) throws Exception {


            Printer.Format format = new Printer.Format();

            // The format is applied twice, first with 1x2 ASCII scale and then with 1x1; only the
            // second setFormat call comes before any text is printed.
            format.setAscSize(Printer.Format.ASC_DOT5x7);
            format.setAscScale(Printer.Format.ASC_SC1x2);
            printer.setFormat(format);
            format.setAscScale(Printer.Format.ASC_SC1x1);
            printer.setFormat(format);
            printer.printText("\n");
            // Each content field is printed at most once and then cleared, so text and a QR code
            // pending together come out in one job, text first.
            if(datas != null) {
                Log.e("ContentValues","progress");
                printer.printText((datas+"\n"));
                datas = null;
            }

            if(bitMaps != null) {
                printer.printQrCode(50,new QrCode(bitMaps,2),200);
                bitMaps = null;
            }

            format.setHzScale(Printer.Format.HZ_SC1x1);
            format.setHzSize(Printer.Format.HZ_DOT16x16);
            /**
             * 注意：
             * SDK中的feedLine与print方法中末尾自带的换行效果是一样的，只要调用一次print方法或feedLine方法，就会打印一行，
             * 然后打印头下降回到初始位置。这两个方法产生的效果与标准Prt在调用print或feedLine后的效果不同。
             */
            printer.feedLine(2);
        }

        /**
         * 这个方法将在设备服务DeviceService进程crash的时候被调用。
         */
        @Override
        public void onCrash() {
            // Runs the same re-login as onDeviceServiceCrash when the service process dies during
            // a job.
            onDeviceServiceCrash();

        }

        /**
         * 这个方法将在打印结束时调用，有错误码时提示错误信息
         */
        @Override
        public void onFinish(int code) {

            // Codes listed in getErrorDescription are shown as a short toast; any other code maps
            // to an empty string and shows nothing.
            if (getErrorDescription(code) != ""){
                Toast.makeText(context, getErrorDescription(code),
                        Toast.LENGTH_SHORT).show();
            }

        }

        public String getErrorDescription(int code){
            String string = "";
            switch (code){
                case 224: string ="打印头抬起";
                    break;
                case 225: string ="低压保护";
                    break;
                case 227: string ="低温保护 或 AD 出错";
                    break;
                case 230: string ="打印机电源处于打开状态";
                    break;
                case 238: string ="卡纸";
                    break;
                case 240: string ="打印机缺纸";
                    break;
                case 242: string ="硬件错误";
                    break;
                case 243: string ="打印头过热";
                    break;
                case 244: string ="纸张将要用尽，还允许打印";
                    break;
                case 245: string ="缓冲模式下所操作的位置超出范围";
                    break;
                case 246: string ="没有找到黑标";
                    break;
                case 247: string ="打印机繁忙";
                    break;
                case 248: string ="检测到黑色信号";
                    break;
                case 251: string ="打印机芯故障 (过快或者慢)";
                    break;
                case 252: string ="自动定位没有找到对齐位置，纸张回到原来位置";
                    break;


            }

            return string;
        }
    };

    /**
     * 开始打印
     */
    public void startPrint() {
        try {
            // Until connectDevice sets the flag, every print logs in again first; after
            // connectDevice, the login done there is relied on.
            if (!callerCalledOnDeviceServiceCrash) {
                onDeviceServiceCrash();
            }
            // If start throws a RequestException, the failure is logged and shown as a toast, and
            // the pending content fields are not cleared here.
            progress.start();
            Log.e("ContentValues","progress.start();");
        } catch (RequestException e) {
            e.printStackTrace();
            LogUtil.i("ContentValues","start"+e.toString());
            ToastUtil.showToast("打印失败");

        }
    }

    /*连接打印机设备*/
    @Override
    public void connectDevice() {
        // The flag is set before the login attempt, so startPrint skips its own login from now on
        // even if this login fails.
        callerCalledOnDeviceServiceCrash = true;
        onDeviceServiceCrash();
    }

    @Override
    public void init() {
    }

    @Override
    public int getStatus() {
        // 获取打印机的状态，0：正常；1：缺纸；2：忙；3：过热；4：闪存读写错误；5：未知错误
        return 0;
    }

    @Override
    public String statusCode2Str(int status) {
        return null;
    }

    /**
     * 设置打印浓度
     *
     * @param value
     */
    @Override
    public void setDensity(int value) {

    }

    /**
     * 设置行间隔
     *
     * @param linspace
     */
    @Override
    public void setLineSpace(int linspace) {

    }

    /**
     * 0：默认，1：小号，2：中号，3：大号
     *
     * @param china   中文字体类型
     * @param western 西文字体类型
     */
    @Override
    public void setFontSize(int china, int western) {

    }

    /**
     * @param data 要打印的字符串
     */
    @Override
    public void printByString(String data) {
        // Overwrites any text still pending before starting the job; a null data starts a job with
        // no text line.
        datas = data;
        startPrint();
        android.util.Log.e("打印日志", data+"文字");
    }

    /**
     * 打印脚本
     *
     * @param data 脚本内容
     */
    @Override
    public void printByScript(String data) {

    }

    /**
     * 打印bitmap
     *
     * @param bitmap 要打印的图片
     */
    @Override
    public void printByBitmap(Bitmap bitmap) {

    }

    @Override
    public void printByBitmap(String bitmap) {
        // The string is QR code content, not an image; it replaces any content still pending from
        // an earlier call.
        bitMaps = bitmap;
        startPrint();
        android.util.Log.e("打印日志", bitmap+"二维码");
    }

    @Override
    public void disconnectDevice() {
        // Logs out of the DeviceService; callerCalledOnDeviceServiceCrash stays true, so later
        // prints do not log in again by themselves.
        onUnDeviceService();
    }
}
