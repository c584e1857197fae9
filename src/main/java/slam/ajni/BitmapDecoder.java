/*
 * Turns packed 3-byte RGB pixel data into an Android Bitmap. toColorArray mirrors each 102-pixel
 * row and lays the pixels into a fixed 102×126 ARGB array. toBitmap then wraps that array and
 * rotates it 180 degrees, so the net result is the byte order flipped top to bottom.
 */
package slam.ajni;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 字节流转换bitmap类
 */
public class BitmapDecoder {
	public final static int SCALE = 1;
	public static final int BLOCK_WIDTH = 102;
	public static final int BLOCK_HEIGHT = 126;
	
	/**
	 * The color array always holds 12852 (102×126) pixels, so width×height must fit inside it;
	 * with SCALE at 1 the postScale leaves the size unchanged.
	 */
	public static Bitmap toBitmap(byte[] data, int width, int height){
		Bitmap bitmap = null;
		int[] colors = toColorArray(data);
		if(colors == null) 
			bitmap = null;			
		else{			
			bitmap = Bitmap.createBitmap(colors, 0, width * SCALE, width * SCALE, height * SCALE, Bitmap.Config.ARGB_8888);		
			float scaleWidth = ((float)SCALE);
			float scaleHeight = ((float)SCALE);
			Matrix matrix = new Matrix(); 
			matrix.reset();//重置为单位矩阵
			matrix.setRotate(180f);
			matrix.postScale(scaleWidth, scaleHeight);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}
	//由高低四位重新组合,得到字节的无符号值
	public static int packNibbles(byte data){
		int heightBit =((data>>4) & 0b00001111);
		int lowBit = (data & 0b00001111);
		
		// Yields the byte's unsigned value, for example 0xFF gives 15*16+15 = 255.
		return (heightBit*16+lowBit);
	}
	public static int[] toColorArray(byte[] data){
		int size = data.length;
		if(size == 0){
			return null;
		}
		
		// Three bytes per pixel. Only whole 102-pixel rows are filled, and a partial last row
		// stays 0, which is fully transparent.
		int[] color = new int[size/3];
		int i,j,k;
		
		//按每行(BLOCK_WIDTH个像素)倒序解析
		for(i = 0; i < color.length/BLOCK_WIDTH; i++){
			int Start = (i+1)*BLOCK_WIDTH;
			int End = (i)*BLOCK_WIDTH;
			//j倒序取源像素,k决定目标位置
			for(j = Start -1, k = BLOCK_WIDTH; j>= End; j--, k--){
				int red = packNibbles(data[3*j+0]);
				int green = packNibbles(data[3*j+1]);
				int blue = packNibbles(data[3*j+2]);			
				// Target index Start-k moves forward while j moves back, so in row 0 source pixel
				// 101 lands at 0 and pixel 0 lands at 101.
				color[Start-k] = 0xff000000|red<<16 | green<<8 | blue;
			}
		}
		
		//按行列放入BLOCK_HEIGHT*BLOCK_WIDTH的二维数组,再展开成一维数组
		int[][] colornew = new int[BLOCK_HEIGHT][BLOCK_WIDTH];		
		for(i = 0; i < color.length; i++){
			int tmpX = i / BLOCK_WIDTH;
			int tmpY = i % BLOCK_WIDTH;
			for(j = 0; j < 1; j++){
				for(k = 0; k < 1; k++){
					colornew[tmpX*1+j][tmpY*1+k] = color[i];			
				}
			}
		}
		int[] colortmp = new int[BLOCK_HEIGHT*BLOCK_WIDTH*1*1];		
		for(i = 0; i < BLOCK_HEIGHT; i++){
			for(j = 0; j < BLOCK_WIDTH; j++){
				colortmp[i*BLOCK_WIDTH*1+j] = colornew[i][j];
			}
		}
		
		return colortmp;
	}
}
