/*
 * Sends text, images and font settings to a Bluetooth printer through a shared BlueToothService,
 * which must be assigned to mBTService before use. Only setFontType checks the connection state
 * first.
 */
package com.syvano.pos.device.device.bluetooth;

import android.graphics.Bitmap;

import com.syvano.pos.device.device.bluetooth.ago.service.BlueToothService;

public class BlueToothUtil {
	public static BlueToothService mBTService = null;

	public static boolean checkPrinterStatus(){
		return (mBTService != null &&
				mBTService.getState() == BlueToothService.STATE_CONNECTED);
	}
	public static void printByString(String data){
		mBTService.PrintCharacters(data);
		// Three line feeds advance the paper after the text.
		byte[] lineFeeds = { 0x0A, 0x0A, 0x0A };
		mBTService.write(lineFeeds);
	}
	public static void printByBitmap(Bitmap bitmap){
		mBTService.PrintImageNew(bitmap);
	}
	public static void setFontType(String font, String type){
		if (checkPrinterStatus())
		{
			// cmd holds two three-byte commands, each a two-byte prefix followed by the font or
			// size value.
			byte[] cmd = new byte[6];
			byte[] bt = new byte[]{0x1b, 0x40 };  //初始化打印机
			mBTService.write(bt);
			cmd[0] = 0x1B;
			cmd[1] = 0x4D;

			// The font value picks the small-font byte and the type value picks the print
			// size byte.
			if (font.equals("1")) //小号字体
				cmd[2] = 0x01; //01为小号字体开
			else
				cmd[2] = 0x00;
			cmd[3] = 0x1D;
			cmd[4] = 0x21;
			// For example, type "3" gives cmd[5] = 0x11, and any unknown type falls back to 0x00.
			if (type.equals("0")) //标准
				cmd[5] = 0x00;
			else if (type.equals("1")) //2倍高
				cmd[5] = 0x01;
			else if (type.equals("2")) //2倍宽
				cmd[5] = 0x10;
			else if (type.equals("3")) //2倍宽高
				cmd[5] = 0x11;
			else
				cmd[5] = 0x00;
			mBTService.write(cmd);
		}
	}


}
