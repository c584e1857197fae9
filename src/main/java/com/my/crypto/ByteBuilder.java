/*
 * Accumulates bytes in a growable array and converts between bytes, hex strings, ints, shorts and
 * chars. The instance methods share the buffer and length fields: only the first length bytes are
 * content, and the append methods grow the buffer by copying it when it is full. The static
 * helpers work big-endian, so intToBytes undoes bytesToInt and hexToBytes undoes bytesToHex.
 * toPaddedByteArray prepares content for the NoPadding ciphers, which need lengths in whole
 * multiples of 8.
 */
package com.my.crypto;

import java.util.Arrays;

public class ByteBuilder {

	/**
	 * Backing store whose capacity may exceed length; bytes past length are not content.
	 */
	private byte[] buffer;
	private int length;

	public ByteBuilder() {
		this(16);
	}

	public ByteBuilder(int capacity) {
		buffer = new byte[capacity];
		length = 0;
	}

	public int getLength() {
		return length;
	}

	public int getCapacity() {
		return buffer.length;
	}

	public ByteBuilder append(byte arg) {
		// When the buffer is full it grows to length + 16, so 16 of 16 bytes used gives a 32-byte
		// buffer.
		if (length + 1 > buffer.length) {
			byte[] tmp = new byte[length + 16];
			System.arraycopy(buffer, 0, tmp, 0, length);
			buffer = tmp;
		}
		buffer[length] = arg;
		++length;

		return this;
	}

	public void setByte(int position, byte arg) {
		// Positions at or beyond length are ignored, so this never extends the content.
		if (position < length) {
			buffer[position] = arg;
		}
	}

	public ByteBuilder append(byte[] arg) {
		// Grows to exactly the needed size plus 8 spare bytes: 10 bytes used plus 12 appended
		// gives a 30-byte buffer.
		if (length + arg.length > buffer.length) {
			byte[] tmp = new byte[length + arg.length + 8];
			System.arraycopy(buffer, 0, tmp, 0, length);
			buffer = tmp;
		}
		System.arraycopy(arg, 0, buffer, length, arg.length);
		length += arg.length;

		return this;
	}

	public ByteBuilder append(byte[] arg, int offset, int len) {
		// Copies the slice first so that the whole-array append does the growing.
		byte[] tmp = new byte[len];
		System.arraycopy(arg, offset, tmp, 0, len);

		return append(tmp);
	}

	public byte[] toByteArray() {
		byte[] tmp = new byte[length];
		System.arraycopy(buffer, 0, tmp, 0, length);

		return tmp;
	}

	// Zero-pads the content up to the next multiple of 8 bytes.
	public byte[] toPaddedByteArray() {
		// With length 13, step is 5 and the padded length is 16; length 16 stays 16, and length 0
		// gives an empty array.
		int step = length % 8;
		int paddedLength;
		if (0 == step) {
			paddedLength = length;
		} else {
			paddedLength = length - step + 8;
		}

		byte[] tmp = new byte[paddedLength];
		System.arraycopy(buffer, 0, tmp, 0, length);
		Arrays.fill(tmp, length, paddedLength, (byte) 0);

		return tmp;
	}

    public String toHexString()
    {
        StringBuilder dump = new StringBuilder(64);

        try
        {

            // Create a String representation of the data (hex digits)
            int dataLen = getLength();
            byte buffer[] = toByteArray();

            // Writes two lowercase digits per byte, high nibble first; the 0xf mask drops the sign
            // bits the shift copies in, so byte 0xAB gives "ab".
            for (int i = 0; i < dataLen; ++i)
            {
                // Dump the byte in hexadecimal. The byte needs to first be
                // promoted to an integer before being passed to
                // Character.forDigit().
                dump.append(Character.forDigit((buffer[i] >> 4) & 0xf, 16));
                dump.append(Character.forDigit(buffer[i] & 0xf, 16));
            }
        }
        catch (Throwable t)
        {
            dump.append("Throwable caught when dumping = " + t);
        }

        return dump.toString();
    }

	public static final String byteToHex(int arg) {
		byte[] abyte = new byte[1];
		// Keeps only the low 8 bits, so 0x1FF gives "ff".
		abyte[0] = (byte) (0xff & arg);
		return bytesToHex(abyte);
	}

	public static final String intToHex(int i) {
		// Bytes go high first, so 0x12345678 gives "12345678".
		byte[] abyte = new byte[4];
		abyte[3] = (byte) (0x000000ff & i);
		abyte[2] = (byte) ((0x0000ff00 & i) >> 8);
		abyte[1] = (byte) ((0x00ff0000 & i) >> 16);
		abyte[0] = (byte) ((0xff000000 & i) >> 24);
		return bytesToHex(abyte);
	}

	public static final String bytesToHex(byte[] arg) {
		return ByteBuilder.bytesToHex(arg, arg.length);
	}

	// Splits each char into its high and low byte, each stored as a char.
	public static final String toWideString(String asciiStr) {
		StringBuffer buffer = new StringBuffer(64);
		char tempCh;
		for (int i = 0; i < asciiStr.length(); i++) {
			tempCh = asciiStr.charAt(i);
			// 'A' (0x0041) gives the chars 0x00 and 0x41, so the result is twice the input length.
			buffer.append((char) (tempCh >> 8 & 0xff));
			buffer.append((char) (tempCh & 0xff));
		}
		return buffer.toString();
	}

	public static final String bytesToHex(byte[] arg, int end) {
		StringBuilder dump = new StringBuilder(64);

		try {

			// Create a String representation of the data (hex digits)
			int dataLen = end;
			byte buffer[] = arg;
			// end must not exceed arg.length; if it does, the catch appends the exception text
			// after the digits written so far.
			for (int i = 0; i < dataLen; ++i) {
				//Dump the byte in hexadecimal. The byte needs to first be
				//promoted to an integer before being passed to
				//Character.forDigit().
				dump.append(Character.forDigit((buffer[i] >> 4) & 0x0f, 16));
				dump.append(Character.forDigit(buffer[i] & 0x0f, 16));

			}
		} catch (Throwable t) {
			dump.append("Throwable caught when dumping = " + t);
		}

		return dump.toString();
	}

	public static final byte[] hexToBytes(String hexString) {
		byte[] bytes;

		if (hexString != null) {
			// Each char is first turned into its nibble value; only A-F and a-f count as letters,
			// and every other char is taken relative to '0'.
			byte[] bs = new byte[hexString.length()];
			bytes = new byte[hexString.length() / 2];
			int i = 0;
			for (; i < hexString.length(); ++i) {
				if (hexString.charAt(i) >= 'A' && hexString.charAt(i) <= 'F') {
					bs[i] = (byte) (hexString.charAt(i) - 'A' + 10);
				} else if (hexString.charAt(i) >= 'a'
						&& hexString.charAt(i) <= 'f') {
					bs[i] = (byte) (hexString.charAt(i) - 'a' + 10);
				} else {
					bs[i] = (byte) (hexString.charAt(i) - '0');
				}
			}

			// Pairs combine high nibble first, so "1aF0" gives 0x1A and 0xF0; with an odd length
			// the last char is dropped.
			for (i = 0; i < (bs.length) / 2; i++) {
				bytes[i] = (byte) ((bs[2 * i]) << 4 ^ (bs[2 * i + 1]));
			}
		} else {
			bytes = null;
		}
		return bytes;
	}

	public static final int hexToInt(String hexString) {
		byte[] data = hexToBytes(hexString);

		// Only the first four bytes are read, so the string needs at least 8 hex digits;
		// "00000102" gives 258.
		return bytesToInt(data);
	}

    public static int bytesToInt(byte[] data)
    {
        return bytesToInt(data, 0);
    }

    public static int bytesToInt(byte[] data, int offset)
    {
        int i = offset;

        // Needs offset + 4 <= data.length. Masking keeps each byte unsigned before the shift; FF
        // FF FF FF carries into the sign bit and gives -1.
        int b1 = data[i++] & 0xff;
        int b2 = data[i++] & 0xff;
        int b3 = data[i++] & 0xff;
        int b4 = data[i++] & 0xff;

        return ((b1 << 24) + (b2 << 16) + (b3 << 8) + (b4 << 0));
    }
    
    public static int bytesToShort(byte[] data, int offset)
    {
        int i = offset;

        int b1 = data[i++] & 0xff;
        int b2 = data[i++] & 0xff;

        // The result is unsigned in 0..65535, so FF FE gives 65534.
        return ((b1 << 8) + (b2 << 0));
    }
    
    public static byte[] shortToBytes(int i)
	{
		byte abyte[] = new byte[2];
		abyte[1] = (byte) (0xff & i);
		// Bits above the low 16 are dropped, so 0x12345 gives 23 45.
		abyte[0] = (byte) ((0xff00 & i) >> 8);
		return abyte;
	}

	public static byte[] intToBytes(int i)
	{
		// Big-endian inverse of bytesToInt.
		byte abyte[] = new byte[4];
		abyte[3] = (byte) (0x000000ff & i);
		abyte[2] = (byte) ((0x0000ff00 & i) >> 8);
		abyte[1] = (byte) ((0x00ff0000 & i) >> 16);
		abyte[0] = (byte) ((0xff000000 & i) >> 24);
		return abyte;
	}

    public static char[] bytesToChars(byte[] arg)
    {
        char tmp[] = new char[arg.length];
        for (int i = 0; i < tmp.length; i++)
        {
            // Bytes map unsigned, so byte -128 becomes char 0x80.
            tmp[i] = (char) (arg[i] & 0xff);
        }

        return tmp;
    }

    /**
     * WARNING: losing the MS Byte
     *
     * @param c Char array.
     * @return byte FF 0F will return 0F.
     */
    public static byte[] charsToBytes(char[] c)
    {
        byte[] result = new byte[c.length];
        for (int i = 0; i < c.length; i++)
        {
            result[i] = (byte) (c[i] & 0xff);
        }
        return result;
    }
}
