/*
 * Wraps a single native image engine handle from NativeImage. The constructor creates the handle,
 * and each method either passes it to a NativeImage call and turns RET_OK (1) into true, or reads
 * a value back through it. The image itself lives on the native side, so getWidth, getHeight and
 * the data getters describe whatever initImage, loadFromBuffer or readProperty last put there.
 * Paths go through TextCodec.encodeImagePath before they reach native code. scaleFile works from
 * file to file without using the handle.
 */
package scan.idcard.reg;

public class ImageEngine 
{
	public static final int RET_OK = 1;
	public static final int RET_FAIL = 0;
	public static final int RET_ERR_ARG = -1;
	public static final int RET_ERR_MEM = -2;
	public static final int RET_ERR_IO = -3;
	
	protected long engineHandle = 0;
	protected long engineAuxHandle = 0;
	
	protected NativeImage nativeImage = null;
	
	public ImageEngine()
	{
		nativeImage = new NativeImage();
		engineHandle = nativeImage.createEngine();
	}
	
	@Override
	public void finalize()
	{
		// Zeroing engineHandle turns a second call into a no-op. ImageProcessor calls finalize
		// directly, and the collector may call it again later.
		if(nativeImage != null && engineHandle != 0)
		{
			nativeImage.freeImage(engineHandle);
			nativeImage.closeEngine(engineHandle);
			engineHandle = 0;		
			engineAuxHandle = 0;
		}
	}
		
	public boolean initImage(int pixelType, int quality)
	{
		int ret;
		boolean success = false;
		
		if(nativeImage != null)
		{
			ret = nativeImage.initImage(engineHandle, pixelType, quality);
			if(ret == RET_OK)
			{
				success = true;
			}
		}
			
		return success;
	}
	
	public boolean loadFromBuffer(byte[] imgbuffer, String filename)
	{
		int ret;
		boolean success = false;
		
		if(nativeImage != null)
		{
			// imgbuffer must be non-null because its length is read here. Only the decode result
			// decides the return value.
			ret = nativeImage.loadmemjpg(engineHandle, imgbuffer, imgbuffer.length);
			if(ret == RET_OK)
			{
				success = true;
				
				// The value "no_need" skips writing a copy. Any other name saves the decoded image
				// under externalDir/ocrvendor/images/idc. The save result is ignored. filename
				// must not be null.
				if (!filename.equals("no_need"))
				{
					String fpath = ScanConfig.externalDir + "/ocrvendor/images/idc/" + filename;
					nativeImage.saveImage(engineHandle, TextCodec.encodeImagePath(fpath));
				}
			}
		}
			
		return success;
	}
	
	public boolean saveToFile(String srcname)
	{
		int ret;
		boolean success = false;
		
		if(nativeImage != null)
		{
			ret = nativeImage.saveImage(engineHandle, TextCodec.encodeImagePath(srcname));
			if(ret == RET_OK)
			{
				success = true;
			}
		}
			
		return success;
	}
	
	public boolean setSaveParams(byte[] imgbuffer, int imgWidth, int imgHeight, int components)
	{
		int ret;
		
		if(nativeImage == null)
			return false;
		
		ret = nativeImage.setSaveParams(engineHandle, imgbuffer, imgWidth, imgHeight, components);
		if(ret == RET_OK)
			return true;
		else
			return false;
	}

	public boolean isGrayImage()
	{
		boolean success = false;
		if(nativeImage != null)
		{
			int ret = nativeImage.isGrayImage(engineHandle);
			if(ret == RET_OK)
				success = true;
		}
		return success;
	}
	
	public int getWidth() 
	{
		return nativeImage != null ? nativeImage.getImageWidth(engineHandle) : 0;
	}

	public int getHeight()
	{
		return nativeImage != null ? nativeImage.getImageHeight(engineHandle) : 0;
	}
	
	public int getComponent() 
	{
		return nativeImage != null ? nativeImage.getImageComponent(engineHandle) : 0;
	}

	public byte[] getImageData()
	{
		return nativeImage != null ? nativeImage.getImageData(engineHandle) : null;
	}

	/**
	 * Returns a native address as a long, or 0 without NativeImage. OcrEngine.loadImageFromMemory
	 * treats 0 as failure.
	 */
	public long getImageDataEx()
	{
		return nativeImage != null ? nativeImage.getImageDataEx(engineHandle) : 0;
	}

	public boolean scaleFile(String src, String dst, int width, int height) 
	{
		int ret;
		boolean success = false;
		
		if(nativeImage != null)
		{
			// Both paths are encoded the same way. No engine handle is involved.
			ret = nativeImage.scale(TextCodec.encodeImagePath(src), TextCodec.encodeImagePath(dst), width, height);
			if(ret == RET_OK)
			{
				success = true;
			}
		}
			
		return success;
	}
	
	public boolean readProperty(String imgpath)
	{
		int ret;
		boolean success = false;
		
		if(nativeImage != null)
		{
			// After a successful call, getWidth, getHeight and getComponent report this file's
			// properties. ImageProcessor.readImageInfo relies on this.
			ret = nativeImage.getProperty(engineHandle, TextCodec.encodeImagePath(imgpath));
			if(ret == RET_OK)
			{
				success = true;
			}
		}
			
		return success;
	}
}
