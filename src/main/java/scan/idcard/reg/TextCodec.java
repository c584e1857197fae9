/*
 * Converts strings for the native engines. Both path encoders go through toCString, so image and
 * OCR paths get the same bytes: the UTF-8 form plus one trailing zero. decodeText goes the other
 * way: it scans the buffer up to its first zero byte, or to its end if there is none, and decodes
 * only that prefix as GBK.
 */
package scan.idcard.reg;

import java.nio.charset.Charset;

/**
 * Strings to and from the native engines: paths go in as NUL-terminated C strings (UTF-8, the
 * file system's encoding); recognised text comes back as GBK, ended by the first NUL.
 */
public class TextCodec
{
	private static final Charset PATH_CHARSET = Charset.forName("UTF-8");
	private static final Charset TEXT_CHARSET = Charset.forName("GBK");

	/** Path for the image engine (NativeImage). */
	public static byte[] encodeImagePath(String path)
	{
		return toCString(path);
	}

	/** Path for the OCR engine (NativeOcr). */
	public static byte[] encodeOcrPath(String path)
	{
		return toCString(path);
	}

	/** Native text buffer to String, cut at the first NUL. */
	public static String decodeText(byte[] text)
	{
		int len = 0;
		while (len < text.length && text[len] != 0)
		{
			len++;
		}
		return new String(text, 0, len, TEXT_CHARSET);
	}

	private static byte[] toCString(String s)
	{
		byte[] b = s.getBytes(PATH_CHARSET);
		// The new array is one byte longer and starts zeroed, so the copy leaves its last byte as
		// the terminator. For example, "ab" gives 61 62 00, and an empty string gives the single
		// byte 0.
		byte[] c = new byte[b.length + 1];
		System.arraycopy(b, 0, c, 0, b.length);
		return c;
	}
}
