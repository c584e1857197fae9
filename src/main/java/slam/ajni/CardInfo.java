/*
 * Mutable holder that IdCardParser fills: fixed-size byte buffers get NUL-terminated decoded text,
 * while sex and nation hold small numbers.
 */
package slam.ajni;

public class CardInfo{
	public byte[] name; /// 姓名
	public byte[] idNumber;
	public byte sex; ///性别 
	public byte nation; ///民族
	public byte[] photo;
	public byte[] validPeriod;
	public byte[] signedDate;
	public byte[] address;
	public byte[] reserved;
	public CardInfo()
	{
			name = new byte[256]; /// 姓名
			idNumber = new byte[64];
			photo = new byte[1024];
			validPeriod = new byte[64];
			signedDate = new byte[128];
			address = new byte[256];
			reserved= new byte[40];
	}
}
