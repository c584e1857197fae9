/*
 * Wraps payload bytes (PDU) in two frame formats and unwraps them after checking them. A 0x02
 * frame holds a little-endian length, then type, part, total and sequence bytes, the PDU, a CRC16
 * from Crc16Calculator and a closing 0x03. buildFrameModule puts function and module bytes after
 * the sequence and counts them in the length, so parseFrame02 reads its frames too. A 0x7E frame
 * holds direction, command, a little-endian PDU length, the PDU, CRC16 and a closing 0x7F.
 * Builders fill the caller's array and return its length; parsers return 0 or a negative code.
 */
package com.dalrelix;

import android.util.Log;

public class PacketFramer {
	
	// Frame sequence number shared by all 0x02 frames; 0 is skipped on wrap-around
	private static byte sequenceNo = 0;
	
	/**
	 * For n PDU bytes the layout is [0] 0x02, [1..2] n+4 low byte first, [3] type, [4] part, [5]
	 * total, [6] sequence, [7..] PDU, then CRC low, CRC high and 0x03; it returns n+10, so n=2
	 * gives 12.
	 */
	public static int buildFrame02(byte szPacketType, byte szCurNo, byte szTotal, byte[] szPdu, int nPduLen, byte[] szPacketOut)
	{
		int nPacketLen = 0;
		int nFrameLen = 0;
		int sum = 0;
		
		szPacketOut[nPacketLen++] = 0x02;
		
		nFrameLen = nPduLen + 4;
		szPacketOut[nPacketLen++] = (byte) (0xff & (nFrameLen >> 0));
		szPacketOut[nPacketLen++] = (byte) (0xff & (nFrameLen >> 8));
		
		szPacketOut[nPacketLen++] = szPacketType;			  
		szPacketOut[nPacketLen++] = szCurNo;
		szPacketOut[nPacketLen++] = szTotal; 
		// Byte arithmetic wraps 127 to -128, so with 0 skipped the number cycles through 255
		// values, and buildFrameModule advances the same counter.
		sequenceNo++;
		if (0 == sequenceNo)
		{
			sequenceNo = 1;
		}
		szPacketOut[nPacketLen++] = sequenceNo;
		
		System.arraycopy(szPdu, 0, szPacketOut, nPacketLen, nPduLen);
		nPacketLen += nPduLen;
		
		// The CRC spans the type byte through the end of the PDU, n+4 bytes, the same count as the
		// length field, which is the span parseFrame02 recomputes.
		sum = Crc16Calculator.computeCrc16(szPacketOut, 3, 0, nPacketLen - 3);
		
		szPacketOut[nPacketLen++] = (byte)(0xff & (sum));
		szPacketOut[nPacketLen++] = (byte)(0xff & (sum >> 8));
		szPacketOut[nPacketLen++] = 0x03;
		
		return nPacketLen;
	}
	
	/**
	 * Function goes at [7] and module at [8], the reverse of their parameter order; the length
	 * field is n+6 and the result n+12.
	 */
	public static int buildFrameModule(int szPacketType, int  szCurNo, int  szTotal, int szModule, int szFunc, byte[] szPdu, int nPduLen, byte[] szPacketOut)
	{
		int nPacketLen = 0;
		int nFrameLen = 0;
		int nSum = 0;
		
		szPacketOut[nPacketLen++] = 0x02;					  
		
		nFrameLen = nPduLen + 6;							  
		szPacketOut[nPacketLen++] = (byte) (0xff & (nFrameLen >> 0)); 
		szPacketOut[nPacketLen++] = (byte) (0xff & (nFrameLen >> 8)); 
		
		szPacketOut[nPacketLen++] = (byte)szPacketType;
		szPacketOut[nPacketLen++] = (byte) szCurNo;
		szPacketOut[nPacketLen++] = (byte) szTotal;
		sequenceNo++;
		if (0 == sequenceNo)
		{
			sequenceNo = 1;
		}
		szPacketOut[nPacketLen++] = sequenceNo;		   
		
		szPacketOut[nPacketLen++] = (byte) szFunc;
		szPacketOut[nPacketLen++] = (byte) szModule;
		
		System.arraycopy(szPdu, 0, szPacketOut, nPacketLen, nPduLen);	
		nPacketLen += nPduLen;
		
		nSum = Crc16Calculator.computeCrc16(szPacketOut, 3, 0, nPacketLen - 3);	
		szPacketOut[nPacketLen++] = (byte) (0xff & (nSum >> 0));		
		szPacketOut[nPacketLen++] = (byte) (0xff & (nSum >> 8));		
		
		szPacketOut[nPacketLen++] = 0x03;								
		
		return nPacketLen;
	}
	
	/**
	 * Checks start, end, length and CRC in that order, returning -2, -3, -4 or -5 for the first
	 * failure; on 0 it copies length-4 bytes from [7] into szPdu and sets nPduLen[0], and it
	 * leaves both alone otherwise.
	 */
	public static int parseFrame02(byte[] szPacketIn, int nPacketLen, byte[] szPdu, int[] nPduLen )
	{
		int nFrameLen = 0;
		int nSum  = 0;
		int ret = 0;
		
		if (szPacketIn[0] != 0x02)					
		{
			Log.e("", "packet header illegal!");
			ret = -2;
		} 
		else if (szPacketIn[nPacketLen- 1] != 0x03)	
		{
			Log.e("", "packet ender illegal!");
			ret = -3;
		} 
		else										
		{	
			int lowByte = (int) (0xff & szPacketIn[1]);
			int highByte = (int) (0xff & szPacketIn[2]) << 8;
			
			nFrameLen = lowByte | highByte;

			// Start, two length bytes, two CRC bytes and end add 6; a length under 4 cannot hold
			// the four header bytes.
			if (nPacketLen != (nFrameLen + 6) || nFrameLen < 4 || (nFrameLen - 4) > szPdu.length)
			{
				Log.e("", "packet length illegal!");
				ret = -4;
			}
			else									
			{
				nSum = Crc16Calculator.computeCrc16(szPacketIn, 3, 0, nFrameLen);
				if (((byte)(nSum & 0xff) == szPacketIn[nPacketLen - 3])
						&& ((byte)(nSum >> 8 & 0xff) == szPacketIn[nPacketLen - 2]))	
				{
					System.arraycopy(szPacketIn, 7, szPdu, 0, nFrameLen - 4);
					nPduLen[0] = nFrameLen - 4;
					ret = 0;
				} 
				else							
				{
					Log.e("", "packet crc illegal!");
					ret = -5;
				}
			}
		}
		return (ret);
	}
	
	public static int buildFrame7E(byte szDirection, byte szCmd, byte[] szPdu, int nPduLen, byte[] szPacketOut )
	{
		int nPacketLen  = 0;
		int nFrameLen  	= 0;
		int nSum      	= 0;

		szPacketOut[nPacketLen++] = 0x7e;
		szPacketOut[nPacketLen++] = szDirection;
		szPacketOut[nPacketLen++] = szCmd;

		nFrameLen = nPduLen;
		szPacketOut[nPacketLen++] = (byte) (0xff & (nFrameLen >> 0)); 
		szPacketOut[nPacketLen++] = (byte) (0xff & (nFrameLen >> 8)); 

		System.arraycopy(szPdu, 0, szPacketOut, nPacketLen, nPduLen);
		nPacketLen += nPduLen;

		// The reader's span: n + 3 bytes from the direction byte, as parseFrame7E and
		// BluetoothClient.receiveEscapedFrame check it.
		nSum = Crc16Calculator.computeCrc16(szPacketOut, 1, 0, nPacketLen - 2);

		szPacketOut[nPacketLen++] = (byte)((nSum >> 0) & 0xff);
		szPacketOut[nPacketLen++] = (byte)((nSum >> 8) & 0xff);
		
		szPacketOut[nPacketLen++] = 0x7f;

		return nPacketLen;
	}
	
	public static int parseFrame7E(byte[] szPacketIn, int nPacketLen, byte[] szPdu, int[] nPduLen )
	{
		int nFrameLen 	= 0;
		int nSum      	= 0;
		int ret 		= 0;
		
		if (szPacketIn[0] != 0x7e)		
		{
			Log.e("", "packet header illegal!");
			ret = -2;
		}
		else if (szPacketIn[nPacketLen- 1] != 0x7f)						
		{
			Log.e("", "packet ender illegal!");
			ret = -3;
		} 
		else									
		{
			// The length is little-endian at [3..4]; the whole packet must be that plus 8, and the
			// PDU must fit szPdu.
			nFrameLen = ((szPacketIn[4] & 0xff) << 8)|(szPacketIn[3] & 0xff);
			
			if (nPacketLen != (nFrameLen + 8) || nFrameLen > szPdu.length)		
			{
				Log.e("", "packet length illegal!");
				ret = -4;
			} 
			else	                            
			{
				nSum = Crc16Calculator.computeCrc16(szPacketIn, 1, 0, (nFrameLen + 3));
				
				if (((byte) (nSum & 0xff) == szPacketIn[nPacketLen - 3])
						&& ((byte) (nSum >> 8 & 0xff) == szPacketIn[nPacketLen - 2]))
				{
					System.arraycopy(szPacketIn, 5, szPdu, 0, nFrameLen);
					nPduLen[0] = nFrameLen;
					ret = 0;
				}
				else														
				{
					Log.e("", "packet crc illegal!");
					ret = -5;
				}
			}
		}
		return ret;
	}
}
