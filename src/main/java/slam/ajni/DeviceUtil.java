/*
 * Static device helpers sharing process-wide state. detectOs classifies the build fingerprint
 * once, caching osType and setting deviceType, while modelType is computed from the build model
 * when the class initializes. The manufacturer and terminal checks query the native layer. A
 * single-permit semaphore lets callers serialize access. Small routines convert between strings,
 * chars and GBK or C-style byte data.
 */
package slam.ajni;

import android.os.Build;
import android.util.Log;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 通用工具类
 */
public class DeviceUtil {
	protected static int osType = -1;
	public static int deviceType = -1;
	protected static byte[] manufacturerBuf = new byte[1];
	protected static int terminalType = 0; 
	protected static Semaphore lock = new Semaphore(1);
	protected static int waitCount = 0;
	public static int modelType = detectModel();
	/**
	 * 检测设备的型号
	 */
	protected static int detectOs(){
		// Only the first call reads the fingerprint; later calls return the cached value. osType 2
		// comes from two different branches, which only deviceType (3 or 1) tells apart.
		if(osType == -1){
			String strOS;				
			strOS = Build.FINGERPRINT;					
			Log.d("OSType", " "+strOS.substring(0, 10));			
			if(strOS.substring(0, 2).equalsIgnoreCase("rk")){
				if(strOS.substring(0, 7).equalsIgnoreCase("rk30sdk")){
					osType = 2;
					deviceType = 3;
					Log.e("OSType"," AJni: rk3066...");
				}else{
					osType = 1;
					deviceType = 2;
					Log.e("OSType"," AJni: rk2916..");
				}
			}else{
				if(strOS.substring(0, 8).equalsIgnoreCase("rockchip")){
					osType = 3;
					deviceType = 3;
					Log.e("OSType"," AJni: rk3128..");
				}else{
					osType = 2;
					deviceType = 1;
					Log.e("OSType"," AJni: telichips...");
				}
			}			
		}
		
		return osType;
	}
	
	protected static int detectModel(){
		int mOsModel = 0;
		String strOS;
		strOS = Build.MODEL;		
		// An empty model gives 0 and models of 1 to 11 characters give 1. Longer models give 2
		// only when characters 8 to 10 equal "nsb" ignoring case, and 0 otherwise.
		if(strOS.length()>0){
			if(strOS.length() > 11){
				if(strOS.substring(8, 11).equalsIgnoreCase("nsb"))
					mOsModel = 2;
			}else{					
				mOsModel = 1;
			}
		}
		
		return mOsModel;
	}
	
	protected static boolean isManufacturerOk(){
		boolean bRet;
		bRet = false;
		// True only when the native call returns 1 and the first byte it wrote is nonzero.
		if(JniCall.getInstance().Mini_manufacturers_get(manufacturerBuf) == 1){
			if(manufacturerBuf[0] != 0)
				bRet = true;
		}
		return bRet;
	}
	
	protected static boolean checkTerminalType(){
		byte [] tempbuf = new byte[128];
		boolean bRet = true;
		// terminalType becomes 1 on both paths; the return value alone reports whether the native
		// query gave -1.
		if(JniCall.getInstance().Mini_version_get((byte)5,tempbuf) == -1){
			terminalType = 1;
			System.out.println(" AJni: getTerminalType() failed!");
			bRet = false;
		}
		else
			terminalType = 1;
		
		return bRet;
	}
	/**
	 * All lock methods share one single-permit semaphore. Pair each successful acquire with
	 * exactly one releaseLock, because Semaphore tracks no owner and an extra release adds a
	 * second permit. waitCount rises on each tryLock attempt and is reset by releaseLock.
	 */
	public static boolean tryLock(){
		boolean ret;
		waitCount++;
		ret = lock.tryAcquire();		
		return ret;
	}
	public static boolean lockWithTimeout(int nTimeout){
		boolean ret;
		try {
			// Returns false on timeout or interruption; no permit is held then.
			if(lock.tryAcquire(nTimeout, TimeUnit.MILLISECONDS))
				ret = true;
			else
				ret = false;
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}
	public static boolean acquireLock(){
		boolean ret = true;
		try {
			// Blocks with no limit; false means the thread was interrupted and holds no permit.
			lock.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();	
			ret = false;
		}
		
		return ret;
	}
	public static void releaseLock(){
		waitCount = 0;
		lock.release();
	}
	
	/**
	 *  判断字符串变量是否为空
	 */
	public static final boolean isNullString(String srcStr) {
        // True for null, for whitespace-only text and for exactly "null"; " null" returns false
        // because the comparison uses the untrimmed string.
        if (null != srcStr && srcStr.trim().length() > 0) {
            if ("null".equals(srcStr)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
	
	/**
	* 功能: 截掉C风格的字符串
	* str   字符串
	* 返回  C风格的字符串
	*/
	static public String trimAtNul( String str)
	{
		// With no NUL the whole string comes back unchanged.
		int nIndex= str.indexOf('\0');
		if( nIndex!= -1 ) 
			return str.substring(0,nIndex);
		else return str;				
	}
	/***************************************************
	*  功  能：GBK格式转换成String格式
	*  参数szSrcData----待转换GBK数据源
	*  参数nOffset----起始偏移
	*  参数nLen----待转换长度
	*  返回转换结果String字符串,失败返回null
	*/
	public static String toGbkString(byte[] szSrcData, int nOffset, int nLen){
		String pszData = null;
		byte[] szTemp;
		// Any failure, such as a range outside szSrcData or a negative nLen, prints the trace and
		// returns null.
		try {
	        szTemp = new byte[nLen];
			System.arraycopy(szSrcData, nOffset, szTemp, 0, nLen);
			pszData = new String(szTemp, "GBK");
        } catch (Exception e) {
            e.printStackTrace();
        }
		return pszData;
	}

	/**
	 * 交换字符串中两个相邻的字符
	 * 
	 * */
	public static String swapPairs(String str) {
		String res = "";
		// Odd lengths drop the last character: "abcde" gives "badc".
		for (int i = 0; i < str.length() - 1; i = i + 2) {
			res = res + str.charAt(i + 1) + str.charAt(i);
		}

		return res;
	}
	
	public static char[] bytesToChars(byte[] arg) {  
        char[] tmp = new char[arg.length];  
        for (int i = 0; i < tmp.length; i++)  
            tmp[i] = (char) arg[i];  
  
        return tmp;  
    }  
	
	public static byte[] charsToBytes(char[] c1) { 
		byte[] result; 
        result = new byte[c1.length]; 
        for (int i = 0; i < c1.length; i++)
            result[i] = (byte)(c1[i] & 0x00FF);
        return result; 
	}
}
