/*
 * A singleton facade over ID-card capture and OCR that talks to its activities through static
 * fields. Semaphores block the caller until CaptureActivity2 or RecognitionActivity signals, and
 * resultCode, ocrCanceled and resultHandler carry their outcome. Setters write into ScanConfig and
 * the package-static orientation and ratio, which CameraPreview and the engines read later.
 * initWithCompress must run first, or capture and recognition return -1. Photos pass through the
 * file at ScanConfig.testFilePath.
 */
package scan.idcard.reg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.Semaphore;

/**
 * 身份证拍照识别: drives CaptureActivity2 (photo) and RecognitionActivity (progress while OcrAdapter
 * runs). captureIdCard and the recognize calls wait for those activities, so they must be called
 * from a worker thread, never from the main thread.
 */
public class IdCardScanner
{
	/** Set by CaptureActivity2 before it releases captureLock: 0 cancelled, 1 recognise, 2 forced. */
	public static byte resultCode = 0;
	/** Released by CaptureActivity2 when it finishes. */
	public static Semaphore captureLock = new Semaphore(0);
	/** Released by RecognitionActivity once resultHandler is set. */
	public static Semaphore ocrLock = new Semaphore(0);
	/** RecognitionActivity's handler: what 1 closes it, what 2 asks about a blurred image. */
	public static Handler resultHandler = null;
	/** Set to 1 by RecognitionActivity when the user cancels. */
	public static int ocrCanceled = 0;

	/** Camera preview rotation in degrees. */
	static int displayOrientation = 0;
	/** Crop ratio of the photo (width : height); 0 = keep the whole photo. */
	static int ratioX = 0;
	static int ratioY = 0;

	private static final Charset TEXT_CHARSET = Charset.forName("GBK");
	/**
	 * Created on first use in getInstance, which is synchronized so two threads get the same
	 * instance.
	 */
	private static IdCardScanner instance = null;
	/**
	 * The application context, so no activity is kept alive; null means not initialised.
	 */
	private Context context = null;

	public static synchronized IdCardScanner getInstance()
	{
		if (instance == null)
		{
			instance = new IdCardScanner();
		}
		return instance;
	}

	/**
	 * Directory holding libIDCardengine.so (ending with '/'). Must be set before the engines are
	 * first used, because they load the library once.
	 */
	public void setLibraryDir(String dir)
	{
		// For example "/data/lib" becomes "/data/lib/", so NativeImage's "lib" + name + ".so"
		// joins on correctly.
		ScanConfig.nativeLibDir = dir.endsWith("/") ? dir : dir + "/";
		// Makes NativeImage load from this directory with System.load instead of
		// System.loadLibrary.
		ScanConfig.capturing = true;
	}

	public void initWithCompress(Context context, int jpegQuality)
	{
		this.context = context.getApplicationContext();
		ScanConfig.jpegQuality = jpegQuality;
		ScanConfig.ready = true;
	}

	public void release()
	{
		// Later capture and recognition calls return -1 until initWithCompress runs again.
		ScanConfig.ready = false;
		context = null;
		if (ScanConfig.previewBitmap != null)
		{
			ScanConfig.previewBitmap.recycle();
			ScanConfig.previewBitmap = null;
		}
	}

	/** 提示信息 (text, size, color) */
	public void setTip(String text, int size, int color)
	{
		ScanConfig.hintText = text;
		ScanConfig.hintTextSize = size;
		ScanConfig.hintTextColor = color;
	}

	public void setTipDefault(String text)
	{
		ScanConfig.hintText = text;
	}

	/** 退出按钮文字 */
	public void setInfo(String text, int size, int color)
	{
		ScanConfig.exitLabel = text;
		ScanConfig.exitTextSize = size;
		ScanConfig.exitTextColor = color;
	}

	public void setInfoDefault(String text)
	{
		ScanConfig.exitLabel = text;
	}

	/** 重拍按钮文字 */
	public void setTakeAgainText(String text, int size, int color)
	{
		ScanConfig.retakeLabel = text;
		ScanConfig.retakeTextSize = size;
		ScanConfig.retakeTextColor = color;
	}

	/** 完成按钮文字 */
	public void setTakeOkText(String text, int size, int color)
	{
		ScanConfig.finishLabel = text;
		ScanConfig.finishTextSize = size;
		ScanConfig.finishTextColor = color;
	}

	/** Preview rotation: 0, 90, 180 or 270 degrees. */
	public void setDisplayOrientation(int degrees)
	{
		displayOrientation = degrees;
	}

	/** 闪光模式: 1 auto, 2 on, anything else off. */
	public void setFlashMode(int mode)
	{
		// For example 1 gives "auto", while 0 or 3 give "off". These are Camera.Parameters flash
		// values, and CameraPreview applies one only if the camera supports it.
		ScanConfig.flashMode = mode == 1 ? "auto" : mode == 2 ? "on" : "off";
	}

	/** 对焦模式: 0 fixed focus, anything else auto focus before each photo. */
	public void setFocusMode(int mode)
	{
		// With autofocus on, CameraPreview focuses before each shot.
		ScanConfig.autoFocusEnabled = mode != 0;
		ScanConfig.focusMode = mode != 0 ? "auto" : "fixed";
	}

	/**
	 * 截取比例: photos are cut to the centred x : y part. 0, 0 keeps the whole photo.
	 * @return 1, or -1 for a negative value or only one of the two set
	 */
	public int setRatio(int x, int y)
	{
		// (4,3) and (0,0) are accepted; (4,0) or (-1,2) give -1 and leave the ratio unchanged.
		if (x < 0 || y < 0 || (x == 0) != (y == 0))
		{
			return -1;
		}
		ratioX = x;
		ratioY = y;
		return 1;
	}

	/** Terminal type: 0 plain, 1 and 2 with flash button (2 also reads the other field ids). */
	public void setTerminalType(int type)
	{
		ScanConfig.recognitionMode = type;
	}

	/** 增强级别: 0 no image check; above 0 the blur check runs at this level. */
	public void setEnhanceLevel(int level)
	{
		ScanConfig.imageCheckLevel = level;
		ScanConfig.imageCheckEnabled = level > 0;
	}

	/**
	 * 拍证件照: the JPEG goes to picBuf (length in picLen[0]) and, when picPath holds a path, to that
	 * file as well.
	 * @return 1 photo taken, 0 cancelled, -1 failed (not initialised, buffer too small, I/O)
	 */
	public int captureIdCard(byte[] picPath, byte[] picBuf, int[] picLen)
	{
		if (context == null)
		{
			return -1;
		}
		resultCode = 0;
		// Clears permits left from an earlier run, so acquire waits for this capture.
		captureLock.drainPermits();
		Intent intent = new Intent(context, CaptureActivity2.class);
		// Needed because the activity is started from the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		try
		{
			// Blocks this thread until CaptureActivity2 releases the lock, which is why the main
			// thread must not call this.
			captureLock.acquire();
		}
		catch (InterruptedException e)
		{
			return -1;
		}
		// Codes 1 and 2 both go on to read the saved photo.
		if (resultCode == 0)
		{
			return 0;
		}
		try
		{
			byte[] jpeg = readFile(ScanConfig.testFilePath);
			// When the buffer is too small nothing is copied and picLen is left as it was.
			if (jpeg.length > picBuf.length)
			{
				return -1;
			}
			System.arraycopy(jpeg, 0, picBuf, 0, jpeg.length);
			picLen[0] = jpeg.length;
			// A null or empty picPath skips the extra file.
			String path = toPath(picPath);
			if (path.length() > 0)
			{
				FileOutputStream out = new FileOutputStream(path);
				try
				{
					out.write(jpeg);
				}
				finally
				{
					out.close();
				}
			}
			return 1;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 分析证件照: the fields of recognizeIdCardFields, joined by '\n', as GBK in result (length in
	 * resultLen[0]).
	 * @return 1 recognised; otherwise OcrAdapter's code (-1 retake, -2 no result, 3 the user
	 * turned back at the blur warning) or OcrAdapter.STATUS_CANCELLED; -1 also when not initialised
	 * or the result does not fit
	 */
	public int recognizeIdCard(byte[] picPath, byte[] picBuf, int picLen, byte[] result, int[] resultLen)
	{
		IdCardInfo info = new IdCardInfo();
		int ret = recognize(picPath, picBuf, picLen, info);
		if (ret != 1)
		{
			return ret;
		}
		StringBuilder sb = new StringBuilder();
		// All nine fields are written, empty ones included, so the text always has eight newlines
		// in a fixed order.
		for (String field : toFields(info))
		{
			if (sb.length() > 0)
			{
				sb.append('\n');
			}
			sb.append(field);
		}
		// In GBK a Chinese character takes two bytes, so a three-character name takes 6 bytes.
		byte[] text = sb.toString().getBytes(TEXT_CHARSET);
		if (text.length > result.length)
		{
			return -1;
		}
		System.arraycopy(text, 0, result, 0, text.length);
		resultLen[0] = text.length;
		return 1;
	}

	/**
	 * 身份证识别: name, ID number, sex, ethnicity, birth date, address, issuer, validity and the
	 * pinyin text; null when recognition fails.
	 */
	public String[] recognizeIdCardFields(byte[] picPath, byte[] picBuf, int picLen)
	{
		IdCardInfo info = new IdCardInfo();
		return recognize(picPath, picBuf, picLen, info) == 1 ? toFields(info) : null;
	}

	/**
	 * Cuts the centred ratioX : ratioY part out of a photo; returns the photo itself when no ratio
	 * is set or it already has that shape.
	 */
	static Bitmap cropToRatio(Bitmap photo)
	{
		if (ratioX <= 0 || ratioY <= 0)
		{
			return photo;
		}
		int w = photo.getWidth();
		int h = photo.getHeight();
		int cw = w;
		// Example: a 4000 x 3000 photo at 16:10 gives ch 2500 and a crop of 4000 x 2500 at
		// (0,250). At 1:1, ch 4000 exceeds 3000, so the crop is 3000 x 3000 at (500,0). The long
		// cast keeps w * ratioY from overflowing.
		int ch = (int) ((long) w * ratioY / ratioX);
		if (ch > h)
		{
			ch = h;
			cw = (int) ((long) h * ratioX / ratioY);
		}
		if (cw == w && ch == h)
		{
			return photo;
		}
		return Bitmap.createBitmap(photo, (w - cw) / 2, (h - ch) / 2, cw, ch);
	}

	/**
	 * The image is picBuf[0..picLen) or, when picLen is 0, the file at picPath. Shows
	 * RecognitionActivity while OcrAdapter runs, then closes it.
	 */
	private int recognize(byte[] picPath, byte[] picBuf, int picLen, IdCardInfo info)
	{
		if (context == null)
		{
			return -1;
		}
		byte[] image;
		try
		{
			// A positive picLen copies from the buffer; zero or below reads the file instead.
			if (picLen > 0)
			{
				image = new byte[picLen];
				System.arraycopy(picBuf, 0, image, 0, picLen);
			}
			else
			{
				image = readFile(toPath(picPath));
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return -1;
		}
		ocrCanceled = 0;
		// Clears old permits, so acquire waits for this RecognitionActivity.
		ocrLock.drainPermits();
		Intent intent = new Intent(context, RecognitionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		try
		{
			// Waits until RecognitionActivity has set resultHandler, so the close message below
			// can reach it.
			ocrLock.acquire();
		}
		catch (InterruptedException e)
		{
			return -1;
		}
		int ret = OcrAdapter.recognize(image, OcrAdapter.LANG_MIXED, OcrAdapter.LANG_MIXED, info, "no_need");
		// Closes the progress screen whatever the OCR returned.
		if (resultHandler != null)
		{
			resultHandler.sendEmptyMessage(1);
		}
		// A cancel by the user overrides the engine's code.
		return ocrCanceled == 1 ? OcrAdapter.STATUS_CANCELLED : ret;
	}

	private static String[] toFields(IdCardInfo info)
	{
		// The order matches the field list documented on recognizeIdCardFields.
		return new String[] {join(info.names), join(info.idNumbers), join(info.genders),
				join(info.nations), join(info.births), join(info.addresses), join(info.issuers),
				join(info.validities), info.rawText.trim()};
	}

	/** The pieces of one field in order (an address spread over lines becomes one string). */
	private static String join(String[] items)
	{
		StringBuilder sb = new StringBuilder();
		for (String item : items)
		{
			sb.append(item);
		}
		return sb.toString();
	}

	/** C path string (NUL-terminated or filling the array) to String. */
	private static String toPath(byte[] path)
	{
		if (path == null)
		{
			return "";
		}
		int len = 0;
		// For example {'a','b',0,'c'} gives "ab"; with no NUL the whole array is used.
		while (len < path.length && path[len] != 0)
		{
			len++;
		}
		return new String(path, 0, len, Charset.forName("UTF-8"));
	}

	private static byte[] readFile(String path) throws IOException
	{
		FileInputStream in = new FileInputStream(new File(path));
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at end of file, which ends the loop.
			while ((n = in.read(buf)) > 0)
			{
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
		finally
		{
			in.close();
		}
	}
}
