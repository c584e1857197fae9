/*
 * Loads a whole WLT file into memory, has JniCall decode it into a fixed-size bitmap buffer, and
 * saves that buffer to disk only when the decoder reports success.
 */
package cn.com.selnorio.idcr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 身份证照片解码: reads a WLT file, decodes it through JniCall and writes the BMP file.
 */
public class DecodeWlt {

	/** 102 x 126 pixels, 24 bit, rows padded to 308 bytes, plus the 54-byte BMP header. */
	private static final int BMP_SIZE = 38862;

	/**
	 * @return the decoder's result: 1 = success (only then is bmpPath written); -1 when a file
	 * cannot be read or written
	 */
	public int Wlt2Bmp(String wltPath, String bmpPath) {
		try {
			File wltFile = new File(wltPath);
			// The buffer is sized from the file length up front. The loop below keeps reading
			// because one read may return fewer bytes than asked, and it stops early at end of
			// stream.
			byte[] wlt = new byte[(int) wltFile.length()];
			FileInputStream in = new FileInputStream(wltFile);
			try {
				int off = 0;
				while (off < wlt.length) {
					int n = in.read(wlt, off, wlt.length - off);
					if (n < 0) {
						break;
					}
					off += n;
				}
			} finally {
				in.close();
			}
			byte[] bmp = new byte[BMP_SIZE];
			int ret = JniCall.convertWltToBmp(wlt, bmp, 0);
			// Any other decoder result is passed back unchanged, and no output file is created.
			if (ret == 1) {
				FileOutputStream out = new FileOutputStream(bmpPath);
				try {
					out.write(bmp);
				} finally {
					out.close();
				}
			}
			return ret;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}
}
