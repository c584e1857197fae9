/*
 * Decodes a fixed-layout card record. After a start offset come two big-endian 16-bit lengths, for
 * text and image, and then 230 bytes of fixed fields read with a running offset into CardInfo
 * buffers. Most fields are UTF-16LE and pass through decodeUtf16Field, while sex and nation become
 * numbers from ASCII digits. parseCardWithLength also copies the whole record, and
 * parseCardWithImage copies the image block, using the static commType to choose its start offset.
 * formatCardNumber separately renders 16 binary bytes as dotted and dashed decimal text.
 */
package slam.ajni;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Arrays;

public class IdCardParser {
    private static final String TAG = "IDCardProc";
    protected static int commType = 0;

    /**
     * Static, so one value applies to every instance; only parseCardWithImage reads it.
     */
    public static void setCommType(int communicate_type){
        commType = communicate_type;
    }

    /******************Function:解析二代证（带长度）***********************
     参数1：二代证解析前数据
     参数2：二代证卡信息
     参数3：解析后数据长度
     参数4：解析后数据
     *****************************************************************/
    public boolean parseCardWithLength(byte[] szData, CardInfo cardInfo, short[] nDataLen, byte[] szIdcardData) {
        int nOffset = 0;
        int nTextLen = 0, nImageLen = 0;
        byte[] rawField = new byte[1024];
        byte[] decodedField = new byte[64];
        nOffset = 10;
        // The 234 bytes are exactly the two length words plus the nine fixed fields below
        // (4+30+2+4+16+70+36+30+32+10), so with the fixed start of 10 a record needs 244 bytes;
        // the variable blocks are checked later.
        if (szData.length < nOffset + 234)
            return false;
        // Masking with 0xff stops sign extension: bytes 0x01,0x00 give 256.
        nTextLen = ((szData[nOffset]&0xff)<<8)|(szData[nOffset+1]&0xff);
        nOffset += 2;

        nImageLen = ((szData[nOffset]&0xff)<<8)|(szData[nOffset+1]&0xff);
        nOffset += 2;

        Log.i(TAG, " TextLen=" + nTextLen + ", ImageLen=" + nImageLen);
        /*姓名  15 个汉字(30 字节)*/
        Arrays.fill(rawField, (byte) 0);
        System.arraycopy(szData, nOffset, rawField, 0, 30);
        nOffset += 30;
        // A dst_len one below the 256-byte buffer leaves room for the terminator that
        // decodeUtf16Field writes at dst[nLen].
        this.decodeUtf16Field(cardInfo.name, rawField,255);
        /*性别  1 个汉字(2 字节)*/
        Arrays.fill(rawField, (byte)0);
        Arrays.fill(decodedField, (byte)0);
        System.arraycopy(szData,nOffset,rawField,0,2);
        nOffset += 2;
        this.decodeUtf16Field(decodedField, rawField, 2);
        //性别转换为byte类型
        cardInfo.sex = (byte) (decodedField[0]- 0x30);
        /*民族  1 个汉字(4 字节)*/
        Arrays.fill(rawField, (byte)0);
        Arrays.fill(decodedField, (byte)0);
        System.arraycopy(szData,nOffset,rawField,0,4);
        nOffset += 4;
        this.decodeUtf16Field(decodedField,rawField,4);
        //民族转换为byte类型
        cardInfo.nation = (byte)( (decodedField[0]- 0x30)*10 + (decodedField[1]- 0x30));

        /*出生日期  8 个字符(16 字节)*/
        Arrays.fill(rawField,(byte)0);
        System.arraycopy(szData,nOffset,rawField,0,16);
        nOffset += 16;
        // Destination buffers are set per call, not by field order: this 16-byte field goes to
        // idNumber, then the 70-byte field to photo, 36 to validPeriod, 30 to address and 32 to
        // signedDate. Readers of CardInfo must use this mapping.
        this.decodeUtf16Field(cardInfo.idNumber,rawField,16);

        /*住址  35 个汉字(70 字节)*/
        Arrays.fill(rawField,(byte)0);
        System.arraycopy(szData,nOffset,rawField,0,70);
        nOffset += 70;
        this.decodeUtf16Field(cardInfo.photo,rawField,1023);

        /*公民身份号码  18个字符(36字节)*/
        Arrays.fill(rawField,(byte)0);
        System.arraycopy(szData,nOffset,rawField,0,36);
        nOffset += 36;
        this.decodeUtf16Field(cardInfo.validPeriod,rawField,36);

        /*发证机关 */
        Arrays.fill(rawField,(byte)0);
        System.arraycopy(szData,nOffset,rawField,0,30);
        nOffset += 30;
        this.decodeUtf16Field(cardInfo.address,rawField,255);

        /*有效开始日期*/
        Arrays.fill(rawField,(byte)0);
        System.arraycopy(szData,nOffset,rawField,0,32);
        nOffset += 32;
        this.decodeUtf16Field(cardInfo.signedDate,rawField,32);

        /*有效结束日期*/
        Arrays.fill(rawField,(byte)0);
        System.arraycopy(szData,nOffset,rawField,0,10);
        nOffset += 10;
        // These last 10 bytes are stored raw in reserved, without decoding.
        System.arraycopy(rawField, 0, cardInfo.reserved, 0, 10);
		
		/*保存整个二代证原始数据*/
        if (nDataLen != null && szIdcardData != null){
            // For example, text 256 and image 1024 give 256+14+1024+1 = 1295 bytes, copied from
            // index 0.
            int nTotalLen = nTextLen + 14 + nImageLen + 1;
            // Capped at Short.MAX_VALUE because the length goes back through a short.
            if (nTotalLen > szData.length || nTotalLen > szIdcardData.length || nTotalLen > Short.MAX_VALUE)
                return false;
            nDataLen[0] = (short) nTotalLen;
            Log.i(TAG, " TotalLen=" + nDataLen[0]);
            System.arraycopy(szData, 0, szIdcardData, 0, nDataLen[0]);
        }
        return true;
    }

    /**************Function:解析二代证(带图片)******************
     参数1：二代证解析前数据
     参数2：二代证卡信息
     参数3：二代证照片长度
     参数4：二代证照片
     *************************************************************************/
    public boolean parseCardWithImage(byte[] szData, CardInfo cardInfo, int[] nIdcardImageLen, byte[] szIdcardImageData) {
        int nOffset = 0;
        int nStartLocation = 0;
        int nTextLen = 0, nImageLen = 0;
        byte[] rawField;
        byte[] decodedField;

        rawField = new byte[1024];
        decodedField = new byte[64];

        // commType 1 reads from byte 0, so the minimum record is 234 bytes instead of 244.
        if (commType == 1)
            nStartLocation = 0;
        else
            nStartLocation = 10;
        nOffset = nStartLocation;
        if (szData.length < nOffset + 234)
            return false;
        nTextLen = ((szData[nOffset]&0xff)<<8)|(szData[nOffset+1]&0xff);
        nOffset += 2;

        nImageLen = ((szData[nOffset]&0xff)<<8)|(szData[nOffset+1]&0xff);
        nOffset += 2;

        System.out.println(" TextLen=" + nTextLen + ", ImageLen=" + nImageLen);
        /*姓名  15 个汉字(30 字节)*/
        Arrays.fill(rawField, (byte) 0);
        System.arraycopy(szData, nOffset, rawField, 0, 30);
        nOffset += 30;
        this.decodeUtf16Field(cardInfo.name,rawField,255);

        /*性别  1 个汉字(ASSIC)*/
        Arrays.fill(rawField, (byte)0);
        Arrays.fill(decodedField, (byte)0);
        System.arraycopy(szData,nOffset,rawField,0,2);
        nOffset += 2;
        this.decodeUtf16Field(decodedField,rawField,2);
        //性别转换为byte类型
        cardInfo.sex =(byte) (decodedField[0]- 0x30);

        /*民族  2 个数字*/
        Arrays.fill(rawField, (byte)0);
        Arrays.fill(decodedField, (byte)0);
        System.arraycopy(szData,nOffset,rawField,0,4);
        nOffset += 4;
        this.decodeUtf16Field(decodedField,rawField,4);
        //民族转换为byte类型
        cardInfo.nation = (byte)( (decodedField[0]- 0x30)*10 + (decodedField[1]- 0x30));

        /*出生日期  8 个字符(16 字节)*/
        Arrays.fill(rawField, (byte)0);
        System.arraycopy(szData, nOffset, rawField, 0, 16);
        nOffset += 16;
        this.decodeUtf16Field(cardInfo.idNumber,rawField,16);

        /*住址  35 个汉字(70 字节)*/
        Arrays.fill(rawField, (byte)0);
        System.arraycopy(szData, nOffset, rawField, 0, 70);
        nOffset += 70;
        this.decodeUtf16Field(cardInfo.photo,rawField, 1023);

        /*公民身份号码  18个字符(36字节)*/
        Arrays.fill(rawField, (byte)0);
        System.arraycopy(szData, nOffset, rawField, 0, 36);
        nOffset += 36;
        this.decodeUtf16Field(cardInfo.validPeriod,rawField,36);

        /*发证机关*/
        Arrays.fill(rawField, (byte)0);
        System.arraycopy(szData, nOffset, rawField, 0, 30);
        nOffset += 30;
        this.decodeUtf16Field(cardInfo.address,rawField,255);

        /*有效开始日期*/
        Arrays.fill(rawField, (byte)0);
        System.arraycopy(szData, nOffset, rawField, 0, 32);
        nOffset += 32;
        this.decodeUtf16Field(cardInfo.signedDate ,rawField,32);

        /*有效结束日期*/
        Arrays.fill(rawField, (byte)0);
        System.arraycopy(szData, nOffset, rawField, 0, 10);
        nOffset += 10;
        System.arraycopy(rawField, 0, cardInfo.reserved, 0, 10);

		/*保存二代证照片*/
        if (nIdcardImageLen != null && szIdcardImageData != null){
            // The image follows the two length words and the text block: start 10 and text 256 put
            // it at 270, so 270+nImageLen must fit in szData.
            if (nStartLocation + 4 + nTextLen + nImageLen > szData.length || nImageLen > szIdcardImageData.length)
                return false;
            nIdcardImageLen[0] = (short) nImageLen;
            System.arraycopy(szData, nStartLocation+4+nTextLen, szIdcardImageData, 0, nImageLen);
        }
        return true;
    }

    /*************************function：转换编码格式****************************
     参数1：解析后数据集
     参数2：待解析数据集
     参数3：数据集长度
     ***************************************************************************/
    public void decodeUtf16Field( byte[] dst,byte[] src,int dst_len)
    {
        try
        {
            // All 1024 bytes are decoded, so the zero padding becomes U+0000 characters.
            // Re-encoding with the default charset turns them back into 0 bytes, which are copied
            // as well.
            byte[] p = (new String(src,"utf-16le")).getBytes();
            int nLen = p.length;
            if(nLen > dst_len) nLen = dst_len;
            for(int i = 0;i < nLen; i++ )
            {
                dst[i] = p[i];
                // Spaces become NUL, so trimAtNul and C-style readers stop at the first space.
                if(dst[i] == 0x20) dst[i] = 0;
            }
            // The terminator goes at dst[nLen], so dst must be at least dst_len+1 long; every
            // caller here meets that.
            dst[nLen] = 0;
            System.out.println(trimAtNul(new String(dst)));
        }
        catch (UnsupportedEncodingException e) {
            // Only the trace is printed, and dst is left as it was.
            e.printStackTrace();
        }
    }

    public String trimAtNul(String str) {
        // Requires a NUL in str; both callers set dst[nLen] to 0 before building it. indexOf(0)
        // matches code point 0.
        return str.substring(0, str.indexOf(0));
    }

    /******************function：解析二代证卡号******************/
    /*参数1：解析后数据集
     参数2：待解析数据集
     参数3：数据集长度*/
    public void formatCardNumber(byte[] dst, byte[] src, int dst_len){
        // Little-endian 16-bit value: src[0]=0x34 and src[1]=0x12 give 0x1234 = 4660.
        int target0 = (((int)src[0]) & 0xff) | ((((int)src[1]) << 8) & 0xff00);
        int target1 = (((int)src[2]) & 0xff) | ((((int)src[3]) << 8) & 0xff00);

        // Little-endian 32-bit value; the third byte is shifted left by 24 and then right by 8 so
        // it lands in bits 16–23 before masking.
        int targets0 = (((int)src[4]) & 0xff) | ((((int)src[5]) << 8) & 0xff00)| ((((int)src[6]) << 24 >> 8) & 0xff0000) | ((((int)src[7]) << 24) & 0xff000000);
        int targets1 = (((int)src[8]) & 0xff) | ((((int)src[9]) << 8) & 0xff00)| ((((int)src[10]) << 24 >> 8) & 0xff0000) | ((((int)src[11]) << 24) & 0xff000000);
        int targets2 = (((int)src[12]) & 0xff) | ((((int)src[13]) << 8) & 0xff00)| ((((int)src[14]) << 24 >> 8) & 0xff0000) | ((((int)src[15]) << 24) & 0xff000000);
        // 2^32, added to a negative int to recover its unsigned value.
        BigInteger MinInt = new BigInteger("4294967296");

        // With values 1, 2, 3, 4 and 5 the result is "01.02-00000003-0000000004-0000000005", 36
        // characters.
        String str = String.format("%02d.", target0);
        str += String.format("%02d-", target1);
        str += String.format("%08d-", targets0);
        if (targets1 >= 0)
            str += String.format("%010d-", targets1);
        else{
            // For example, -1 becomes 4294967295. Every value with the high bit set has 10 digits,
            // so %10s adds no padding.
            BigInteger unsignedTargets1 = new BigInteger(Integer.toString(targets1));
            if (unsignedTargets1.compareTo(new BigInteger("0")) < 0)
                unsignedTargets1 = unsignedTargets1.add(MinInt);
            str += String.format("%10s-", unsignedTargets1.toString());
        }
        if (targets2 >= 0)
            str += String.format("%010d", targets2);
        else{
            BigInteger unsignedTargets2 = new BigInteger(Integer.toString(targets2));
            if (unsignedTargets2.compareTo(new BigInteger("0")) < 0)
                unsignedTargets2 = unsignedTargets2.add(MinInt);
            str += String.format("%10s", unsignedTargets2.toString());
        }
        byte[] p = str.getBytes();
        int nLen = p.length;
        // The output is cut to dst_len and then NUL-terminated at dst[nLen], so dst needs
        // dst_len+1 bytes.
        if(nLen > dst_len) nLen = dst_len;
        for(int i = 0;i < nLen; i++ )
        {
            dst[i] = p[i];
        }
        dst[nLen] = 0;
        System.out.println(trimAtNul(new String(dst)));
    }
}
