/*
 * Runs one recognition pass over a photo buffer and fills an IdCardInfo. recognize builds its own
 * OcrEngine and ImageProcessor, then starts BCR from the font directory and decodes the buffer as
 * gray at quality 90. It hands the native pixel address to the OCR engine, may check image quality
 * and wait for the user, and recognizes and copies the fields. It then releases fields, image,
 * processor and engine. The static flags are shared with the UI thread, which ends the wait
 * through setWaitingForUser and setUserConfirmed. Results mix STATUS_ codes, ERR_ codes and 1 for
 * success.
 */
package scan.idcard.reg;

import android.os.Message;

import java.io.File;

public class OcrAdapter
{
	public static final int STATUS_OK = 0;
	public static final int STATUS_NO_FACE = 1;
	public static final int STATUS_BLUR = 2;
	public static final int STATUS_DARK = 3;
	public static final int STATUS_SKEW = 4;
	public static final int STATUS_TOO_SMALL = 6;
	public static final int STATUS_CANCELLED = 7;

	public static final int ERR_NONE = 0;
	public static final int ERR_OPEN_FAILED = 1;
	public static final int ERR_DECODE = 2;
	public static final int ERR_FORMAT = 3;
	public static final int ERR_NO_DATA = -2;
	public static final int ERR_GENERIC = -1;

	public static final int LANG_CHINESE = 0;
	public static final int LANG_ENGLISH = 1;
	public static final int LANG_MIXED = 2;
	public static final int LANG_NUMERIC = 3;
	public static final int LANG_AUTO = 4;

	public static final int MODE_DEFAULT = 0;
	public static final int MODE_NONE = 0;
	
	/**
	 * Volatile because recognize spins on this flag while another thread clears it.
	 */
	private static volatile boolean waitingForUser = true;
	private static boolean userConfirmed = true;
	/**
	 * Reset at the start of each recognize and set by cancelRecognition. It is read only before
	 * the image-quality prompt.
	 */
	private static boolean cancelled = false;
	
	private OcrEngine ocrEngine = new OcrEngine();
    private ImageProcessor imageEngine = new ImageProcessor();

    @Override
    public void finalize() 
    {
    	if (imageEngine != null) 
    	{
    		imageEngine.finalize();
    		imageEngine = null;
		}
    	
    	if (ocrEngine != null) 
    	{
    		// closeBcr must come first: finalize nulls the handle array and nativeOcr, and after
    		// that closeBcr does nothing.
    		ocrEngine.closeBcr();
    		ocrEngine.finalize();
    		ocrEngine = null;
		}
    }
    
	public static void setWaitingForUser(boolean waitingForUser) 
	{
		OcrAdapter.waitingForUser = waitingForUser;
	}

	public static void setUserConfirmed(boolean userConfirmed) 
	{
		OcrAdapter.userConfirmed = userConfirmed;
	}
	
	/**
	 * Sets the Java-side flag and the native cancel flag together.
	 */
	public static void cancelRecognition()
	{
		cancelled = true;
		OcrEngine.cancelNativeOcr();
	}
	
	public static int recognize(byte[] bmpData, int picLanguage, int keyLanguage, IdCardInfo bizcard, String savename)
	{
		// -2 (ERR_NO_DATA) is returned when the font directory is missing, BCR fails to start, the
		// image fails to load, or recognition fails without asking for a retry.
		int jres = ERR_NO_DATA;
		
		// Any other picLanguage returns 4 (STATUS_SKEW) without doing any work.
		if(picLanguage == LANG_ENGLISH
				|| picLanguage == LANG_MIXED || picLanguage == LANG_NUMERIC)
		{
			OcrEngine ocrEngine = new OcrEngine();

			cancelled = false;

			File file = new File(ScanConfig.getFontDir());
			if(!file.exists())
			{
				System.out.println("\r\n OcrAdapter: data files not exist...\r\n");
			}
			else
			{
				if(ocrEngine.startBcr(ScanConfig.getFontDir()+"/ScanBcr_mob.cfg", ScanConfig.getFontDir(), picLanguage))
				{
					ImageProcessor imageProcessor = new ImageProcessor();
					// Evaluation stops at the first false step, because each step needs the
					// previous one. loadFromBuffer may also save a copy named savename.
					if(imageProcessor.setImageFormat(ImageProcessor.TYPE_GRAY, 90)
							&& imageProcessor.loadFromBuffer(bmpData, savename)
							&& ocrEngine.loadImageFromMemory(imageProcessor.getDataAddress(), imageProcessor.getWidth(),
								imageProcessor.getHeight(), imageProcessor.getComponents()))
					{
						// The prompt appears only when checking is enabled, the native grade
						// equals 2, and no cancel has arrived.
						if (ScanConfig.imageCheckEnabled && ocrEngine.isImageValid() && !cancelled)
						{
							// 通知界面，等待用户选择
							waitingForUser = true;
							userConfirmed = true;
							
							Message msg = new Message();
							// Message code 2 tells IdCardScanner.resultHandler to ask the user.
							msg.what = 2;
							IdCardScanner.resultHandler.sendMessage(msg);
							
							while(waitingForUser)
							{
								// 等待用户确认继续识别或重新拍照
								Thread.yield();
							}
							
							// If the UI left userConfirmed true, everything is released and 3
							// (STATUS_DARK) is returned. If it set userConfirmed to false before
							// ending the wait, recognition continues.
							if (userConfirmed)
							{
								ocrEngine.freeImage();
								imageProcessor.finalize();
								ocrEngine.closeBcr();
								return STATUS_DARK;
							}
						}
						
						// Fields are released whenever recognition succeeded, whether or not
						// fillBizCard did.
						if(ocrEngine.doImageRecognition())
						{
							if(ocrEngine.fillBizCard(bizcard, keyLanguage))
							{
								jres = 1;
							}
							
							ocrEngine.releaseFields();
						}
						else if (ocrEngine.isRetryNeeded())
						{
							// A native retry request becomes -1 (ERR_GENERIC).
							jres = ERR_GENERIC;
							ocrEngine.releaseFields();
						}
						
						ocrEngine.freeImage();
					}

					imageProcessor.finalize();
					ocrEngine.closeBcr();
				}
				else
				{
					System.out.println("\r\n OcrAdapter: start BCR failed...\r\n");
				}
				
				// Runs whether or not startBcr succeeded.
				ocrEngine.finalize();
			}
		}
		else
		{
			jres = STATUS_SKEW;
		}
		
		return jres;
	}
}
