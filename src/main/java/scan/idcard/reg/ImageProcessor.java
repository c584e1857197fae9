/*
 * A thin facade over one ImageEngine. Most methods forward directly, so callers use it in the
 * order setImageFormat, loadFromBuffer, then the size getters and getDataAddress. readImageInfo is
 * the exception: it builds a separate ImageEngine to read a file's size and components, leaving
 * the loaded image untouched.
 */
package scan.idcard.reg;

public class ImageProcessor
{
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_BINARY = 1;
	public static final int TYPE_GRAY = 1;
	public static final int TYPE_RGB = 2;
	public static final int TYPE_CMYK = 3;
	
	public class ImageInfo
	{
		public int width = 0;
		public int height = 0;
		public int components = 0;
	}
	
	private ImageEngine engine = null;
	
	public ImageProcessor()
	{
		engine = new ImageEngine();
	}
	
	@Override
	public void finalize()
	{
		// Nulling engine makes a repeated finalize harmless. Any forwarding method called
		// afterwards would throw NullPointerException.
		if (engine != null)
		{
			engine.finalize();
			engine = null;
		}
	}

	public boolean setImageFormat(int pixelType, int jpegQuality)
	{
		return engine.initImage(pixelType, jpegQuality);
	}
	
	public boolean loadFromBuffer(byte[] imgbuffer, String filename)
	{
		return engine.loadFromBuffer(imgbuffer, filename);
	}
	
	public int getWidth()
	{
		return engine.getWidth();
	}

	public int getHeight() 
	{
		return engine.getHeight();
	}
	
	public int getComponents() 
	{
		return engine.getComponent();
	}

	public long getDataAddress() 
	{
		return engine.getImageDataEx();
	}
	
	public boolean scaleImageFile(String src, String dst, int width, int height) 
	{
		return engine.scaleFile(src, dst, width, height);
	}
	
	public ImageInfo readImageInfo(String imgpath)
	{
		// This temporary engine is never finalized here, so its native handle lasts until the
		// collector finalizes it. Returns null when the property read fails.
		ImageEngine ie = new ImageEngine();
		if (ie.readProperty(imgpath))
		{
			ImageInfo info = new ImageInfo();
			info.width = ie.getWidth();
			info.height = ie.getHeight();
			info.components = ie.getComponent();
			return info;
		}
		else
		{
			return null;
		}
	}
}
