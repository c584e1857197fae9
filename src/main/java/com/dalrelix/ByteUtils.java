/*
 * Converts between byte arrays and hex strings, little-endian integers, BCD digit strings and GBK
 * text, writes hex dumps to the Android log, and converts between dp and px using the display
 * density. The methods are stateless static helpers. Only two call others: hexStringToInt parses
 * through hexStringToBytes and bytesToInt, and toHexStringAll delegates to
 * bytesToHexWithSeparator. Hex output always uses two lowercase digits per byte.
 */
package com.dalrelix;

import android.content.Context;
import android.util.Log;

/**
 * 字节工具类
 * 提供字节数组与各种格式之间的转换功能
 */
public final class ByteUtils {
	
	/**
	 * 十六进制字符串转字节数组
	 */
	public static byte[] hexStringToBytes(String hexString) {
		// An odd length cannot split into two-character pairs, so null is returned instead of a
		// partial array. A pair that is not hex makes Integer.parseInt throw
		// NumberFormatException.
		if (hexString.length() % 2 != 0) {
			return null;
		}
		byte[] buffer = new byte[hexString.length() / 2];
		for (int i = 0; i < buffer.length; i++) {
			// Each pair is read in base 16 and narrowed to a byte, so "ff" parses to 255 and is
			// stored as -1.
			buffer[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
		}
		return buffer;
	}
	
	/**
	 * 十六进制字符串转int
	 */
	public static int hexStringToInt(String hexString) {
		byte[] buffer = hexStringToBytes(hexString);
		// The decoded bytes are read little-endian, so "0178" gives {0x01,0x78} and returns 0x7801
		// = 30721. Odd-length input returns -1.
		return buffer != null ? bytesToInt(buffer) : -1;
	}

	/**
	 * 以十六进制记录日志('i'为info，其余为error)
	 */
	public static int logHex(byte[] buffer, int length, String tag, char flag) {
		// Only the first length bytes are dumped, each as two hex digits followed by a space, and
		// a length above buffer.length throws. Returns 0 once logged and -1 for a null buffer.
		if (buffer != null) {
			StringBuffer sb = new StringBuffer();
			String temp;
			for (int i = 0; i < length; i++) {
				// Masking with 0xff stops sign extension, so byte -1 prints as "ff" rather than
				// "ffffffff". One-digit results get a leading zero.
				temp = Integer.toHexString(buffer[i] & 0xff);
				if (temp.length() == 1) {
					temp = '0' + temp;
				}
				sb.append(temp);
				sb.append(" ");
			}
			if (flag == 'i') {
				Log.i(tag, sb.toString());
			} else {
				Log.e(tag, sb.toString());
			}
			return 0;
		}
		return -1;
	}
	
	/**
	 * 字节数组转十六进制字符串(以空格分隔)
	 */
	public static String toHexString(byte[] buffer, int length) {
		// Produces the same format as logHex, trailing space included, but returns the text
		// instead of logging it. A null buffer yields null.
		if (buffer != null) {
			StringBuffer sb = new StringBuffer();
			String temp;
			for (int i = 0; i < length; i++) {
				temp = Integer.toHexString(buffer[i] & 0xff);
				if (temp.length() == 1) {
					temp = '0' + temp;
				}
				sb.append(temp);
				sb.append(" ");
			}
			return sb.toString();
		}
		return null;
	}
	
	/**
	 * 交换前两个字节
	 */
	public static byte[] swapFirstTwoBytes(byte[] data) {
		if (data == null) {
			return null;
		} else {
			// Swaps in place and returns the same array, so anyone holding it sees the change.
			// Arrays shorter than two bytes throw ArrayIndexOutOfBoundsException.
			byte tempByte = data[1];
			data[1] = data[0];
			data[0] = tempByte;
			return data;
		}
	}
	
	/**
	 * int数组转char数组
	 */
	public static char[] intArrayToChars(int[] data) {
		if (data == null) {
			return null;
		} else {
			char[] temp = new char[data.length];
			for (int i = 0; i < temp.length; i++) {
				// Each int is narrowed to its low 16 bits, so 0x10041 becomes 'A' (0x41).
				temp[i] = (char) data[i];
			}
			return temp;
		}
	}

	/**
	 * 字节数组转十六进制字符串(完全显示)
	 */
	public static String bytesToHexWithSplit(final byte[] data, final String split) {
		if (data != null) {
			final int length = data.length;
			StringBuffer sb = new StringBuffer();
			String temp;
			for (int i = 0; i < length; i++) {
				temp = Integer.toHexString(data[i] & 0xff);
				if (temp.length() == 1) {
					temp = '0' + temp;
				}
				sb.append(temp);
				// The separator follows every byte including the last, so {0x01,0x78} with ":"
				// gives "01:78:".
				sb.append(split);
			}
			return sb.toString();
		}
		return null;
	}
	
	/**
	 * 字节数组转十六进制字符串(指定范围，不足则返回null)
	 */
	public static String bytesToHexRange(final byte[] data, final int offset, final int length) {
		if (data != null) {
			// Null is returned unless the range fits. For a 4-byte array, offset 1 with length 3
			// passes, but offset 1 with length 4 does not.
			if (data.length - offset >= length) {
				StringBuffer sb = new StringBuffer();
				String temp;
				for (int i = offset; i < offset + length; i++) {
					temp = Integer.toHexString(data[i] & 0xff);
					if (temp.length() == 1) {
						temp = '0' + temp;
					}
					sb.append(temp);
				}
				return sb.toString();
			}
		}
		return null;
	}
	
	/**
	 * 字节数组转十六进制字符串
	 */
	public static String bytesToHex(final byte[] data) {
		if (data != null) {
			final int length = data.length;
			StringBuffer sb = new StringBuffer();
			String temp;
			for (int i = 0; i < length; i++) {
				temp = Integer.toHexString(data[i] & 0xff);
				if (temp.length() == 1) {
					temp = '0' + temp;
				}
				sb.append(temp);
			}
			return sb.toString();
		}
		return null;
	}
	
	/**
	 * 两个字节交换顺序后转十六进制字符串(仅支持长度2)
	 */
	public static String bytesToHexSwapped(final byte[] data, final int offset, final int length) {
		// Only a two-byte field is accepted. The bytes are emitted second then first, so
		// {0x01,0x78} at offset 0 gives "7801".
		if (length == 2 && data.length - offset >= length) {
			StringBuffer sb = new StringBuffer();
			String temp;
			byte[] temp1 = new byte[2];
			temp1[0] = data[offset + 1];
			temp1[1] = data[offset];
			for (int i = 0; i < temp1.length; i++) {
				temp = Integer.toHexString(temp1[i] & 0xff);
				if (temp.length() == 1) {
					temp = '0' + temp;
				}
				sb.append(temp);
			}
			return sb.toString();
		}
		return null;
	}
	
	/**
	 * int转字节数组(小端)
	 */
	public static byte[] intToBytes(int num) {
		byte[] b = new byte[4];
		for (int i = 0; i < b.length; i++) {
			// The shift works out to i*8, so b[0] holds the lowest byte and 0x12345678 becomes
			// {0x78,0x56,0x34,0x12}.
			b[i] = (byte) (num >>> (24 - (b.length - 1 - i) * 8));
		}
		return b;
	}
	
	/**
	 * short转字节数组(小端)
	 */
	public static byte[] shortToBytes(short num) {
		byte[] ba = new byte[2];
		// Low byte comes first, so 0x1234 gives {0x34,0x12}.
		ba[0] = (byte) (num & 0x00ff);
		ba[1] = (byte) ((num & 0xff00) >> 8 & 0x00ff);
		return ba;
	}
	
	/**
	 * 字节数组转int(小端)
	 */
	public static int bytesToIntLittleEndian(byte[] b, int length) {
		int n = 0;
		// Walking from the last index down shifts earlier bytes into lower positions, so b[0] ends
		// up least significant. With more than four bytes, the higher-index bytes are shifted out
		// and only b[0..3] remain.
		for (int i = length - 1; i >= 0; i--) {
			n <<= 8;
			n |= (b[i] & 0xff);
		}
		return n;
	}
	
	/**
	 * 字节数组转int(小端)
	 */
	public static int bytesToInt(final byte[] b) {
		return bytesToIntLittleEndian(b, b.length);
	}
	
	/**
	 * BCD转字符串
	 */
	public static String bcdToString(final byte[] bcd, final boolean flag) {
		StringBuffer temp = new StringBuffer(bcd.length * 2);
		for (int i = 0; i < bcd.length; i++) {
			// The low nibble is written before the high nibble, so 0x21 yields "12". Nibbles above
			// 9 appear as a–f.
			temp.append(Integer.toHexString(bcd[i] & 0x0F));
			temp.append(Integer.toHexString((bcd[i] & 0xF0) >>> 4));
		}
		String tempstr = temp.toString();
		if (flag) {
			// With flag set the first digit is dropped, so {0x21} gives "2".
			tempstr = tempstr.substring(1);
		}
		return tempstr;
	}
	
	/**
	 * 字符串转BCD
	 */
	public static byte[] stringToBcd(byte[] ascii) {
		int len = ascii.length;
		// Two ASCII digits pack into one byte, and an odd length rounds up.
		int bcd_len =(len % 2 == 0) ? (len/2) : (len/2+1);
		byte[] temp = new byte[bcd_len];
		for (int i=0; i<bcd_len; i++) {
			int low_ch;
			if (i*2+1 == len) {
				low_ch = 0;
			} else {
				// The second digit of each pair goes into the high nibble after subtracting '0'
				// (0x30). Each such digit is also printed to standard output.
				low_ch = (ascii[i*2+1] - 0x30) << 4;
				System.out.print(ascii[i*2+1] - 0x30);
				System.out.print(" ");
			}
			
			// The first digit fills the low nibble, so "123" packs to {0x21, 0x03}, with the odd
			// last digit leaving a zero high nibble.
			temp[i] = (byte) ((ascii[i*2] - 0x30) | low_ch);
		}
		return temp;
	}
	
	/**
	 * 字符串转BCD(以0x30填充)
	 */
	public static byte[] stringToBcdPadded(byte[] ascii) {
		int len = ascii.length;
		int bcd_len =(len % 2 == 0) ? (len/2) : (len/2+1);
		byte[] temp = new byte[bcd_len];
		for (int i=0; i<bcd_len; i++) {
			// Unlike stringToBcd, an odd last digit is OR'ed with 0x30, so "123" packs to {0x21,
			// 0x33}. Nothing is printed.
			int low_ch = (i*2+1 == len) ? 0x30 : ((ascii[i*2+1] - 0x30) << 4);			
			temp[i] = (byte) ((ascii[i*2] - 0x30) | low_ch);
		}
		return temp;
	}
	
	/**
	 * 查找字节数组中的\0位置
	 */
	public static int findNullTerminatedLength(final byte[] data) {
		if (data != null) {
			final int length = data.length;
			for (int i = 0; i < length; i++) {
				// Returns the index of the first zero byte, which is the length of the text before
				// the terminator. With no zero byte the whole array length is returned, and a null
				// array gives 0.
				if (data[i] == '\0') {
					return i;
				}
			}
			return length;
		}
		return 0;
	}

	/**
	 * GBK解码
	 */
	public static String gbkDecode(final byte[] bytes) {
		String str = "";
		try {
			// If the charset is unavailable or decoding throws, the stack trace is printed and the
			// initial value is returned.
			str = new String(bytes, "GBK");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * 打印示例(测试)
	 */
	public static void printSample(String[] args) {
		byte[] b = new byte[] { (byte) 0x01, (byte) 0x78 };
		// Prints "0178" to standard output.
		System.out.println(ByteUtils.bytesToHex(b));
	}
	
	/**
	 * dp转px
	 */
	public static int dpToPx(final Context context, final float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive results to the nearest pixel. At density
		// 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, returned as 21.
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * px转dp
	 */
	public static int pxToDp(final Context context, final float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding in the other direction. At density 2.0, 21 px gives 10.5 + 0.5 =
		// 11.0, returned as 11.
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * 字节数组转十六进制字符串(全部,无分隔符)
	 */
	public static String toHexStringAll(byte[] buffer) {
		// A null buffer throws here, because buffer.length is read before the delegate's null
		// check.
		return bytesToHexWithSeparator(buffer, 0, buffer.length, "");
	}
	
	/**
	 * 字节数组转十六进制字符串(带偏移和分隔符)
	 */
	public static String bytesToHexWithSeparator(final byte[] buffer, final int nOffsets, int nLen, final String formatStr ) {    	
          if (buffer != null )     {               
        	  StringBuffer buff = new StringBuffer();               
        	  String tempStr;
        	  // Bytes from nOffsets up to nOffsets + nLen are read, each followed by formatStr.
        	  // The caller must keep that range inside the buffer, or an
        	  // ArrayIndexOutOfBoundsException is thrown.
        	  int nTotalLen = nOffsets + nLen;
        	  for(int i = nOffsets; i < nTotalLen; i++ ) {        
        		  tempStr=Integer.toHexString( buffer[i] & 0xff );     
        		  if( tempStr.length() == 1 ) {
        			  tempStr = '0' + tempStr;                      
        		  }                      
        		  buff.append(tempStr );                      
        		  buff.append(formatStr);     
        	  }               
        	  return buff.toString();        
          }        
          return null;
	} 

}
