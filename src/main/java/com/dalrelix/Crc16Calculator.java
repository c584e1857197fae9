/*
 * Computes a 16-bit CRC four bits at a time from a 16-entry table; the frame readers in
 * BluetoothClient use it to check received frames.
 */
package com.dalrelix;

// Nibble-wise CRC-16 with polynomial 0x1021
public class Crc16Calculator 
{
	static private char CRC_TABLE[] =
	{
		0x0000, 0x1021, 0x2042, 0x3063, 0x4084, 0x50a5, 0x60c6, 0x70e7,
		0x8108, 0x9129, 0xa14a, 0xb16b, 0xc18c, 0xd1ad, 0xe1ce, 0xf1ef
	};

	/**
	 * Each byte is handled high nibble first: the top four bits of crc, XORed with the nibble,
	 * select a table entry that is XORed into crc shifted left by four. Starting from 0, the
	 * single byte 0x01 gives 0x1021.
	 */
	static public char computeCrc16(byte[] szArray, int nOffset, int nCrcPre, int nLen)
	{
		char crc = (char)nCrcPre;
		for (int nIndex = nOffset;nIndex < nLen+nOffset;nIndex++)
		{
			int da = (crc >> 12);
			crc <<= 4;
			crc ^= CRC_TABLE[(da ^ (szArray[nIndex] >> 4)) & 0x0f];
			da = (crc >> 12);
			crc <<= 4;
			crc ^= CRC_TABLE[(da ^ (szArray[nIndex] & 0x0f)) & 0x0f];
		}
		
		return crc;	
	}
}
