/*
 * Static settings and shared state for the scanner, read and written directly by other classes in
 * this package. Storage paths are built once when the class loads, from the external storage
 * directory. fontDir is where OcrAdapter looks for the BCR config and data files. The other fields
 * hold UI labels, sizes and colors, camera settings, and recognition options read by OcrEngine and
 * OcrAdapter (recognitionMode, imageCheckEnabled, imageCheckLevel), plus capture state flags.
 */
package scan.idcard.reg;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

public class ScanConfig
{
	public static final String SPACE_4 = "    ";
	public static final String SPACE_2 = "  ";
	public static final String SPACE_1 = " ";
	
	/**
	 * Evaluated once at class initialization. ImageEngine.loadFromBuffer builds its saved-image
	 * path from it.
	 */
	protected static final String externalDir = Environment.getExternalStorageDirectory().getPath();
	protected static final String fontDir = externalDir + "/mini/font";
	protected static final String cameraDir = externalDir + "/examplecorp/camera";
	public static String nativeLibDir = "/data/data/com.examplecorp.cumini/lib/";
	
	protected static String testDir = externalDir + "/test";
	protected static String testFileName = "test.jpg";
	/**
	 * Computed once from testDir and testFileName, so changing either later does not update this
	 * path.
	 */
	protected static String testFilePath = testDir + "/" + testFileName;
	
	protected static String hintText = "请将身份证放入红框内后拍照！";
	protected static int hintTextSize = 20;
	protected static int hintTextColor = Color.BLUE;
	
	protected static int frameAlpha = 100;
	protected static String defaultBgPath = "/default_background_66.png";
	protected static String pressedBgPath = "/pressed_background_66.png";
	protected static String cameraIconPath = "/camera_66.png";
	
	protected static boolean autoFocusEnabled = true;
	
	protected static String closeLabel = "Close";
	protected static int closeTextSize = 20;
	protected static int closeTextColor = Color.BLACK;
	
	protected static String exitLabel = "Exit";
	protected static int exitTextSize = 20;
	protected static int exitTextColor = Color.BLACK;
	
	protected static String retakeLabel = "重新拍照";
	protected static int retakeTextSize = 15;
	protected static int retakeTextColor = Color.BLACK;
	
	protected static String finishLabel = "拍照完成";
	protected static int finishTextSize = 15;
	protected static int finishTextColor = Color.BLACK;
	
	protected static int reserved2 = 0;
	protected static int reserved3 = 0;
	
	/**
	 * A value of 2 selects the _ALT field-id table in OcrEngine.fillBizCard. Any other value uses
	 * the default table.
	 */
	protected static int recognitionMode = 0;
	
	protected static int previewWidth = 1280;
	protected static int previewHeight = 1024;
	protected static int jpegQuality = 80;
	
	/**
	 * Screen size in pixels, set by CaptureActivity2 when it starts.
	 */
	protected static int cropX = 0;
	protected static int cropY = 0;
	
	protected static String flashMode = "off";
	protected static String focusMode = "auto";
	
	/**
	 * When true, OcrAdapter.recognize grades the image with imageCheckLevel and may pause for the
	 * user.
	 */
	protected static boolean imageCheckEnabled = false;
	protected static int imageCheckLevel = 0;
	
	protected static Bitmap previewBitmap = null;
	protected static boolean capturing = false;
	protected static long lastCaptureTime = 0;
	protected static int reserved4 = 0;
	
	protected static boolean paused = false;
	
	protected static int retryCount = 0;
	protected static boolean ready = false;
	
	public static String getFontDir() 
	{
		return fontDir;
	}
	
	public static void collectGarbage()
	{
		// System.gc only requests a collection. The 100 ms sleep gives it time to run. If the
		// sleep is interrupted, the message is logged and the method returns.
		try
		{
			System.gc();
			Thread.sleep(100);
		}
		catch(InterruptedException ex)
		{
			Log.e("InterruptedException", ex.getMessage());
		}
	}
}
